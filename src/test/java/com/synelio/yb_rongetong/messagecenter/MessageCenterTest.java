package com.synelio.yb_rongetong.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.synelio.repository.base.component.badgeview.Badge;
import com.synelio.yb_rongetong.AppTestSupport;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.main.activity.my.FeedbackActivity;
import com.synelio.yb_rongetong.messagecenter.entity.recordmessage.MessagePushGroup;
import com.synelio.yb_rongetong.messagecenter.ui.activity.MessageCenterActivity;
import com.synelio.yb_rongetong.messagecenter.ui.activity.MessageCenter_AppServiceDetailActivity;
import com.synelio.yb_rongetong.messagecenter.ui.activity.MessageCenter_CustomerAssistantDetailActivity;
import com.synelio.yb_rongetong.messagecenter.ui.activity.MessageCenter_SystemNoticeDetailActivity;
import com.synelio.yb_rongetong.messagecenter.util.MessagePushProcessor;
import com.synelio.yb_rongetong.webview.YBRETWebViewActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.function.Predicate;

public class MessageCenterTest extends AppTestSupport {

    @Before
    public void logInWithAnEmptyMessageBox() throws Exception {
        logIn();
    }

    /** A notification with these params arrives through the JPush stand-in and is recorded. */
    private void notification(String params, Predicate<MessagePushGroup> recorded) {
        Bundle extras = new Bundle();
        // The params are wrapped in a JSON object under "params" and stored under the JPush extra
        // key.
        extras.putString("cn.jpush.android.EXTRA", "{\"params\":" + params + "}");
        // A false return fails the test right here rather than at the wait below.
        assertTrue(JPushInterface.deliver(app(), "cn.jpush.android.intent.NOTIFICATION_RECEIVED", extras));
        waitFor("the push recorded", () -> {
            MessagePushGroup group = MessagePushProcessor.getInstance().readUserMessage(MOBILE);
            // The group stays null until the user's message box exists, so the predicate only runs
            // once a box has been recorded.
            return group != null && recorded.test(group);
        });
    }

    private static boolean badgeShown(MessageCenterActivity activity, int tab) throws Exception {
        // badges is a private Badge array on the activity, indexed by tab; each badge is cast to
        // View to read its visibility.
        Field badges = MessageCenterActivity.class.getDeclaredField("badges");
        badges.setAccessible(true);
        return ((View) ((Badge[]) badges.get(activity))[tab]).getVisibility() == View.VISIBLE;
    }

    private static RecyclerView.ViewHolder row(MessageCenterActivity activity, String tag, int position) {
        RecyclerView list = activity.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.recyclerView);
        // Scrolling first lets rows beyond the screen be bound, and the wait ends once the row has
        // a view holder.
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static boolean rowBadgeShown(RecyclerView.ViewHolder holder) throws Exception {
        // getField finds only public fields, so badgeView has to be public on the holder's class.
        Badge badge = (Badge) holder.getClass().getField("badgeView").get(holder);
        return ((View) badge).getVisibility() == View.VISIBLE;
    }

