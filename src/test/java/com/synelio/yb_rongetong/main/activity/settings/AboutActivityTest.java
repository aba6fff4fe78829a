/*
 * Checks the about page: the current version and service line it shows, the update dialog, and
 * that the dialog's download waits for the storage permission. A forced update's dialog must stay
 * open and offer its button again when the download fails. Permission prompts are answered through
 * answerPermissionRequest, which returns the result as the system's permission page would.
 */
package com.synelio.yb_rongetong.main.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.synelio.yb_rongetong.AppTestSupport;
import com.synelio.yb_rongetong.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class AboutActivityTest extends AppTestSupport {

    @Test
    public void showsVersionAndServiceLineFromTheGlobalConfigAndOffersTheNewerVersion() throws Exception {
        startMain();
        // 1.10.0 sorts before 1.9.0 as text, so the newer-version notice only appears if the
        // version parts are compared as numbers.
        versions("1.9.0", "1.10.0");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        waitFor("the version check", () -> visibleTexts(about).contains("发现新版本！"));
        assertTrue(visibleTexts(about).containsAll(Arrays.asList("V1.9.0", "023-12345678", "工作日 9:00-17:30")));

        click(about.findViewById(R.id.setting_layout_update));
        assertTrue(dialogTexts().containsAll(Arrays.asList("发现新版本", "V1.10.0")));

        about.findViewById(R.id.setting_layout_serviceTel).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dash in the shown service number is removed in the dial URI.
        assertEquals("tel:02312345678", dial.getDataString());
    }

    /** PermissionHelper's two answers through a real caller: the update dialog's download (storage permission). */
    @Test
    public void updateDownloadsOnlyOnceStorageIsGranted() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        waitFor("the newer version", () -> visibleTexts(about).contains("发现新版本！"));
        click(about.findViewById(R.id.setting_layout_update));
        View update = ShadowDialog.getLatestDialog().findViewById(R.id.commitTxt);

        click(update);
        answerPermissionRequest(about, PackageManager.PERMISSION_DENIED);
        // After a denial the update button stays, so the user can try again.
        assertEquals(View.VISIBLE, update.getVisibility());

        click(update);
        answerPermissionRequest(about, PackageManager.PERMISSION_GRANTED);
        assertEquals(View.GONE, update.getVisibility());
        // The one-element array lets the lambda hand out the intent it takes, since a lambda
        // cannot assign a local variable.
        Intent[] install = new Intent[1];
        waitFor("the downloaded APK's install page", () -> (install[0] = nextStarted()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }

    @Test
    public void forcedUpdateStaysUpWithItsButtonBackWhenTheDownloadFails() {
        // A forced version whose package lives on the test backend, which is stopped before the
        // download starts.
        answer("system/versionSearch", "{\"success\":true,\"data\":{\"versionNumber\":\"1.0.1\",\"force\":true,"
                + "\"appUpdatePath\":\"" + backend.baseUrl() + "static/app.apk\"}}");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        waitFor("the newer version", () -> visibleTexts(about).contains("发现新版本！"));
        click(about.findViewById(R.id.setting_layout_update));
        Dialog update = ShadowDialog.getLatestDialog();

        backend.stop();
        click(update.findViewById(R.id.commitTxt));
        answerPermissionRequest(about, PackageManager.PERMISSION_GRANTED);
        waitFor("the failure message", () -> dialogTexts().contains("下载升级包失败"));
        assertTrue(update.isShowing());
        // A forced update hides its close icon, so the dialog cannot be dismissed, and the commit
        // button shows again for another try.
        assertEquals(View.GONE, update.findViewById(R.id.img_close_update).getVisibility());
        assertEquals(View.VISIBLE, update.findViewById(R.id.commitTxt).getVisibility());
    }

    /** Answers the system's permission page as the system does (a direct onRequestPermissionsResult leaves it pending). */
    private static void answerPermissionRequest(Activity activity, int answer) {
        // The permission request arrives as a started activity carrying the requested permission
        // names.
        Intent request = shadowOf(activity).getNextStartedActivity();
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        // Every requested permission gets the same answer.
        Arrays.fill(results, answer);
        // The names and results are fed back through the activity-result path, which is how the
        // framework turns them into the activity's permission callback.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        idleFor(10);
    }
}
