package com.synelio.repository.webview.jsbridge;

/**
 * Carries an answer across the bridge: to the page's callback when a native handler answers, or to
 * native code when a JS handler answers a native call.
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