    @Test
    public void appMessagePushShowsAnUnreadAppServiceRowThatClearsOnReading() throws Exception {
        // An appMessage for MOBILE with a category and content; the wait ends once its group list
        // is no longer empty.
        notification("{\"type\":\"appMessage\",\"phoneNumber\":\"" + MOBILE + "\",\"data\":{\"category\":\"缴费提醒\","
                + "\"content\":\"水费缴费成功\",\"iconUrl\":\"\",\"time\":\"2024-06-10 10:00\"}}", g -> !g.group.isEmpty());
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView.ViewHolder row = row(center, "appService", 0);
        assertTrue(visibleTexts(row.itemView).containsAll(Arrays.asList("缴费提醒", "水费缴费成功")));
        assertTrue(badgeShown(center, 0));
        assertTrue(rowBadgeShown(row));

        // Clicking the row starts the detail page and marks the message read, which clears both
        // the tab badge and the row badge.
        click(row.itemView);
        Intent detail = nextStarted();
        assertEquals(MessageCenter_AppServiceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertFalse(badgeShown(center, 0));
        assertFalse(rowBadgeShown(row));
        assertTrue(MessagePushProcessor.getInstance().readUserMessage(MOBILE).group.get(0).isReaded);
        // The detail page is built from the intent the click started, so it shows the message that
        // was clicked.
        MessageCenter_AppServiceDetailActivity page = Robolectric.buildActivity(MessageCenter_AppServiceDetailActivity.class, detail).setup().get();
        waitFor("the message", () -> visibleTexts(page).containsAll(Arrays.asList("缴费提醒", "水费缴费成功")));
    }

    @Test
    public void systemMessagePushBadgesTheNoticesWhoseUpdateRowChecksTheVersion() throws Exception {
        // A systemMessage push for MOBILE is recorded as unread system notices.
        notification("{\"type\":\"systemMessage\",\"phoneNumber\":\"" + MOBILE + "\",\"detail\":\"系统公告\"}", g -> !g.isSystemNoticeReaded);
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        assertTrue(badgeShown(center, 1));
        click(center.findViewById(R.id.tv_messagecenter_systemmessage));
        RecyclerView.ViewHolder notices = row(center, "systemMessage", 0);
        waitFor("the groups", () -> visibleTexts(notices.itemView).contains("戎e通1.0.1版本更新"));
        assertTrue(rowBadgeShown(notices));
        // Only the notices row at position 0 gets a badge; the assistant row at position 1 has
        // none.
        assertFalse(rowBadgeShown(row(center, "systemMessage", 1)));

        click(notices.itemView);
        assertFalse(badgeShown(center, 1));
        assertTrue(MessagePushProcessor.getInstance().readUserMessage(MOBILE).isSystemNoticeReaded);
        Intent detail = nextStarted();
        assertEquals(MessageCenter_SystemNoticeDetailActivity.class.getName(), detail.getComponent().getClassName());
        MessageCenter_SystemNoticeDetailActivity page = Robolectric.buildActivity(MessageCenter_SystemNoticeDetailActivity.class, detail).setup().get();
        waitFor("the notices", () -> visibleTexts(page).contains("系统维护通知"));
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // With versions 1.9.0 and 1.10.0 the dialog has to name V1.10.0, even though as plain
        // strings "1.10.0" sorts before "1.9.0".
        versions("1.9.0", "1.10.0");
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clickView));
        waitFor("the update dialog", () -> dialogTexts().contains("V1.10.0"));
    }

    @Test
    public void aNoticeWithoutContentShowsNoOtherNoticesContentInItsRecycledRow() throws Exception {
        // Twenty notices, titled 公告0 to 公告19, of which only the last has empty content; every
        // notice except the first gets a leading comma.
        StringBuilder notices = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            notices.append(i == 0 ? "" : ",").append("{\"title\":\"公告").append(i).append("\",\"content\":\"")
                    .append(i == 19 ? "" : "内容" + i).append("\",\"updateTime\":\"2024-06-10 10:00\",\"type\":\"N\"}");
        }
        answer("system/notice/listSystemInfo", "{\"success\":true,\"code\":\"000000\",\"msg\":\"成功\",\"data\":[" + notices + "]}");
        MessageCenter_SystemNoticeDetailActivity page = Robolectric.buildActivity(MessageCenter_SystemNoticeDetailActivity.class).setup().get();
        waitFor("the notices", () -> visibleTexts(page).contains("内容1"));
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Each poll scrolls another 200 pixels, so earlier rows get recycled before row 19 is
        // bound.
        waitFor("the last notice, scrolled to row by row", () -> {
            list.scrollBy(0, 200);
            return list.findViewHolderForAdapterPosition(19) != null;
        });
        View last = list.findViewHolderForAdapterPosition(19).itemView;
        assertEquals("公告19", ((TextView) last.findViewById(R.id.title)).getText().toString());
        // The last row's content must be empty, with no text left over from a row it reuses.
        assertEquals("", ((TextView) last.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void feedbackIsAnsweredByTheCustomerAssistantWhoseActionOpensFeedback() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("公积金查询打不开");
        click(feedback.findViewById(R.id.tv_feedback_submit));
        waitFor("sent", feedback::isFinishing);
        // The backend has received exactly one feedback request.
        assertEquals(1, backend.count("feedback"));

        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        click(center.findViewById(R.id.tv_messagecenter_systemmessage));
        // Row 1 of the system messages tab is the customer assistant.
        RecyclerView.ViewHolder assistant = row(center, "systemMessage", 1);
        waitFor("the reply", () -> visibleTexts(assistant.itemView).contains("客服助手"));
        click(assistant.itemView);
        Intent detail = nextStarted();
        assertEquals(MessageCenter_CustomerAssistantDetailActivity.class.getName(), detail.getComponent().getClassName());
        MessageCenter_CustomerAssistantDetailActivity page = Robolectric.buildActivity(MessageCenter_CustomerAssistantDetailActivity.class, detail).setup().get();
        waitFor("the question", () -> visibleTexts(page).contains("公积金查询打不开"));
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The action view on the reply opens the feedback page again.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clickView));
        assertEquals(FeedbackActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void discoverPushBadgesTheDiscoverTabUntilOpenedWhoseArticlesForward() throws Exception {
        // A push to "all" reaches the users that have a message box, as one read makes it.
        MessagePushProcessor.getInstance().readUserMessage(MOBILE);
        // The wait ends once the discover messages are recorded as unread.
        notification("{\"type\":\"discoverMessage\",\"phoneNumber\":\"all\"}", g -> !g.isDiscoverMessageReaded);
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        assertTrue(badgeShown(center, 2));
        // Opening the discover tab is enough to clear its badge and mark the discover messages
        // read.
        click(center.findViewById(R.id.tv_messagecenter_discover));
        assertFalse(badgeShown(center, 2));
        assertTrue(MessagePushProcessor.getInstance().readUserMessage(MOBILE).isDiscoverMessageReaded);

        // Row 2 of the discover list is the article checked here.
        RecyclerView.ViewHolder article = row(center, "discover", 2);
        assertTrue(visibleTexts(article.itemView).contains("夏日便民活动开启"));
        click(article.itemView);
        Intent page = nextStarted();
        assertEquals(YBRETWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The URL extra is read under its literal key "originalUrl".
        assertEquals(backend.baseUrl() + "static/h5/bridge.html?page=activity", page.getStringExtra("originalUrl"));
    }

    @Test
    public void successWithoutADataArrayShowsEachListEmpty() throws Exception {
        // A success reply that has no data array at all.
        String noData = "{\"success\":true,\"code\":\"000000\",\"msg\":\"成功\"}";
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        click(center.findViewById(R.id.tv_messagecenter_systemmessage));
        View groups = center.getSupportFragmentManager().findFragmentByTag("systemMessage").getView();
        waitFor("the groups", () -> visibleTexts(groups).contains("客服助手"));
        // These three list requests get the empty reply only after the groups have loaded once, so
        // the change shows when the tab is opened again.
        answer("system/notice/listSystem", noData);
        answer("system/notice/getNoticeArticle", noData);
        answer("system/notice/listReplyInfo", noData);
        click(center.findViewById(R.id.tv_messagecenter_appservice));
        // Leaving the tab and coming back reloads the groups, which now show only the no-message
        // text.
        click(center.findViewById(R.id.tv_messagecenter_systemmessage));
        waitFor("the no-message tip", () -> visibleTexts(groups).equals(Arrays.asList("暂无消息")));

        click(center.findViewById(R.id.tv_messagecenter_discover));
        View articles = center.getSupportFragmentManager().findFragmentByTag("discover").getView();
        // Both the discover tab and the assistant detail page request their lists here.
        MessageCenter_CustomerAssistantDetailActivity page = Robolectric.buildActivity(MessageCenter_CustomerAssistantDetailActivity.class).setup().get();
        long asked = System.currentTimeMillis();
        // A fixed second of wall-clock time serves as the wait, since neither list shows a change
        // that would mark its reply.
        waitFor("both answers", () -> System.currentTimeMillis() - asked > 1000);
        assertEquals(View.VISIBLE, articles.findViewById(R.id.nomessageTipContainer).getVisibility());
        // Both have to show empty: the discover tab shows its no-message tip, and the assistant
        // list has zero items.
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
