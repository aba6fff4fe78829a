/*
 * Binds SMSLoginActivity's annotated fields to views in its layout and routes clicks on infotip to
 * the activity's onClick, then clears those references in unbind. Each lookup fails with an
 * exception naming the field when the view is absent, and unbind may run only once.
 */
package com.synelio.yb_rongetong.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synelio.yb_rongetong.R;

public class SMSLoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private SMSLoginActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's own field has been nulled.
   */
  private View infotipView;

  public SMSLoginActivity_ViewBinding(SMSLoginActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SMSLoginActivity_ViewBinding(final SMSLoginActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method so a missing view reports both of its
    // uses.
    view = Utils.findRequiredView(source, R.id.infotip, "field 'infotip' and method 'onClick'");
    target.infotip = Utils.castView(view, R.id.infotip, "field 'infotip'", TextView.class);
    infotipView = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a burst of
    // taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    target.sms_1_text = Utils.findRequiredViewAsType(source, R.id.sms_1_text, "field 'sms_1_text'", TextView.class);
    target.sms_2_text = Utils.findRequiredViewAsType(source, R.id.sms_2_text, "field 'sms_2_text'", TextView.class);
    target.sms_3_text = Utils.findRequiredViewAsType(source, R.id.sms_3_text, "field 'sms_3_text'", TextView.class);
    target.sms_4_text = Utils.findRequiredViewAsType(source, R.id.sms_4_text, "field 'sms_4_text'", TextView.class);
    // Underlines are bound as plain Views because only their background colour is changed.
    target.sms_1_line = Utils.findRequiredView(source, R.id.sms_1_line, "field 'sms_1_line'");
    target.sms_2_line = Utils.findRequiredView(source, R.id.sms_2_line, "field 'sms_2_line'");
    target.sms_3_line = Utils.findRequiredView(source, R.id.sms_3_line, "field 'sms_3_line'");
    target.sms_4_line = Utils.findRequiredView(source, R.id.sms_4_line, "field 'sms_4_line'");
    target.pageBack = Utils.findRequiredViewAsType(source, R.id.pageBack, "field 'pageBack'", ImageView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.errorTipFrame = Utils.findRequiredViewAsType(source, R.id.errorTipFrame, "field 'errorTipFrame'", LinearLayout.class);
    target.errorTip = Utils.findRequiredViewAsType(source, R.id.errorTip, "field 'errorTip'", TextView.class);
    target.logTypeName = Utils.findRequiredViewAsType(source, R.id.logTypeName, "field 'logTypeName'", TextView.class);
    target.extraordinaryLoginTypeName = Utils.findRequiredViewAsType(source, R.id.extraordinaryLoginTypeName, "field 'extraordinaryLoginTypeName'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SMSLoginActivity target = this.target;
    // A second call throws, since target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infotip = null;
    target.input = null;
    target.sms_1_text = null;
    target.sms_2_text = null;
    target.sms_3_text = null;
    target.sms_4_text = null;
    target.sms_1_line = null;
    target.sms_2_line = null;
    target.sms_3_line = null;
    target.sms_4_line = null;
    target.pageBack = null;
    target.phone = null;
    target.errorTipFrame = null;
    target.errorTip = null;
    target.logTypeName = null;
    target.extraordinaryLoginTypeName = null;

    // Removing the listener stops later clicks from reaching an activity whose view fields are now
    // null.
    infotipView.setOnClickListener(null);
    infotipView = null;
  }
}
