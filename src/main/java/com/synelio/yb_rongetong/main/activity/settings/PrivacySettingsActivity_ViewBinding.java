/*
 * Assigns PrivacySettingsActivity's title and its recommendation switch, looked up by id in the
 * given root, with no listeners. unbind nulls both fields once and throws on a second call.
 */
package com.synelio.yb_rongetong.main.activity.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synelio.repository.base.component.button.SwitchButton;
import com.synelio.yb_rongetong.R;

public class PrivacySettingsActivity_ViewBinding implements Unbinder {
  private PrivacySettingsActivity target;

  public PrivacySettingsActivity_ViewBinding(PrivacySettingsActivity target) {
    // The decor view is the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PrivacySettingsActivity_ViewBinding(PrivacySettingsActivity target, View source) {
    this.target = target;

    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    // This throws if the id is missing or the view is not a SwitchButton.
    target.recommend_switch_button = Utils.findRequiredViewAsType(source, R.id.recommend_switch_button, "field 'recommend_switch_button'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    PrivacySettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;
    target.recommend_switch_button = null;
  }
}
