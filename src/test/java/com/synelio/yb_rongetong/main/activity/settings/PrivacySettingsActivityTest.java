/*
 * Checks that the recommendation switch on the privacy settings page starts off and is still on
 * after one click and an app restart.
 */
package com.synelio.yb_rongetong.main.activity.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.synelio.repository.base.component.button.SwitchButton;
import com.synelio.yb_rongetong.AppTestSupport;
import com.synelio.yb_rongetong.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PrivacySettingsActivityTest extends AppTestSupport {

    private static SwitchButton recommend() {
        return Robolectric.buildActivity(PrivacySettingsActivity.class).setup().get().findViewById(R.id.recommend_switch_button);
    }

    @Test
    public void recommendationSwitchPersistsAcrossARestart() {
        SwitchButton recommend = recommend();
        assertFalse(recommend.isChecked());
        recommend.performClick();
        // recommend() builds a new activity, so the check after the restart sees only state that
        // outlived it, not the old view.
        restartApp();
        assertTrue(recommend().isChecked());
    }
}
