/*
 * Screen sizes in pixels and dp-to-pixel conversion.
 */
package com.synelio.repository.base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;

public class ScreenUtil {

    /**
     * The size in px of the activity's display area (x width, y height).
     */
    public static Point getScreentSize(Activity activity) {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        return point;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus
        // 0.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
