package com.synelio.repository.base.component.pulltorefresh.view;

import android.view.View;

/**
 * The indicator shown above the content while it is pulled down or refreshing.
 */
public interface HeadView {

    /** A pull down has started. */
    void begin();

    /**
     * The content is pulled down by distance pixels; releasing at trigger or beyond refreshes.
     */
    void progress(float distance, float trigger);

    /** The refresh is running. */
    void loading();

    /** Back at rest. */
    void normal();

    View getView();
}
