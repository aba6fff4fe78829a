package com.synelio.yb_rongetong.main.activity.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synelio.yb_rongetong.R;

public class SafeSettingsActivity_ViewBinding implements Unbinder {
  private SafeSettingsActivity target;

  private View view2131230855;

  private View view2131231736;

  private View view2131231741;

  public SafeSettingsActivity_ViewBinding(SafeSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SafeSettingsActivity_ViewBinding(final SafeSettingsActivity target, View source) {
    this.target = target;

    View view;
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bind_layout, "method 'onClick'");
    view2131230855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unreigster_layout, "method 'onClick'");
    view2131231736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userPrivacyPolicyManage, "method 'onClick'");
    view2131231741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SafeSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;

    view2131230855.setOnClickListener(null);
    view2131230855 = null;
    view2131231736.setOnClickListener(null);
    view2131231736 = null;
    view2131231741.setOnClickListener(null);
    view2131231741 = null;
  }
}
