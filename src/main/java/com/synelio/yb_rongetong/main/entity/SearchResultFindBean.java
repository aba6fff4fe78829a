/*
 * Article search hit holding display text, one image URL and the innerAppId and h5Info used to
 * open it. The full constructor sets every field, and the empty one leaves them all null.
 */
package com.synelio.yb_rongetong.main.entity;

public class SearchResultFindBean {
    public String title;
    public String author;
    public String time;
    public String imgUrl;
    public String innerAppId;
    public String h5Info;

    public SearchResultFindBean(String title, String author, String time, String imgUrl, String innerAppId, String h5Info) {
        this.title = title;
        this.author = author;
        this.time = time;
        this.imgUrl = imgUrl;
        this.innerAppId = innerAppId;
        this.h5Info = h5Info;
    }

    public SearchResultFindBean() {
    }
}
