/*
 * Paged response model: the outer fields hold the paging counters and the records list, and each
 * RecordsModel carries one app entry with its display, grouping, version-range, sharing and status
 * fields. Every field is a plain public field with no logic.
 */
package com.synelio.yb_rongetong.main.entity;

import java.util.List;

public class AppInfoListModel {

    public int current;
    public int pages;
    /**
     * Starts null, not empty, so readers must null-check before iterating when no records were
     * set.
     */
    public List<RecordsModel> records = null;
    public int size;
    public int total;

    /**
     * One app entry; innerAppId is an int here, while the other app models in this package hold it
     * as a String.
     */
    public static class RecordsModel {
        public int appInfoVersionId;
        public String channelCode;
        public String channelName;
        public String code;
        public String checkIds;
        public String checkNames;
        public String clientId;
        public int groupId;
        public String groupName;
        public int innerAppId;
        public int isShare;
        public int labelId;
        public String labelUrl;
        public String maxVersionStr;
        public String minVersionStr;
        public String picUrl;
        public String platform;
        public String realNameChannelCode;
        public String realNameChannelName;
        public String shareDesc;
        public String shareTitle;
        public String shareImageUrl;
        public String shareUrl;
        public String showStatus;
        public int sort;
        public String status;
        public String title;
        public String type;
        public String url;
    }

}
