/*
 * Returns the device's Settings.Secure.ANDROID_ID through the application's ContentResolver,
 * replacing null with an empty string so callers never receive null.
 */
package com.synelio.yb_rongetong.utils;

import android.provider.Settings;

import com.synelio.yb_rongetong.basics.YBApplication;

public class MyDeviceIDUtil {
    public static String getAndroidID(){
        String androidID = Settings.Secure.getString(YBApplication.getApplication().getContentResolver(),Settings.Secure.ANDROID_ID);
        if (androidID==null) androidID="";
        return androidID;
    }
}
