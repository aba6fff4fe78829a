/*
 * Debounces clicks per button id with static state. A click on the same id less than 800 ms after
 * the last accepted one returns true and leaves the timer alone, so clicks at 0, 500 and 900 ms
 * give false, true, false.
 */
package com.synelio.yb_rongetong.utils;

import android.text.TextUtils;

/**
 * 描述：按钮无法快速点击
 */

public class ClickHelper {
    private static long lastClickTime;
    private static String lastButtonId;

    public static boolean isFastDoubleClick(String buttonId) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (TextUtils.equals(lastButtonId, buttonId) && 0 < timeD && timeD < 800) {
            return true;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }
}
