/*
 * Binds UnregisterAccountActivity's title, WebView and commit button from the source view. The
 * button gets a debouncing listener that sends clicks to the activity's onClick. unbind may run
 * once and clears the fields it set.
 */
package com.synelio.yb_rongetong.main.activity.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synelio.yb_rongetong.R;

public class UnregisterAccountActivity_ViewBinding implements Unbinder {
  private UnregisterAccountActivity target;

  /**
   * Kept only so unbind can remove the button's listener.
   */
  private View viewCommitButton;

  /**
   * Uses the decor view, so the activity's content must already be inflated.
   */
  @UiThread
  public UnregisterAccountActivity_ViewBinding(UnregisterAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnregisterAccountActivity_ViewBinding(final UnregisterAccountActivity target,
      View source) {
    this.target = target;

    View view;
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    // Throws when the id is missing or the view is not a WebView.
    target.unregisteraccountWebview = Utils.findRequiredViewAsType(source, R.id.unregisteraccountWebview, "field 'unregisteraccountWebview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.commitButton, "method 'onClick'");
    viewCommitButton = view;
    // A second tap that comes before the listener is re-enabled is ignored, so one tap opens one
    // confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnregisterAccountActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;
    target.unregisteraccountWebview = null;

    viewCommitButton.setOnClickListener(null);
    viewCommitButton = null;
  }
}
