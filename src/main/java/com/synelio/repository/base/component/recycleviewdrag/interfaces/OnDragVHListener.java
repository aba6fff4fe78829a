package com.synelio.repository.base.component.recycleviewdrag.interfaces;

/**
 * Implemented by a ViewHolder that wants to know when it is picked up and put down by a drag.
 */
public interface OnDragVHListener {

    /** The holder was picked up. */
    void onItemSelected();

    /** The drag of the holder ended. */
    void onItemFinish();
}
