package com.synelio.yb_rongetong.messagecenter.entity;

/**
 * One row of the app-service tab: the newest message of one category, built from the stored push
 * group.
 */
public class AppServiceBean {
    public String title;
    public String content;
    public String imageUrl;
    public String time;
    public boolean isReaded;
}
