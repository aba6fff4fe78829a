/*
 * Covers the first launch's consent dialog in both answers, the guide pages and a later launch,
 * chaining the intents the app starts by opening each awaited intent as an activity. Dialogs are
 * reached through Robolectric's latest shown dialog. After each step, flags in
 * AppSpecializedInfoStoreManager show which SDK inits have run. The later-launch test swaps in
 * LaterLaunchApp through @Config, so the stored flags are written before YBApplication's own
 * start-up runs.
 */
package com.synelio.yb_rongetong.basics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.synelio.repository.base.store.AppConfig;
import com.synelio.yb_rongetong.AppTestSupport;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.constants.RETConstants;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.basics.ui.activity.GuidePageActivity;
import com.synelio.yb_rongetong.basics.ui.activity.RequestUserPrivacyPolicyGrantActivity;
import com.synelio.yb_rongetong.main.activity.MainActivity;
import com.synelio.yb_rongetong.webview.YBRETWebViewActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Start command, privacy consent, guide pages, main screen. */
public class LaunchTest extends AppTestSupport {

    @Test
    public void firstLaunchAgreedStartsTheSdksAndLeadsThroughTheGuideToMain() throws Exception {
        open(launcher());
        open(awaitStarted(RequestUserPrivacyPolicyGrantActivity.class));
        Dialog consent = ShadowDialog.getLatestDialog();
        // The agreement text carries clickable spans, and the one at index 1 must open
        // RETConstants.USERPRIVACYPOLICY in the web view.
        TextView links = consent.findViewById(R.id.agreementPolicyButton);
        ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class)[1].onClick(links);
        assertEquals(RETConstants.USERPRIVACYPOLICY, awaitStarted(YBRETWebViewActivity.class).getStringExtra(RETConstants.ORIGINALURL));

        // Agreeing runs the broader SDK init before performClick returns, as the next line checks
        // at once, while the one-key init completes later and is polled.
        consent.findViewById(R.id.commitButton).performClick();
        assertTrue(AppSpecializedInfoStoreManager.isMoreSDKInit());
        waitFor("one-key login init", AppSpecializedInfoStoreManager::isOneKeyInit);
        GuidePageActivity guide = this.<GuidePageActivity>open(awaitStarted(GuidePageActivity.class)).get();
        ViewPager pager = guide.findViewById(R.id.viewPager);
        // Each of the four guide pages is shown and then tapped: a down and an up 50 ms and 2 px
        // apart. Only the tap on the last page, index 3, may start MainActivity, so pages 0 to 2
        // must start nothing.
        for (int page = 0; page < 4; page++) {
            pager.setCurrentItem(page);
            // Idling the main looper lets the page change settle before the touch arrives.
            shadowOf(Looper.getMainLooper()).idle();
            long t = SystemClock.uptimeMillis();
            guide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 500, 0));
            guide.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 302, 500, 0));
            if (page < 3) {
                assertNull(nextStarted());
            }
        }
        MainActivity main = this.<MainActivity>open(awaitStarted(MainActivity.class)).get();
        assertFalse(AppSpecializedInfoStoreManager.isFirstGuide());
        // A visible rl_guide means the new-features overlay is showing on the first MainActivity.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_guide).getVisibility());
    }

    @Test
    public void firstLaunchDeclinedGoesOnWithoutSdks() throws Exception {
        open(launcher());
        open(awaitStarted(RequestUserPrivacyPolicyGrantActivity.class));
        Dialog consent = ShadowDialog.getLatestDialog();
        // Closing the consent dialog brings up a second dialog, and its confirm button leads back
        // to the consent dialog, which is still showing, without starting anything.
        consent.findViewById(R.id.closeButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick(); // 去同意: back to the policy
        assertTrue(consent.isShowing());
        assertNull(nextStarted());

        // Closing a second time and choosing cancel still moves on to the guide. First use is
        // cleared, consent stays ungranted and neither SDK init has run.
        consent.findViewById(R.id.closeButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick(); // 暂不
        open(awaitStarted(GuidePageActivity.class));
        assertFalse(AppSpecializedInfoStoreManager.isFirstUseApp());
        assertFalse(AppSpecializedInfoStoreManager.isGrantedUserPrivacyPolicy());
        assertFalse(AppSpecializedInfoStoreManager.isMoreSDKInit());
        assertFalse(AppSpecializedInfoStoreManager.isOneKeyInit());
    }

    /** The app as a new process finds it: an earlier run agreed, left the guide and stored its SDK flags. */
    public static class LaterLaunchApp extends YBApplication {
        @Override
        public void onCreate() {
            // The stored flags are set before super.onCreate, so the app's own start-up finds a
            // returning user who agreed and finished the guide.
            AppConfig.init(this);
            AppSpecializedInfoStoreManager.setFirstUseApp(false);
            AppSpecializedInfoStoreManager.setGrantedUserPrivacyPolicy(true);
            AppSpecializedInfoStoreManager.setFirstGuide(false);
            AppSpecializedInfoStoreManager.setOneKeyStatus(true);
            AppSpecializedInfoStoreManager.setMoreSDKStatus(true);
            super.onCreate();
        }
    }

    @Test
    @Config(application = LaterLaunchApp.class)
    public void laterLaunchRerunsTheSdkInitsAndShowsTheNewFeaturesOnce() throws Exception {
        // The stored status flags are not the same as init having run: both init checks start
        // false and must turn true only through this launch.
        assertFalse(AppSpecializedInfoStoreManager.isMoreSDKInit());
        assertFalse(AppSpecializedInfoStoreManager.isOneKeyInit());
        open(launcher());
        MainActivity main = this.<MainActivity>open(awaitStarted(MainActivity.class)).get();
        assertTrue(AppSpecializedInfoStoreManager.isMoreSDKInit());
        waitFor("one-key login init", AppSpecializedInfoStoreManager::isOneKeyInit);
        // The home tab starts selected, and the new-features overlay shows on this first
        // MainActivity.
        assertTrue(main.findViewById(R.id.text_main_home).isSelected());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_guide).getVisibility());
        // Closing the overlay hides it, and a second MainActivity opened later keeps it hidden, so
        // the overlay appears only once.
        main.findViewById(R.id.tv_close).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.rl_guide).getVisibility());

        MainActivity next = this.<MainActivity>open(new Intent(app(), MainActivity.class)).get();
        assertEquals(View.GONE, next.findViewById(R.id.rl_guide).getVisibility());
    }
}
