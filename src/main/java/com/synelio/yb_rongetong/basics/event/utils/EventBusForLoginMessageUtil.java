/*
 * Builds login-related events and posts them on the default EventBus. Five methods post a new
 * LoginToSMS, each fixing its type, and three of them also copy the info string. The sixth posts a
 * LoginSuccess with the user info. Each call creates a fresh event object, so no instance is
 * shared between posts.
 */
package com.synelio.yb_rongetong.basics.event.utils;

import com.synelio.yb_rongetong.basics.event.LoginSuccess;
import com.synelio.yb_rongetong.basics.event.LoginToSMS;

import org.greenrobot.eventbus.EventBus;

/**
 * 当前类注释:   事件通知消息生成、发送工具类（主要用于处理和登录相关的事件）。
 */
public class EventBusForLoginMessageUtil {

    public static void sendShowDialogMessageToSMS(String info) {
        LoginToSMS eventMsg = new LoginToSMS();
        eventMsg.type = LoginToSMS.Type.showDialog;
        eventMsg.info = info;
        EventBus.getDefault().post(eventMsg);
    }

    /**
     * info is left unset here and in sendCloseMessageToSMS, so subscribers read null for it.
     */
    public static void sendDissDialogMessageToSMS() {
        LoginToSMS eventMsg = new LoginToSMS();
        eventMsg.type = LoginToSMS.Type.dissDialog;
        EventBus.getDefault().post(eventMsg);
    }

    public static void sendErrorMessageToSMS(String info) {
        LoginToSMS eventMsg = new LoginToSMS();
        eventMsg.type = LoginToSMS.Type.error;
        eventMsg.info = info;
        EventBus.getDefault().post(eventMsg);
    }

    public static void sendLoginSuccessMessageToSMS(String info) {
        LoginToSMS eventMsg = new LoginToSMS();
        eventMsg.type = LoginToSMS.Type.LoginSuccess;
        eventMsg.info = info;
        EventBus.getDefault().post(eventMsg);
    }


    public static void sendCloseMessageToSMS() {
        LoginToSMS eventMsg = new LoginToSMS();
        eventMsg.type = LoginToSMS.Type.close;
        EventBus.getDefault().post(eventMsg);
    }


    /**
     * Posts a LoginSuccess rather than a LoginToSMS, so it reaches the subscribers for that class
     * instead.
     */
    public static void sendLoginSuccessMessageToH5(String userInfo) {
        LoginSuccess loginSuccess = new LoginSuccess();
        loginSuccess.userInfo = userInfo;
        EventBus.getDefault().post(loginSuccess);
    }

}
