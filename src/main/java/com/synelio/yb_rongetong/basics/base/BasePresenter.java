package com.synelio.yb_rongetong.basics.base;

/**
 * Holds the attached view; presenters check isViewAttached() before each request.
 */
public abstract class BasePresenter<V extends BaseView> {

    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }
}
