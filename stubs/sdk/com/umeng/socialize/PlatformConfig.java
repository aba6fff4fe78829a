/*
 * Stand-in for Umeng share's com.umeng.socialize.PlatformConfig (Umeng is served by no registry): there is no QQ or
 * WeChat client here to use the platform keys, so they are not kept.
 */
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
