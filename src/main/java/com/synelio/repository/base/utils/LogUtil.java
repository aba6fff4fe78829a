/*
 * Error-level logging; a null message is written as the text "null".
 */
package com.synelio.repository.base.utils;

import android.util.Log;

public class LogUtil {

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
