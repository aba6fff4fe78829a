/*
 * Push starts off after a fresh restart, with JPush stopped. Switching push and pop-ups on resumes
 * JPush, both switches stay on after a restart with push still running, and switching push off
 * stops it again.
 */
package com.synelio.yb_rongetong.main.activity.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.synelio.repository.base.component.button.SwitchButton;
import com.synelio.yb_rongetong.AppTestSupport;
import com.synelio.yb_rongetong.R;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MessagePushSettingsActivityTest extends AppTestSupport {

    private static SwitchButton push(MessagePushSettingsActivity page) {
        return page.findViewById(R.id.messagepush_switch_button);
    }

    private static SwitchButton popUps(MessagePushSettingsActivity page) {
        return page.findViewById(R.id.pop_switch_button);
    }

    @Test
    public void pushAndPopUpSwitchesDrivePushAndPersistAcrossARestart() {
        restartApp();
        MessagePushSettingsActivity page = Robolectric.buildActivity(MessagePushSettingsActivity.class).setup().get();
        assertFalse(push(page).isChecked());
        assertTrue(JPushInterface.isPushStopped(app()));

        // Both switches are turned on before the restart, so both stored states are checked after
        // it.
        push(page).performClick();
        popUps(page).performClick();
        assertFalse(JPushInterface.isPushStopped(app()));
        restartApp();
        page = Robolectric.buildActivity(MessagePushSettingsActivity.class).setup().get();
        assertTrue(push(page).isChecked());
        assertTrue(popUps(page).isChecked());
        assertFalse(JPushInterface.isPushStopped(app()));

        push(page).performClick();
        assertTrue(JPushInterface.isPushStopped(app()));
    }
}
