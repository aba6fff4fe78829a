package com.synelio.repository.base.component.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.synelio.repository.base.component.pulltorefresh.view.FooterView;
import com.synelio.repository.base.component.pulltorefresh.view.HeadView;

/**
 * Wraps one scrolling child (declared in XML). Dragging down while the child is at its top pulls
 * the head into view and, released past the head's height, calls {@link BaseRefreshListener#refresh()};
 * dragging up while the child is at its bottom does the same with the foot and
 * {@link BaseRefreshListener#loadMore()}. The indicator stays shown until the finish call.
 */
public class PullToRefreshLayout extends FrameLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;
    /** Finger distance is halved, so the pull feels heavier than a scroll. */
    private static final float DRAG_RATE = 0.5f;

    private HeadView headView;
    private FooterView footerView;
    private BaseRefreshListener refreshListener;
    private boolean canRefresh = true;

    private int state = STATE_IDLE;
    /** Translation of the children: above 0 pulled down, below 0 pulled up. */
    private float offset;
    private float downY;
    private boolean dragging;
    private boolean pullingDown;
    private ValueAnimator settleAnimator;

    private final int touchSlop;
    private final int defaultTrigger;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultTrigger = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setHeaderView(HeadView header) {
        headView = header;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.normal();
    }

    public void setFooterView(FooterView footer) {
        footerView = footer;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer.normal();
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        refreshListener = listener;
    }

    /** Turns the pull-down refresh on or off (on by default); load-more is always on. */
    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    /** Ends a running refresh and hides the head; does nothing when no refresh runs. */
    public void finishRefresh() {
        if (state != STATE_REFRESHING) {
            return;
        }
        state = STATE_IDLE;
        if (headView != null) {
            headView.normal();
        }
        settleTo(0);
    }

    /** Ends a running load-more and hides the foot; does nothing when no load runs. */
    public void finishLoadMore() {
        if (state != STATE_LOADING) {
            return;
        }
        state = STATE_IDLE;
        if (footerView != null) {
            footerView.normal();
        }
        settleTo(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth();
        int height = getHeight();
        // The head waits just above the top edge and the foot just below the bottom edge; the
        // pull translates them into view together with the content.
        if (headView != null) {
            View head = headView.getView();
            head.layout(0, -head.getMeasuredHeight(), width, 0);
        }
        if (footerView != null) {
            View foot = footerView.getView();
            foot.layout(0, height, width, height + foot.getMeasuredHeight());
        }
        applyOffset();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return startDragIfNeeded(ev.getY() - downY);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keep the gesture when no child took it, so a pull can still start.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startDragIfNeeded(dy)) {
                    pullTo(dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (startDragIfNeeded(dy)) {
                    pullTo(dy);
                    release();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    cancelPull();
                }
                return true;
            default:
                return true;
        }
    }

    /** Starts a pull when the finger went far enough towards an edge the child cannot scroll past. */
    private boolean startDragIfNeeded(float dy) {
        if (dragging) {
            return true;
        }
        if (state != STATE_IDLE) {
            return false;
        }
        View content = getContentView();
        if (dy > touchSlop && canRefresh && (content == null || !content.canScrollVertically(-1))) {
            pullingDown = true;
        } else if (dy < -touchSlop && (content == null || !content.canScrollVertically(1))) {
            pullingDown = false;
        } else {
            return false;
        }
        dragging = true;
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        if (pullingDown && headView != null) {
            headView.begin();
        } else if (!pullingDown && footerView != null) {
            footerView.begin();
        }
        return true;
    }

    private void pullTo(float dy) {
        float max = 3 * (pullingDown ? refreshTrigger() : loadMoreTrigger());
        float distance = Math.min(Math.abs(dy) * DRAG_RATE, max);
        if ((dy > 0) != pullingDown) {
            distance = 0;
        }
        offset = pullingDown ? distance : -distance;
        applyOffset();
        if (pullingDown && headView != null) {
            headView.progress(distance, refreshTrigger());
        } else if (!pullingDown && footerView != null) {
            footerView.progress(distance, loadMoreTrigger());
        }
    }

    private void release() {
        if (pullingDown && offset >= refreshTrigger()) {
            state = STATE_REFRESHING;
            settleTo(refreshTrigger());
            if (headView != null) {
                headView.loading();
            }
            if (refreshListener != null) {
                refreshListener.refresh();
            }
        } else if (!pullingDown && -offset >= loadMoreTrigger()) {
            state = STATE_LOADING;
            settleTo(-loadMoreTrigger());
            if (footerView != null) {
                footerView.loading();
            }
            if (refreshListener != null) {
                refreshListener.loadMore();
            }
        } else {
            cancelPull();
        }
    }

    private void cancelPull() {
        if (pullingDown && headView != null) {
            headView.normal();
        } else if (!pullingDown && footerView != null) {
            footerView.normal();
        }
        settleTo(0);
    }

    private void settleTo(float target) {
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        settleAnimator = ValueAnimator.ofFloat(offset, target);
        settleAnimator.setDuration(200);
        settleAnimator.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue();
            applyOffset();
        });
        settleAnimator.start();
    }

    private void applyOffset() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    private int refreshTrigger() {
        int height = headView == null ? 0 : headView.getView().getHeight();
        return height > 0 ? height : defaultTrigger;
    }

    private int loadMoreTrigger() {
        int height = footerView == null ? 0 : footerView.getView().getHeight();
        return height > 0 ? height : defaultTrigger;
    }

    /** The scrolling child: the first child that is neither the head nor the foot. */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((headView == null || child != headView.getView()) && (footerView == null || child != footerView.getView())) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
