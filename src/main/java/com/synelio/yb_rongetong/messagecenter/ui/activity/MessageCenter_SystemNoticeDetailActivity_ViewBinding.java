/*
 * Connects the system notice activity's recyclerView and pageTitle fields to their views through
 * butterknife, and nulls them on unbind. Without a root view, it looks inside the window's decor
 * view.
 */
package com.synelio.yb_rongetong.messagecenter.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synelio.yb_rongetong.R;

public class MessageCenter_SystemNoticeDetailActivity_ViewBinding implements Unbinder {
    private MessageCenter_SystemNoticeDetailActivity target;

    @UiThread
    public MessageCenter_SystemNoticeDetailActivity_ViewBinding(MessageCenter_SystemNoticeDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageCenter_SystemNoticeDetailActivity_ViewBinding(MessageCenter_SystemNoticeDetailActivity target, View source) {
        this.target = target;

        // Both lookups throw when the id is absent or belongs to another view type. The activity
        // reads these fields in onFinishBindView, so binding must come first.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageCenter_SystemNoticeDetailActivity target = this.target;
        // Unbinding twice throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.pageTitle = null;
    }
}
