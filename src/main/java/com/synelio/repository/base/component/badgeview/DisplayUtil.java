package com.synelio.repository.base.component.badgeview;

import android.content.Context;

public class DisplayUtil {

    /** Converts dp to whole pixels for the screen of the given context. */
    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
