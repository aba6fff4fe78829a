/*
 * Butter Knife binder that finds GuidePageActivity's ViewPager and dot container by id, under the
 * window decor view unless another root is given, and casts them into the activity's fields.
 * unbind nulls both fields and throws if the bindings were already cleared.
 */
package com.synelio.yb_rongetong.basics.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synelio.yb_rongetong.R;

@SuppressWarnings({"unchecked", "ConstantConditions"})
public class GuidePageActivity_ViewBinding implements Unbinder {
    private GuidePageActivity target;


    @UiThread
    public GuidePageActivity_ViewBinding(GuidePageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuidePageActivity_ViewBinding(GuidePageActivity target, View source) {
        this.target = target;


        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.guideDotsContainer = Utils.findRequiredViewAsType(source, R.id.guideDotsContainer, "field 'guideDotsContainer'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GuidePageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any second unbind call throw.
        this.target = null;

        target.viewPager = null;
        target.guideDotsContainer = null;
    }
}
