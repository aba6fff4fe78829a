/*
 * Assigns PrivacyCenterActivity's title field and attaches a debounced click listener to ll_set,
 * ll_privacy and tv_privacy. Each listener forwards the tap to the activity's onClick, which tells
 * the three apart by view id. The three views are kept in fields only so that unbind can detach
 * their listeners. unbind runs once, nulling the target, the title field and the three view
 * references.
 */
package com.synelio.yb_rongetong.main.activity.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synelio.yb_rongetong.R;

public class PrivacyCenterActivity_ViewBinding implements Unbinder {
  private PrivacyCenterActivity target;

  private View viewLlSet;

  private View viewLlPrivacy;

  private View viewTvPrivacy;

  public PrivacyCenterActivity_ViewBinding(PrivacyCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyCenterActivity_ViewBinding(final PrivacyCenterActivity target, View source) {
    this.target = target;

    View view;
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    // The activity keeps no field for this view; it is looked up only to attach the listener, and
    // a missing id throws.
    view = Utils.findRequiredView(source, R.id.ll_set, "method 'onClick'");
    viewLlSet = view;
    // Each listener captures the final target, so a tap calls onClick on the instance passed to
    // this constructor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy, "method 'onClick'");
    viewLlPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClick'");
    viewTvPrivacy = view;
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

    // Detaching each listener drops its captured reference to the activity.
    viewLlSet.setOnClickListener(null);
    viewLlSet = null;
    viewLlPrivacy.setOnClickListener(null);
    viewLlPrivacy = null;
    viewTvPrivacy.setOnClickListener(null);
    viewTvPrivacy = null;
  }
}
