package com.synelio.repository.webview.jsapi;

import android.content.Context;
import android.text.TextUtils;

import com.synelio.repository.webview.jsbridge.BridgeWebView;
import com.synelio.repository.webview.jsbridge.CallBackFunction;
import com.synelio.repository.webview.ui.fragment.WebViewFragment;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JS handlers every {@link WebViewFragment} has.
 * <p>
 * "framework_payWithWX": data is WeChat's pay order, {"appid", "partnerid", "prepayid", "package",
 * "noncestr", "timestamp", "sign"}. The order goes to WeChat and the
 * page's callback waits in {@link #WXPayCallback} until WeChat's answer reaches the app's pay
 * result page, which answers {"result":"success|cancel|fail"}. When WeChat does not take the order
 * the page gets {"result":"fail"} at once.
 */
public class InnerRegisterHandler {

    /** The page's callback of the WeChat payment under way; the pay result page answers and clears it. */
    public static CallBackFunction WXPayCallback;

    public static void registerHandlers(BridgeWebView webView, final WebViewFragment fragment) {
        webView.registerHandler("framework_payWithWX", (data, function) -> {
            Context context = fragment.getActivity();
            if (context == null || !payWithWX(context, data)) {
                answer(function, "fail");
                return;
            }
            WXPayCallback = function;
        });
    }

    private static boolean payWithWX(Context context, String data) {
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        try {
            JSONObject order = new JSONObject(data);
            PayReq req = new PayReq();
            req.appId = order.optString("appid");
            req.partnerId = order.optString("partnerid");
            req.prepayId = order.optString("prepayid");
            req.packageValue = order.optString("package");
            req.nonceStr = order.optString("noncestr");
            req.timeStamp = order.optString("timestamp");
            req.sign = order.optString("sign");
            IWXAPI api = WXAPIFactory.createWXAPI(context, req.appId);
            api.registerApp(req.appId);
            return api.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void answer(CallBackFunction function, String result) {
        if (function == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("result", result);
            function.onCallBack(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
