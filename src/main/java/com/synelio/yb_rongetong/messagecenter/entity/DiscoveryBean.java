package com.synelio.yb_rongetong.messagecenter.entity;

/**
 * One article of system/notice/getNoticeArticle. imgUrls is a single picture URL, handed to Glide
 * as it is.
 */
public class DiscoveryBean {
    public String title;
    public String updateTime;
    public String content;
    public String author;
    public String imgUrls;
    public String innerAppId;
    public String h5Info;
}
