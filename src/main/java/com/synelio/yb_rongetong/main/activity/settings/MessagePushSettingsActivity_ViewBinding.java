/*
 * Looks up the title and the two switches by id in the given root and assigns them to
 * MessagePushSettingsActivity. No click listeners are set here, because the activity attaches the
 * switches' change listeners itself. unbind clears the three fields once and throws if it is
 * called again.
 */
package com.synelio.yb_rongetong.main.activity.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synelio.repository.base.component.button.SwitchButton;
import com.synelio.yb_rongetong.R;

public class MessagePushSettingsActivity_ViewBinding implements Unbinder {
  private MessagePushSettingsActivity target;

  public MessagePushSettingsActivity_ViewBinding(MessagePushSettingsActivity target) {
    // The decor view is the root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MessagePushSettingsActivity_ViewBinding(MessagePushSettingsActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or the view is not of the
    // given type.
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.messagepushSwitchButton = Utils.findRequiredViewAsType(source, R.id.messagepush_switch_button, "field 'messagepushSwitchButton'", SwitchButton.class);
    target.popSwitchButton = Utils.findRequiredViewAsType(source, R.id.pop_switch_button, "field 'popSwitchButton'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    MessagePushSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;
    target.messagepushSwitchButton = null;
    target.popSwitchButton = null;
  }
}
