/*
 * Builds the account and security page, checks its default title and its rows, and checks that
 * tapping the unregister row starts the unregister page.
 */
package com.synelio.yb_rongetong.main.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.synelio.yb_rongetong.AppTestSupport;
import com.synelio.yb_rongetong.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SafeSettingsActivityTest extends AppTestSupport {

    @Test
    public void showsItsRowsUnderTheDefaultHeadAndOpensUnregister() {
        SafeSettingsActivity activity = Robolectric.buildActivity(SafeSettingsActivity.class).setup().get();

        assertEquals("账号与安全", ((TextView) activity.findViewById(R.id.pageTitle)).getText().toString());
        assertTrue(visibleTexts(activity).containsAll(java.util.Arrays.asList("第三方账号绑定", "隐私政策管理", "注销账号")));

        activity.findViewById(R.id.unreigster_layout).performClick();
        // getNextStartedActivity returns the intent the click queued without running that
        // activity, so only its target class is compared.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnregisterAccountActivity.class.getName(), started.getComponent().getClassName());
    }
}
