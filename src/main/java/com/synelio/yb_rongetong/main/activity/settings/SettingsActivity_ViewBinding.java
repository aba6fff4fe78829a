/*
 * Connects SettingsActivity to its layout: the constructor looks up the two TextView fields and
 * ten clickable views in the source view. Each clickable view gets a debouncing listener that
 * sends the click to the activity's onClick. The views are kept in fields only so that unbind can
 * remove their listeners. unbind may run once and sets the activity's fields back to null.
 */
package com.synelio.yb_rongetong.main.activity.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synelio.yb_rongetong.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private SettingsActivity target;

  /**
   * Each view field below exists only so unbind can reach the same view again.
   */
  private View viewSettingLayoutAbout;

  private View viewSettingLayoutAq;

  private View viewSettingLayoutClear;

  private View viewLogOutBtn;

  private View viewMessageAndPushLayout;

  private View viewPrivacyLayout;

  private View viewSettingLayoutYy;

  private View viewSettingLayoutLogin;

  private View viewSettingLayoutGr;

  private View viewSettingLayoutDsf;

  /**
   * Looks the views up in the window's decor view, so the activity's content must already be
   * inflated when this runs.
   */
  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from the layout or the view is not a TextView; the quoted text
    // names the field in that error.
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.totalCache = Utils.findRequiredViewAsType(source, R.id.totalCache, "field 'totalCache'", TextView.class);
    // Each block finds a required view, keeps it, and attaches a listener. A second click that
    // comes before the main thread re-enables the listener is ignored, so a fast double tap runs
    // onClick once.
    view = Utils.findRequiredView(source, R.id.setting_layout_about, "method 'onClick'");
    viewSettingLayoutAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener calls the same onClick, which chooses the action from the clicked view's
        // id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_layout_aq, "method 'onClick'");
    viewSettingLayoutAq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The clear-cache row, whose click starts the delayed refresh in SettingsActivity.
    view = Utils.findRequiredView(source, R.id.setting_layout_clear, "method 'onClick'");
    viewSettingLayoutClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The logout button, whose click calls mPresenter.logout().
    view = Utils.findRequiredView(source, R.id.log_out_btn, "method 'onClick'");
    viewLogOutBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.messageandpush_layout, "method 'onClick'");
    viewMessageAndPushLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_layout, "method 'onClick'");
    viewPrivacyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_layout_yy, "method 'onClick'");
    viewSettingLayoutYy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_layout_login, "method 'onClick'");
    viewSettingLayoutLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_layout_gr, "method 'onClick'");
    viewSettingLayoutGr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_layout_dsf, "method 'onClick'");
    viewSettingLayoutDsf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Must be called once; it undoes everything the constructor set up.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // A second call throws here before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, a cache-refresh message that arrives later fails inside handleMessage,
    // and that failure is only caught and printed.
    target.pageTitle = null;
    target.totalCache = null;

    // Removing each listener stops the view from keeping a reference to the activity through its
    // click handler.
    viewSettingLayoutAbout.setOnClickListener(null);
    viewSettingLayoutAbout = null;
    viewSettingLayoutAq.setOnClickListener(null);
    viewSettingLayoutAq = null;
    viewSettingLayoutClear.setOnClickListener(null);
    viewSettingLayoutClear = null;
    viewLogOutBtn.setOnClickListener(null);
    viewLogOutBtn = null;
    viewMessageAndPushLayout.setOnClickListener(null);
    viewMessageAndPushLayout = null;
    viewPrivacyLayout.setOnClickListener(null);
    viewPrivacyLayout = null;
    viewSettingLayoutYy.setOnClickListener(null);
    viewSettingLayoutYy = null;
    viewSettingLayoutLogin.setOnClickListener(null);
    viewSettingLayoutLogin = null;
    viewSettingLayoutGr.setOnClickListener(null);
    viewSettingLayoutGr = null;
    viewSettingLayoutDsf.setOnClickListener(null);
    viewSettingLayoutDsf = null;
  }
}
