/*
 * A plain holder for one USER_RECENTS row. UserRecentsDao.readEntity fills it through the setters,
 * and bindValues reads it back through the getters, field for field.
 */
package com.factory.greendao.utils;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A recently used app of a user (userId holds the user's mobile number); time is when it was last
 * opened.
 */
@Entity
public class UserRecents {

    /**
     * A null id means the row is not stored yet. The insert leaves the column unbound, the
     * database assigns the next key, and UserRecentsDao.updateKeyAfterInsert writes it back here.
     */
    @Id(autoincrement = true)
    private Long id;
    private String userId;
    private String title;
    private String subTitle;
    private String picUrl;
    private String innerAppId;
    private String labelUrl;
    /**
     * A Boolean rather than a boolean, so "not set" survives storage as NULL next to 1 and 0.
     */
    private Boolean canDel;
    /**
     * Primitive, so every row has a time. A new object holds 0 until it is set, and
     * GreendaoUtils.queryUserAll sorts on it, newest first.
     */
    private long time;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getInnerAppId() {
        return innerAppId;
    }

    public void setInnerAppId(String innerAppId) {
        this.innerAppId = innerAppId;
    }

    public String getLabelUrl() {
        return labelUrl;
    }

    public void setLabelUrl(String labelUrl) {
        this.labelUrl = labelUrl;
    }

    public Boolean getCanDel() {
        return canDel;
    }

    public void setCanDel(Boolean canDel) {
        this.canDel = canDel;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
