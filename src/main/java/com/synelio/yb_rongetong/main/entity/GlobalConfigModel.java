/*
 * App-wide configuration flags and service strings; third-party login defaults to enabled, and the
 * other booleans default to false.
 */
package com.synelio.yb_rongetong.main.entity;

public class GlobalConfigModel {

    public String buscodeStandard;
    public String serviceTel;
    public String serviceTelTime;
    public boolean isAlipayRefundEnable;
    public boolean enableThirdLogin = true;
    public boolean windowBeGray;
    public String shareItemTip;

}
