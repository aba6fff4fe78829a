/*
 * Stand-in for Umeng share's sign-in (com.umeng.socialize.UMShareAPI); Umeng is served by no registry. No QQ or
 * WeChat client is asked: authorisation always succeeds, on the main thread, with a platform user id made from the
 * platform name and this device's ANDROID_ID ("QQ-<id>", "WEIXIN-<id>"; "QQ-" when the device has none).
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Answers onStart then onComplete with "openid", "name" (and "uid" for WEIXIN). */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(activity, platform, ACTION_AUTHORIZE, listener);
    }

    /** Answers onStart then onComplete with "openid", "name" (and "uid" for WEIXIN). */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(activity, platform, ACTION_GET_PROFILE, listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void answer(Activity activity, SHARE_MEDIA platform, int action, UMAuthListener listener) {
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        String userId = platform.name() + "-" + (androidId == null ? "" : androidId);
        Map<String, String> data = new HashMap<>();
        data.put("openid", userId);
        if (platform == SHARE_MEDIA.WEIXIN) {
            data.put("uid", userId);
        }
        data.put("name", platform.name() + " user");
        mainHandler.post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, action, data);
        });
    }
}
