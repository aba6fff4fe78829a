/*
 * EventBus message holding a type, info text and an isFromExtraordinaryLogin flag that defaults to
 * false.
 */
package com.synelio.yb_rongetong.basics.event;

public class SMSToLogin {

    public enum Type {
        getSMSCode,
        dissAllDialog
    }

    public Type type;

    public String info;

    public boolean isFromExtraordinaryLogin = false;
}
