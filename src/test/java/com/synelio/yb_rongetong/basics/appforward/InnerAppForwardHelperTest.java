/*
 * Checks what InnerAppForwardHelper.requestForwardApp does for each inner-app id: gates that show
 * a dialog, the face-check gate, an H5 app given the location, two native apps, plain URLs and
 * repeated requests. Each forward uses a SafeSettingsActivity, built fresh before every test, as
 * its host. Outcomes are read from the dialogs shown, the next started intent, EventBus tab
 * events, the backend's use counters, and the queries a test provider receives under WeChat's SDK
 * authority.
 */
package com.synelio.yb_rongetong.basics.appforward;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.synelio.repository.baidulocation.manager.BaiduLocationManager;
import com.synelio.yb_rongetong.AppTestSupport;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.constants.RETConstants;
import com.synelio.yb_rongetong.basics.event.TabEvent;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.basics.ui.dialog.LoadingDialog;
import com.synelio.yb_rongetong.login.activity.LoginNew0605Activity;
import com.synelio.yb_rongetong.main.activity.realname.RealNameNewActivity;
import com.synelio.yb_rongetong.main.activity.settings.SafeSettingsActivity;
import com.synelio.yb_rongetong.net.RetrofitClient;
import com.synelio.yb_rongetong.webview.YBRETWebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class InnerAppForwardHelperTest extends AppTestSupport {

    private SafeSettingsActivity host; // any page's content tap forwards with the page as host

    @Before
    public void openHost() {
        host = Robolectric.buildActivity(SafeSettingsActivity.class).setup().get();
    }

    private void forward(String innerAppId) {
        // The helper is one shared instance, so its repeat check carries over from one call to the
        // next within a test, which the last test relies on.
        InnerAppForwardHelper.getInstance().requestForwardApp(innerAppId, null, host);
    }

    private static Dialog awaitDialog(String text) {
        // Polls until some shown dialog holds the text, then returns the latest dialog, on the
        // expectation that the match is the newest one.
        waitFor("dialog " + text, () -> dialogTexts().contains(text));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void dialogGatesShowTheirDialogAndLeadOn() throws Exception {
        // With consent granted and nobody logged in, 107 shows the unavailable-service notice and
        // 104 the login prompt, whose confirm opens the login page. After logIn, 105 asks for
        // real-name verification and opens that page.
        AppSpecializedInfoStoreManager.setGrantedUserPrivacyPolicy(true);
        forward("107");
        Dialog forbidden = awaitDialog("该服务暂不可用，请稍后再试");
        forbidden.findViewById(R.id.okButton).performClick();
        assertFalse(forbidden.isShowing());

        forward("104");
        awaitDialog("请先登录戎e通").findViewById(R.id.tv_sure).performClick();
        awaitStarted(LoginNew0605Activity.class);

        logIn();
        forward("105");
        awaitDialog("你没有实名认证，暂无法使用该功能，请立即进行实名认证").findViewById(R.id.tv_sure).performClick();
        awaitStarted(RealNameNewActivity.class);
    }

    @Test
    public void faceCheckGateChecksTheFaceThenOpensTheApp() throws Exception {
        logIn();
        // Registers real-name details first, so that 106 gets past the real-name check to the face
        // check and then opens the bridge page for app 106.
        RetrofitClient.getInstance().getApi().api_clAuth("11010519491231002X", "张三").blockingFirst();
        forward("106");
        Intent page = awaitStarted(YBRETWebViewActivity.class);
        assertTrue(page.getStringExtra(RETConstants.ORIGINALURL).endsWith("/static/h5/bridge.html?app=106"));
    }

    @Test
    public void faceCheckGateClosesItsLoadingDialogWhenTheFaceInitFails() throws Exception {
        logIn();
        RetrofitClient.getInstance().getApi().api_clAuth("11010519491231002X", "张三").blockingFirst();
        // With the appInit reply set to null the face init fails, and the loading dialog it raised
        // must close again rather than stay up.
        answer("user/api/appInit", null);
        forward("106");
        waitFor("the face init's loading dialog", () -> ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        waitFor("the loading dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void h5AppOpensWithTheLocationFilledInAndCountsTheUse() {
        // The location is reported before the location manager starts, in the order the home page
        // uses, and 100 ms of idling lets the fix arrive. Forwarding 101 then yields
        // app=101&lat=29.56&lng=106.55 along with the page title.
        reportLocation(29.56, 106.55);
        BaiduLocationManager.initConfig(app());
        BaiduLocationManager.getInstance().requestLocationUpdates(new Handler(Looper.getMainLooper())); // as the home page asks
        idleFor(100);

        forward("101");
        Intent page = awaitStarted(YBRETWebViewActivity.class);
        assertTrue(page.getStringExtra(RETConstants.ORIGINALURL).endsWith("/static/h5/bridge.html?app=101&lat=29.56&lng=106.55"));
        assertEquals("周边服务", page.getStringExtra(RETConstants.ORIGINALTITLE));
        // The backend counts the use under "apply:101". It is polled because the count request may
        // land after the page intent.
        waitFor("use counted", () -> backend.count("apply:101") == 1);
    }

    /** WeChat's provider as the WeChat SDK queries it; keeps what it was asked. */
    public static class WeChatProvider extends ContentProvider {
        /**
         * Static, so the test can read it after Robolectric has created the provider; each entry
         * holds the query's path and its selection arguments. It outlives single tests and is
         * cleared before use.
         */
        static final List<Object[]> asked = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            asked.add(new Object[]{uri.getPath(), selectionArgs});
            // A null cursor is enough here: only the recorded query matters to the test.
            return null;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }

    public static class TabListener {
        final List<Integer> tabs = new ArrayList<>();

        @Subscribe
        public void onTab(TabEvent event) {
            // Records each tab type posted, in order of arrival.
            tabs.add(event.type);
        }
    }

    @Test
    public void nativeAppsSwitchToMoreAppsOrLaunchTheMiniProgram() throws Exception {
        TabListener tabListener = new TabListener();
        // Subscribed only around the 102 forward and unsubscribed in finally, so that a failed
        // assert does not leave it on the default bus for later tests.
        EventBus.getDefault().register(tabListener);
        try {
            forward("102");
            waitFor("tab switch", () -> !tabListener.tabs.isEmpty());
            // Forwarding 102 switches to the tab of type 2 instead of starting a page.
            assertEquals(Integer.valueOf(2), tabListener.tabs.get(0));
        } finally {
            EventBus.getDefault().unregister(tabListener);
        }

        // Forwarding 103 needs WeChat installed. Its first query to the provider must be the
        // mini-program launch with five arguments: app id, original id, page path, "0" and an
        // empty string.
        installWeChat();
        WeChatProvider.asked.clear();
        Robolectric.setupContentProvider(WeChatProvider.class, "com.tencent.mm.sdk.comm.provider");
        forward("103");
        waitFor("mini program launch", () -> !WeChatProvider.asked.isEmpty());
        assertEquals("/launchWXMiniprogram", WeChatProvider.asked.get(0)[0]);
        assertArrayEquals(new String[]{"YOUR_WX_APP_ID", "gh_3a5b7c9d1e2f", "pages/index/index", "0", ""},
                (String[]) WeChatProvider.asked.get(0)[1]);
    }

    @Test
    public void emptyIdDoesNothingAndARepeatWithinOneSecondIsIgnored() throws Exception {
        // An empty id starts nothing, even after 100 ms of idling.
        forward("");
        idleFor(100);
        assertNull(nextStarted());

        String first = backend.baseUrl() + "static/h5/bridge.html?article=1002";
        // Forwarding 1002 and then 1001 back to back opens both pages, so the repeat check only
        // drops the same id.
        forward(first); // an http id opens the page at once
        assertEquals(first, nextStarted().getStringExtra(RETConstants.ORIGINALURL));
        String url = backend.baseUrl() + "static/h5/bridge.html?article=1001";
        forward(url);
        assertEquals(url, nextStarted().getStringExtra(RETConstants.ORIGINALURL));
        // Drops the same URL a second time within one second. The wait uses wall-clock time
        // because the helper's check does not move when the looper is idled.
        forward(url);
        assertNull(nextStarted());
        long repeated = System.currentTimeMillis();
        waitFor("the helper's 1 s", () -> System.currentTimeMillis() - repeated >= 1000);
        forward(url);
        assertEquals(url, nextStarted().getStringExtra(RETConstants.ORIGINALURL));
    }
}
