/*
 * Public-field holder pairing a tool's icon resource ID with its label.
 */
package com.synelio.yb_rongetong.basics.entity;

public class WebViewAttachedToolBean {

    /**
     * 图标资源ID
     */
    public int imageResourceId;

    /**
     * 工具名称
     */
    public String label;

}
