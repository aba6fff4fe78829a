package com.synelio.yb_rongetong.messagecenter.entity;

/**
 * One question and its reply from system/notice/listReplyInfo.
 */
public class CustomerAssistantBean {
    public String updateTime;
    public String questionTime;
    public String questionContent;
    public String replyContent;
}
