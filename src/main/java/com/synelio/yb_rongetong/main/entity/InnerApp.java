/*
 * One grid app entry. getUniqueCode joins five fields with colons, so any null part appears as the
 * text null.
 */
package com.synelio.yb_rongetong.main.entity;

public class InnerApp {
    public String title;
    public String picUrl;
    public String subTitle;
    public String innerAppId;
    public String labelUrl;
    //该金刚区应用是否可删除
    public Boolean canDel;

    public String getUniqueCode() {
        return innerAppId + ":" + title + ":" + picUrl + ":" + labelUrl + ":" + canDel;
    }
}
