/*
 * A ListView adapter over a list owned by the caller. getView reuses a recycled row when one is
 * given, fills it from the bean at that position and sets a fresh click listener. The callback
 * gets only the cell's name, so cells need distinct names for the receiver to tell them apart.
 */
package com.synelio.yb_rongetong.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.main.entity.CommonItemCellBean;

import java.util.List;

/**
 * Rows of the profile page's cell lists (layout item_common_cell): icon, name, value and a red
 * point. A row click reports the cell's name.
 */
public class CommonItemCellAdapter extends BaseAdapter {
    /**
     * Kept by reference; changes by the caller show only after notifyDataSetChanged().
     */
    private List<CommonItemCellBean> datas;
    private Context context;
    private CommonItemCellAdapterClickInterface clickInterface;

    public CommonItemCellAdapter(List<CommonItemCellBean> datas, Context context, CommonItemCellAdapterClickInterface clickInterface) {
        this.datas = datas;
        this.context = context;
        this.clickInterface = clickInterface;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public CommonItemCellBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it changes when rows move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A new row is inflated only when the list hands over no recycled one.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_common_cell, parent, false);
        }
        final CommonItemCellBean bean = datas.get(position);
        ((ImageView) view.findViewById(R.id.iv_commoncell_icon)).setImageResource(bean.getImgIconId());
        ((TextView) view.findViewById(R.id.tv_commoncell_name)).setText(bean.getName());
        ((TextView) view.findViewById(R.id.tv_commoncell_value)).setText(bean.getValue());
        // Visibility is set both ways because a recycled row may still show the previous bean's
        // red point.
        view.findViewById(R.id.v_commoncell_redpoint).setVisibility(bean.isShowRedPoint() ? View.VISIBLE : View.GONE);
        // The listener is replaced on every bind so a recycled row reports its current bean's
        // name, not the one it first showed.
        view.setOnClickListener(v -> clickInterface.onClick(bean.getName()));
        return view;
    }

    public interface CommonItemCellAdapterClickInterface {
        void onClick(String cellName);
    }
}
