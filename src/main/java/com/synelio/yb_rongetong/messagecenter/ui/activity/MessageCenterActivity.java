/*
 * Builds the three tabs and their badges, reads the user's message box once, then shows the first
 * tab. showTab adds a tab's fragment on first use, finding it by tag, and later only hides or
 * shows it, so each fragment keeps its state. After each switch it refreshes the tab dots, or
 * first marks discover news read and saves the box. The fragments read and change the shared box
 * through getOldMessagePushGroup() and persist it through updateMessageGroupToFile(), which also
 * redraws the dots.
 */
package com.synelio.yb_rongetong.messagecenter.ui.activity;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.synelio.repository.base.component.badgeview.Badge;
import com.synelio.repository.base.component.badgeview.QBadgeView;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.base.YBRETBaseActivity;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.messagecenter.entity.recordmessage.AppMessageCategory;
import com.synelio.yb_rongetong.messagecenter.entity.recordmessage.MessagePushGroup;
import com.synelio.yb_rongetong.messagecenter.ui.fragment.AppServiceFragment;
import com.synelio.yb_rongetong.messagecenter.ui.fragment.DiscoverFragment;
import com.synelio.yb_rongetong.messagecenter.ui.fragment.SystemMessageFragment;
import com.synelio.yb_rongetong.messagecenter.util.MessagePushProcessor;

/**
 * Message center: three tabs (app services, system messages, discover), each a fragment shown or
 * hidden in place, with a red dot on a tab that holds unread messages. The user's stored message
 * box is read once, before the fragments bind, and shared with them.
 */
public class MessageCenterActivity extends YBRETBaseActivity {

    /**
     * Index-aligned with tabs, badges and the cases of createFragment; lookup by tag also finds
     * fragments the manager restored.
     */
    private static final String[] TAGS = {"appService", "systemMessage", "discover"};

    private TextView[] tabs;
    private Badge[] badges;
    private MessagePushGroup oldMessagePushGroup;

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_messagecenter);
    }

    @Override
    protected void onFinishBindView() {
        ((TextView) findViewById(R.id.pageTitle)).setText("消息中心");
        // Read once, keyed by the user's mobile number; every later use checks it for null.
        oldMessagePushGroup = MessagePushProcessor.getInstance().readUserMessage(AppSpecializedInfoStoreManager.getUserMobileNumber());
        tabs = new TextView[]{findViewById(R.id.tv_messagecenter_appservice),
                findViewById(R.id.tv_messagecenter_systemmessage), findViewById(R.id.tv_messagecenter_discover)};
        badges = new Badge[tabs.length];
        for (int i = 0; i < tabs.length; i++) {
            // A final copy of the loop index for the lambda.
            final int index = i;
            tabs[i].setOnClickListener(v -> showTab(index));
            badges[i] = new QBadgeView(this).bindTarget(tabs[i]);
            // Each badge is styled the same: top-end position, no shadow and a fixed background
            // color.
            badges[i].setBadgeGravity(Gravity.END | Gravity.TOP).setShowShadow(false).setBadgePadding(4, true).setBadgeBackgroundColor(Color.parseColor("#FF5F5F"));
        }
        showTab(0);
    }

    private void showTab(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < TAGS.length; i++) {
            // Looking up by tag first keeps a second instance from being added when the fragment
            // already exists.
            Fragment fragment = fragmentManager.findFragmentByTag(TAGS[i]);
            if (i == index) {
                if (fragment == null) {
                    // Created lazily on first selection and never removed afterwards, only hidden.
                    transaction.add(R.id.fl_messagecenter_content, createFragment(i), TAGS[i]);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            // Exactly one tab is marked selected, the one at index.
            tabs[i].setSelected(i == index);
        }
        // Unlike commit(), this does not throw after the state is saved; the change can then be
        // lost on restore.
        transaction.commitAllowingStateLoss();
        // Opening the discover tab reads its news.
        if (index == 2 && oldMessagePushGroup != null && !oldMessagePushGroup.isDiscoverMessageReaded) {
            // updateMessageGroupToFile refreshes the badges itself, so only the else branch calls
            // updateBadges directly.
            oldMessagePushGroup.isDiscoverMessageReaded = true;
            updateMessageGroupToFile();
        } else {
            updateBadges();
        }
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case 0:
                return new AppServiceFragment();
            case 1:
                return new SystemMessageFragment();
            // Index 2 and any other value fall through to the discover tab.
            default:
                return new DiscoverFragment();
        }
    }

    private void updateBadges() {
        boolean appServiceUnread = false;
        boolean systemUnread = false;
        boolean discoverUnread = false;
        if (oldMessagePushGroup != null) {
            for (AppMessageCategory category : oldMessagePushGroup.group) {
                // One unread category lights the dot, e.g. categories read, read, unread give
                // true.
                appServiceUnread |= !category.isReaded;
            }
            // The system tab's dot covers both notices and customer-assistant replies.
            systemUnread = !oldMessagePushGroup.isSystemNoticeReaded || !oldMessagePushGroup.isCustomerAssistantReaded;
            discoverUnread = !oldMessagePushGroup.isDiscoverMessageReaded;
        }
        // Each badge gets -1 when its tab has unread items and 0 otherwise.
        badges[0].setBadgeNumber(appServiceUnread ? -1 : 0);
        badges[1].setBadgeNumber(systemUnread ? -1 : 0);
        badges[2].setBadgeNumber(discoverUnread ? -1 : 0);
    }

    /**
     * The current user's stored message box, or null when there is none. The fragments change
     * this instance and then call updateMessageGroupToFile().
     */
    public MessagePushGroup getOldMessagePushGroup() {
        return oldMessagePushGroup;
    }

    /**
     * Saves the shared message box to the user's file and refreshes the tab dots.
     */
    public void updateMessageGroupToFile() {
        // Nothing is written when the user has no box, but the dots are still refreshed.
        if (oldMessagePushGroup != null) {
            MessagePushProcessor.getInstance().writeUserMessageInner(AppSpecializedInfoStoreManager.getUserMobileNumber(), JSON.toJSONString(oldMessagePushGroup));
        }
        updateBadges();
    }
}
