/*
 * Image URL plus the innerAppId and h5Info needed to open it.
 */
package com.synelio.yb_rongetong.main.entity;

public class PrimaryInfoBean {
    public String h5Info;
    public String imageUrl;
    public String innerAppId;
}
