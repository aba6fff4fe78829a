/*
 * Returns a new AnimationDrawable with no frames, set to play once instead of looping; the caller
 * adds any frames.
 */
package com.synelio.yb_rongetong.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;

public class FrameAnimationDrawableUtil {
    //返回一个没有帧的单次播放动画
    public static AnimationDrawable getSunAnimationDrawable(Context mContext, int number) {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.setOneShot(true);
        return animationDrawable;
    }
}
