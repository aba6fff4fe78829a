/*
 * Drives the launch ad, the home page's pop-ups and the app update end to end under Robolectric.
 * Each test opens the launcher or MainActivity, waits for each intent the app starts and opens it
 * in turn, then checks screens, dialogs and the downloaded file against what the backend serves.
 * Every test begins in the later-launch state set by laterLaunch, and the launcher is expected to
 * lead straight to MainActivity. shownDialogWith picks the dialog a check needs from Robolectric's
 * record, because several dialogs can be up at once.
 */
package com.synelio.yb_rongetong.basics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.synelio.yb_rongetong.AppTestSupport;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.constants.RETConstants;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.basics.ui.activity.ADActivity;
import com.synelio.yb_rongetong.main.activity.MainActivity;
import com.synelio.yb_rongetong.webview.YBRETWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** Launch ad, home pop-ups, app update. */
public class LaunchAdTest extends AppTestSupport {

    @Before
    public void laterLaunch() {
        // Runs before every test, so none of them meets the first-launch consent or guide screens
        // on the way to MainActivity.
        laterLaunchState();
    }

    /** The shown dialog holding a visible view with this id, or null. */
    private static Dialog shownDialogWith(int id) {
        // Robolectric keeps dismissed dialogs in this list as well, so isShowing is checked along
        // with the view's visibility. The first match in list order wins, and null means none
        // matched yet, which callers poll for.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View view = dialog.findViewById(id);
            if (dialog.isShowing() && view != null && view.getVisibility() == View.VISIBLE) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void launchAdShowsTheServedImageThenTheHomePrompts() throws Exception {
        // Turns on the home-page pop-up so that the final wait can find its image dialog.
        AppSpecializedInfoStoreManager.setEnablePopWindowOnHomePage(true);
        open(launcher());
        open(awaitStarted(MainActivity.class));
        // The launcher leads to MainActivity, which then starts ADActivity; each intent is opened
        // in the order the app started it.
        ADActivity ad = this.<ADActivity>open(awaitStarted(ADActivity.class)).get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) ad.findViewById(R.id.ADImageView)).getDrawable()).getBitmap();
        Bitmap served = BitmapFactory.decodeStream(getClass().getResourceAsStream("/static/ad.png"));
        // Only the sizes are compared, each as a "WxH" string: a served 2x3 image must also be
        // shown as 2x3.
        assertEquals(served.getWidth() + "x" + served.getHeight(), shown.getWidth() + "x" + shown.getHeight());
        assertTrue(visibleTexts(ad).contains("广告"));

        idleFor(3000); // fixedTime + flexibleTime seconds
        // After 3000 ms of main-looper time the ad page has finished itself. The pop-up ad
        // (R.id.image) and the update dialog (R.id.commitTxt) are then awaited together, in either
        // order.
        assertTrue(ad.isFinishing());
        waitFor("pop-up ad and update dialog", () -> shownDialogWith(R.id.image) != null && shownDialogWith(R.id.commitTxt) != null);
    }

    @Test
    public void tapOnTheLaunchAdOpensItsTarget() throws Exception {
        open(launcher());
        open(awaitStarted(MainActivity.class));
        ActivityController<ADActivity> ad = open(awaitStarted(ADActivity.class));
        // Tapping the ad image finishes ADActivity at once and forwards to the ad's target, which
        // arrives as a web-view intent with the bridge URL for app 108.
        ad.get().findViewById(R.id.ADImageView).performClick();
        assertTrue(ad.get().isFinishing());
        ad.pause().stop().destroy(); // Android ends the finished page before the forward's reply arrives
        assertEquals(backend.baseUrl() + "static/h5/bridge.html?app=108",
                awaitStarted(YBRETWebViewActivity.class).getStringExtra(RETConstants.ORIGINALURL));
    }

    @Test
    public void failedAdRequestGoesStraightToTheHomePage() throws Exception {
        // Points the app at a local port where the ad request fails. The main intent then lacks
        // ADDataTransfer, and opening it starts nothing more.
        System.setProperty("ret.baseUrl", "http://127.0.0.1:1/");
        open(launcher());
        Intent toMain = awaitStarted(MainActivity.class);
        assertFalse(toMain.hasExtra("ADDataTransfer"));
        open(toMain);
        assertNull(nextStarted());
    }

    @Test
    public void returnFromTheBackgroundShowsTheLaunchAdAgain() throws Exception {
        ActivityController<MainActivity> main = open(new Intent(app(), MainActivity.class));
        // Pausing, stopping, restarting and resuming the same controller plays a return from the
        // background. The app answers by starting ADActivity with restoreADCheck set.
        main.pause().stop();
        main.restart().resume();
        assertTrue(awaitStarted(ADActivity.class).getBooleanExtra("restoreADCheck", false));
    }

    @Test
    public void newerVersionOffersTheUpdateAndDownloadsTheApk() throws Exception {
        // An update is expected from 1.9.0 to 1.10.0, a pair that a plain string comparison would
        // get wrong, since "1.10.0" sorts before "1.9.0".
        versions("1.9.0", "1.10.0");
        MainActivity main = this.<MainActivity>open(new Intent(app(), MainActivity.class)).get();
        waitFor("update dialog", () -> shownDialogWith(R.id.commitTxt) != null);
        Dialog update = shownDialogWith(R.id.commitTxt);
        assertTrue(visibleTexts(update.getWindow().getDecorView()).contains("V1.10.0"));
        click(update.findViewById(R.id.commitTxt));
        // Tapping update asks for permissions, and the test answers the last request with two
        // grants, one for each permission the request is expected to name.
        ShadowActivity.PermissionsRequest storage = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(storage.requestCode, storage.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // A one-element array lets the polling lambda keep the intent it took, since a lambda can
        // only capture effectively final locals.
        Intent[] installer = new Intent[1];
        // The permission request itself may also stand among the started intents: the installer is the VIEW one.
        waitFor("installer", () -> (installer[0] = nextStarted()) != null && Intent.ACTION_VIEW.equals(installer[0].getAction()));
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        assertEquals("com.torderio.ret.provider", installer[0].getData().getAuthority());
        // The file written under RETConstants.STORE_PATH must match the served /static/app.apk
        // byte for byte, and the progress bar must end at its full length in bytes.
        byte[] apk = Files.readAllBytes(new File(RETConstants.STORE_PATH, "yb_rongetong.apk").toPath());
        try (InputStream served = getClass().getResourceAsStream("/static/app.apk")) {
            assertArrayEquals(served.readAllBytes(), apk);
        }
        assertEquals(apk.length, ((ProgressBar) update.findViewById(R.id.progressBar_download)).getProgress());
    }
}
