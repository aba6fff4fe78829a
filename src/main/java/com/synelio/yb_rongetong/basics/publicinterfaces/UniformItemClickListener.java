/*
 * Callback that reports a tapped item's position, its view and a flow tag.
 */
package com.synelio.yb_rongetong.basics.publicinterfaces;

import android.view.View;

public interface UniformItemClickListener {
    void onItemClick(int position, View view, String flowTag);
}
