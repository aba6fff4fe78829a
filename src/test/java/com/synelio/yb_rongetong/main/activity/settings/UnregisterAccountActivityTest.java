package com.synelio.yb_rongetong.main.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UnregisterAccountActivityTest extends LoggedInTestSupport {

    private UnregisterAccountActivity confirmUnregister() {
        UnregisterAccountActivity page = Robolectric.buildActivity(UnregisterAccountActivity.class).setup().get();
        click(page.findViewById(R.id.commitButton));
        assertTrue(dialogTexts().contains("确认是否注销账号？"));
        clickInDialog("确认");
        return page;
    }

    @Test
    public void unregisteringDeletesTheAccountClearsTheUserAndReturnsHome() throws Exception {
        MainActivity main = startMainLoggedIn();
        UnregisterAccountActivity page = confirmUnregister();
        waitFor("the answer", () -> dialogTexts().contains("注销成功，您的账号及数据已清除"));
        assertTrue(AppSpecializedInfoStoreManager.isUserLogin());

        clickInDialog("确认");
        assertFalse(AppSpecializedInfoStoreManager.isUserLogin());
        assertEquals("", AppSpecializedInfoStoreManager.getUserAuthorization());
        assertTrue(page.isFinishing());
        assertTrue(main.findViewById(R.id.img_main_home).isSelected());
        // The server deleted the user.
        assertEquals("用户不存在", call("GET", "score/Api/app/getScore?phone=" + MOBILE, null).optString("msg"));
    }

    @Test
    public void unregisterRefusedByTheServerShowsItsMessageAndKeepsTheUser() throws Exception {
        logIn();
        call("POST", "user/logout", "{}");
        UnregisterAccountActivity page = confirmUnregister();
        waitFor("the answer", () -> dialogTexts().contains("请先登录"));
        clickInDialog("确认");
        assertTrue(AppSpecializedInfoStoreManager.isUserLogin());
        assertFalse(page.isFinishing());
    }
}
