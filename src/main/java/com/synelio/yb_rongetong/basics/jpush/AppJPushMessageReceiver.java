/*
 * Handles JPush broadcasts by action: custom messages, received notifications and notification
 * clicks each go to their own handler, and other actions are ignored. Payloads are JSON strings
 * from the intent extras. A custom message of type forceLogout clears stored user data and posts a
 * main-tab event, received notifications of three types are recorded, and a click brings the app's
 * task forward and then forwards to an inner app. UI-facing work is posted to the main looper, and
 * every handler catches its own exceptions.
 */
package com.synelio.yb_rongetong.basics.jpush;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.synelio.repository.base.page.manager.PageManager;
import com.synelio.repository.base.utils.AppStatusUtil;
import com.synelio.yb_rongetong.basics.YBApplication;
import com.synelio.yb_rongetong.basics.appforward.InnerAppForwardHelper;
import com.synelio.yb_rongetong.basics.event.utils.EventBusMessageUtil;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.messagecenter.util.MessagePushProcessor;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

import java.util.List;

/**
 * 极光推送
 */

public class AppJPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null extras bundle makes the handlers' first getString throw; that lands in the catch
        // below.
        try {
            Bundle bundle = intent.getExtras();
            // Calling equals on the constant avoids a NullPointerException when the action is
            // null; a null action matches no branch.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // 获取极光推送平台为设备分配的标识号（RegistrationID），此处不做处理

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                // 收到自定义消息，该消息不会显示到通知栏上
                processCustomMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                // 收到通知栏消息
                processReceivedNotificationMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                processClickNotificationMessage(context, bundle);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                // 在此处添加代码可以接收到Html页面中调用”JPush-AddLocalNotification”所添加的本地推送。
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // 用于监听连接状态。
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void processCustomMessage(Context context, Bundle bundle) {

        // These reads sit outside the try, so a failure here propagates to onReceive's catch.
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Log.d("customMessage", "message=" + message);
        Log.d("customMessage", "extras=" + extras);

        try {
            if (!TextUtils.isEmpty(message)) {
                String kMessageType = "type";
                JSONObject jsonObject = new JSONObject(message);
                // A missing type yields "", which matches nothing; the comparison ignores case, so
                // "FORCELOGOUT" also triggers logout.
                String messageType = jsonObject.optString(kMessageType, "");

                if (messageType.equalsIgnoreCase("forceLogout")) {
                    // Stored user data is cleared before the event is posted, so the main tab sees
                    // the logged-out state.
                    AppSpecializedInfoStoreManager.resetStoredUserRelatedInfo(YBApplication.getApplication().getApplicationContext());

                    Handler mHandler = new Handler(Looper.getMainLooper());
                    // The event is posted to the main looper so it is sent on the main thread.
                    mHandler.post(() -> EventBusMessageUtil.sendMainTab(10));

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void processReceivedNotificationMessage(Context context, Bundle bundle) {

        String notificationTitle = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        String extraAlert = bundle.getString("cn.jpush.android.ALERT");
        String extraExtra = bundle.getString("cn.jpush.android.EXTRA");
        Log.d("receivedNotification", "notificationTitle=" + notificationTitle);
        Log.d("receivedNotification", "extraAlert=" + extraAlert);
        Log.d("receivedNotification", "extraExtra=" + extraExtra);

        try {
            if (!TextUtils.isEmpty(extraExtra)) {
                JSONObject extrasData = new JSONObject(extraExtra);
                // optJSONObject returns null when "params" is absent; the next optString then
                // throws and is caught below, so nothing is recorded.
                JSONObject paramsData = extrasData.optJSONObject("params");

                String kMessageType = "type";
                String messageType = paramsData.optString(kMessageType, "");

                String kPhoneNumber = "phoneNumber";
                String messagePhoneNumber = paramsData.optString(kPhoneNumber, "");

                // Recording happens for any of these three types whether or not a user is logged
                // in.
                if ("discoverMessage".equalsIgnoreCase(messageType) || "systemMessage".equalsIgnoreCase(messageType)|| "appMessage".equalsIgnoreCase(messageType)) {
                    MessagePushProcessor.getInstance().recordMessageFromPush(paramsData);

                    if (AppSpecializedInfoStoreManager.isUserLogin()) {
                        // A push applies to the current user when its phoneNumber equals the
                        // stored mobile number or is the literal "all".
                        if (messagePhoneNumber.equals(AppSpecializedInfoStoreManager.getUserMobileNumber()) || "all".equals(messagePhoneNumber)) {
                            //is for me
                            if ("appMessage".equalsIgnoreCase(messageType)) {
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void processClickNotificationMessage(Context context, Bundle bundle) {

        String notificationTitle = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        String extraAlert = bundle.getString("cn.jpush.android.ALERT");
        String extraExtra = bundle.getString("cn.jpush.android.EXTRA");
        Log.d("clickNotification", "notificationTitle=" + notificationTitle);
        Log.d("clickNotification", "extraAlert=" + extraAlert);
        Log.d("clickNotification", "extraExtra=" + extraExtra);

        // This runs before parsing, so the app is brought forward even when the extras are empty
        // or malformed.
        setTopApp(context);

        try {
            if (!TextUtils.isEmpty(extraExtra)) {
                JSONObject extrasData = new JSONObject(extraExtra);
                JSONObject paramsData = extrasData.optJSONObject("params");
                // Forwarding happens only when the app-alive check passes; otherwise the click
                // just brings the task forward.
                if (AppStatusUtil.isAppAlive(context, "com.torderio.ret")) {
                    Handler mHandler = new Handler(Looper.getMainLooper());
                    // The runnable runs later on the main thread, so its exceptions are caught by
                    // its own try, not the outer one.
                    mHandler.post(() -> {
                        try {
                            // A missing clickData object throws here and cancels forwarding;
                            // h5Info is a JSON string, and an empty one becomes a null argument.
                            String innerAppId = paramsData.optJSONObject("clickData").optString("innerAppId","");
                            String h5Info = paramsData.optJSONObject("clickData").optString("h5Info","");

                            // The target activity is whatever PageManager reports as top when the
                            // runnable runs.
                            InnerAppForwardHelper.getInstance().requestForwardApp(innerAppId, !TextUtils.isEmpty(h5Info) ? new JSONObject(h5Info) : null, PageManager.getInstance().getTopActivity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 置顶应用的方式，谨慎使用
     */
    public static void setTopApp(Context context) {
        if (AppUtils.isAppForeground()) {
            return;
        }

        ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // Up to 100 tasks are scanned; the first whose top activity belongs to this package is
        // moved to the front, and the loop stops there. If none match, nothing moves.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(100);
        String packageName = context.getPackageName();
        for (ActivityManager.RunningTaskInfo taskInfo : runningTaskInfos) {
            if (taskInfo.topActivity.getPackageName().equals(packageName)) {
                Logger.e(taskInfo.topActivity.getPackageName());
                manager.moveTaskToFront(taskInfo.id, 0);
                break;
            }
        }
    }

}
