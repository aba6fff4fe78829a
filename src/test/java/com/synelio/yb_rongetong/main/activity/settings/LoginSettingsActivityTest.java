/*
 * Covers the fingerprint-login switch. Turning it on starts sensor authentication, and success
 * stores an ID (the MD5 of the mobile number followed by the device id) and shows the open icon.
 * Turning it off clears the stored ID. Binding again, when the server reports the ID as already
 * bound, still counts as success, and the state survives an app restart. Backing out of the sensor
 * dialog must cancel the pending authentication.
 */
package com.synelio.yb_rongetong.main.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.EncryptUtils;
import com.synelio.yb_rongetong.AppTestSupport;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.constants.RETConstants;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

public class LoginSettingsActivityTest extends AppTestSupport {

    private static int shownSwitch(LoginSettingsActivity page) {
        // The switch state is read from the resource id its drawable was created from, which tells
        // the open and closed icons apart.
        return shadowOf(((ImageView) page.findViewById(R.id.img_zw)).getDrawable()).getCreatedFromResId();
    }

    private static void bindWithAFingerprint(LoginSettingsActivity page, ShadowFingerprintManager fingerprints, String id) {
        click(page.findViewById(R.id.img_zw));
        // Authentication only succeeds while the page's request is listening, so this must follow
        // the click.
        fingerprints.authenticationSucceeds();
        waitFor("the binding", () -> id.equals(AppSpecializedInfoStoreManager.getFingerPrintID()));
        assertTrue(dialogTexts().contains("绑定成功"));
        assertEquals(R.mipmap.login_open, shownSwitch(page));
    }

    @Test
    public void fingerprintLoginBindsCountsAlreadyBoundAsBoundTurnsOffAndPersists() throws Exception {
        // The fingerprint device is set up before the restart and login, so the settings page
        // built afterwards finds it.
        ShadowFingerprintManager fingerprints = fingerprintDevice();
        restartApp();
        logIn();
        String id = EncryptUtils.encryptMD5ToString(MOBILE) + RETConstants.DeviceId;
        LoginSettingsActivity page = Robolectric.buildActivity(LoginSettingsActivity.class).setup().get();
        // The fingerprint row is shown only when the page finds fingerprint support.
        assertEquals(View.VISIBLE, page.findViewById(R.id.personal_layout2).getVisibility());

        bindWithAFingerprint(page, fingerprints, id);
        click(page.findViewById(R.id.img_zw));
        assertEquals("", AppSpecializedInfoStoreManager.getFingerPrintID());
        assertEquals(R.mipmap.login_close, shownSwitch(page));
        // The server still holds the binding and answers 000102, which counts as bound.
        bindWithAFingerprint(page, fingerprints, id);

        restartApp();
        // After the restart the open icon comes from the stored ID alone.
        assertEquals(R.mipmap.login_open, shownSwitch(Robolectric.buildActivity(LoginSettingsActivity.class).setup().get()));
    }

    @Test
    public void closingTheFingerprintDialogWithBackStopsTheSensor() throws Exception {
        ShadowFingerprintManager fingerprints = fingerprintDevice();
        restartApp();
        logIn();
        LoginSettingsActivity page = Robolectric.buildActivity(LoginSettingsActivity.class).setup().get();
        click(page.findViewById(R.id.img_zw));
        ShadowDialog.getLatestDialog().onBackPressed();
        idleFor(100);

        assertThrows(IllegalStateException.class, fingerprints::authenticationSucceeds); // no request is left listening
    }
}
