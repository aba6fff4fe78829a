package com.synelio.repository.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The telephony device id (IMEI/MEID). It is null when the phone-state permission is not granted,
 * when there is no telephony, or where the system refuses it to apps (Android 10 and later); the
 * caller then falls back to another id.
 */
public class DeviceUtil {

    private static DeviceUtil instance;

    private final Context context;

    private DeviceUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DeviceUtil getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceUtil(context);
        }
        return instance;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getDeviceID() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return null;
        }
        try {
            return telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }
}
