/*
 * Drives YBRETWebViewActivity's JavaScript bridge from the test side. openPage builds the activity
 * on the backend's bridge.html and fills the page and web fields, so it must run before call or
 * answer. call sends a handler message as the page script would. answer reads the reply from the
 * last JavaScript that native code evaluated on the WebView. The tests cover login answers, a
 * login started from the page, the share page, back navigation through web history and a WeChat
 * pay result that arrives through WXPayEntryActivity.
 */
package com.synelio.yb_rongetong.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.synelio.repository.webview.jsbridge.BridgeWebView;
import com.synelio.yb_rongetong.AppTestSupport;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.constants.RETConstants;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.login.activity.LoginNew0605Activity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.torderio.ret.wxapi.WXPayEntryActivity;


import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class YBRETWebViewActivityTest extends AppTestSupport {

    private YBRETWebViewActivity page;
    private BridgeWebView web;
    /**
     * Counter for callback ids. JUnit 4 builds a fresh instance for each test, so ids restart at
     * cb_1 in every test.
     */
    private int calls;

    /** Opens the backend's H5 test page as the app does and lets the bridge script in. */
    private void openPage(String query) {
        Intent intent = new Intent(app(), YBRETWebViewActivity.class);
        intent.putExtra(RETConstants.ORIGINALURL, backend.baseUrl() + "static/h5/bridge.html" + query);
        intent.putExtra(RETConstants.ORIGINALTITLE, "H5测试页");
        page = Robolectric.buildActivity(YBRETWebViewActivity.class, intent).setup().get();
        web = page.webViewFragment.getWebView();
        // Robolectric's WebView renders nothing and never fires onPageFinished by itself. The test
        // therefore calls the client's callback by hand so the page-finished work runs.
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
    }

    /** Calls a handler as the page's script does; returns the callback id. */
    private String call(String handler, String data) throws Exception {
        // Pre-increment, so the first call in a test gets "cb_1".
        String id = "cb_" + (++calls);
        // The data value is put as a JSON string, not a nested object, matching how the handlers
        // here are fed.
        web.send(new JSONObject().put("handlerName", handler).put("data", data).put("callbackId", id).toString());
        return id;
    }

    /** The answer native code last sent for the callback id, or null. */
    private String answer(String id) throws Exception {
        // Only the most recent evaluated script is visible. A reply followed by any other script
        // is lost, which is why each call is awaited before the next one is sent.
        String js = shadowOf(web).getLastEvaluatedJavascript();
        String prefix = "WebViewJavascriptBridge._handleMessageFromNative(";
        if (js == null || !js.startsWith(prefix)) return null;
        // Strips the call prefix and the final two characters, leaving the JSON object. For
        // example, "..._handleMessageFromNative({...});" leaves "{...}".
        JSONObject message = new JSONObject(js.substring(prefix.length(), js.length() - 2));
        // A reply for a different callback id gives null, so awaitAnswer keeps polling. A matching
        // reply without responseData gives "" from optString, not null.
        return id.equals(message.optString("responseId")) ? message.optString("responseData") : null;
    }

    private String awaitAnswer(String id) throws Exception {
        // A one-element array lets the lambda hand its result out, since captured locals must be
        // effectively final.
        String[] got = new String[1];
        waitFor("answer to " + id, () -> {
            try {
                return (got[0] = answer(id)) != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        return got[0];
    }

    @Test
    public void handlersAnswerTheLoggedInPage() throws Exception {
        logIn();
        openPage("?app=100");

        // While logged in, framework_toLogin answers at once like isUserLogin and does not open a
        // login screen.
        assertEquals("{\"isLogin\":true}", awaitAnswer(call("isUserLogin", "{}")));
        assertEquals("{\"isLogin\":true}", awaitAnswer(call("framework_toLogin", "{}")));
        // The openId the page receives must match the one stored at login; it is reused below for
        // the redirect request.
        JSONObject user = new JSONObject(awaitAnswer(call("getUserInfo", "{\"clientId\":\"h5test\"}")));
        assertEquals(AppSpecializedInfoStoreManager.getUserOpenID(), user.getString("openId"));
        assertEquals("{\"result\":\"cancel\"}", awaitAnswer(call("framework_payWithAli", "{\"data\":\"out_trade_no=h5test\"}")));

        // This handler is not awaited through the callback id. Its result is checked as a loaded
        // URL that calls onGetRedirectUrl.
        call("getH5AuthRedirectUrl", new JSONObject().put("userOpenId", user.getString("openId")).put("code", "h5test").toString());
        // String.valueOf turns a not-yet-loaded null URL into "null", so contains cannot throw
        // while polling.
        waitFor("redirect url", () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("onGetRedirectUrl("));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("authCode="));

        call("innerAppForward", "{\"innerAppId\":\"108\"}");
        // Forwarding to app 108 starts a second web view activity whose address ends with the app
        // query of that id.
        assertTrue(awaitStarted(YBRETWebViewActivity.class).getStringExtra(RETConstants.ORIGINALURL).endsWith("bridge.html?app=108"));
    }

    @Test
    public void toLoginAnswersThePageAfterTheLogin() throws Exception {
        // No logIn here, so the page opens logged out; only the privacy consent is stored.
        AppSpecializedInfoStoreManager.setGrantedUserPrivacyPolicy(true);
        openPage("");
        String id = call("framework_toLogin", "{}");
        waitFor("login dialog", () -> ShadowDialog.getLatestDialog() != null);
        // While login is pending the handler holds the callback, so no reply exists yet.
        assertNull(answer(id));
        assertTrue(dialogTexts().contains("请先登录戎e通"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // Robolectric only records started intents, so the login activity is built from the
        // recorded intent to actually run.
        LoginNew0605Activity login = Robolectric.buildActivity(LoginNew0605Activity.class, awaitStarted(LoginNew0605Activity.class)).setup().get();
        // A successful SMS login is simulated by feeding the login response to onSuccess. The held
        // callback is then expected to answer {"isLogin":true}.
        login.onSuccess("user/smsLogin", smsLoginAnswer().toString());
        assertEquals("{\"isLogin\":true}", awaitAnswer(id));
    }

    @Test
    public void sharePageShowsItsShareButton() throws Exception {
        openPage("");
        call("innerAppForward", "{\"innerAppId\":\"-20\"}");
        // Same pattern as the login screen: the recorded intent of the forward is turned into a
        // live activity.
        YBRETWebViewActivity share = Robolectric.buildActivity(YBRETWebViewActivity.class, awaitStarted(YBRETWebViewActivity.class)).setup().get();

        assertEquals("分享", share.pageRightTextButton1.getText().toString());
        share.pageRightTextButton1.performClick();
        assertTrue(dialogTexts().containsAll(
                java.util.Arrays.asList("分享到QQ", "分享到微信", "分享到朋友圈", "刷新", "复制链接")));
    }

    @Test
    public void backWalksTheWebHistoryThenCloses() {
        openPage("");
        // Two history entries make canGoBack true. The first back press should call goBack once
        // and keep the page open. With one entry left, the second press finishes it.
        shadowOf(web).pushEntryToHistory(web.getUrl());
        shadowOf(web).pushEntryToHistory(backend.baseUrl() + "static/h5/bridge.html?step=2");
        page.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertTrue(!page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void weChatPayResultReachesThePage() throws Exception {
        // WeChat is marked installed before the pay handler is called.
        installWeChat();
        openPage("");
        String id = call("framework_payWithWX", "{\"appid\":\"wx0123\",\"partnerid\":\"p1\",\"prepayid\":\"wx_prepay_1\","
                + "\"package\":\"Sign=WXPay\",\"noncestr\":\"n1\",\"timestamp\":\"1700000000\",\"sign\":\"s1\"}");
        // The pay callback stays unanswered until a pay result arrives.
        assertNull(answer(id));

        // What WeChat hands the pay result page: its message header with checksum, then the response.
        PayResp resp = new PayResp();
        // In the WeChat SDK, errCode 0 means success, which the page should see as
        // {"result":"success"}.
        resp.errCode = 0;
        Bundle extras = new Bundle();
        // toBundle writes the response fields into the extras that WXPayEntryActivity reads back.
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=wx0123";
        Intent intent = new Intent(app(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 0x27000D00)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000D00, "com.tencent.mm"));
        // Creating the pay result activity with this intent is what delivers the result. It must
        // then answer the pending callback and finish itself.
        WXPayEntryActivity payPage = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();

        assertEquals("{\"result\":\"success\"}", awaitAnswer(id));
        assertTrue(payPage.isFinishing());
    }
}
