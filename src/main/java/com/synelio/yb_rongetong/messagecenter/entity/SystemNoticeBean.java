package com.synelio.yb_rongetong.messagecenter.entity;

/**
 * One notice of system/notice/listSystemInfo. '#' in content marks a line break; type "U" shows
 * the update action and "N" hides it.
 */
public class SystemNoticeBean {
    public String updateTime;
    public String title;
    public String content;
    public String type;
}
