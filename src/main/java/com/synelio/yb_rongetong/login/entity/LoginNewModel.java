/*
 * Plain data holder for a login result: user id, authorization token, oftenUsed flag, nickname,
 * mobile and openId.
 */
package com.synelio.yb_rongetong.login.entity;

public class LoginNewModel {
    /**
     * 用户id
     */
    public String userId;
    /**
     * token
     */
    public String authorization;
    public boolean oftenUsed;
    /**
     * 用戶昵稱
     */
    public String nickName;
    public String mobile;
    public String openId;
}
