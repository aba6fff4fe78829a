/*
 * Binds MainActivity's views and clicks from a source view. Each id is looked up, cast into the
 * activity's field, and given a debounced listener that forwards to target.onClick with the
 * clicked view. Views that get a listener are also kept in this object's own fields, because
 * unbind must later detach those listeners. Unbind then nulls every activity field and listener
 * and marks the binding as spent, so a second call throws.
 */
package com.synelio.yb_rongetong.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synelio.yb_rongetong.R;

/**
 * Butter Knife binding for MainActivity. The fields follow the @BindView annotations, so the
 * field ll_scrollToHead is the view R.id.ll_return_top_my. onClick switches on the clicked view's
 * id, so the clicks are wired on the ids it tests: the scroll-to-top click is the view
 * R.id.ll_scrollToHead, and tv_close has no field.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private MainActivity target;

  /**
   * Each view field below keeps a view that received a click listener, so that unbind can remove
   * that listener. Views bound only as fields have no such entry.
   */
  private View viewLlMainHome;

  private View viewLlMainFind;

  private View viewLlMainCommunity;

  private View viewLlMainMy;

  private View viewLlScrollToHead;

  private View viewLlFindScrollToHead;

  private View viewTvClose;

  private View viewIvOne;

  private View viewIvTwo;

  private View viewIvThree;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the window's decor view, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id or a view of another type throws during
   * construction. The layout must therefore hold all these ids, including the ones without an
   * activity field.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The text argument only names the field and method in the error message thrown when the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.ll_main_home, "field 'll_main_home' and method 'onClick'");
    // The same view fills the field and gets the listener; castView throws if it is not a
    // LinearLayout.
    target.ll_main_home = Utils.castView(view, R.id.ll_main_home, "field 'll_main_home'", LinearLayout.class);
    viewLlMainHome = view;
    // Butter Knife's debouncing listeners share one flag that is re-enabled on the next
    // main-thread pass. A second click on any of these views before then is dropped, even when it
    // is on a different view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on, so onClick tells the buttons apart by its id.
        target.onClick(clicked);
      }
    });
    // Views bound without a click get no view field here and are released only by nulling the
    // activity field in unbind.
    target.img_main_home = Utils.findRequiredViewAsType(source, R.id.img_main_home, "field 'img_main_home'", ImageView.class);
    target.text_main_home = Utils.findRequiredViewAsType(source, R.id.text_main_home, "field 'text_main_home'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_main_find, "field 'll_main_find' and method 'onClick'");
    target.ll_main_find = Utils.castView(view, R.id.ll_main_find, "field 'll_main_find'", LinearLayout.class);
    viewLlMainFind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.img_main_find = Utils.findRequiredViewAsType(source, R.id.img_main_find, "field 'img_main_find'", ImageView.class);
    target.text_main_find = Utils.findRequiredViewAsType(source, R.id.text_main_find, "field 'text_main_find'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_main_community, "field 'll_main_community' and method 'onClick'");
    target.ll_main_community = Utils.castView(view, R.id.ll_main_community, "field 'll_main_community'", LinearLayout.class);
    viewLlMainCommunity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.img_main_community = Utils.findRequiredViewAsType(source, R.id.img_main_community, "field 'img_main_community'", ImageView.class);
    target.text_main_community = Utils.findRequiredViewAsType(source, R.id.text_main_community, "field 'text_main_community'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_main_my, "field 'll_main_my' and method 'onClick'");
    target.ll_main_my = Utils.castView(view, R.id.ll_main_my, "field 'll_main_my'", LinearLayout.class);
    viewLlMainMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.img_main_my = Utils.findRequiredViewAsType(source, R.id.img_main_my, "field 'img_main_my'", ImageView.class);
    target.text_main_my = Utils.findRequiredViewAsType(source, R.id.text_main_my, "field 'text_main_my'", TextView.class);
    // Field and listener use different ids here, so two lookups are needed and both views must
    // exist.
    target.ll_scrollToHead = Utils.findRequiredViewAsType(source, R.id.ll_return_top_my, "field 'll_scrollToHead'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_scrollToHead, "method 'onClick'");
    viewLlScrollToHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These are typed lookups without listeners. The field names do not match the ids they read,
    // so a layout change must follow the ids shown.
    target.ll_homeBt = Utils.findRequiredViewAsType(source, R.id.ll_bt_my, "field 'll_homeBt'", LinearLayout.class);
    target.ll_findBt = Utils.findRequiredViewAsType(source, R.id.ll_bt_find, "field 'll_findBt'", LinearLayout.class);
    // Here the field and the listener share one id, unlike the home scroll-to-top pair above.
    view = Utils.findRequiredView(source, R.id.ll_find_scrollToHead, "field 'll_find_scrollToHead' and method 'onClick'");
    target.ll_find_scrollToHead = Utils.castView(view, R.id.ll_find_scrollToHead, "field 'll_find_scrollToHead'", LinearLayout.class);
    viewLlFindScrollToHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rl_guide = Utils.findRequiredViewAsType(source, R.id.rl_guide, "field 'rl_guide'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_one, "field 'iv_one' and method 'onClick'");
    target.iv_one = Utils.castView(view, R.id.iv_one, "field 'iv_one'", ImageView.class);
    viewIvOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_two, "field 'iv_two' and method 'onClick'");
    target.iv_two = Utils.castView(view, R.id.iv_two, "field 'iv_two'", ImageView.class);
    viewIvTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_three, "field 'iv_three' and method 'onClick'");
    target.iv_three = Utils.castView(view, R.id.iv_three, "field 'iv_three'", ImageView.class);
    viewIvThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Only the listener is wired for this id, but the view is still kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    viewTvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Runs once: target is cleared before the fields are, so any later call fails at the null check.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields lets the views be released while the activity lives on.
    target.ll_main_home = null;
    target.img_main_home = null;
    target.text_main_home = null;
    target.ll_main_find = null;
    target.img_main_find = null;
    target.text_main_find = null;
    target.ll_main_community = null;
    target.img_main_community = null;
    target.text_main_community = null;
    target.ll_main_my = null;
    target.img_main_my = null;
    target.text_main_my = null;
    target.ll_scrollToHead = null;
    target.ll_homeBt = null;
    target.ll_findBt = null;
    target.ll_find_scrollToHead = null;
    target.rl_guide = null;
    target.iv_one = null;
    target.iv_two = null;
    target.iv_three = null;

    // Each listener captures target, so removing it stops the views from keeping the activity
    // reachable. The order of these pairs does not matter.
    viewLlMainHome.setOnClickListener(null);
    viewLlMainHome = null;
    viewLlMainFind.setOnClickListener(null);
    viewLlMainFind = null;
    viewLlMainCommunity.setOnClickListener(null);
    viewLlMainCommunity = null;
    viewLlMainMy.setOnClickListener(null);
    viewLlMainMy = null;
    viewLlScrollToHead.setOnClickListener(null);
    viewLlScrollToHead = null;
    viewLlFindScrollToHead.setOnClickListener(null);
    viewLlFindScrollToHead = null;
    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
    viewIvOne.setOnClickListener(null);
    viewIvOne = null;
    viewIvTwo.setOnClickListener(null);
    viewIvTwo = null;
    viewIvThree.setOnClickListener(null);
    viewIvThree = null;
  }
}
