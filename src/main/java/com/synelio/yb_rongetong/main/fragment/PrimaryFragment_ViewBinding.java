/*
 * Fills PrimaryFragment's view fields from a root view by id and sends clicks on the scan icon to
 * the fragment's onClick. The constructor must run before the fragment reads any of these fields.
 * unbind nulls them again, and a second call throws.
 */
package com.synelio.yb_rongetong.main.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synelio.repository.base.component.pulltorefresh.PullToRefreshLayout;
import com.synelio.yb_rongetong.R;

public class PrimaryFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private PrimaryFragment target;

  private View ivSmView;

  public PrimaryFragment_ViewBinding(final PrimaryFragment target, View source) {
    this.target = target;

    // findRequiredView throws if an id is missing from the layout, and the message names the field
    // or method that needed it.
    target.headPlaceHolder = Utils.findRequiredView(source, R.id.headPlaceHolder, "field 'headPlaceHolder'");
    target.appsRecyclerView = Utils.findRequiredViewAsType(source, R.id.appsRecyclerView, "field 'appsRecyclerView'", RecyclerView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.iv_weather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'iv_weather'", ImageView.class);
    target.tv_weather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tv_weather'", TextView.class);
    target.rv_item = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rv_item'", RecyclerView.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
    target.findRecyclerView = Utils.findRequiredViewAsType(source, R.id.findRecyclerView, "field 'findRecyclerView'", RecyclerView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    View view = Utils.findRequiredView(source, R.id.iv_sm, "method 'onClick'");
    // The scan view is kept so that unbind can remove its listener.
    ivSmView = view;
    // The debouncing listener ignores clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrimaryFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headPlaceHolder = null;
    target.appsRecyclerView = null;
    target.appBar = null;
    target.iv_weather = null;
    target.tv_weather = null;
    target.rv_item = null;
    target.ll_tab = null;
    target.findRecyclerView = null;
    target.pullToRefreshLayout = null;

    // Removing the listener stops the scan view from calling back into the fragment.
    ivSmView.setOnClickListener(null);
    ivSmView = null;
  }
}
