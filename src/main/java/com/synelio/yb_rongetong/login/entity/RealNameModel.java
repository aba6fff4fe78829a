/*
 * Public-field holder for a user's real-name verification record; flag is a double, and timestamps
 * are kept as strings.
 */
package com.synelio.yb_rongetong.login.entity;

/**
 * @describe：用户实名认证信息
 */
public class RealNameModel {

    public double flag;
    public String phone;
    public String name;
    public String updateTime;
    public String createTime;
    public String id;
    public String certNo;
    public String userId;
}
