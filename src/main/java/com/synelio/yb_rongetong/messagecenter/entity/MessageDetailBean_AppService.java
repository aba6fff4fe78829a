package com.synelio.yb_rongetong.messagecenter.entity;

/**
 * One pushed app message as stored in its category (newest first). The app-service list reads
 * the fields, the detail list the getters.
 */
public class MessageDetailBean_AppService {
    public String content;
    public String iconUrl;
    public String time;

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
