/*
 * Drives an SMS-code login screen: the user types a mobile number, asks for a verification code,
 * then submits number and code as a JSON body through a LoginPresenter. The presenter answers by
 * request path through onSuccess and onError, which branch on "user/sendVerifyCode" and
 * "user/smsLogin". A 60-second countdown on the get-code button is state shared by the click
 * handler, onError and onDestroy. After a successful login the number and the returned data object
 * are stored and the screen closes, and onFinishBindView prefills the last stored account when one
 * exists.
 */
package com.synelio.yb_rongetong.login.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.synelio.repository.base.component.countdowntimer.CustomCountDownTimer;
import com.synelio.repository.base.utils.ToastUtil;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.base.BaseMvpActivity;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.mvp.contract.LoginContract;
import com.synelio.yb_rongetong.mvp.presenter.LoginPresenter;
import com.synelio.yb_rongetong.utils.ClickHelper;
import com.orhanobut.logger.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {

    private String TAG = LoginActivity.class.getSimpleName();

    @BindView(R.id.spaceView)
    View spaceView;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.ll_mobile)
    LinearLayout ll_mobile;
    @BindView(R.id.ll_code)
    LinearLayout ll_code;
    @BindView(R.id.iv_text_clear)
    ImageView ivTextClear;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.tv_login)
    TextView tvLogin;



    @BindView(R.id.agreeButton)
    CheckBox agreeButton;

    @BindView(R.id.login_protocol)
    TextView loginProtocol;





    /**
     * Null until the first get-code tap; each tap replaces it with a new timer, so onError and
     * onDestroy only ever reach the latest one.
     */
    private CustomCountDownTimer customCountDownTimer = null;

    @Override
    public boolean isHiddenDefaultHead() {
        return true;
    }

    @Override
    protected boolean isMockStatusBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Portrait is locked on every SDK level except API 26 (Android 8.0); the request is made
        // before super.onCreate.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_login_new);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected Drawable getHeadContainerBackgroundDrawable() {
        // Fully transparent, since the alpha byte of #AARRGGBB is zero.
        return new ColorDrawable(Color.parseColor("#00000000"));
    }

    @Override
    protected void onFinishBindView() {
        // initView runs before the stored account is written, so its text watcher already sees
        // that write and shows the clear icon; the presenter created below must exist before any
        // click reaches onClick.
        initView();
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);
        //预拉取登录中最后一次登陆账号数据
        String lastLoginAccount = AppSpecializedInfoStoreManager.getLastLoginAccount();
        // A null or empty stored account leaves the field untouched.
        if (!TextUtils.isEmpty(lastLoginAccount)) {
            etMobile.setText(lastLoginAccount);
        }
    }

    private void initView() {
        mockStatusBar(spaceView);
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(etMobile.getText().toString())) {
                    // INVISIBLE keeps the clear icon's space in the row, so the layout does not
                    // shift as text appears or is cleared.
                    ivTextClear.setVisibility(View.INVISIBLE);
                } else {
                    ivTextClear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_text_clear, R.id.ll_mobile, R.id.ll_code, R.id.tv_getCode, R.id.tv_login})
    public void onClick(View view) {
        // The view id, turned into a string, is the key handed to ClickHelper; a click it reports
        // as a fast repeat is dropped before any branch runs.
        if (ClickHelper.isFastDoubleClick(view.getId() + "")) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                this.hiddenSoftKeyboard();
                finish();
                break;
            case R.id.iv_text_clear:
                etMobile.setText("");
                break;
            case R.id.ll_mobile:
                // Tapping the whole row, not just the field, makes the field focusable, focuses it
                // and opens the keyboard.
                etMobile.setFocusable(true);
                etMobile.setFocusableInTouchMode(true);
                etMobile.requestFocus();
                showSoftKeyboard(etMobile);
                break;
            case R.id.ll_code:
                etCode.setFocusable(true);
                etCode.setFocusableInTouchMode(true);
                etCode.requestFocus();
                showSoftKeyboard(etCode);
                break;
            case R.id.tv_getCode:
                tvError.setText("");
                tvError.setVisibility(View.INVISIBLE);
                // The countdown starts before the request is sent and runs to the end whatever the
                // server answers; only a failed request (onError) stops it.
                startCountDownTimer();
                // The number is sent exactly as typed, with no trimming or format check, so an
                // empty field still sends a request.
                mPresenter.sendVerifyCode(etMobile.getText().toString());
                break;
            case R.id.tv_login:
                this.hiddenSoftKeyboard();
                // Only the code is checked, and after trimming, so a code made of spaces is
                // rejected; the mobile field is not checked here.
                if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    tvError.setText("请输入正确的验证码");
                    tvError.setVisibility(View.VISIBLE);
                    return;
                }
                tvError.setText("");
                tvError.setVisibility(View.INVISIBLE);

                // For mobile "123" and code "456" the body carries mobile "123", smsCode "456" and
                // the fixed jPushChannelId "1111"; the code is sent untrimmed.
                JSONObject param = new JSONObject();
                param.put("mobile", etMobile.getText().toString());
                param.put("smsCode", etCode.getText().toString());
                param.put("jPushChannelId", "1111");
                // With no charset in the media type, OkHttp encodes the string as UTF-8.
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toJSONString());
                mPresenter.smsLogin(body);
                break;

        }
    }


    private void startCountDownTimer() {
        // Runs 60 000 ms in 1 000 ms steps on tvGetCode; the prefix, suffix and colour set below
        // apply while ticking, and the finish text and colour once it ends.
        customCountDownTimer = new CustomCountDownTimer(60 * 1000L, 1000L, tvGetCode);
        customCountDownTimer.setTextPrefixDuringTick("");
        customCountDownTimer.setTextSuffixDuringTick("秒后可重新获取");
        customCountDownTimer.setTextColorDuringTick("#ff999999");
        customCountDownTimer.setTextOnFinish("重新获取验证码");
        customCountDownTimer.setTextColorOnFinish("#038BFD");
        customCountDownTimer.start();
    }

    @Override
    public void showLoading(String url) {

    }

    @Override
    public void onError(String url, String msg) {
        Logger.e(url + "---" + msg);
        // Only a failed code request resets the countdown: cancel stops further ticks and the
        // explicit onFinish call puts the button into its finish state at once.
        if ("user/sendVerifyCode".equals(url) && customCountDownTimer != null) {
            customCountDownTimer.cancel();
            customCountDownTimer.onFinish();//恢复为可重新获取
        }
        // Any URL other than the code request, unknown ones included, is reported as a login
        // failure.
        ToastUtil.showToast(this, "user/sendVerifyCode".equals(url) ? "验证码发送失败" : "登录失败");
    }

    @Override
    public void onSuccess(String url, String result) {
        Logger.e(result);
        JSONObject json = JSON.parseObject(result);
        // The success flag is checked before the URL, so a false flag on either request only shows
        // the server's msg.
        boolean success = json.getBoolean("success");
        if (!success) {
            ToastUtil.showToast(this, json.getString("msg"));
            return;
        }
        // A successful response for any other URL is ignored.
        switch (url) {
            case "user/sendVerifyCode"://发送登录验证码
                ToastUtil.showToast(this, "验证码已发送");
                break;
            case "user/smsLogin"://验证码登录
                try {
                    // The result is parsed a second time with org.json to hand the store that
                    // library's type; optJSONObject gives null when "data" is missing or not an
                    // object, and that null is passed on as is.
                    org.json.JSONObject jsonObject = new org.json.JSONObject(result);

                    org.json.JSONObject data = jsonObject.optJSONObject("data");
                    AppSpecializedInfoStoreManager.setLastLoginAccount(etMobile.getText().toString());
                    AppSpecializedInfoStoreManager.setUserInfoData(data);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    public void hideLoading(String url) {

    }


    @Override
    protected void onDestroy() {
        // Stops the latest timer so it no longer updates tvGetCode once the activity is gone.
        if (customCountDownTimer != null) {
            customCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    public boolean isAgreePrivacy() {
        // True when the agreement checkbox is ticked.
        return agreeButton.isChecked();
    }

    public void showNotAgreePrivacyToast() {
        ToastUtil.showToast(LoginActivity.this, "请阅读并同意用户协议和隐私政策");
    }

}
