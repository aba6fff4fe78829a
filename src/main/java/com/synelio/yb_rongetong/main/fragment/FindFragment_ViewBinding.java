/*
 * Binds FindFragment's views and click handlers. The constructor looks up the four required views
 * by id into the fragment's fields and routes clicks on the search box and scan icon to onClick
 * through debouncing listeners. unbind clears those fields and listeners and drops the fragment
 * reference, so a second call throws IllegalStateException.
 */
package com.synelio.yb_rongetong.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synelio.repository.base.component.pulltorefresh.PullToRefreshLayout;
import com.synelio.yb_rongetong.R;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  /**
   * Kept so that unbind can remove the listeners set here.
   */
  private View seachContainerView;
  private View ivScanView;

  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if the id is missing from the
    // inflated layout.
    target.headPlaceHolder = Utils.findRequiredView(source, R.id.headPlaceHolder, "field 'headPlaceHolder'");
    target.findRecyclerView = Utils.findRequiredViewAsType(source, R.id.findRecyclerView, "field 'findRecyclerView'", RecyclerView.class);
    target.updateInfoTip = Utils.findRequiredViewAsType(source, R.id.updateInfoTip, "field 'updateInfoTip'", TextView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    View view;
    seachContainerView = view = Utils.findRequiredView(source, R.id.seachContainer, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens the scanner or search only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    ivScanView = view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind call fail fast.
    this.target = null;

    target.headPlaceHolder = null;
    target.findRecyclerView = null;
    target.updateInfoTip = null;
    target.pullToRefreshLayout = null;

    seachContainerView.setOnClickListener(null);
    seachContainerView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
  }
}
