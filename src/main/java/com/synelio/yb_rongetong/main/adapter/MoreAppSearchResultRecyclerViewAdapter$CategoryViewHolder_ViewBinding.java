/*
 * Wires a CategoryViewHolder's header fields to views inside its item layout and later releases
 * them. The constructor looks up each view by id and fails if one is absent. unbind clears the
 * fields and may run only once per binding.
 */
package com.synelio.yb_rongetong.main.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synelio.yb_rongetong.R;

public class MoreAppSearchResultRecyclerViewAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private MoreAppSearchResultRecyclerViewAdapter.CategoryViewHolder target;

  @UiThread
  public MoreAppSearchResultRecyclerViewAdapter$CategoryViewHolder_ViewBinding(
      MoreAppSearchResultRecyclerViewAdapter.CategoryViewHolder target, View source) {
    this.target = target;

    target.typeName = Utils.findRequiredViewAsType(source, R.id.typeName, "field 'typeName'", TextView.class);
    target.moreClickArea = Utils.findRequiredViewAsType(source, R.id.moreClickArea, "field 'moreClickArea'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MoreAppSearchResultRecyclerViewAdapter.CategoryViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeName = null;
    target.moreClickArea = null;
  }
}
