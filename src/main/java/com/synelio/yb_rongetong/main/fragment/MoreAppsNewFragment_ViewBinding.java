/*
 * Binds the fragment's layout views to its fields and sends taps on the search header and the scan
 * icon to the fragment's onClick; unbind undoes all of it. The constructor needs the fragment's
 * inflated view. unbind may run only once, because a second call finds the target cleared and
 * throws.
 */
package com.synelio.yb_rongetong.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synelio.yb_rongetong.R;

public class MoreAppsNewFragment_ViewBinding implements Unbinder {
  private MoreAppsNewFragment target;

  /**
   * Views that carry listeners are held here rather than read back from the fragment, so unbind
   * can still detach them after the fragment's fields are nulled.
   */
  private View searchTypeHeadAreaView;

  /**
   * The scan icon is bound for clicks only, so this field is the only reference to it.
   */
  private View ivScanView;

  public MoreAppsNewFragment_ViewBinding(final MoreAppsNewFragment target, View source) {
    this.target = target;

    View view;
    target.headPlaceHolder = Utils.findRequiredView(source, R.id.headPlaceHolder, "field 'headPlaceHolder'");
    target.allAppsContainer = Utils.findRequiredViewAsType(source, R.id.allAppsContainer, "field 'allAppsContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.searchTypeHeadArea, "field 'searchTypeHeadArea' and method 'onClick'");
    target.searchTypeHeadArea = Utils.castView(view, R.id.searchTypeHeadArea, "field 'searchTypeHeadArea'", LinearLayout.class);
    searchTypeHeadAreaView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before its main-thread
    // re-enable has run, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myAppInfoArea = Utils.findRequiredViewAsType(source, R.id.myAppInfoArea, "field 'myAppInfoArea'", LinearLayout.class);
    target.mySelectedAppRecyclerView = Utils.findRequiredViewAsType(source, R.id.mySelectedAppRecyclerView, "field 'mySelectedAppRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoreAppsNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind hit the exception above instead
    // of nulling the fields twice.
    this.target = null;

    target.headPlaceHolder = null;
    target.allAppsContainer = null;
    target.searchTypeHeadArea = null;
    target.myAppInfoArea = null;
    target.mySelectedAppRecyclerView = null;

    searchTypeHeadAreaView.setOnClickListener(null);
    searchTypeHeadAreaView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
  }
}
