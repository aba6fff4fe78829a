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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebView with a JS bridge. When a page has loaded, a small script defines
 * window.WebViewJavascriptBridge with registerHandler(name, handler(data, responseCallback)) and
 * callHandler(name, data, responseCallback). The script hands each message to {@link #send(String)}
 * as JSON: {"handlerName", "data", "callbackId"} for a call, {"responseId", "responseData"} for an
 * answer. Native code sends its messages back with evaluateJavascript as
 * {@code WebViewJavascriptBridge._handleMessageFromNative(<message>);}. Handlers and callbacks run
 * on the main thread.
 */
public class BridgeWebView extends WebView {

    /** The name the native entry has in the page. */
    public static final String NATIVE_NAME = "WebViewJavascriptBridgeNative";

    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},uid=0;"
            + "function str(d){return d===undefined||d===null||typeof d==='string'?d:JSON.stringify(d);}"
            + "function send(m){window." + NATIVE_NAME + ".send(JSON.stringify(m));}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(n,h){handlers[n]=h;},"
            + "callHandler:function(n,d,cb){var m={handlerName:n,data:str(d)};"
            + "if(cb){m.callbackId='cb_'+(++uid)+'_'+Date.now();callbacks[m.callbackId]=cb;}send(m);},"
            + "_handleMessageFromNative:function(m){"
            + "if(m.responseId){var cb=callbacks[m.responseId];delete callbacks[m.responseId];if(cb)cb(m.responseData);return;}"
            + "var h=handlers[m.handlerName];if(!h)return;"
            + "h(m.data,function(d){if(m.callbackId)send({responseId:m.callbackId,responseData:str(d)});});}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Messages from native callHandler until the bridge script is in the page; null afterwards.
    private List<JSONObject> startupMessages = new ArrayList<>();
    private long uniqueId = 0;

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
                injectBridge();
            }
        });
    }

    /**
     * Lets the page call {@code handlerName}; a later registration under the same name replaces it.
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler == null) {
            messageHandlers.remove(handlerName);
        } else {
            messageHandlers.put(handlerName, handler);
        }
    }

    /**
     * Calls the handler the page registered under {@code handlerName}; its answer goes to
     * {@code responseCallback} (which may be null).
     */
    public void callHandler(String handlerName, String data, CallBackFunction responseCallback) {
        try {
            JSONObject message = new JSONObject();
            message.put("handlerName", handlerName);
            if (data != null) {
                message.put("data", data);
            }
            if (responseCallback != null) {
                String callbackId = "native_cb_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
            if (startupMessages != null) {
                startupMessages.add(message);
            } else {
                dispatchToPage(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The entry the bridge script calls with a message in JSON. It runs the message on the main
     * thread: a call goes to the registered handler, an answer to the native callback waiting for it.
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
        } catch (JSONException | NullPointerException e) {
            return;
        }
        String responseId = message.optString("responseId");
        if (!TextUtils.isEmpty(responseId)) {
            CallBackFunction callback = responseCallbacks.remove(responseId);
            if (callback != null) {
                callback.onCallBack(message.isNull("responseData") ? null : message.optString("responseData"));
            }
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
            dispatchToPage(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void dispatchToPage(JSONObject message) {
        final String script = "WebViewJavascriptBridge._handleMessageFromNative(" + message + ");";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> evaluateJavascript(script, null));
        }
    }

    /**
     * Puts the bridge script into the loaded page (it skips a page that has it already) and sends
     * the calls made before it was there.
     */
    private void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
        if (startupMessages != null) {
            List<JSONObject> pending = startupMessages;
            startupMessages = null;
            for (JSONObject message : pending) {
                dispatchToPage(message);
            }
        }
    }
}
