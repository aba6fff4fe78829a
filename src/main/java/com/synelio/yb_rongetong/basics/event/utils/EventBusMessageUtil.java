/*
 * Creates event objects and posts each on the default EventBus, so subscribers for that event
 * class receive it. Most methods build a new instance on each call and copy at most one int
 * argument into it; sendSMStoLogin instead posts the object the caller passes in. ADCheckRequest
 * and ADPageFinishEvent have no fields, so their class alone tells a check request from a finish
 * notice.
 */
package com.synelio.yb_rongetong.basics.event.utils;

import com.synelio.yb_rongetong.basics.event.ADCheckRequest;
import com.synelio.yb_rongetong.basics.event.ADPageFinishEvent;
import com.synelio.yb_rongetong.basics.event.ProcessForwardAllDialogEvent;
import com.synelio.yb_rongetong.basics.event.SMSToLogin;
import com.synelio.yb_rongetong.basics.event.ShanYanLoginEvent;
import com.synelio.yb_rongetong.basics.event.TabEvent;
import com.synelio.yb_rongetong.basics.event.UserLoginFinishEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 当前类注释: 事件通知消息生成、发送工具类
 */

public class EventBusMessageUtil {

    public static void sendUserLoginFinish() {
        UserLoginFinishEvent eventMsg = new UserLoginFinishEvent();
        EventBus.getDefault().post(eventMsg);
    }

    /**
     * Posts the caller's own instance, so type, info and isFromExtraordinaryLogin must be set before
     * calling.
     */
    public static void sendSMStoLogin(SMSToLogin eventMsg) {
        EventBus.getDefault().post(eventMsg);
    }

    /**
     * The type argument overwrites the default of 1 that ShanYanLoginEvent starts with.
     */
    public static void sendShanYanLogin(int type) {
        ShanYanLoginEvent shanYanLoginEvent = new ShanYanLoginEvent();
        shanYanLoginEvent.type = type;
        EventBus.getDefault().post(shanYanLoginEvent);
    }

    public static void sendMainTab(int type) {
        TabEvent tabEvent = new TabEvent();
        tabEvent.type = type;
        EventBus.getDefault().post(tabEvent);
    }

    public static void sendADCheck() {
        ADCheckRequest event = new ADCheckRequest();
        EventBus.getDefault().post(event);
    }

    public static void sendADPageFinish() {
        ADPageFinishEvent event = new ADPageFinishEvent();
        EventBus.getDefault().post(event);
    }

    /**
     * checkNextDialog goes through the constructor, because that is the only constructor the event
     * has.
     */
    public static void sendProcessForwardAllDialog(int checkNextDialog) {
        ProcessForwardAllDialogEvent event = new ProcessForwardAllDialogEvent(checkNextDialog);
        EventBus.getDefault().post(event);
    }


}
