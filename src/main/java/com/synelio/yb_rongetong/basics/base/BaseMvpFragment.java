package com.synelio.yb_rongetong.basics.base;

import android.arch.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * A fragment with a presenter (created by subclasses in onFinishBindView, detached on destroy).
 * Loading dialog and consent redirect go to the host YBRETBaseActivity.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends YBRETPageBaseFragment {

    protected P mPresenter;

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * Disposes the stream when the fragment reaches ON_DESTROY.
     */
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    public void backToAuth() {
        ((YBRETBaseActivity) getActivity()).backToAuth();
    }

    public void showLoadingDialog(String message) {
        ((YBRETBaseActivity) getActivity()).showLoadingDialog(message);
    }

    public void cancelLoadingDialog() {
        ((YBRETBaseActivity) getActivity()).cancelLoadingDialog();
    }
}
