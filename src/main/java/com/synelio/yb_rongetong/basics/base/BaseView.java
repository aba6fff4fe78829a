package com.synelio.yb_rongetong.basics.base;

import com.uber.autodispose.AutoDisposeConverter;

/**
 * What every MVP view offers its presenter. Each callback carries the tag (API path) of the request.
 */
public interface BaseView {

    void showLoading(String tag);

    void hideLoading(String tag);

    void onError(String tag, String errorMessage);

    /**
     * Ends a subscription when the view is destroyed.
     */
    <T> AutoDisposeConverter<T> bindAutoDispose();
}
