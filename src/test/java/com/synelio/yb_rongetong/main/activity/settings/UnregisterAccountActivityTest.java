/*
 * Drives account unregistering through its two dialogs against the test backend: first the
 * confirmation, then the server's answer. On success the stored user is cleared only once the
 * answer dialog is confirmed, and the server no longer knows the user. A refused or failed request
 * shows its message and keeps both the user and the page.
 */
package com.synelio.yb_rongetong.main.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.synelio.yb_rongetong.AppTestSupport;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.main.activity.MainActivity;
import com.synelio.yb_rongetong.net.RetrofitClient;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UnregisterAccountActivityTest extends AppTestSupport {

    /**
     * Every test takes the same path: build the page, press commit, check that the confirmation
     * question is shown, then confirm; the request runs after this returns.
     */
    private UnregisterAccountActivity confirmUnregister() {
        UnregisterAccountActivity page = Robolectric.buildActivity(UnregisterAccountActivity.class).setup().get();
        click(page.findViewById(R.id.commitButton));
        assertTrue(dialogTexts().contains("确认是否注销账号？"));
        clickInDialog("确认");
        return page;
    }

    @Test
    public void unregisteringDeletesTheAccountClearsTheUserAndReturnsHome() throws Exception {
        logIn();
        MainActivity main = startMain();
        UnregisterAccountActivity page = confirmUnregister();
        waitFor("the answer", () -> dialogTexts().contains("注销成功，您的账号及数据已清除"));
        // The success dialog appears while the user is still logged in; the local logout happens
        // only when it is confirmed.
        assertTrue(AppSpecializedInfoStoreManager.isUserLogin());

        clickInDialog("确认");
        assertFalse(AppSpecializedInfoStoreManager.isUserLogin());
        assertEquals("", AppSpecializedInfoStoreManager.getUserAuthorization());
        assertTrue(page.isFinishing());
        assertTrue(main.findViewById(R.id.img_main_home).isSelected());
        // The server deleted the user.
        Object score = RetrofitClient.getInstance().getApi().getScore(MOBILE).blockingFirst();
        // fastjson turns the score reply back into JSON so its msg field can be read, whatever
        // type the API call returns.
        assertEquals("用户不存在", JSON.parseObject(JSON.toJSONString(score)).getString("msg"));
    }

    @Test
    public void unregisterRefusedByTheServerShowsItsMessageAndKeepsTheUser() throws Exception {
        logIn();
        RetrofitClient.getInstance().getApi().logout().blockingFirst(); // the server ends the session
        UnregisterAccountActivity page = confirmUnregister();
        waitFor("the answer", () -> dialogTexts().contains("请先登录"));
        clickInDialog("确认");
        assertTrue(AppSpecializedInfoStoreManager.isUserLogin());
        assertFalse(page.isFinishing());
    }

    @Test
    public void unregisterRequestThatFailsSaysSoAndKeepsTheUser() throws Exception {
        logIn();
        // Answering this path with a null body makes the request fail, as the network error text
        // awaited below shows.
        answer("user/applyCancellation", null);
        UnregisterAccountActivity page = confirmUnregister();
        waitFor("the answer", () -> dialogTexts().contains("网络异常，请稍后再试"));
        clickInDialog("确认");
        assertTrue(AppSpecializedInfoStoreManager.isUserLogin());
        assertFalse(page.isFinishing());
    }
}
