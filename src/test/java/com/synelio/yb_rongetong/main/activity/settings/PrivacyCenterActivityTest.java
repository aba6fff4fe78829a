/*
 * The privacy centre opens the system app-details settings for this package and the privacy policy
 * page. Withdrawing consent, after the confirmation dialog, restarts at the consent screen and
 * closes the centre. It also resets the stored flags: consent is no longer granted, the app counts
 * as first use again, and the user is logged out.
 */
package com.synelio.yb_rongetong.main.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;

import com.synelio.yb_rongetong.AppTestSupport;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.constants.RETConstants;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.basics.ui.activity.RequestUserPrivacyPolicyGrantActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PrivacyCenterActivityTest extends AppTestSupport {

    @Test
    public void opensSystemSettingsAndThePolicyAndWithdrawingConsentReturnsToTheConsentScreen() throws Exception {
        logIn();
        // The app is put in the state of a later launch after login, so the flags reset by
        // withdrawal start from their other values.
        laterLaunchState();
        PrivacyCenterActivity center = Robolectric.buildActivity(PrivacyCenterActivity.class).setup().get();

        click(center.findViewById(R.id.ll_set));
        Intent system = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
        assertEquals("package:" + center.getPackageName(), system.getDataString());
        click(center.findViewById(R.id.tv_privacy));
        // The policy link passes the policy URL constant as the opened page's originalUrl extra.
        assertEquals(RETConstants.USERPRIVACYPOLICY, nextStarted().getStringExtra("originalUrl"));

        click(center.findViewById(R.id.ll_privacy));
        // Withdrawal only happens after the dialog's confirm button is pressed.
        clickInDialog("确认撤回");
        assertEquals(RequestUserPrivacyPolicyGrantActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(center.isFinishing());
        assertFalse(AppSpecializedInfoStoreManager.isGrantedUserPrivacyPolicy());
        assertTrue(AppSpecializedInfoStoreManager.isFirstUseApp());
        assertFalse(AppSpecializedInfoStoreManager.isUserLogin());
    }
}
