/*
 * Wires a CellViewHolder's icon, name and separator fields to views in its row layout, and
 * releases them again. Lookups by id fail fast when a view is missing, and unbind nulls every
 * field and refuses a second call.
 */
package com.synelio.yb_rongetong.main.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synelio.yb_rongetong.R;

public class MoreAppSearchResultRecyclerViewAdapter$CellViewHolder_ViewBinding implements Unbinder {
  private MoreAppSearchResultRecyclerViewAdapter.CellViewHolder target;

  @UiThread
  public MoreAppSearchResultRecyclerViewAdapter$CellViewHolder_ViewBinding(
      MoreAppSearchResultRecyclerViewAdapter.CellViewHolder target, View source) {
    this.target = target;

    target.item_icon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'item_icon'", ImageView.class);
    target.item_name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'item_name'", TextView.class);
    // The separator is kept as a plain View with no cast, since the adapter only changes its
    // visibility.
    target.speratorLine = Utils.findRequiredView(source, R.id.speratorLine, "field 'speratorLine'");
  }

  @Override
  public void unbind() {
    MoreAppSearchResultRecyclerViewAdapter.CellViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_icon = null;
    target.item_name = null;
    target.speratorLine = null;
  }
}
