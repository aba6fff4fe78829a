/*
 * Connects an AboutActivity to its layout. The constructor looks up five text views by id into the
 * activity's fields. It gives five setting rows click listeners that forward to the activity's
 * onClick, and keeps those rows here so unbind can detach them. unbind clears the fields and
 * listeners and may be called only once.
 */
package com.synelio.yb_rongetong.main.activity.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synelio.yb_rongetong.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a second unbind throw.
   */
  private AboutActivity target;

  private View viewSettingLayoutUpdate;

  private View viewSettingLayoutJs;

  private View viewSettingLayoutPolicy;

  private View viewSettingLayoutServiceTel;

  private View viewSettingLayoutPrivacyPolicy;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searches the whole window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // is not a TextView, so layout changes surface at bind time.
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.serviceTel = Utils.findRequiredViewAsType(source, R.id.serviceTel, "field 'serviceTel'", TextView.class);
    target.serviceTelTime = Utils.findRequiredViewAsType(source, R.id.serviceTelTime, "field 'serviceTelTime'", TextView.class);
    target.tv_about_update = Utils.findRequiredViewAsType(source, R.id.tv_about_update, "field 'tv_about_update'", TextView.class);
    target.version_text = Utils.findRequiredViewAsType(source, R.id.version_text, "field 'version_text'", TextView.class);
    // The rows are bound for clicks only and have no activity fields. The debouncing listener
    // ignores a click that comes before an earlier one has been handled, and onClick tells the
    // rows apart by id.
    view = Utils.findRequiredView(source, R.id.setting_layout_update, "method 'onClick'");
    viewSettingLayoutUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_layout_js, "method 'onClick'");
    viewSettingLayoutJs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_layout_policy, "method 'onClick'");
    viewSettingLayoutPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_layout_serviceTel, "method 'onClick'");
    viewSettingLayoutServiceTel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_layout_privacypolicy, "method 'onClick'");
    viewSettingLayoutPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call fails the check above, while this call continues with the
    // local copy.
    this.target = null;

    target.pageTitle = null;
    target.serviceTel = null;
    target.serviceTelTime = null;
    target.tv_about_update = null;
    target.version_text = null;

    // Removing the listeners drops the views' references back to the activity.
    viewSettingLayoutUpdate.setOnClickListener(null);
    viewSettingLayoutUpdate = null;
    viewSettingLayoutJs.setOnClickListener(null);
    viewSettingLayoutJs = null;
    viewSettingLayoutPolicy.setOnClickListener(null);
    viewSettingLayoutPolicy = null;
    viewSettingLayoutServiceTel.setOnClickListener(null);
    viewSettingLayoutServiceTel = null;
    viewSettingLayoutPrivacyPolicy.setOnClickListener(null);
    viewSettingLayoutPrivacyPolicy = null;
  }
}
