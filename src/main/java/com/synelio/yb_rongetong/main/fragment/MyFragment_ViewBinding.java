/*
 * Wires the profile header, the nickname label and the real-name labels into the fragment's
 * fields. Taps on the go-verify link and the logout button go to the fragment's onClick. unbind
 * reverses this and throws if it is called a second time.
 */
package com.synelio.yb_rongetong.main.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synelio.yb_rongetong.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  private View tvRealNameView;

  private View logOutView;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    target.headPlaceHolder = Utils.findRequiredView(source, R.id.headPlaceHolder, "field 'headPlaceHolder'");
    target.login_nickname = Utils.findRequiredViewAsType(source, R.id.login_nickname, "field 'login_nickname'", TextView.class);
    target.login_realnamestate = Utils.findRequiredViewAsType(source, R.id.login_realnamestate, "field 'login_realnamestate'", TextView.class);
    // The lookup description names both the field and the method, so a missing view reports both
    // uses. The same view object is then cast for the field and kept here so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.tv_realName, "field 'tv_realName' and method 'onClick'");
    target.tv_realName = Utils.castView(view, R.id.tv_realName, "field 'tv_realName'", TextView.class);
    tvRealNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The logout button is bound for clicks only, so logOutView is the only reference to it.
    view = Utils.findRequiredView(source, R.id.log_out, "method 'onClick'");
    logOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headPlaceHolder = null;
    target.login_nickname = null;
    target.login_realnamestate = null;
    target.tv_realName = null;

    tvRealNameView.setOnClickListener(null);
    tvRealNameView = null;
    logOutView.setOnClickListener(null);
    logOutView = null;
  }
}
