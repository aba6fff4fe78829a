/*
 * Binds the detail activity's recyclerView and pageTitle fields to views found in the layout,
 * using butterknife's helpers, and clears them again on unbind. The one-argument constructor
 * searches the window's decor view, and the two-argument one searches any given root view.
 */
package com.synelio.yb_rongetong.messagecenter.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synelio.yb_rongetong.R;

public class MessageCenter_CustomerAssistantDetailActivity_ViewBinding implements Unbinder {
    private MessageCenter_CustomerAssistantDetailActivity target;

    @UiThread
    public MessageCenter_CustomerAssistantDetailActivity_ViewBinding(MessageCenter_CustomerAssistantDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageCenter_CustomerAssistantDetailActivity_ViewBinding(MessageCenter_CustomerAssistantDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so the
        // layout must contain both ids.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageCenter_CustomerAssistantDetailActivity target = this.target;
        // A second unbind throws, since target is nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.pageTitle = null;
    }
}
