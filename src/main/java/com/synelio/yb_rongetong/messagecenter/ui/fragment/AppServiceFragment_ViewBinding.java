/*
 * Assigns the fragment's three view fields from views found by id under the given root, and sets
 * them back to null on unbind. ButterKnife's findRequiredViewAsType throws if a view is missing or
 * has another type.
 */
package com.synelio.yb_rongetong.messagecenter.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synelio.yb_rongetong.R;

public class AppServiceFragment_ViewBinding implements Unbinder {
    private AppServiceFragment target;

    public AppServiceFragment_ViewBinding(AppServiceFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.nomessageTipContainer = Utils.findRequiredViewAsType(source, R.id.nomessageTipContainer, "field 'nomessageTipContainer'", LinearLayout.class);
        target.noMessageIcon = Utils.findRequiredViewAsType(source, R.id.noMessageIcon, "field 'noMessageIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        AppServiceFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.nomessageTipContainer = null;
        target.noMessageIcon = null;
    }
}
