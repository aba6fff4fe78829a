/*
 * Binds the find-result header holder's title and more-link fields to views by id, failing if any
 * is missing, and nulls them on unbind. The ids match those of the app-result header, since both
 * adapters inflate item_searchtype_container.
 */
package com.synelio.yb_rongetong.main.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synelio.yb_rongetong.R;

public class MoreFindSearchResultRecyclerViewAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private MoreFindSearchResultRecyclerViewAdapter.CategoryViewHolder target;

  @UiThread
  public MoreFindSearchResultRecyclerViewAdapter$CategoryViewHolder_ViewBinding(
      MoreFindSearchResultRecyclerViewAdapter.CategoryViewHolder target, View source) {
    this.target = target;

    target.typeName = Utils.findRequiredViewAsType(source, R.id.typeName, "field 'typeName'", TextView.class);
    target.moreClickArea = Utils.findRequiredViewAsType(source, R.id.moreClickArea, "field 'moreClickArea'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MoreFindSearchResultRecyclerViewAdapter.CategoryViewHolder target = this.target;
    // Clearing target first means a repeat unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeName = null;
    target.moreClickArea = null;
  }
}
