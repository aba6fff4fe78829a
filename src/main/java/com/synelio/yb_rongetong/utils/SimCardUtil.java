package com.synelio.yb_rongetong.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * SIM card state.
 */
public class SimCardUtil {

    /**
     * True when a SIM card is present and ready, which one-key login needs.
     */
    public static boolean hasSimCard(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
