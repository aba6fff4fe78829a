package com.synelio.repository.webview.jsbridge;

/**
 * Carries a native handler's answer across the bridge to the page's callback.
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
