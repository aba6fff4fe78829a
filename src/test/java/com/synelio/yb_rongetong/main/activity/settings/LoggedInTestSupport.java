package com.synelio.yb_rongetong.main.activity.settings;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synelio.yb_rongetong.AppTestSupport;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.basics.init.MoreSDKInit;
import com.synelio.yb_rongetong.main.activity.MainActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Tests that need a logged-in user: a real SMS login at the backend replacement, stored the way the
 * login page stores it; and the home screen of a user who agreed to the policy and saw the guide.
 */
public abstract class LoggedInTestSupport extends AppTestSupport {

    protected static final String MOBILE = "13800000001";

    protected void logIn() throws Exception {
        call("GET", "user/sendVerifyCode?mobile=" + MOBILE, null);
        String code = backend.lastSmsCode(MOBILE);
        JSONObject answer = call("POST", "user/smsLogin", "{\"mobile\":\"" + MOBILE + "\",\"smsCode\":\"" + code + "\"}");
        AppSpecializedInfoStoreManager.setUserInfoData(answer.optJSONObject("data"));
        AppSpecializedInfoStoreManager.setLastLoginAccount(AppSpecializedInfoStoreManager.getUserName());
    }

    /** Calls the backend directly, with the stored login token. */
    protected JSONObject call(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        String token = AppSpecializedInfoStoreManager.getUserAuthorization();
        if (!token.isEmpty()) {
            c.setRequestProperty("Authorization", token);
        }
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** MainActivity of a logged-in user past consent and guide, once its first requests answered. */
    protected MainActivity startMainLoggedIn() throws Exception {
        AppSpecializedInfoStoreManager.setFirstUseApp(false);
        AppSpecializedInfoStoreManager.setGrantedUserPrivacyPolicy(true);
        AppSpecializedInfoStoreManager.setFirstGuide(false);
        AppSpecializedInfoStoreManager.setFirstOpenHomePage(false);
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the global config", () -> !AppSpecializedInfoStoreManager.getCustomerServiceTelephoneNumber().isEmpty());
        return main;
    }

    /** A new start of the app over the same storage: the application's onCreate, then the SDK start-up. */
    protected static void restartApp() {
        RuntimeEnvironment.getApplication().onCreate();
        new MoreSDKInit().init(RuntimeEnvironment.getApplication());
    }

    protected static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? java.util.Collections.emptyList() : visibleTexts(dialog.getWindow().getDecorView());
    }

    /** Clicks the visible text view with that text in the latest dialog, then runs the main looper. */
    protected static void clickInDialog(String text) {
        View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + dialogTexts());
        }
        view.performClick();
        waitFor("idle", () -> true);
    }

    protected static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks, then runs the main looper (which also re-arms ButterKnife's click guard for the next click). */
    protected static void click(View view) {
        view.performClick();
        waitFor("idle", () -> true);
    }
}
