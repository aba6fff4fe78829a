package com.synelio.yb_rongetong.basics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alipay.mobile.android.verify.sdk.interfaces.IService;
import com.blankj.utilcode.util.Utils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.synelio.repository.base.store.AppConfig;
import com.synelio.yb_rongetong.basics.constants.RETConstants;
import com.synelio.yb_rongetong.basics.event.utils.EventBusMessageUtil;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.net.RetrofitClient;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.reactivex.schedulers.Schedulers;

/**
 * The application: sets up the store and logging, and follows the activities to know whether the
 * app is in the foreground and whether the one-key login authorisation page is open.
 */
public class YBApplication extends Application {

    /**
     * The one-key login SDK's authorisation page, compared by name.
     */
    private static final String LOGIN_AUTH_ACTIVITY = "com.chuanglan.shanyan_sdk.view.OneKeyAuthActivity";

    private static YBApplication application;

    /**
     * The face verification service, built by MoreSDKInit.
     */
    public static IService iService;

    /**
     * True while the one-key login authorisation page exists.
     */
    public static boolean isLoginAuthActivityExist;

    /**
     * True while at least one activity is started.
     */
    public boolean isForeground;

    private int startedActivities;
    private boolean wasInBackground;
    /**
     * Start of the usage span that userApplyTime records.
     */
    private long foregroundSince;

    public static YBApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        AppConfig.init(this);
        AppSpecializedInfoStoreManager.resetStoredUserRelatedInfoOnAppLaunch();
        Utils.init(this);
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        File storeDirectory = getExternalFilesDir(null);
        if (storeDirectory == null) {
            storeDirectory = getFilesDir();
        }
        RETConstants.STORE_PATH = storeDirectory.getAbsolutePath() + File.separator;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (LOGIN_AUTH_ACTIVITY.equals(activity.getClass().getName())) {
                    isLoginAuthActivityExist = true;
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (startedActivities++ == 0) {
                    isForeground = true;
                    foregroundSince = System.currentTimeMillis();
                    // Back from the background, the home page checks for a launch ad again.
                    if (wasInBackground) {
                        wasInBackground = false;
                        EventBusMessageUtil.sendADCheck();
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--startedActivities == 0) {
                    isForeground = false;
                    wasInBackground = true;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (LOGIN_AUTH_ACTIVITY.equals(activity.getClass().getName())) {
                    isLoginAuthActivityExist = false;
                    EventBusMessageUtil.sendShanYanLogin(1);
                }
            }
        });
    }

    /**
     * From Android 9 each process needs its own WebView data directory; processes other than the
     * main one get their name as suffix.
     */
    public void setWebViewPath(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName) && !context.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * Reports the logged-in user's usage: the time it ends and its length in seconds since the app
     * came to the foreground (or since the last report).
     */
    public void userApplyTime(long nowMillis) {
        String userId = AppSpecializedInfoStoreManager.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        int seconds = (int) Math.max(0, (nowMillis - foregroundSince) / 1000);
        foregroundSince = nowMillis;
        String createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(nowMillis));
        RetrofitClient.getInstance().getApi()
                .user_userApplyTime_add(userId, createTime, seconds)
                .subscribeOn(Schedulers.io())
                .subscribe(o -> Logger.d("addUserApplyTime " + seconds + "s"), Throwable::printStackTrace);
    }
}
