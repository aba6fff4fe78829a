/*
 * Goes through each way onto and past the login page against the backend: SMS code, one-key login
 * with a SIM, QQ and WeChat, fingerprint, and the refusals that come before any code is sent.
 * openLoginPage sets up the telephony shadow and consent, opens the page from a host as the app
 * does, and returns a freshly built login activity. The one-key tests build the authorisation
 * activity from the next started intent and tap its views by their text. Success is read from the
 * pages finishing and from the user fields in AppSpecializedInfoStoreManager, with
 * ShadowToastNullText installed for every test.
 */
package com.synelio.yb_rongetong.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chuanglan.shanyan_sdk.view.OneKeyAuthActivity;
import com.synelio.yb_rongetong.AppTestSupport;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.basics.init.OneKeyInit;
import com.synelio.yb_rongetong.basics.ui.activity.RequestUserPrivacyPolicyGrantActivity;
import com.synelio.yb_rongetong.login.activity.LoginNew0605Activity;
import com.synelio.yb_rongetong.login.activity.SMSLoginActivity;
import com.synelio.yb_rongetong.main.activity.settings.LoginSettingsActivity;
import com.synelio.yb_rongetong.main.activity.settings.SafeSettingsActivity;
import com.synelio.yb_rongetong.net.RetrofitClient;
import com.synelio.yb_rongetong.utils.ClickHelper;
import com.synelio.yb_rongetong.view.EditTextBlueWithDel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The login page's ways in (LoginNew0605Activity.openLoginActivity) against the backend replacement. */
@Config(shadows = ShadowToastNullText.class)
public class LoginTest extends AppTestSupport {

    @Test
    public void smsCodeLogsInAfterAWrongCodeAndAResendAndTheAccountIsFilledInAfterARestart() {
        LoginNew0605Activity login = openLoginPage(false);
        ((EditTextBlueWithDel) login.findViewById(R.id.edit_username)).getEditText().setText(MOBILE);
        // With the phone filled in and the agreement ticked, the login button sends a code and
        // starts SMSLoginActivity.
        tickAgreement(login);
        login.findViewById(R.id.log_login_btn).performClick();
        SMSLoginActivity sms = Robolectric.buildActivity(SMSLoginActivity.class, awaitStarted(SMSLoginActivity.class)).setup().get();
        EditText input = sms.findViewById(R.id.input);
        // The code the backend last sent to MOBILE. Any other four digits count as wrong, so
        // "1111" is typed when the real code happens to be "0000".
        String code = backend.lastSmsCode(MOBILE);

        input.setText("0000".equals(code) ? "1111" : "0000");
        waitFor("the wrong-code message", () -> sms.findViewById(R.id.errorTipFrame).isShown());
        assertEquals("验证码错误", ((TextView) sms.findViewById(R.id.errorTip)).getText().toString());

        TextView resend = sms.findViewById(R.id.infotip);
        resend.performClick();
        // The countdown runs 60 s: 59 000 ms in, the backend still holds the very same code
        // object, and 1 100 ms later, at 60.1 s, the label offers a new code.
        idleFor(59_000);
        assertSame("no resend while counting down", code, backend.lastSmsCode(MOBILE));
        idleFor(1_100);
        assertEquals("重新获取验证码", resend.getText().toString());
        resend.performClick();
        // Compares references, so a different String object means a new code was sent.
        waitFor("a new code", () -> backend.lastSmsCode(MOBILE) != code);

        input.setText(backend.lastSmsCode(MOBILE));
        // Entering the right code logs in with no button tap, and both the login and SMS pages
        // finish.
        waitFor("the login pages to close", () -> login.isFinishing() && sms.isFinishing());
        assertTrue(AppSpecializedInfoStoreManager.isUserLogin());
        assertEquals(MOBILE, AppSpecializedInfoStoreManager.getUserName());
        // later requests carry the login: this one answers "请先登录" without it
        Object later = RetrofitClient.getInstance().getApi().api_userRealInfo().blockingFirst();
        assertEquals("您尚未完成实名认证", JSON.parseObject(JSON.toJSONString(later)).getString("msg"));

        // Login state survives restartApp, and the login page comes back with MOBILE already in
        // its user-name field.
        restartApp();
        assertTrue(AppSpecializedInfoStoreManager.isUserLogin());
        LoginNew0605Activity again = openLoginPage(false);
        assertEquals(MOBILE, ((EditTextBlueWithDel) again.findViewById(R.id.edit_username)).getEditTextString());
    }

