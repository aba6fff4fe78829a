package com.synelio.yb_rongetong.basics.base;

import android.arch.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * A page with a presenter. Subclasses create mPresenter in onFinishBindView and attach themselves;
 * it is detached when the page is destroyed.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends YBRETBaseActivity {

    protected P mPresenter;

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * Disposes the stream when the page reaches ON_DESTROY.
     */
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }
}
