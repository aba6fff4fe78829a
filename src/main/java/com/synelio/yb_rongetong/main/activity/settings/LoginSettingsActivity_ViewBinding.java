/*
 * Binds LoginSettingsActivity's views with ButterKnife helpers. It looks up the title, the
 * fingerprint image and its row in the given root, assigns them to the activity's fields, and
 * routes taps on the image to onClick. unbind reverses this once, clearing the fields and the
 * listener.
 */
package com.synelio.yb_rongetong.main.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synelio.yb_rongetong.R;

public class LoginSettingsActivity_ViewBinding implements Unbinder {
  private LoginSettingsActivity target;

  private View viewImgZw;

  public LoginSettingsActivity_ViewBinding(LoginSettingsActivity target) {
    // The decor view is used as the root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginSettingsActivity_ViewBinding(final LoginSettingsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws, and the quoted description names the field in the
    // error.
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_zw, "field 'img_zw' and method 'onClick'");
    target.img_zw = Utils.castView(view, R.id.img_zw, "field 'img_zw'", ImageView.class);
    viewImgZw = view;
    // The debouncing listener collapses rapid repeated taps into one, so a burst of taps reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.personal_layout2 = Utils.findRequiredViewAsType(source, R.id.personal_layout2, "field 'personal_layout2'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LoginSettingsActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;
    target.img_zw = null;
    target.personal_layout2 = null;

    // Removing the listener drops the image's hold on the captured activity.
    viewImgZw.setOnClickListener(null);
    viewImgZw = null;
  }
}
