/*
 * Starts the app's third-party SDKs in one pass and records that it finished. It first stores a
 * device ID in the shared RETConstants.DeviceId, then initializes push, map, crash reporting, face
 * verification and the database in that order. Push is left running or stopped to match the stored
 * push preference. The MoreSDKStatus flag is written only after every earlier call has returned,
 * so an exception on the way leaves it unset.
 */
package com.synelio.yb_rongetong.basics.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.baidu.mapapi.SDKInitializer;
import com.factory.greendao.utils.GreendaoUtils;
import com.synelio.repository.baidulocation.manager.BaiduLocationManager;
import com.synelio.repository.base.utils.DeviceUtil;
import com.synelio.yb_rongetong.basics.YBApplication;
import com.synelio.yb_rongetong.basics.constants.RETConstants;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.utils.MyDeviceIDUtil;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 初始化既有SDK集合
 */

public class MoreSDKInit implements IAppInit {
    @Override
    public void init(Context context) {
        // The DeviceUtil ID is used when non-empty; a null or empty value falls back to the
        // Android ID.
        if(TextUtils.isEmpty(DeviceUtil.getInstance(context).getDeviceID())){
            RETConstants.DeviceId = MyDeviceIDUtil.getAndroidID();
        }else{
            RETConstants.DeviceId = DeviceUtil.getInstance(context).getDeviceID();
        }

        YBApplication.getApplication().setWebViewPath(context);
        //认证SDK
        JCollectionAuth.setAuth(context, true);
        //极光推送SDK
        JPushInterface.setDebugMode(false);    // 关闭日志
        JPushInterface.init(context);            // 初始化 JPush
        // Each branch acts only when the current state differs, so repeated runs leave push in the
        // stored state; these checks run after JPushInterface.init.
        if (AppSpecializedInfoStoreManager.isEnablePushMessage()) {
            if (JPushInterface.isPushStopped(context)){
                JPushInterface.resumePush(context);
            }
        }else {
            if (!JPushInterface.isPushStopped(context)){
                JPushInterface.stopPush(context);
            }
        }
        ///百度地图SDK
        BaiduLocationManager.initConfig(YBApplication.getApplication());
        SDKInitializer.initialize(context);
        //Bugly
        new Handler(Looper.getMainLooper()).post(() -> {
            // Posted to the main looper, so crash reporting starts on the main thread, possibly
            // after this method has returned.
            CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false);
        });

        //支付宝人脸识别
        ServiceFactory.init(context);
        // The built verification service is kept in the static YBApplication.iService.
        YBApplication.iService = ServiceFactory.build();
        //数据库
        GreendaoUtils.getInstance().initGreenDao(context);
        AppSpecializedInfoStoreManager.setMoreSDKStatus(true);
    }
}
