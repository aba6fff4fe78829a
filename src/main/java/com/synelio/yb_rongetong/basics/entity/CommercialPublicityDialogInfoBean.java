/*
 * Public-field data holder for a publicity dialog, carrying its app ID, image URL, H5 link and ad
 * ID.
 */
package com.synelio.yb_rongetong.basics.entity;

public class CommercialPublicityDialogInfoBean {
    /**
     * 商体ID
     */
    public String innerAppId;

    /**
     * 图片url地址
     */
    public String imageUrl;

    /**
     * H5跳转链接地址
     */
    public String h5Info;

    /**
     * 广告ID
     */
    public String mId;
}
