/*
 * Ties the fragment's three view fields to views found by id in the inflated layout, and clears
 * them again on unbind. unbind may run only once; a second call finds target null and throws
 * IllegalStateException.
 */
package com.synelio.yb_rongetong.messagecenter.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synelio.yb_rongetong.R;

public class SystemMessageFragment_ViewBinding implements Unbinder {
  private SystemMessageFragment target;

  public SystemMessageFragment_ViewBinding(SystemMessageFragment target, View source) {
    this.target = target;

    // Each lookup is a required one, so a layout without one of these ids fails here instead of
    // leaving a null field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.nomessageTipContainer = Utils.findRequiredViewAsType(source, R.id.nomessageTipContainer, "field 'nomessageTipContainer'", LinearLayout.class);
    target.noMessageIcon = Utils.findRequiredViewAsType(source, R.id.noMessageIcon, "field 'noMessageIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SystemMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.nomessageTipContainer = null;
    target.noMessageIcon = null;
  }
}
