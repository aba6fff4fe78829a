package com.synelio.yb_rongetong.main.activity.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synelio.yb_rongetong.R;

public class PrivacyCenterActivity_ViewBinding implements Unbinder {
  private PrivacyCenterActivity target;

  private View view2131231213;

  private View view2131231207;

  private View view2131231703;

  public PrivacyCenterActivity_ViewBinding(PrivacyCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyCenterActivity_ViewBinding(final PrivacyCenterActivity target, View source) {
    this.target = target;

    View view;
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_set, "method 'onClick'");
    view2131231213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy, "method 'onClick'");
    view2131231207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClick'");
    view2131231703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;

    view2131231213.setOnClickListener(null);
    view2131231213 = null;
    view2131231207.setOnClickListener(null);
    view2131231207 = null;
    view2131231703.setOnClickListener(null);
    view2131231703 = null;
  }
}
