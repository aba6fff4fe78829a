/*
 * Binds PreProcessRealNameActivity's annotated fields and its click handler to views found by id,
 * and undoes this in unbind. The constructor looks up each view, fails if one is missing or has
 * the wrong type, and wires realman_btn to the activity's onClick. unbind then clears every
 * reference it set, and it may run only once per binding.
 */
package com.synelio.yb_rongetong.main.activity.realname;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synelio.yb_rongetong.R;

public class PreProcessRealNameActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private PreProcessRealNameActivity target;

    /**
     * Kept so that unbind can remove the click listener set on this view.
     */
    private View viewRealmanBtn;

    @UiThread
    public PreProcessRealNameActivity_ViewBinding(PreProcessRealNameActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PreProcessRealNameActivity_ViewBinding(final PreProcessRealNameActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted description names the field in that error.
        target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
        target.edit_realmancard = Utils.findRequiredViewAsType(source, R.id.edit_realmancard, "field 'edit_realmancard'", EditText.class);
        target.edit_realman = Utils.findRequiredViewAsType(source, R.id.edit_realman, "field 'edit_realman'", EditText.class);
        view = Utils.findRequiredView(source, R.id.realman_btn, "method 'onClick'");
        viewRealmanBtn = view;
        // DebouncingOnClickListener drops clicks that follow too quickly, then passes the clicked
        // view to the activity's onClick.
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
        PreProcessRealNameActivity target = this.target;
        // A second call to unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pageTitle = null;
        target.edit_realmancard = null;
        target.edit_realman = null;

        viewRealmanBtn.setOnClickListener(null);
        viewRealmanBtn = null;
    }
}
