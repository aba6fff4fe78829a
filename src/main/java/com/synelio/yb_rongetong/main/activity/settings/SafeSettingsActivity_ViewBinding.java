/*
 * Assigns SafeSettingsActivity's title and attaches a debounced click listener to bind_layout,
 * unreigster_layout and userPrivacyPolicyManage. Each of the three listeners forwards the tap to
 * the activity's onClick. The views are kept in fields so that unbind can remove the listeners
 * again. unbind clears the target first, so calling it a second time throws.
 */
package com.synelio.yb_rongetong.main.activity.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synelio.yb_rongetong.R;

public class SafeSettingsActivity_ViewBinding implements Unbinder {
  private SafeSettingsActivity target;

  private View viewBindLayout;

  private View viewUnreigsterLayout;

  private View viewUserPrivacyPolicyManage;

  public SafeSettingsActivity_ViewBinding(SafeSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SafeSettingsActivity_ViewBinding(final SafeSettingsActivity target, View source) {
    this.target = target;

    View view;
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    // All three ids must exist in the layout or the constructor throws, even though onClick acts
    // only on unreigster_layout.
    view = Utils.findRequiredView(source, R.id.bind_layout, "method 'onClick'");
    viewBindLayout = view;
    // The debouncing listener collapses rapid repeated taps into one call to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unreigster_layout, "method 'onClick'");
    viewUnreigsterLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userPrivacyPolicyManage, "method 'onClick'");
    viewUserPrivacyPolicyManage = view;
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

    // Removing the listeners drops each view's hold on the captured activity before the references
    // are cleared.
    viewBindLayout.setOnClickListener(null);
    viewBindLayout = null;
    viewUnreigsterLayout.setOnClickListener(null);
    viewUnreigsterLayout = null;
    viewUserPrivacyPolicyManage.setOnClickListener(null);
    viewUserPrivacyPolicyManage = null;
  }
}
