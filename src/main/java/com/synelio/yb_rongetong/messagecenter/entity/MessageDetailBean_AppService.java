package com.synelio.yb_rongetong.messagecenter.entity;

/**
 * One pushed app message as stored in its category (newest first). The public fields are read
 * directly by the app-service list; the accessors serve the detail list and fastjson.
 */
public class MessageDetailBean_AppService {
    public String content;
    public String iconUrl;
    public String time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
