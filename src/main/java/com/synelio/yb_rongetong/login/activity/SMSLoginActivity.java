/*
 * Runs the four-digit SMS verification screen. It reads the phone number, a flow type and an
 * optional earlier response from the intent, requests a code through LoginPresenter and starts a
 * 60-second resend countdown on the tip view. A hidden EditText takes the digits, and a
 * TextWatcher mirrors them into four TextViews and four underline Views. Once four digits are
 * typed, the login flows post the code to the login page over EventBus. That page answers with
 * LoginToSMS events that drive the loading dialog, the error display and closing, and the EventBus
 * registration made in onFinishBindView is undone in onDestroy.
 */
package com.synelio.yb_rongetong.login.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.synelio.repository.base.component.countdowntimer.CustomCountDownTimer;
import com.synelio.repository.base.utils.ToastUtil;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.base.BaseMvpActivity;
import com.synelio.yb_rongetong.basics.event.LoginToSMS;
import com.synelio.yb_rongetong.basics.event.SMSToLogin;
import com.synelio.yb_rongetong.basics.event.utils.EventBusMessageUtil;
import com.synelio.yb_rongetong.mvp.contract.LoginContract;
import com.synelio.yb_rongetong.mvp.presenter.LoginPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SMSLoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.infotip)
    TextView infotip;
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.sms_1_text)
    TextView sms_1_text;
    @BindView(R.id.sms_2_text)
    TextView sms_2_text;
    @BindView(R.id.sms_3_text)
    TextView sms_3_text;
    @BindView(R.id.sms_4_text)
    TextView sms_4_text;
    @BindView(R.id.sms_1_line)
    View sms_1_line;
    @BindView(R.id.sms_2_line)
    View sms_2_line;
    @BindView(R.id.sms_3_line)
    View sms_3_line;
    @BindView(R.id.sms_4_line)
    View sms_4_line;
    @BindView(R.id.pageBack)
    ImageView pageBack;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.errorTipFrame)
    LinearLayout errorTipFrame;
    @BindView(R.id.errorTip)
    TextView errorTip;
    @BindView(R.id.logTypeName)
    TextView logTypeName;
    @BindView(R.id.extraordinaryLoginTypeName)
    LinearLayout extraordinaryLoginTypeName;

    /**
     * Current text of the hidden input, refreshed on every change; it is the code sent onward once
     * it has four characters.
     */
    private String smsContent;
    private String phoneNum;
    /**
     * Flow selector from the intent, matched case-insensitively against login, extraordinaryLogin,
     * rePassword and bindPhone throughout; any other value requests nothing and starts no timer.
     */
    private String type;
    /**
     * Raw JSON of a code-request response handed in by the caller; read only in the login flow.
     */
    private String code_json;

    /**
     * Opaque ARGB underline colours for the active slots, the idle slots and the error state.
     */
    private int sms_selectedLineColor = Color.parseColor("#ff0076ff");
    private int sms_unselectedLineColor = Color.parseColor("#ffcccccc");
    private int sms_errorLineColor = Color.parseColor("#ffff5e5e");
    /**
     * Filled in onFinishBindView after the views are bound, so index i pairs the i-th digit text
     * with its underline.
     */
    private TextView[] smsTextArray = null;
    private View[] smsLineArray = null;

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_smslogin);
    }

    @Override
    protected void onFinishBindView() {
        // Registered before any request goes out so LoginToSMS replies from the login page are not
        // missed.
        EventBus.getDefault().register(this);
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);
        smsTextArray = new TextView[]{sms_1_text, sms_2_text, sms_3_text, sms_4_text};
        smsLineArray = new View[]{sms_1_line, sms_2_line, sms_3_line, sms_4_line};
        phoneNum = getIntent().getStringExtra("phoneNum");
        type = getIntent().getStringExtra("type");
        code_json = getIntent().getStringExtra("code");

        phone.setText(phoneNum);
        // Each known type starts a countdown; for login with an earlier response, that response is
        // shown instead of sending a second request.
        if ("login".equalsIgnoreCase(type)) {
            if (!TextUtils.isEmpty(code_json)) {
                try {
                    JSONObject jsonObject = new JSONObject(code_json);
                    showSMSCodeCallbackInfo(jsonObject);
                } catch (JSONException e) {
                    // A malformed response is only logged, so no error tip appears, but the
                    // countdown below still starts.
                    e.printStackTrace();
                }
                startCountDownTimer();
            } else {
                getSMSCodeForLogin();
                startCountDownTimer();
            }
        } else if ("extraordinaryLogin".equalsIgnoreCase(type)) {
            // This flow swaps the title view for the alternate title layout.
            logTypeName.setVisibility(View.GONE);
            extraordinaryLoginTypeName.setVisibility(View.VISIBLE);
            getSMSCodeForLogin();
            startCountDownTimer();
        } else if ("rePassword".equalsIgnoreCase(type)) {
            getSMSCodeForRePassword();
            startCountDownTimer();
        } else if ("bindPhone".equalsIgnoreCase(type)) {
            getSMSCodeForLogin();
            startCountDownTimer();
        }
        input.setCursorVisible(false);
        // The numeric keyboard and the four-character cap keep smsContent within the four slots
        // indexed below.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(4)});
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                smsContent = s.toString();
                //清理所有已经选中状态
                for (View view : smsLineArray) {
                    view.setBackgroundColor(sms_unselectedLineColor);
                }
                //显示第一个下划线为选中状态
                smsLineArray[0].setBackgroundColor(sms_selectedLineColor);
                // With 1 to 3 digits the loop runs one past the last digit to mark the next slot
                // as the cursor, e.g. length 2 lights underlines 0, 1 and 2; a full code lights
                // all four, and empty text leaves only the first lit.
                if (smsContent.length() == 4) {
                    for (int i = 0; i < smsContent.length(); i++) {
                        smsLineArray[i].setBackgroundColor(sms_selectedLineColor);
                    }
                } else if (smsContent.length() > 0) {
                    for (int i = 0; i <= smsContent.length(); i++) {
                        smsLineArray[i].setBackgroundColor(sms_selectedLineColor);
                    }
                }
                //清理所有sms已经输入的内容
                if (TextUtils.isEmpty(smsContent)) {
                    for (TextView textView : smsTextArray) {
                        textView.setText("");
                    }
                } else {
                    //显示sms内容
                    for (int i = 0; i < smsContent.length(); i++) {
                        smsTextArray[i].setText(String.valueOf(smsContent.charAt(i)));
                    }
                    // Blanks the slots after the last digit so deletions clear them, e.g. going
                    // from 3 digits to 2 empties slots 2 and 3.
                    for (int i = smsContent.length(); i <= 3; i++) {
                        smsTextArray[i].setText("");
                    }
                }
                //功能性事件的触发
                if (smsContent.length() == 4) {
                    // Reached on each change that leaves exactly four digits; the login flows hand
                    // the code to the login page, which reports back through
                    // onGetMessageFromLoginPage.
                    if ("rePassword".equalsIgnoreCase(type)) {
                        checkSMSCodeGet(phoneNum, smsContent);
                    } else if ("bindPhone".equalsIgnoreCase(type)) {

                    } else if ("login".equalsIgnoreCase(type)) {
                        SMSToLogin event = new SMSToLogin();
                        event.type = SMSToLogin.Type.getSMSCode;
                        event.info = smsContent;
                        EventBusMessageUtil.sendSMStoLogin(event);
                    } else if ("extraordinaryLogin".equalsIgnoreCase(type)) {
                        SMSToLogin event = new SMSToLogin();
                        event.type = SMSToLogin.Type.getSMSCode;
                        event.info = smsContent;
                        // The flag lets the receiver tell this flow apart from the normal login.
                        event.isFromExtraordinaryLogin = true;
                        EventBusMessageUtil.sendSMStoLogin(event);
                    }
                }
                // An edit clears a previously shown error message.
                if (smsContent.length() <= 4) {
                    errorTipFrame.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 显示验证码错误的UI效果
     */
    public void showSmsLineAllError() {
        // Paints every underline with the error colour until the next text change repaints them.
        for (View view : smsLineArray) {
            view.setBackgroundColor(sms_errorLineColor);
        }
    }

    private void checkSMSCodeGet(String phoneNum, String checkCode) {
    }

    /**
     * 显示获取验证码请求后的返回数据显示
     */
    private void showSMSCodeCallbackInfo(JSONObject bean) {
        // Closes any loading dialog first, even for a null bean; a missing success key reads as
        // false and a missing msg as an empty string, so an incomplete response shows an empty
        // error tip.
        cancelLoadingDialog();
        if (bean == null) return;
        if (bean.optBoolean("success")) {
            input.requestFocus();
        } else {
            errorTip.setText(bean.optString("msg"));
            errorTipFrame.setVisibility(View.VISIBLE);
            showSmsLineAllError();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessageFromLoginPage(LoginToSMS message) {
        if (message == null) return;
        // Messages from the login page show or dismiss the loading dialog, show an error, or close
        // this screen, with a toast first after a successful login when text is supplied.
        if (LoginToSMS.Type.showDialog == message.type) {
            showLoadingDialog(message.info);
        } else if (LoginToSMS.Type.dissDialog == message.type) {
            cancelLoadingDialog();
        } else if (LoginToSMS.Type.error == message.type) {
            errorTip.setText(message.info);
            errorTipFrame.setVisibility(View.VISIBLE);
            showSmsLineAllError();
        } else if (LoginToSMS.Type.LoginSuccess == message.type) {
            if (!TextUtils.isEmpty(message.info)) {
                ToastUtil.showToast(this, message.info);
            }
            onPageFinish();
        } else if (LoginToSMS.Type.close == message.type) {
            onPageFinish();
        }
    }

    private CustomCountDownTimer customCountDownTimer = null;

    private void startCountDownTimer() {
        // Counts down 60000 ms with a 1000 ms interval and writes into infotip; the setters give
        // the text and colour used while ticking and after finishing.
        customCountDownTimer = new CustomCountDownTimer(60000, 1000, infotip);
        customCountDownTimer.setTextPrefixDuringTick("验证码已发送(");
        customCountDownTimer.setTextSuffixDuringTick("s)");
        customCountDownTimer.setTextColorDuringTick("#ff999999");
        customCountDownTimer.setTextOnFinish("重新获取验证码");
        customCountDownTimer.setTextColorOnFinish("#ff0076ff");
        customCountDownTimer.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus and the keyboard are re-requested on every resume so the hidden input keeps taking
        // digits after returning to the screen.
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        showSoftKeyboard(input);
    }

    @Override
    protected void onPause() {
        super.onPause();
        hiddenSoftKeyboard();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy so it stops writing to infotip; it is null
        // only when no known type started it.
        if (customCountDownTimer != null) {
            customCountDownTimer.cancel();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.infotip:
                // Acts only while the tip view is clickable; it restarts the same timer object,
                // hides any error and re-requests a code for the current flow.
                if (infotip.isClickable()) {
                    customCountDownTimer.start();
                    errorTipFrame.setVisibility(View.GONE);
                    if ("login".equalsIgnoreCase(type)) {
                        getSMSCodeForLogin();
                    } else if ("rePassword".equalsIgnoreCase(type)) {
                        getSMSCodeForRePassword();
                    } else if ("bindPhone".equalsIgnoreCase(type)) {
                        getSMSCodeForLogin();
                    } else if ("extraordinaryLogin".equalsIgnoreCase(type)) {
                        getSMSCodeForLogin();
                    }
                }
                break;
        }
    }

    public void onPageFinish() {
        // Tells the login page to dismiss all of its dialogs before this screen closes; used after
        // a successful login and on a close message.
        SMSToLogin event = new SMSToLogin();
        event.type = SMSToLogin.Type.dissAllDialog;
        EventBusMessageUtil.sendSMStoLogin(event);
        finish();
    }

    private final int SMSCODE_LOGIN = 99;
    private final int SMSCODE_BINDPHONE = 98;
    private final int CHECKSMSCODE = 97;

    /**
     * 登录获取验证码
     */
    private void getSMSCodeForLogin() {
        // Login and password-reset requests both go through the same presenter call with the
        // stored phone number, and results arrive in onSuccess.
        mPresenter.sendVerifyCode(phoneNum);
    }

    /**
     * 忘记密码获取验证码
     */
    private void getSMSCodeForRePassword() {
        mPresenter.sendVerifyCode(phoneNum);
    }

    @Override
    public void showLoading(String tag) {

    }

    @Override
    public void hideLoading(String tag) {

    }

    @Override
    public void onSuccess(String tag, String data) {
        // Every successful presenter response is treated as a code-request result; if it is not
        // valid JSON it is only logged, and showSMSCodeCallbackInfo, which closes the dialog, is
        // not reached.
        try {
                JSONObject jsonObject = new JSONObject(data);
                showSMSCodeCallbackInfo(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }

    @Override
    public void onError(String tag, String msg) {

    }
}
