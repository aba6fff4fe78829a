package com.synelio.yb_rongetong.basics.entity;

/**
 * Plain holder for values the backend returns before a face check; fields start null.
 */
public class FaceModel {

    /**
     * 后台返回唯一码Code 给app 调用sdk 使用
     */
    public String certifyId;

    /**
     * 后台返回的验证码
     */
    public String code;

    /**
     * H5页面地址
     */
    public String pageUrl;
}
