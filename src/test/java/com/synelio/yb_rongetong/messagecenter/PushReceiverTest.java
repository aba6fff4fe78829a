/*
 * Tests that two kinds of push reach the app's screens. A forceLogout message clears the stored
 * login, finishes open screens and selects the home tab with a dialog. An opened appMessage
 * notification makes the app forward to a web view page. The deliver helper builds each push, and
 * the tests then poll with waitFor because the app reacts asynchronously.
 */
package com.synelio.yb_rongetong.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.synelio.yb_rongetong.AppTestSupport;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.main.activity.MainActivity;
import com.synelio.yb_rongetong.main.activity.settings.SettingsActivity;
import com.synelio.yb_rongetong.webview.YBRETWebViewActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Pushes delivered through the JPush stand-in to the manifest's AppJPushMessageReceiver. */
public class PushReceiverTest extends AppTestSupport {

    /**
     * Packs one string extra into a Bundle. Asserting the boolean from deliver makes a push that
     * was not delivered fail the test here, rather than surfacing later as a waitFor timeout.
     */
    private static void deliver(String action, String key, String value) {
        Bundle extras = new Bundle();
        extras.putString(key, value);
        assertTrue(JPushInterface.deliver(app(), action, extras));
    }

    @Test
    public void forceLogoutMessageLogsOutToTheHomeTabWithTheForcedLogoutDialog() throws Exception {
        logIn();
        MainActivity main = startMain();
        // A settings screen is stacked over main so the test can check that a forced logout
        // finishes it as well.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        deliver("cn.jpush.android.intent.MESSAGE_RECEIVED", "cn.jpush.android.MESSAGE", "{\"type\":\"forceLogout\"}");
        // The dialog text is the sign the logout has run, so the login-state checks below come
        // only after this wait succeeds.
        waitFor("the dialog", () -> dialogTexts().contains("您的账号在另一台设备中登录"));
        assertFalse(AppSpecializedInfoStoreManager.isUserLogin());
        // After logout the test expects an empty string for the authorization, not null.
        assertEquals("", AppSpecializedInfoStoreManager.getUserAuthorization());
        assertTrue(settings.isFinishing());
        assertTrue(main.findViewById(R.id.img_main_home).isSelected());
    }

    @Test
    public void openedNotificationForwardsItsClickData() throws Exception {
        logIn();
        startMain();
        // The push carries only innerAppId 100 and an empty h5Info, not a URL. The expected
        // bridge.html address must therefore come from the app's own forward of that id.
        deliver("cn.jpush.android.intent.NOTIFICATION_OPENED", "cn.jpush.android.EXTRA",
                "{\"params\":{\"type\":\"appMessage\",\"clickData\":{\"innerAppId\":\"100\",\"h5Info\":\"\"}}}");
        // nextStarted can be null until the forward completes, so the null check stays inside the
        // polled condition.
        waitFor("the forward", () -> {
            Intent next = nextStarted();
            return next != null && YBRETWebViewActivity.class.getName().equals(next.getComponent().getClassName())
                    && next.getStringExtra("originalUrl").startsWith(backend.baseUrl() + "static/h5/bridge.html");
        });
    }
}
