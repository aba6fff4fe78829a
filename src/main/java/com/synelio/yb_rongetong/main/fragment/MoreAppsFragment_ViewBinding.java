/*
 * Connects the fragment's view fields and click handlers to its inflated layout. The constructor
 * looks up each required view by id, assigns and casts the six fields, and routes the search area,
 * confirm and cancel buttons to the fragment's onClick through debouncing listeners. It keeps the
 * three clickable views so unbind can detach their listeners and set both the fields and its own
 * references back to null.
 */
package com.synelio.yb_rongetong.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synelio.yb_rongetong.R;

public class MoreAppsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the bindings as cleared.
   */
  private MoreAppsFragment target;

  private View searchTypeSearchAreaView;
  private View editTypeHeadConfirmButtonView;
  private View editTypeHeadCancelButtonView;

  /**
   * A missing or wrongly typed view fails during lookup here, so the fragment never sees a
   * half-bound layout.
   */
  public MoreAppsFragment_ViewBinding(final MoreAppsFragment target, View source) {
    this.target = target;

    target.allAppsContainer = Utils.findRequiredViewAsType(source, R.id.allAppsContainer, "field 'allAppsContainer'", LinearLayout.class);
    target.searchTypeHeadArea = Utils.findRequiredViewAsType(source, R.id.searchTypeHeadArea, "field 'searchTypeHeadArea'", LinearLayout.class);
    View view;
    // This view is both a bound field and a click source, so it is looked up once and then cast
    // and kept.
    view = Utils.findRequiredView(source, R.id.searchTypeSearchArea, "field 'searchTypeSearchArea' and method 'onClick'");
    target.searchTypeSearchArea = Utils.castView(view, R.id.searchTypeSearchArea, "field 'searchTypeSearchArea'", TextView.class);
    searchTypeSearchAreaView = view;
    // The debouncing wrapper passes the click to the fragment's onClick, which switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editTypeHeadArea = Utils.findRequiredViewAsType(source, R.id.editTypeHeadArea, "field 'editTypeHeadArea'", RelativeLayout.class);
    target.myAppInfoArea = Utils.findRequiredViewAsType(source, R.id.myAppInfoArea, "field 'myAppInfoArea'", LinearLayout.class);
    target.mySelectedAppRecyclerView = Utils.findRequiredViewAsType(source, R.id.mySelectedAppRecyclerView, "field 'mySelectedAppRecyclerView'", RecyclerView.class);
    // The confirm and cancel buttons have no field; they are only looked up to attach click
    // handlers.
    view = Utils.findRequiredView(source, R.id.editTypeHeadConfirmButton, "method 'onClick'");
    editTypeHeadConfirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.editTypeHeadCancelButton, "method 'onClick'");
    editTypeHeadCancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MoreAppsFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allAppsContainer = null;
    target.searchTypeHeadArea = null;
    target.searchTypeSearchArea = null;
    target.editTypeHeadArea = null;
    target.myAppInfoArea = null;
    target.mySelectedAppRecyclerView = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    searchTypeSearchAreaView.setOnClickListener(null);
    searchTypeSearchAreaView = null;
    editTypeHeadConfirmButtonView.setOnClickListener(null);
    editTypeHeadConfirmButtonView = null;
    editTypeHeadCancelButtonView.setOnClickListener(null);
    editTypeHeadCancelButtonView = null;
  }
}
