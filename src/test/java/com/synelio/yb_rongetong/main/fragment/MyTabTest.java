/*
 * Checks the my tab for a logged-in user: the score, masked phone number and real-name state it
 * shows, the page each entry opens, and cache clearing through its confirmation dialog.
 */
package com.synelio.yb_rongetong.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.synelio.yb_rongetong.AppTestSupport;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.constants.RETConstants;
import com.synelio.yb_rongetong.main.activity.MainActivity;
import com.synelio.yb_rongetong.main.activity.my.FeedbackActivity;
import com.synelio.yb_rongetong.main.activity.realname.RealNameNewActivity;
import com.synelio.yb_rongetong.main.activity.settings.SettingsActivity;
import com.synelio.yb_rongetong.messagecenter.ui.activity.MessageCenterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class MyTabTest extends AppTestSupport {

    @Test
    public void showsScoreMaskedAccountAndRealNameStateAndOpensItsEntries() throws Exception {
        logIn();
        MainActivity main = startMain();
        click(main.findViewById(R.id.ll_main_my));
        // The score arrives asynchronously, so the test waits for it before checking the other
        // texts.
        waitFor("the score", () -> visibleTexts(main).contains("100"));
        assertTrue(visibleTexts(main).containsAll(Arrays.asList("138****0001", "未实名认证")));

        assertEquals(SettingsActivity.class.getName(), opened(main.findViewById(R.id.iv_set)));
        assertEquals(RealNameNewActivity.class.getName(), opened(main.findViewById(R.id.ll_realName)));
        assertEquals(MessageCenterActivity.class.getName(), opened(main.findViewById(R.id.ll_msg)));
        assertEquals(FeedbackActivity.class.getName(), opened(main.findViewById(R.id.ll_feedback)));
        // For web view entries, opened returns the class name followed by a space and the URL,
        // hence this prefix.
        String web = "com.synelio.yb_rongetong.webview.YBRETWebViewActivity ";
        assertEquals(web + RETConstants.USERPRIVACYPOLICY, opened(main.findViewById(R.id.ll_policy)));
        assertEquals(web + backend.baseUrl() + "static/h5/bridge.html?page=share", opened(main.findViewById(R.id.ll_share)));
        assertEquals(web + backend.baseUrl() + "static/h5/bridge.html?page=score", opened(main.findViewById(R.id.ll_score_01)));

        click(main.findViewById(R.id.ll_clear));
        // This test wrote no cache, so the dialog offers 0.0MB.
        assertTrue(dialogTexts().get(0).startsWith("您有0.0MB缓存可以清理"));
        clickInDialog("确认");
        // Clearing gets a fixed second to finish before the toast is read.
        idleFor(1000);
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
    }
}
