package com.synelio.yb_rongetong.basics.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments. onCreateView: onInitContentView (may be null), ButterKnife.bind,
 * onFinishBindView. onPageShow runs each time the page becomes visible: on resume while not hidden
 * and when shown again after hide(), never before onFinishBindView.
 */
public abstract class YBRETPageBaseFragment extends Fragment {

    private Unbinder unbinder;
    private boolean viewBound = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = onInitContentView(inflater, container, savedInstanceState);
        if (view != null) {
            unbinder = ButterKnife.bind(this, view);
        }
        onFinishBindView();
        viewBound = true;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewBound && !isHidden()) {
            onPageShow();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (viewBound && !hidden && isResumed()) {
            onPageShow();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewBound = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected abstract ViewGroup onInitContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void onFinishBindView();

    /**
     * The page has become visible.
     */
    protected void onPageShow() {
    }

    /**
     * Inflates without a parent; the caller sets layout params where needed.
     */
    protected ViewGroup inflateViewGroup(LayoutInflater inflater, @LayoutRes int layoutRes) {
        return (ViewGroup) inflater.inflate(layoutRes, null);
    }
}
