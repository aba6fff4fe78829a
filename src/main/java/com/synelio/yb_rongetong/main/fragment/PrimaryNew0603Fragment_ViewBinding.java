/*
 * Binds the views of PrimaryNew0603Fragment's layout to its fields and routes taps on three views
 * to its onClick. The constructor looks up each view by id in the given root, casting to the
 * field's type where one is given. It also keeps the three clickable views so unbind can detach
 * their listeners. unbind must run once after the constructor: it nulls every field the
 * constructor set and clears the listeners, and a second call fails.
 */
package com.synelio.yb_rongetong.main.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synelio.repository.base.component.banner.MZBannerView;
import com.synelio.yb_rongetong.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public class PrimaryNew0603Fragment_ViewBinding implements Unbinder {
  /**
   * Fragment being filled in; unbind sets it to null, which is how a second unbind is detected.
   */
  private PrimaryNew0603Fragment target;

  /**
   * Kept only so unbind can remove the click listener installed on this view; the same holds for
   * the next two fields.
   */
  private View llAreaView;

  private View ivSmView;

  private View llSearchView;

  public PrimaryNew0603Fragment_ViewBinding(final PrimaryNew0603Fragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the field if the id is absent from
    // source. The typed variant also fails when the view is not of the expected class, so a layout
    // change shows up at bind time rather than as a later null.
    target.headPlaceHolder = Utils.findRequiredView(source, R.id.headPlaceHolder, "field 'headPlaceHolder'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.weather_bg = Utils.findRequiredViewAsType(source, R.id.weather_bg, "field 'weather_bg'", GifImageView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.primaryPageTopImage = Utils.findRequiredViewAsType(source, R.id.primaryPageTopImage, "field 'primaryPageTopImage'", ImageView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.bannerArea1 = Utils.findRequiredViewAsType(source, R.id.bannerArea1, "field 'bannerArea1'", RelativeLayout.class);
    target.mzBannerView1 = Utils.findRequiredViewAsType(source, R.id.mzBannerView1, "field 'mzBannerView1'", MZBannerView.class);
    target.bannerIndicatorContainer1 = Utils.findRequiredViewAsType(source, R.id.bannerIndicatorContainer1, "field 'bannerIndicatorContainer1'", LinearLayout.class);
    target.blockContainer = Utils.findRequiredViewAsType(source, R.id.blockContainer, "field 'blockContainer'", LinearLayout.class);
    target.appsRecyclerView = Utils.findRequiredViewAsType(source, R.id.appsRecyclerView, "field 'appsRecyclerView'", RecyclerView.class);
    target.ll_weather = Utils.findRequiredViewAsType(source, R.id.ll_weather, "field 'll_weather'", LinearLayout.class);
    target.iv_weather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'iv_weather'", ImageView.class);
    target.tv_weather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tv_weather'", TextView.class);
    target.findRecyclerView = Utils.findRequiredViewAsType(source, R.id.findRecyclerView, "field 'findRecyclerView'", RecyclerView.class);
    // The three clickable views share target.onClick, which tells them apart by view id. The
    // debouncing listener drops repeat taps that arrive before the main thread has run again after
    // the last accepted one.
    view = Utils.findRequiredView(source, R.id.ll_area, "method 'onClick'");
    llAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sm, "method 'onClick'");
    ivSmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PrimaryNew0603Fragment target = this.target;
    // Copying target into a local and clearing the field first makes any later call fail here
    // instead of nulling the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headPlaceHolder = null;
    target.refreshLayout = null;
    target.weather_bg = null;
    target.appBar = null;
    target.primaryPageTopImage = null;
    target.tv_area = null;
    target.bannerArea1 = null;
    target.mzBannerView1 = null;
    target.bannerIndicatorContainer1 = null;
    target.blockContainer = null;
    target.appsRecyclerView = null;
    target.ll_weather = null;
    target.iv_weather = null;
    target.tv_weather = null;
    target.findRecyclerView = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target.
    llAreaView.setOnClickListener(null);
    llAreaView = null;
    ivSmView.setOnClickListener(null);
    ivSmView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
