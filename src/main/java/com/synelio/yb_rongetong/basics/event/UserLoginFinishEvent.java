/*
 * Field-less EventBus marker; subscribers react to its arrival, since it carries no data.
 */
package com.synelio.yb_rongetong.basics.event;

/**
 * @description:登录完成事件总线
 **/
public class UserLoginFinishEvent {


    public UserLoginFinishEvent() {
        super();
    }
}
