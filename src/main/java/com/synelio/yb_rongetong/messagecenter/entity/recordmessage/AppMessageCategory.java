package com.synelio.yb_rongetong.messagecenter.entity.recordmessage;

import com.synelio.yb_rongetong.messagecenter.entity.MessageDetailBean_AppService;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored messages of one app-message category, newest at index 0.
 */
public class AppMessageCategory {
    public String name;
    public boolean isReaded;
    public List<MessageDetailBean_AppService> message = new ArrayList<>();
}
