/*
 * Stand-in for Umeng share's platform enum (com.umeng.socialize.bean.SHARE_MEDIA); Umeng is served by no registry.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    WEIXIN,
    WEIXIN_CIRCLE,
    ALIPAY
}
