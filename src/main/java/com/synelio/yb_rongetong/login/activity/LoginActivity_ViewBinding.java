/*
 * Connects LoginActivity's annotated fields to views found under a root view and routes clicks on
 * six of them to the activity's single onClick. Every lookup is required, so a layout lacking any
 * id, or holding a view of the wrong type, fails while this binding is constructed. The clickable
 * views are also kept in private fields so unbind can detach their listeners after the activity's
 * fields are nulled; unbind may run only once.
 */
package com.synelio.yb_rongetong.login.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synelio.yb_rongetong.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each view field here holds one clickable view so unbind can still reach it after the
   * activity's matching field is set to null.
   */
  private View viewIvBack;

  private View viewLlMobile;

  private View viewLlCode;

  private View viewIvTextClear;

  private View viewTvGetCode;

  private View viewTvLogin;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can call its onClick.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.spaceView = Utils.findRequiredView(source, R.id.spaceView, "field 'spaceView'");
    // The description string names the field and method in the error raised when the id is missing
    // or the cast fails.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Every click passes through ButterKnife's debouncing listener and then into onClick, which
    // applies its own ClickHelper check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_mobile, "field 'll_mobile' and method 'onClick'");
    target.ll_mobile = Utils.castView(view, R.id.ll_mobile, "field 'll_mobile'", LinearLayout.class);
    viewLlMobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_code, "field 'll_code' and method 'onClick'");
    target.ll_code = Utils.castView(view, R.id.ll_code, "field 'll_code'", LinearLayout.class);
    viewLlCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_text_clear, "field 'ivTextClear' and method 'onClick'");
    target.ivTextClear = Utils.castView(view, R.id.iv_text_clear, "field 'ivTextClear'", ImageView.class);
    viewIvTextClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    viewTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // agreeButton and loginProtocol, like spaceView, etMobile, etCode and tvError, are bound as
    // plain fields with no click handler.
    target.agreeButton = Utils.findRequiredViewAsType(source, R.id.agreeButton, "field 'agreeButton'", CheckBox.class);
    target.loginProtocol = Utils.findRequiredViewAsType(source, R.id.login_protocol, "field 'loginProtocol'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so the check above catches any later call.
    this.target = null;

    target.spaceView = null;
    target.ivBack = null;
    target.etMobile = null;
    target.ll_mobile = null;
    target.ll_code = null;
    target.ivTextClear = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvError = null;
    target.tvLogin = null;
    target.agreeButton = null;
    target.loginProtocol = null;

    // Listeners are removed through the kept references, since the activity's fields are already
    // null here; each anonymous listener holds the activity, so dropping it releases that link.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlMobile.setOnClickListener(null);
    viewLlMobile = null;
    viewLlCode.setOnClickListener(null);
    viewLlCode = null;
    viewIvTextClear.setOnClickListener(null);
    viewIvTextClear = null;
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
  }
}
