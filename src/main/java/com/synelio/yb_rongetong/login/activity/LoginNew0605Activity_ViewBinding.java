/*
 * Binds twenty-seven fields of LoginNew0605Activity to views under a root view and sends clicks on
 * eight views, all to the activity's single onClick. Each lookup is required, so a layout missing
 * any of these ids, or holding a view of another class under one, fails while this binding is
 * constructed. The eight clickable views are also held privately; unbind first nulls every
 * activity field, then detaches those listeners through the private references, and refuses a
 * second call.
 */
package com.synelio.yb_rongetong.login.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.view.EditTextBlueWithDel;

public class LoginNew0605Activity_ViewBinding implements Unbinder {
  private LoginNew0605Activity target;

  /**
   * Kept so unbind can remove listeners after the target's fields are cleared.
   */
  private View loginZwView;

  /**
   * One private reference per clickable view, matching the order in which the constructor binds
   * them.
   */
  private View loginBtnQQView;

  private View loginBtnWxView;

  private View loginBtnZfbView;

  private View loginUsepasswordView;

  private View logLoginBtnView;

  private View passwordRegetView;

  private View pageBackView;

  /**
   * Binds against the window's decor view, so the activity's content view must be set before this
   * runs.
   */
  public LoginNew0605Activity_ViewBinding(LoginNew0605Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can capture it and call onClick.
   */
  public LoginNew0605Activity_ViewBinding(final LoginNew0605Activity target, View source) {
    this.target = target;

    View view;
    // username and password must be the custom EditTextBlueWithDel class; a view of any other
    // class under these ids throws here.
    target.username = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'username'", EditTextBlueWithDel.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'password'", EditTextBlueWithDel.class);
    // For a clickable view the lookup and the cast are split so the same View instance is both
    // stored in the activity field and kept in loginZwView.
    view = Utils.findRequiredView(source, R.id.login_zw, "field 'login_zw' and method 'onClick'");
    target.login_zw = Utils.castView(view, R.id.login_zw, "field 'login_zw'", ImageView.class);
    loginZwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // login_btn_qq, login_btn_wx and login_btn_zfb all feed the same onClick, which has to tell
    // them apart by view id.
    view = Utils.findRequiredView(source, R.id.login_btn_qq, "field 'loginBtnQQ' and method 'onClick'");
    target.loginBtnQQ = Utils.castView(view, R.id.login_btn_qq, "field 'loginBtnQQ'", ImageView.class);
    loginBtnQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_wx, "field 'loginBtnWx' and method 'onClick'");
    target.loginBtnWx = Utils.castView(view, R.id.login_btn_wx, "field 'loginBtnWx'", ImageView.class);
    loginBtnWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_zfb, "field 'loginBtnZfb' and method 'onClick'");
    target.loginBtnZfb = Utils.castView(view, R.id.login_btn_zfb, "field 'loginBtnZfb'", ImageView.class);
    loginBtnZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_usepassword, "field 'login_usepassword' and method 'onClick'");
    target.login_usepassword = Utils.castView(view, R.id.login_usepassword, "field 'login_usepassword'", TextView.class);
    loginUsepasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // ll_login_protocol and login_protocol are bound without click listeners.
    target.ll_login_protocol = Utils.findRequiredViewAsType(source, R.id.ll_login_protocol, "field 'll_login_protocol'", LinearLayout.class);
    target.login_protocol = Utils.findRequiredViewAsType(source, R.id.login_protocol, "field 'login_protocol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.log_login_btn, "field 'log_login_btn' and method 'onClick'");
    target.log_login_btn = Utils.castView(view, R.id.log_login_btn, "field 'log_login_btn'", TextView.class);
    logLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The field names assigned here, spellings such as passowordFrame and tag86 included, must
    // match the activity's declarations exactly, so renaming one side alone stops this class
    // compiling.
    target.passowordFrame = Utils.findRequiredViewAsType(source, R.id.passowordFrame, "field 'passowordFrame'", LinearLayout.class);
    target.logTypeName = Utils.findRequiredViewAsType(source, R.id.logTypeName, "field 'logTypeName'", TextView.class);
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    // passwordReget is the only clickable view among these plain-field bindings; its listener is
    // kept in passwordRegetView.
    view = Utils.findRequiredView(source, R.id.passwordReget, "field 'passwordReget' and method 'onClick'");
    target.passwordReget = Utils.castView(view, R.id.passwordReget, "field 'passwordReget'", TextView.class);
    passwordRegetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    target.user_name_error = Utils.findRequiredViewAsType(source, R.id.user_name_error, "field 'user_name_error'", LinearLayout.class);
    target.password_error = Utils.findRequiredViewAsType(source, R.id.password_error, "field 'password_error'", LinearLayout.class);
    target.tag86 = Utils.findRequiredViewAsType(source, R.id.tag86, "field 'tag86'", TextView.class);
    target.password_error_tip = Utils.findRequiredViewAsType(source, R.id.password_error_tip, "field 'password_error_tip'", TextView.class);
    // These two lines are taken as plain View with no cast, so any view class under these ids is
    // accepted.
    target.user_name_error_line = Utils.findRequiredView(source, R.id.user_name_error_line, "field 'user_name_error_line'");
    target.password_error_line = Utils.findRequiredView(source, R.id.password_error_line, "field 'password_error_line'");
    target.globalContainer = Utils.findRequiredViewAsType(source, R.id.globalContainer, "field 'globalContainer'", RelativeLayout.class);
    target.loginPageHeadContainer = Utils.findRequiredViewAsType(source, R.id.loginPageHeadContainer, "field 'loginPageHeadContainer'", RelativeLayout.class);
    target.login_bottom = Utils.findRequiredViewAsType(source, R.id.login_bottom, "field 'login_bottom'", LinearLayout.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", LinearLayout.class);
    // agreeButton is bound as a CheckBox with no listener; its checked state is read, not clicked
    // through here.
    target.agreeButton = Utils.findRequiredViewAsType(source, R.id.agreeButton, "field 'agreeButton'", CheckBox.class);
    // pageBack has no field on the activity. pageBackView is its only reference, and unbind depends on
    // it to clear the listener.
    view = Utils.findRequiredView(source, R.id.pageBack, "method 'onClick'");
    pageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LoginNew0605Activity target = this.target;
    // A second call throws IllegalStateException, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every bound field on the activity is null, so activity code that runs after
    // unbind must not touch them.
    target.username = null;
    target.password = null;
    target.login_zw = null;
    target.loginBtnQQ = null;
    target.loginBtnWx = null;
    target.loginBtnZfb = null;
    target.login_usepassword = null;
    target.ll_login_protocol = null;
    target.login_protocol = null;
    target.log_login_btn = null;
    target.passowordFrame = null;
    target.logTypeName = null;
    target.pageTitle = null;
    target.passwordReget = null;
    target.ll_error = null;
    target.tv_error = null;
    target.user_name_error = null;
    target.password_error = null;
    target.tag86 = null;
    target.password_error_tip = null;
    target.user_name_error_line = null;
    target.password_error_line = null;
    target.globalContainer = null;
    target.loginPageHeadContainer = null;
    target.login_bottom = null;
    target.tab2 = null;
    target.agreeButton = null;

    // Each listener is removed before its reference is dropped, so the view stops holding the
    // anonymous listener, and through it the activity.
    loginZwView.setOnClickListener(null);
    loginZwView = null;
    loginBtnQQView.setOnClickListener(null);
    loginBtnQQView = null;
    loginBtnWxView.setOnClickListener(null);
    loginBtnWxView = null;
    loginBtnZfbView.setOnClickListener(null);
    loginBtnZfbView = null;
    loginUsepasswordView.setOnClickListener(null);
    loginUsepasswordView = null;
    logLoginBtnView.setOnClickListener(null);
    logLoginBtnView = null;
    passwordRegetView.setOnClickListener(null);
    passwordRegetView = null;
    pageBackView.setOnClickListener(null);
    pageBackView = null;
  }
}
