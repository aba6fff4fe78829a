package com.synelio.yb_rongetong.messagecenter.entity.receivemessage;

/**
 * The "params" object of a pushed notification, e.g.
 * {"type":"appMessage","phoneNumber":"13800000000","data":{"category":"...","content":"...",
 * "iconUrl":"...","time":"..."}}. phoneNumber "all" addresses every stored user.
 */
public class ReceiveMessage {
    public String phoneNumber;
    /**
     * The app message itself; only appMessage pushes carry it.
     */
    public Data data;

    public static class Data {
        /**
         * Name of the category the message is filed under.
         */
        public String category;
        public String content;
        public String iconUrl;
        public String time;
    }
}
