/*
 * Stand-in for the Alipay pay SDK (com.alipay.sdk.app.PayTask), which no registry serves. No payment can be made
 * here: every order answers unpaid, as the user cancelling ("resultStatus" "6001").
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Called on a worker thread by the app; answers at once. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        return result;
    }
}
