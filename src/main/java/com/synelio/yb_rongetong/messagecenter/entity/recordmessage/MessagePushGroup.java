package com.synelio.yb_rongetong.messagecenter.entity.recordmessage;

import com.synelio.yb_rongetong.messagecenter.entity.MessageDetailBean_AppService;
import com.synelio.yb_rongetong.messagecenter.entity.receivemessage.ReceiveMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * One user's message box, stored as JSON by MessagePushProcessor. The read flags start true: a
 * new box has nothing unread until a push clears one.
 */
public class MessagePushGroup {
    /**
     * App-message categories, the one with the newest message first.
     */
    public List<AppMessageCategory> group = new ArrayList<>();

    public boolean isDiscoverMessageReaded = true;
    public boolean isCustomerAssistantReaded = true;
    public boolean isSystemNoticeReaded = true;

    public long discoverMessageTimestamp;
    public long customerAssistantTimestamp;
    public long systemNoticeTimestamp;

    /**
     * Files the message first in its category (created when new), moves that category to the top
     * and marks it unread.
     */
    public void addMessage(ReceiveMessage.Data data) {
        AppMessageCategory category = findCategory(data.category);
        if (category == null) {
            category = new AppMessageCategory();
            category.name = data.category;
        } else {
            group.remove(category);
        }
        group.add(0, category);
        MessageDetailBean_AppService message = new MessageDetailBean_AppService();
        message.content = data.content;
        message.iconUrl = data.iconUrl;
        message.time = data.time;
        category.message.add(0, message);
        category.isReaded = false;
    }

    /**
     * The messages of the named category.
     */
    public List<MessageDetailBean_AppService> getCorrespondingCells(String categoryName) {
        return findCategory(categoryName).message;
    }

    private AppMessageCategory findCategory(String name) {
        for (AppMessageCategory category : group) {
            if (name.equals(category.name)) {
                return category;
            }
        }
        return null;
    }
}
