/*
 * Assigns DiscoverFragment's tip container and RecyclerView from views found by id under the given
 * root, and sets both fields to null on unbind. Lookups go through ButterKnife's Utils, which
 * throws when a view is missing or has another type.
 */
package com.synelio.yb_rongetong.messagecenter.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synelio.yb_rongetong.R;

public class DiscoverFragment_ViewBinding implements Unbinder {
    private DiscoverFragment target;

    public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
        this.target = target;

        target.nomessageTipContainer = Utils.findRequiredViewAsType(source, R.id.nomessageTipContainer, "field 'nomessageTipContainer'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DiscoverFragment target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nomessageTipContainer = null;
        target.recyclerView = null;
    }
}
