package com.synelio.repository.base.component.pulltorefresh.view;

import android.view.View;

/**
 * The indicator shown below the content while it is pulled up or loading the next page.
 */
public interface FooterView {

    /** A pull up has started. */
    void begin();

    /**
     * The content is pulled up by distance pixels; releasing at trigger or beyond loads more.
     */
    void progress(float distance, float trigger);

    /** The load is running. */
    void loading();

    /** Back at rest. */
    void normal();

    View getView();
}
