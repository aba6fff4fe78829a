/*
 * Binds one MembersDTO to each grid cell through BaseQuickAdapter's convert; the cell layout is
 * given by the caller.
 */
package com.synelio.yb_rongetong.main.adapter;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.main.entity.AppInfoModel;

/**
 * Cells of the home app grid (layout listitem_appinfo): icon, title and an optional corner label
 * picture.
 */
public class AppInfoAdapter extends BaseQuickAdapter<AppInfoModel.MembersDTO, BaseViewHolder> {

    public AppInfoAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppInfoModel.MembersDTO item) {
        helper.setText(R.id.tv_appinfo_title, item.title);
        ImageView icon = helper.getView(R.id.iv_appinfo_icon);
        // dontAnimate makes a recycled cell swap straight to its new picture, with no cross-fade
        // from the old one.
        Glide.with(icon.getContext()).load(item.picUrl).dontAnimate().into(icon);
        ImageView label = helper.getView(R.id.iv_appinfo_label);
        // Visibility is set on both branches because cells are recycled; otherwise a label from an
        // earlier item would stay visible.
        if (TextUtils.isEmpty(item.labelUrl)) {
            label.setVisibility(View.GONE);
        } else {
            label.setVisibility(View.VISIBLE);
            Glide.with(label.getContext()).load(item.labelUrl).dontAnimate().into(label);
        }
    }
}
