/*
 * Looks up RealNameDoneActivity's three TextViews by id, assigns them to its fields, and clears
 * them again in unbind. The one-argument constructor searches the activity's decor view. unbind
 * throws if the binding was already cleared. Because no click handlers are wired, unbind only sets
 * the fields to null.
 */
package com.synelio.yb_rongetong.main.activity.realname;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synelio.yb_rongetong.R;

public class RealNameDoneActivity_ViewBinding implements Unbinder {
    private RealNameDoneActivity target;

    @UiThread
    public RealNameDoneActivity_ViewBinding(RealNameDoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RealNameDoneActivity_ViewBinding(RealNameDoneActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type, so a mismatch
        // between layout and fields shows up as soon as binding runs.
        target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
        target.realname_name_text = Utils.findRequiredViewAsType(source, R.id.realname_name_text, "field 'realname_name_text'", TextView.class);
        target.realname_idumber_text = Utils.findRequiredViewAsType(source, R.id.realname_idumber_text, "field 'realname_idumber_text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RealNameDoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pageTitle = null;
        target.realname_name_text = null;
        target.realname_idumber_text = null;
    }
}
