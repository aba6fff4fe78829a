/*
 * Event posted on EventBus that carries the logged-in user's info as a string.
 */
package com.synelio.yb_rongetong.basics.event;

public class LoginSuccess {
    public String userInfo;
}
