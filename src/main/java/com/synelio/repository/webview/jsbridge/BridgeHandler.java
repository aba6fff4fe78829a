package com.synelio.repository.webview.jsbridge;

/**
 * A native handler that a page calls by name through window.WebViewJavascriptBridge.callHandler.
 */
public interface BridgeHandler {

    /**
     * @param data     the data the page sent (a JSON string, or null when it sent none)
     * @param function answers the page's callback; null when the page gave no callback
     */
    void handler(String data, CallBackFunction function);
}
