/*
 * Drag-reorder callback that blocks dropping onto blank inner-app slots and otherwise leaves the
 * move to the base ItemDragHelperCallback.
 */
package com.synelio.yb_rongetong.main.callback;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.synelio.repository.base.component.recycleviewdrag.callback.ItemDragHelperCallback;
import com.synelio.yb_rongetong.main.adapter.MyInnerAppRecycleViewAdapter;

public class MoreAppsItemDragHelperCallback extends ItemDragHelperCallback {

    @Override
    public boolean onMove(RecyclerView recyclerView, final RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        if (target instanceof MyInnerAppRecycleViewAdapter.MyInnerAppViewHolder) {
            //整理功能  不让移到空白 没有匹配的地方
            if(TextUtils.isEmpty(((MyInnerAppRecycleViewAdapter.MyInnerAppViewHolder) target).innerAppId)){
                // Returning false rejects the move, so a target whose innerAppId is null or empty
                // never swaps with the dragged item.
                return false;
            }

        }
        return super.onMove(recyclerView, source, target);
    }
}
