/*
 * Stand-in for the Alipay face-verification SDK's service (com.alipay.mobile.android.verify.sdk.interfaces.IService);
 * that SDK is served by no registry. See ServiceFactory for what the stand-in does.
 */
package com.alipay.mobile.android.verify.sdk.interfaces;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

public interface IService {

    void startService(Activity activity, JSONObject request, ICallback callback);
}
