package com.synelio.repository.base.component.container;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A grid of cells that wraps to a new row when a row is full (e.g. five cells of a fifth of the
 * width each); it is the flow layout with no line limit.
 */
public class AutoWrapViewGroup extends FlowViewGroup {

    public AutoWrapViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
