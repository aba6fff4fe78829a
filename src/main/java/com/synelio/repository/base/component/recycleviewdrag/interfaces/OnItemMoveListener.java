package com.synelio.repository.base.component.recycleviewdrag.interfaces;

/**
 * Implemented by an adapter whose items can be dragged to a new place: it moves the item in its
 * data and notifies the move.
 */
public interface OnItemMoveListener {

    void onItemMove(int fromPosition, int toPosition);
}
