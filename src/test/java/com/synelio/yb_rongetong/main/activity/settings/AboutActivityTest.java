package com.synelio.yb_rongetong.main.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.synelio.yb_rongetong.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class AboutActivityTest extends LoggedInTestSupport {

    @Test
    public void showsVersionAndServiceLineFromTheGlobalConfigAndOffersTheNewerVersion() throws Exception {
        startMainLoggedIn();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        waitFor("the version check", () -> visibleTexts(about).contains("发现新版本！"));
        assertTrue(visibleTexts(about).containsAll(Arrays.asList("V1.0.0", "023-12345678", "工作日 9:00-17:30")));

        click(about.findViewById(R.id.setting_layout_update));
        assertTrue(dialogTexts().containsAll(Arrays.asList("发现新版本", "V1.0.1")));

        about.findViewById(R.id.setting_layout_serviceTel).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02312345678", dial.getDataString());
    }
}
