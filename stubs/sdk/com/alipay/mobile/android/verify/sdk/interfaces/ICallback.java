/*
 * Stand-in for the Alipay face-verification SDK's result callback
 * (com.alipay.mobile.android.verify.sdk.interfaces.ICallback); that SDK is served by no registry.
 */
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

public interface ICallback {

    void onResponse(Map<String, String> response);
}
