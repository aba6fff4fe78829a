/*
 * Stand-in for the Alipay face-verification SDK (com.alipay.mobile.android.verify.sdk.ServiceFactory), which no
 * registry serves. There is no camera check: the service opens the verification page it is given (request "url",
 * served by the backend, which marks the certify id as checked) with a plain HTTP GET on a worker thread, and answers
 * on the main thread with the SDK's result codes: "resultStatus" "9000" for HTTP 200, "4000" for anything else.
 */
package com.alipay.mobile.android.verify.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.android.verify.sdk.interfaces.IService;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;

public class ServiceFactory {

    public static void init(Context context) {
    }

    public static IService build() {
        return (activity, request, callback) -> new Thread(() -> {
            String status = open(request.getString("url")) ? "9000" : "4000";
            new Handler(Looper.getMainLooper()).post(
                    () -> callback.onResponse(Collections.singletonMap("resultStatus", status)));
        }).start();
    }

    private static boolean open(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
