package com.synelio.yb_rongetong.utils;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class WarnningInfoLineAnimationUtil {
    /**
     * @param fromDegree 起始宽度
     * @param toDegree   结束宽度
     * @param color      背景颜色
     * @param sMillis    动画加载时间
     */
    public static void showWarnningInfoLineAnimation(final View view, int fromDegree, int toDegree, int color, final long sMillis) {
        // Animates the layout width from fromDegree to toDegree over sMillis. The colour is set
        // once, before the animation starts.
        ValueAnimator animator = ValueAnimator.ofInt(fromDegree, toDegree);
        animator.setDuration(sMillis);
        view.setBackgroundColor(color);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams layoutParams = null;
                // Errors such as missing layout params are printed, and that frame is skipped,
                // while the animation keeps running.
                try {
                    layoutParams = view.getLayoutParams();
                    // ofInt makes the animated value an Integer, so the cast holds.
                    layoutParams.width = (int) animation.getAnimatedValue();
                    view.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        animator.start();
    }
}
