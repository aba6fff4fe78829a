package com.synelio.repository.webview.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView with a JS bridge. When a page has loaded, a small script defines
 * window.WebViewJavascriptBridge with callHandler(name, data, responseCallback) and fires the
 * document event "WebViewJavascriptBridgeReady". The script hands each call to {@link #send(String)}
 * as JSON {"handlerName", "data", "callbackId"}; the native handler's answer goes back with
 * evaluateJavascript as {@code WebViewJavascriptBridge._handleMessageFromNative({"responseId",
 * "responseData"});}. Handlers run on the main thread and answer there.
 */
public class BridgeWebView extends WebView {

    /** The name the native entry has in the page. */
    public static final String NATIVE_NAME = "WebViewJavascriptBridgeNative";

    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var callbacks={},uid=0;"
            + "function str(d){return d===undefined||d===null||typeof d==='string'?d:JSON.stringify(d);}"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(n,d,cb){var m={handlerName:n,data:str(d)};"
            + "if(cb){m.callbackId='cb_'+(++uid)+'_'+Date.now();callbacks[m.callbackId]=cb;}"
            + "window." + NATIVE_NAME + ".send(JSON.stringify(m));},"
            + "_handleMessageFromNative:function(m){"
            + "var cb=callbacks[m.responseId];delete callbacks[m.responseId];if(cb)cb(m.responseData);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(this, NATIVE_NAME);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The script skips a page that has it already.
                evaluateJavascript(BRIDGE_JS, null);
            }
        });
    }

    /**
     * Lets the page call {@code handlerName}; a later registration under the same name replaces it.
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        messageHandlers.put(handlerName, handler);
    }

    /**
     * The entry the bridge script calls with a call in JSON. It runs the registered handler on the
     * main thread.
     */
    @JavascriptInterface
    public void send(final String messageJson) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            handleMessageFromPage(messageJson);
        } else {
            mainHandler.post(() -> handleMessageFromPage(messageJson));
        }
    }

    private void handleMessageFromPage(String messageJson) {
        JSONObject message;
        try {
            message = new JSONObject(messageJson);
        } catch (JSONException e) {
            return;
        }
        BridgeHandler handler = messageHandlers.get(message.optString("handlerName"));
        if (handler == null) {
            return;
        }
        final String callbackId = message.optString("callbackId");
        CallBackFunction function = TextUtils.isEmpty(callbackId) ? null : data -> respond(callbackId, data);
        handler.handler(message.isNull("data") ? null : message.optString("data"), function);
    }

    private void respond(String callbackId, String data) {
        try {
            JSONObject response = new JSONObject();
            response.put("responseId", callbackId);
            if (data != null) {
                response.put("responseData", data);
            }
            evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + response + ");", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
