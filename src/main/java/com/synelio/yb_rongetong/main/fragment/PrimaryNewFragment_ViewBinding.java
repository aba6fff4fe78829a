/*
 * Binds PrimaryNewFragment's layout views to its fields by id and forwards taps on the scan icon
 * to its onClick. unbind undoes each assignment once and throws if called again.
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

public class PrimaryNewFragment_ViewBinding implements Unbinder {
  private PrimaryNewFragment target;

  private View ivSmView;

  /**
   * Every lookup is required: a missing id, or a view of another class, throws during binding.
   * Once this returns, every field it assigns is non-null.
   */
  public PrimaryNewFragment_ViewBinding(final PrimaryNewFragment target, View source) {
    this.target = target;

    View view;
    target.headPlaceHolder = Utils.findRequiredView(source, R.id.headPlaceHolder, "field 'headPlaceHolder'");
    target.appsRecyclerView = Utils.findRequiredViewAsType(source, R.id.appsRecyclerView, "field 'appsRecyclerView'", RecyclerView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.iv_weather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'iv_weather'", ImageView.class);
    target.tv_weather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tv_weather'", TextView.class);
    target.rv_item = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rv_item'", RecyclerView.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
    target.findRecyclerView = Utils.findRequiredViewAsType(source, R.id.findRecyclerView, "field 'findRecyclerView'", RecyclerView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    // Only the scan icon gets a listener. The debouncing wrapper ignores a repeat tap until the
    // main thread has run again.
    view = Utils.findRequiredView(source, R.id.iv_sm, "method 'onClick'");
    ivSmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PrimaryNewFragment target = this.target;
    // Clearing target before the fields means a second unbind is caught here.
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

    // The listener captures target, so it is detached along with the view reference.
    ivSmView.setOnClickListener(null);
    ivSmView = null;
  }
}
