/*
 * Shows toasts; the two-argument form uses the short duration.
 */
package com.synelio.repository.base.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * @param duration Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). A null context shows nothing.
     */
    public static void showToast(Context context, String message, int duration) {
        // A null context, such as getActivity() of a detached fragment, returns here instead of
        // failing inside makeText.
        if (context == null) {
            return;
        }
        Toast.makeText(context, message, duration).show();
    }
}
