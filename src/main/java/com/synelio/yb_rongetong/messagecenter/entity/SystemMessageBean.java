package com.synelio.yb_rongetong.messagecenter.entity;

/**
 * One group of system/notice/listSystem. isReaded is overwritten from the stored push group for
 * the two groups the app tracks.
 */
public class SystemMessageBean {
    public String name;
    public String updateTime;
    public String content;
    public String icon;
    public boolean isReaded;
}
