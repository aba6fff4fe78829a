/*
 * App search hit with the same fields as InnerApp, but a primitive canDel defaulting to false.
 */
package com.synelio.yb_rongetong.main.entity;

public class SearchResultAppBean {
    public String title;
    public String picUrl;
    public String subTitle;
    public String innerAppId;
    public String labelUrl;
    public boolean canDel;
}
