/*
 * Carries a single public token string and has no behavior of its own.
 */
package com.synelio.yb_rongetong.login.entity;

public class FlashLoginModel {

    /**
     * 令牌
     */
    public String token;
}
