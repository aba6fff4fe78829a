/*
 * Stand-in for Umeng's common SDK (com.umeng.commonsdk.UMConfigure), which no registry serves: init only marks the
 * SDK as initialised; nothing is reported anywhere.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static boolean isInit = false;

    public static void init(Context context, int deviceType, String pushSecret) {
        isInit = true;
    }
}
