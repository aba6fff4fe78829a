/*
 * Exercises the settings page against the test backend: the cache size it shows and clears, the
 * page each row opens, and logout both when the server accepts it and when it refuses. Each test
 * logs in first, builds SettingsActivity, clicks, and waits for the asynchronous result before it
 * checks toasts, stored user data or whether the page is finishing.
 */
package com.synelio.yb_rongetong.main.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.synelio.yb_rongetong.AppTestSupport;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.constants.RETConstants;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.login.activity.LoginNew0605Activity;
import com.synelio.yb_rongetong.main.activity.MainActivity;
import com.synelio.yb_rongetong.net.RetrofitClient;
import com.synelio.yb_rongetong.webview.YBRETWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

public class SettingsActivityTest extends AppTestSupport {

    @Test
    public void rowsOpenTheirPagesAndClearCacheEmptiesItsShownSize() throws Exception {
        // The cache file is created in Glide's photo cache directory before the page is built, so
        // the size the page shows when it is created includes it.
        File cache = new File(Glide.getPhotoCacheDir(app()), "picture");
        try (RandomAccessFile file = new RandomAccessFile(cache, "rw")) {
            // 1572864 bytes is 1.5 × 1024 × 1024, which the page shows as "1.5MB"; after clearing,
            // the same label reads "0.0MB".
            file.setLength(1572864);
        }
        logIn();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TextView size = settings.findViewById(R.id.totalCache);
        assertEquals("1.5MB", size.getText().toString());

        // For web view rows, opened returns the started class name followed by a space and the
        // URL, as the policy rows below show.
        assertEquals(PrivacyCenterActivity.class.getName(), opened(settings.findViewById(R.id.setting_layout_yy)));
        assertEquals(YBRETWebViewActivity.class.getName() + " " + RETConstants.DSFPOLICY, opened(settings.findViewById(R.id.setting_layout_dsf)));
        assertEquals(YBRETWebViewActivity.class.getName() + " " + RETConstants.GRPOLICY, opened(settings.findViewById(R.id.setting_layout_gr)));
        assertEquals(LoginSettingsActivity.class.getName(), opened(settings.findViewById(R.id.setting_layout_login)));
        assertEquals(SafeSettingsActivity.class.getName(), opened(settings.findViewById(R.id.setting_layout_aq)));
        assertEquals(MessagePushSettingsActivity.class.getName(), opened(settings.findViewById(R.id.messageandpush_layout)));
        assertEquals(PrivacySettingsActivity.class.getName(), opened(settings.findViewById(R.id.privacy_layout)));
        assertEquals(AboutActivity.class.getName(), opened(settings.findViewById(R.id.setting_layout_about)));

        click(settings.findViewById(R.id.setting_layout_clear));
        // Clearing runs asynchronously, so the label is polled rather than read right after the
        // click, and the file's removal is checked only after that.
        waitFor("the cache cleared", () -> "0.0MB".equals(size.getText().toString()));
        assertFalse(cache.exists());
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutClearsTheUserReturnsHomeAndTheMyTabAsksForLoginAgain() throws Exception {
        logIn();
        // MainActivity is started before settings so its tabs can be checked after logout: home
        // becomes selected, and the my tab sends a logged-out user to login and stays unselected.
        MainActivity main = startMain();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        click(settings.findViewById(R.id.log_out_btn));
        waitFor("logged out", settings::isFinishing);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertFalse(AppSpecializedInfoStoreManager.isUserLogin());
        assertEquals("", AppSpecializedInfoStoreManager.getUserMobileNumber());
        assertTrue(main.findViewById(R.id.img_main_home).isSelected());

        click(main.findViewById(R.id.ll_main_my));
        assertEquals(LoginNew0605Activity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(main.findViewById(R.id.img_main_my).isSelected());
    }

    @Test
    public void logOutRefusedByTheServerShowsItsMessageAndKeepsTheUser() throws Exception {
        logIn();
        // Ending the session through the API beforehand makes the app's own logout request come
        // back refused, while the stored login stays as it was.
        RetrofitClient.getInstance().getApi().logout().blockingFirst(); // the server ends the session
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        click(settings.findViewById(R.id.log_out_btn));
        waitFor("the answer", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AppSpecializedInfoStoreManager.isUserLogin());
        // A refusal only shows the server's message: the page stays open and the user stays stored
        // as logged in.
        assertFalse(settings.isFinishing());
    }
}
