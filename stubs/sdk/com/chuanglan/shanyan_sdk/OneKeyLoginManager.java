/*
 * Stand-in for the ShanYan one-key-login SDK (com.chuanglan.shanyan_sdk.OneKeyLoginManager), which no registry serves.
 * No carrier is asked: the SDK is ready (1022) when the device's SIM is ready, else 1023; the authorisation page is
 * view.OneKeyAuthActivity, whose login hands back {"token": Base64("shanyan:" + the SIM's number)} for the backend.
 * Every answer comes on the main thread.
 */
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.chuanglan.shanyan_sdk.view.OneKeyAuthActivity;

public class OneKeyLoginManager {

    /** Init / pre-fetch succeeded. */
    private static final int CODE_READY = 1022;
    /** No ready SIM (or not initialised): nothing can be done. */
    private static final int CODE_NO_SIM = 1023;

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private ShanYanUIConfig uiConfig;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    /** Answers 1022 when the SIM is ready, else 1023, after this call returns. */
    public void init(Context context, String appId, InitListener listener) {
        this.context = context.getApplicationContext();
        int code = status();
        mainHandler.post(() -> listener.getInitStatus(code, message(code)));
    }

    /** Answers 1022 when initialised and the SIM is ready, else 1023, after this call returns. */
    public void getPhoneInfo(GetPhoneInfoListener listener) {
        int code = status();
        mainHandler.post(() -> listener.getPhoneInfoStatus(code, message(code)));
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
        this.uiConfig = config;
    }

    /**
     * Opens the authorisation page; it answers {@code openListener} 1000 once shown, and {@code loginListener} 1000
     * with the token on login, 1011 on back. With no ready SIM the page does not open and {@code openListener} gets
     * 1023. {@code finishAfterLogin}: close the page by itself after a successful login.
     */
    public void openLoginAuth(boolean finishAfterLogin, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        int code = status();
        if (code != CODE_READY) {
            mainHandler.post(() -> openListener.getOpenLoginAuthStatus(code, message(code)));
            return;
        }
        OneKeyAuthActivity.open(context, uiConfig, finishAfterLogin, openListener, loginListener);
    }

    public void setLoadingVisibility(boolean visible) {
        OneKeyAuthActivity.setLoadingVisible(visible);
    }

    public void finishAuthActivity() {
        OneKeyAuthActivity.close();
    }

    /** Sets the privacy box of the open page. */
    public void setCheckBoxValue(boolean checked) {
        OneKeyAuthActivity.setChecked(checked);
    }

    public void setActionListener(ActionListener listener) {
        OneKeyAuthActivity.setActionListener(listener);
    }

    private int status() {
        return context != null && OneKeyAuthActivity.isSimReady(context) ? CODE_READY : CODE_NO_SIM;
    }

    private static String message(int code) {
        return code == CODE_READY ? "{\"message\":\"ready\"}" : "{\"message\":\"no ready SIM\"}";
    }
}
