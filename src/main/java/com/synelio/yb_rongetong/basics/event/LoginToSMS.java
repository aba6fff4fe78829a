/*
 * EventBus message whose Type value tells subscribers which action to take, plus optional info
 * text.
 */
package com.synelio.yb_rongetong.basics.event;

public class LoginToSMS {
    public enum Type {
        showDialog,
        dissDialog,
        error,
        LoginSuccess,
        close
    }

    public String info;

    public Type type;

}
