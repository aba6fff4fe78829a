/*
 * Connects the activity's view fields to the views of its layout and sends the clicks of fifteen
 * views (tv_cl, tv_zfbFace and the thirteen keypad keys) to the activity's single onClick(View).
 * The second constructor does all the lookups, each by resource id. Butter Knife's required
 * lookups throw when an id is missing from the layout, so a layout change breaks binding at once
 * rather than at first use. Every clickable view is also kept in a field of its own so that
 * unbind() can detach its listener. unbind() then clears the six activity fields as well, and it
 * may run only once per binding.
 */
package com.synelio.yb_rongetong.main.activity.realname;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synelio.yb_rongetong.R;

/**
 * Butter Knife binding for RealNameNewActivity: the title, both submit buttons, the keypad and
 * the two inputs. tv_cl, tv_zfbFace and every keypad key go to the one onClick.
 */
public class RealNameNewActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, held until unbind(); null here means the bindings are already cleared.
   */
  private RealNameNewActivity target;

  /**
   * The clickable views are held here only so unbind() can remove their listeners; the keypad keys
   * have no field in the activity itself.
   */
  private View viewTvCl;

  private View viewTvZfbFace;

  private View viewKeyOne;

  private View viewKeyTwo;

  private View viewKeyThree;

  private View viewKeyFour;

  private View viewKeyFive;

  private View viewKeySix;

  private View viewKeySeven;

  private View viewKeyEight;

  private View viewKeyNine;

  private View viewKeyZero;

  private View viewKeyX;

  private View viewKeyDel;

  private View viewKeyClose;

  @UiThread
  public RealNameNewActivity_ViewBinding(RealNameNewActivity target) {
    // Binds against the window's decor view, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source may be any view that contains all the ids below, not only the decor view.
   */
  @UiThread
  public RealNameNewActivity_ViewBinding(final RealNameNewActivity target, View source) {
    this.target = target;

    // Reused as a scratch holder for each clickable view, because the same instance is first cast
    // into the activity field and then given its listener.
    View view;
    // Throws if the id is absent or the view is not a TextView; the quoted text only names the
    // field in that error message.
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    // Looked up untyped first, because this one view both fills the tv_cl field and gets a click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_cl, "field 'tv_cl' and method 'onClick'");
    target.tv_cl = Utils.castView(view, R.id.tv_cl, "field 'tv_cl'", TextView.class);
    viewTvCl = view;
    // Butter Knife's debouncing flag is shared by all DebouncingOnClickListener instances, so two
    // taps in the same frame, even on different keys, deliver only one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener calls the same method with the clicked view, so the activity must tell
        // the actions apart by the view's id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zfbFace, "field 'tv_zfbFace' and method 'onClick'");
    target.tv_zfbFace = Utils.castView(view, R.id.tv_zfbFace, "field 'tv_zfbFace'", TextView.class);
    viewTvZfbFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These three views get no listener; the keypad and the two inputs are wired together only
    // inside the activity.
    target.ll_key = Utils.findRequiredViewAsType(source, R.id.ll_key, "field 'll_key'", LinearLayout.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_card = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'et_card'", EditText.class);
    // The keypad keys are bound only for their clicks, so the error text names the method alone
    // and no activity field is set.
    view = Utils.findRequiredView(source, R.id.key_one, "method 'onClick'");
    viewKeyOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.key_two, "method 'onClick'");
    viewKeyTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.key_three, "method 'onClick'");
    viewKeyThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.key_four, "method 'onClick'");
    viewKeyFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.key_five, "method 'onClick'");
    viewKeyFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.key_six, "method 'onClick'");
    viewKeySix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.key_seven, "method 'onClick'");
    viewKeySeven = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.key_eight, "method 'onClick'");
    viewKeyEight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.key_nine, "method 'onClick'");
    viewKeyNine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.key_zero, "method 'onClick'");
    viewKeyZero = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.key_x, "method 'onClick'");
    viewKeyX = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.key_del, "method 'onClick'");
    viewKeyDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.key_close, "method 'onClick'");
    viewKeyClose = view;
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
    // The target is copied to a local before the field is nulled so the activity's fields can
    // still be cleared below.
    RealNameNewActivity target = this.target;
    // A second unbind() finds null here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references so it no longer holds the views after unbinding.
    target.pageTitle = null;
    target.tv_cl = null;
    target.tv_zfbFace = null;
    target.ll_key = null;
    target.et_name = null;
    target.et_card = null;

    // The anonymous listeners capture the activity, so each is removed here so the views stop
    // referencing it; the view fields are then nulled as well.
    viewTvCl.setOnClickListener(null);
    viewTvCl = null;
    viewTvZfbFace.setOnClickListener(null);
    viewTvZfbFace = null;
    viewKeyOne.setOnClickListener(null);
    viewKeyOne = null;
    viewKeyTwo.setOnClickListener(null);
    viewKeyTwo = null;
    viewKeyThree.setOnClickListener(null);
    viewKeyThree = null;
    viewKeyFour.setOnClickListener(null);
    viewKeyFour = null;
    viewKeyFive.setOnClickListener(null);
    viewKeyFive = null;
    viewKeySix.setOnClickListener(null);
    viewKeySix = null;
    viewKeySeven.setOnClickListener(null);
    viewKeySeven = null;
    viewKeyEight.setOnClickListener(null);
    viewKeyEight = null;
    viewKeyNine.setOnClickListener(null);
    viewKeyNine = null;
    viewKeyZero.setOnClickListener(null);
    viewKeyZero = null;
    viewKeyX.setOnClickListener(null);
    viewKeyX = null;
    viewKeyDel.setOnClickListener(null);
    viewKeyDel = null;
    viewKeyClose.setOnClickListener(null);
    viewKeyClose = null;
  }
}
