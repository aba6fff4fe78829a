package com.synelio.yb_rongetong.utils;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class WarnningInfoLineAnimationUtil {
    /**
     * @param fromWidth  起始宽度
     * @param toWidth    结束宽度
     * @param color      背景颜色
     * @param durationMillis 动画加载时间
     */
    public static void showWarnningInfoLineAnimation(final View view, int fromWidth, int toWidth, int color, final long durationMillis) {
        // Animates the layout width from fromWidth to toWidth over durationMillis. The colour is set
        // once, before the animation starts.
        ValueAnimator animator = ValueAnimator.ofInt(fromWidth, toWidth);
        animator.setDuration(durationMillis);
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
