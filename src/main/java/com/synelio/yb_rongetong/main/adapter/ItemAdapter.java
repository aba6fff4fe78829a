package com.synelio.yb_rongetong.main.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synelio.yb_rongetong.R;

/**
 * The horizontal module strip of the old home page (layout listitem_moudle); each cell shows its
 * entry.
 */
public class ItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ItemAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_moudle_name, item);
    }
}
