package com.synelio.repository.base.component.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * Builds and fills one banner page. {@link com.synelio.repository.base.component.banner.MZBannerView}
 * calls createView and then, at once, onBind for every page it creates.
 */
public interface MZViewHolder<T> {

    View createView(Context context);

    /** Fills the view just created with the item at position (the index into the page data). */
    void onBind(Context context, int position, T data);
}