    @Test
    public void oneKeyLoginSendsTheSimToken() {
        LoginNew0605Activity login = openLoginPage(true);
        // With a SIM, the next started intent after the login page is the one-key authorisation
        // activity.
        ActivityController<OneKeyAuthActivity> auth = Robolectric.buildActivity(OneKeyAuthActivity.class, nextStarted()).setup();
        View page = auth.get().getWindow().getDecorView();

        // The first tap brings up the app's privacy hint. After agreeing, a second tap logs in the
        // SIM's number, 13800000000.
        click(viewWithText(page, "本机号码一键登录"));
        click(viewWithText(page, "同意")); // the app's own privacy hint on the authorisation page
        click(viewWithText(page, "本机号码一键登录"));
        waitFor("the login pages to close", () -> login.isFinishing() && auth.get().isFinishing());
        assertEquals("13800000000", AppSpecializedInfoStoreManager.getUserName());
        auth.destroy();
        idleFor(10);
    }

    @Test
    public void oneKeyLoginRefusedByTheServerStopsTheLoading() {
        // The server refuses flashLogin. Its message must arrive as a toast, the loading text must
        // be gone, and the login page must stay open.
        answer("user/flashLogin", "{\"success\":false,\"msg\":\"一键登录失败，请使用其他方式登录\"}");
        LoginNew0605Activity login = openLoginPage(true);
        ActivityController<OneKeyAuthActivity> auth = Robolectric.buildActivity(OneKeyAuthActivity.class, nextStarted()).setup();
        View page = auth.get().getWindow().getDecorView();

        click(viewWithText(page, "本机号码一键登录"));
        click(viewWithText(page, "同意"));
        click(viewWithText(page, "本机号码一键登录"));
        waitFor("the refusal", () -> "一键登录失败，请使用其他方式登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull("loading still shown", viewWithText(page, "加载中..."));
        assertFalse(login.isFinishing());
    }

    @Test
    public void oneKeyOtherWaysShowsTheNormalPage() {
        LoginNew0605Activity login = openLoginPage(true);
        ActivityController<OneKeyAuthActivity> auth = Robolectric.buildActivity(OneKeyAuthActivity.class, nextStarted()).setup();

        click(viewWithText(auth.get().getWindow().getDecorView(), "其他登录方式"));
        assertTrue(auth.get().isFinishing());
        auth.destroy(); // YBApplication posts ShanYanLoginEvent(1)
        idleFor(10);
        // Choosing other ways finishes only the authorisation page, leaving the normal login page
        // open with its login button showing.
        assertFalse(login.isFinishing());
        assertTrue(login.findViewById(R.id.log_login_btn).isShown());
    }

    @Test
    public void qqAndWeChatLogInAsTheirOwnUsers() {
        // Sets a known ANDROID_ID. The QQ and WeChat logins must each end with a non-empty user
        // id, and the two ids must differ.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        LoginNew0605Activity qq = openLoginPage(false);
        qq.findViewById(R.id.login_btn_qq).performClick();
        waitFor("the QQ login", qq::isFinishing);
        String qqUser = AppSpecializedInfoStoreManager.getUserId();

        LoginNew0605Activity weChat = openLoginPage(false);
        weChat.findViewById(R.id.login_btn_wx).performClick();
        waitFor("the WeChat login", weChat::isFinishing);
        assertTrue(AppSpecializedInfoStoreManager.isUserLogin());
        assertFalse(qqUser.isEmpty());
        assertNotEquals(qqUser, AppSpecializedInfoStoreManager.getUserId());
    }

    @Test
    public void fingerprintBoundInLoginSettingsLogsInTheSameUser() throws Exception {
        ShadowFingerprintManager finger = fingerprintDevice();
        logIn();
        String userId = AppSpecializedInfoStoreManager.getUserId();

        LoginSettingsActivity settings = Robolectric.buildActivity(LoginSettingsActivity.class).setup().get();
        click(settings.findViewById(R.id.img_zw));
        finger.authenticationSucceeds();
        // Binding stores a fingerprint id. After the stored user info is cleared, a fingerprint
        // login from the login page must bring back the same user id.
        waitFor("the binding", () -> !AppSpecializedInfoStoreManager.getFingerPrintID().isEmpty());

        AppSpecializedInfoStoreManager.resetStoredUserRelatedInfo(app());
        LoginNew0605Activity login = openLoginPage(false);
        tickAgreement(login);
        click(login.findViewById(R.id.login_zw));
        assertTrue(dialogTexts().contains("指纹登录"));
        finger.authenticationSucceeds();
        waitFor("the fingerprint login", login::isFinishing);
        assertEquals(userId, AppSpecializedInfoStoreManager.getUserId());
    }

    @Test
    public void refusesWithoutConsentAgreementOrAValidNumber() {
        SafeSettingsActivity host = Robolectric.buildActivity(SafeSettingsActivity.class).setup().get();
        // Before consent is granted in this test, openLoginActivity leads to the consent page
        // instead of the login page.
        LoginNew0605Activity.openLoginActivity(host, new Intent(host, LoginNew0605Activity.class));
        assertEquals(RequestUserPrivacyPolicyGrantActivity.class.getName(), nextStarted().getComponent().getClassName());

        LoginNew0605Activity login = openLoginPage(false);
        View button = login.findViewById(R.id.log_login_btn);
        EditText phone = ((EditTextBlueWithDel) login.findViewById(R.id.edit_username)).getEditText();
        assertFalse("empty phone", button.isEnabled());

        phone.setText(MOBILE);
        long firstClick = System.currentTimeMillis();
        click(button);
        // Clicking without the agreement ticked shows a dialog whose second text starts with the
        // rights notice, and its confirm ticks the box.
        assertTrue(dialogTexts().get(1).startsWith("为了更好地保障您的合法权益"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(((CheckBox) login.findViewById(R.id.agreeButton)).isChecked());

        // "12345678901" has eleven digits but is still refused: the error shows, no code is sent
        // to it and no page starts.
        phone.setText("12345678901");
        // ClickHelper drops a second click on the same button within 800 ms of wall-clock time
        waitFor("ClickHelper's 800 ms", () -> System.currentTimeMillis() - firstClick > 800);
        button.performClick();
        idleFor(500);
        assertTrue(login.findViewById(R.id.user_name_error).isShown());
        assertNull("no code sent", backend.lastSmsCode("12345678901"));
        assertNull(nextStarted());
    }

    /** Opens the login page as the app does, with consent given and a SIM (numbered) or none. */
    private LoginNew0605Activity openLoginPage(boolean withSim) {
        ReflectionHelpers.setStaticField(ClickHelper.class, "lastButtonId", null); // as in a new process
        TelephonyManager telephony = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        // With a SIM, a line number is set and the one-key init is run, so the next intent is the
        // authorisation page. Without one, the SIM state is set to absent.
        if (withSim) {
            shadowOf(telephony).setLine1Number("13800000000");
            new OneKeyInit().init(app());
            idleFor(10);
        } else {
            shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        }
        // Granting consent here lets openLoginActivity open the login page itself. Its intent is
        // taken as the next started activity and built.
        AppSpecializedInfoStoreManager.setGrantedUserPrivacyPolicy(true);
        SafeSettingsActivity host = Robolectric.buildActivity(SafeSettingsActivity.class).setup().get();
        LoginNew0605Activity.openLoginActivity(host, new Intent(host, LoginNew0605Activity.class));
        return Robolectric.buildActivity(LoginNew0605Activity.class, nextStarted()).setup().get();
    }

    /**
     * Ticks the box directly, without a click, so no agreement dialog comes up.
     */
    private static void tickAgreement(LoginNew0605Activity login) {
        ((CheckBox) login.findViewById(R.id.agreeButton)).setChecked(true);
    }
}
