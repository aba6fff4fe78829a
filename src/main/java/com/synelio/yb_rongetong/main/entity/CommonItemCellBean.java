package com.synelio.yb_rongetong.main.entity;

/**
 * One row of the profile page's cell lists: icon, name, value text and an optional red point.
 */
public class CommonItemCellBean {
    private int imgIconId;
    private String name;
    private String value;
    private boolean showRedPoint;

    public int getImgIconId() {
        return imgIconId;
    }

    public void setImgIconId(int imgIconId) {
        this.imgIconId = imgIconId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isShowRedPoint() {
        return showRedPoint;
    }

    public void setShowRedPoint(boolean showRedPoint) {
        this.showRedPoint = showRedPoint;
    }
}
