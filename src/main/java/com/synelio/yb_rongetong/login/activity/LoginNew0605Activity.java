/*
 * Runs the app's login screen, which offers several ways to sign in: a carrier one-key login
 * through the ShanYan SDK, a phone number with an SMS code, a phone number with a password, QQ or
 * WeChat through Umeng, and a fingerprint that has been stored. Each path ends in a JSON request
 * body that is handed to LoginPresenter, and the results come back through onSuccess and onError
 * keyed by api path. A successful login stores the user data and broadcasts it over EventBus to
 * the SMS page and to H5, then finishes the activity. While the one-key authorization page covers
 * the screen, the login layout is hidden. Shared flags such as isNeedOtherLoginType and
 * loginAuthActivitySuccess decide whether the layout is restored or the activity closes when that
 * page exits. The SMS page sends the typed code back through an SMSToLogin event, and logIn turns
 * it into the sms-login request.
 */
package com.synelio.yb_rongetong.login.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.synelio.repository.base.utils.AppStatusUtil;
import com.synelio.repository.base.utils.NullStringVerifyUtil;
import com.synelio.repository.base.utils.NumberFormatVerifyUtil;
import com.synelio.repository.base.utils.ScreenUtil;
import com.synelio.repository.base.utils.ToastUtil;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.YBApplication;
import com.synelio.yb_rongetong.basics.base.BaseMvpActivity;
import com.synelio.yb_rongetong.basics.base.YBRETBaseActivity;
import com.synelio.yb_rongetong.basics.constants.RETConstants;
import com.synelio.yb_rongetong.basics.event.SMSToLogin;
import com.synelio.yb_rongetong.basics.event.ShanYanLoginEvent;
import com.synelio.yb_rongetong.basics.event.utils.EventBusForLoginMessageUtil;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.basics.ui.dialog.DialogsHelper;
import com.synelio.yb_rongetong.login.entity.FlashLoginModel;
import com.synelio.yb_rongetong.login.shanyan.ShanYanConfig;
import com.synelio.yb_rongetong.main.activity.MainActivity;
import com.synelio.yb_rongetong.mvp.contract.LoginContract;
import com.synelio.yb_rongetong.mvp.presenter.LoginPresenter;
import com.synelio.yb_rongetong.utils.ClickHelper;
import com.synelio.yb_rongetong.utils.SimCardUtil;
import com.synelio.yb_rongetong.utils.WarnningInfoLineAnimationUtil;
import com.synelio.yb_rongetong.view.EditTextBlueWithDel;
import com.synelio.yb_rongetong.view.EditTextWithDelInterface;
import com.synelio.yb_rongetong.webview.YBRETWebViewActivity;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Implements the LoginContract.View callbacks and receives EventBus events, so it must stay
 * registered from onFinishBindView until onDestroy.
 */
public class LoginNew0605Activity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View{
    /**
     * Result code that onActivityResult checks; only this value combined with REQUESTCODE finishes
     * the login page, and any other result code is passed to the Umeng SDK.
     */
    public static final int bindPhoneNumResultCode = 38;

    private String TAG = LoginNew0605Activity.class.getSimpleName();


    /**
     * JPush registration id, read once in onFinishBindView and sent as jPushChannelId in every
     * login request body.
     */
    private String registrationId;
    private String versionNum;
    /**
     * Holds the third-party or fingerprint identifier that judgeAuthorize sends as uniqueId, so it
     * must be set before judgeAuthorize runs.
     */
    private String openId;
    private String unionId;
    /**
     * Login source tag sent as source by judgeAuthorize: QQ, WEIXIN, ALIPAY or ZW for fingerprint.
     */
    private String oauthType = null;
    /**
     * Records whether the last login-button press took the password path or the SMS path.
     */
    private String currentLoginType;
    private UMShareAPI mShareAPI = null; // 友盟sdk接口类

    /**
     * Static entry point: when privacy-policy consent is not stored it calls backToAuth on the
     * caller and returns without opening this screen; otherwise it starts the given intent and
     * applies the quick-enter/stay transition pair.
     */
    public static void openLoginActivity(YBRETBaseActivity context, Intent intent) {
        //获得用户的权限
        if (!AppSpecializedInfoStoreManager.isGrantedUserPrivacyPolicy()) {//如果没有同意
            context.backToAuth();//返回
            return;
        }

        context.startActivity(intent);
        context.overridePendingTransition(R.anim.activity_quickenter, R.anim.activity_stay);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Orientation is set before super.onCreate, and is left unlocked on API 26 (Android O)
        // only.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {//如果Android系统版本不是O，直接设置屏幕只能呈现竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//禁止屏幕旋转
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ViewGroup onInitContentView() {
        // Supplies the root layout that the base activity inflates; the @BindView fields below
        // refer to views inside it.
        return inflateViewGroup(this, R.layout.activity_login_new0605);
    }

    @Override
    protected Drawable getHeadContainerBackgroundDrawable() {//设置登陆页面头部背景
        // A fully transparent header, so the header area does not show as a white band while the
        // one-key page is expected to cover the screen; restoreLoginPageUI later changes it to
        // white.
        return new ColorDrawable(Color.parseColor("#00000000"));
    }


    /**
     * Handler and request codes; of these, only REQUESTCODE is compared against anything in this
     * activity (in onActivityResult).
     */
    private final int OAUTHISEXIST = 99;
    private final int LOGIN = 98;
    private final int ALIPAYSIGN = 97;
    private final int SDK_AUTH_FLAG = 96;
    private final int REQUESTCODE = 0x1;

    @Override
    protected void onFinishBindView() {

        //注册事件
        EventBus.getDefault().register(this);
        // The presenter is created and attached here rather than injected, so every mPresenter
        // call depends on this step having run first.
        mPresenter=new LoginPresenter();
        mPresenter.attachView(this);

        //初始化处理用户协议文案及超链接
        processPolicy();

        //初始化指纹
        FingerprintManagerCompat fm = FingerprintManagerCompat.from(this);
        // On devices without fingerprint hardware, the bottom row and tab2 are hidden and shrunk
        // to 1px in height, so they take no visible space while their RelativeLayout anchors still
        // resolve.
        boolean isSupportFingerprint = fm.isHardwareDetected();
        if (!isSupportFingerprint) {
            RelativeLayout.LayoutParams tab2LinerLayoutParams = (RelativeLayout.LayoutParams) login_bottom.getLayoutParams();
            RelativeLayout.LayoutParams loginbtnLayoutParams = (RelativeLayout.LayoutParams) tab2.getLayoutParams();
            login_bottom.setVisibility(View.INVISIBLE);
            tab2.setVisibility(View.INVISIBLE);
            tab2LinerLayoutParams.height = 1;
            loginbtnLayoutParams.height = 1;
            login_bottom.setLayoutParams(tab2LinerLayoutParams);
            tab2.setLayoutParams(loginbtnLayoutParams);
        }

        // The page title starts invisible; showAnimation uses its on-screen rectangle as the
        // target the mode label slides toward.
        pageTitle.setVisibility(View.INVISIBLE);

        pageTitle.setText("密码登录");

        // Colors for the underline under each input: red for a validation error, light grey for
        // normal.
        warningLineColor = Color.parseColor("#FF5E5E");

        normalLineColor = Color.parseColor("#ffdddddd");

        mShareAPI = UMShareAPI.get(this);

        // Fetches the JPush registration id through the application context; an empty id would
        // still be sent as is.
        registrationId = JPushInterface.getRegistrationID(getApplicationContext());
        // The layout is hidden and the login button disabled before any input is restored, so the
        // one-key page can cover the screen without the form showing through.
        hiddenLoginPageUI();//隐藏登陆页面，由已遮挡登陆页面的闪验登陆页面代替。
        setLog_login_btn(false);//设置登陆按钮状态为不可用
        String lastLoginAccount = AppSpecializedInfoStoreManager.getLastLoginAccount();//获得最后一次登陆账户的信息
        if (!TextUtils.isEmpty(lastLoginAccount)) {
            username.setText(lastLoginAccount);//设置上次登陆后的账户信息
            // Moves the cursor to the end of the restored account, e.g. after 11 digits the
            // selection index is 11.
            username.getEditText().setSelection(username.getEditText().getText().toString().length());

        }
        initView();

        // With a SIM present, one-key login starts at once if the stored one-key flag is set, and
        // otherwise after 2000 ms; the delayed run checks isFinishing and isDestroyed so a closed
        // activity never opens the SDK page.
        if (SimCardUtil.hasSimCard(LoginNew0605Activity.this)) {//插卡了
            if (AppSpecializedInfoStoreManager.isOneKeyPhoneStatus()) {//如果只打开了一键登陆的手机状态
                startOneKeyLogin();//开启一键登陆
            } else {//如果是未在一键和绑定手机页面选择过状态，则延时两秒再执行一键登陆操作
                new Handler().postDelayed(new Runnable() {//延时操作
                    @Override
                    public void run() {
                        if (!isFinishing() && !isDestroyed()) {//页面已关闭则不再开启一键登陆
                            startOneKeyLogin();
                        }
                    }
                }, 2000);
            }
        } else {//没插卡
            // Without a SIM, one-key login cannot run, so the normal form is shown.
            restoreLoginPageUI();//恢复登陆页面UI
        }
        restoreLoginPageUI();//恢复登陆页面UI
    }

    /**
     * Callback set into the ShanYan UI config: tapping "other login" marks isNeedOtherLoginType,
     * so that the later exit event restores this page instead of finishing it, and then closes the
     * authorization page.
     */
    private ShanYanConfig.ShanYanCallbackListener shanYanCallbackListener = new ShanYanConfig.ShanYanCallbackListener() {
        @Override
        public void onLoginOtherTypeClick() {//其他方式登陆
            isNeedOtherLoginType = true;//其他方式登陆
            restoreLoginPageUI();//回覆登陆页面UI
            OneKeyLoginManager.getInstance().finishAuthActivity();
        }

    };

    /**
     * Builds the consent text with two clickable spans over fixed character ranges in the
     * 23-character string: indices 2 to 10 cover the first 《…》 title (end 11 exclusive), and
     * indices 12 to 22 cover the second (end 23 exclusive).
     */
    private void processPolicy() {
        // Editing this text shifts the character positions, so the span offsets below have to be
        // recomputed or the links will cover the wrong characters.
        SpannableString sp = new SpannableString("同意《戎e通用户协议》与《戎e通用户隐私协议》");
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ((TextView) widget).setHighlightColor(ContextCompat.getColor(LoginNew0605Activity.this, android.R.color.transparent));
                Intent intent = YBRETWebViewActivity.getOpenYBRETWebViewActivityIntent(LoginNew0605Activity.this, "戎e通用户协议", RETConstants.USERPOLICY);
                LoginNew0605Activity.this.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in the app's blue without underline or shadow; super is called
                // first so the base span state is set and then overridden.
                ds.setColor(ContextCompat.getColor(LoginNew0605Activity.this, R.color.blue_text));
                ds.setUnderlineText(false); // 去除超链接的下划线
                ds.clearShadowLayer();
            }
        }, 2, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                ((TextView) widget).setHighlightColor(ContextCompat.getColor(LoginNew0605Activity.this, android.R.color.transparent));
                Intent intent = YBRETWebViewActivity.getOpenYBRETWebViewActivityIntent(LoginNew0605Activity.this, "戎e通用户隐私协议", RETConstants.USERPRIVACYPOLICY);
                LoginNew0605Activity.this.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(LoginNew0605Activity.this, R.color.blue_text));
                ds.setUnderlineText(false); // 去除超链接的下划线
                ds.clearShadowLayer();
            }
        }, 12, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        login_protocol.setText(sp);
        // Without LinkMovementMethod the ClickableSpans would draw but would not respond to taps.
        login_protocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Configures and opens the ShanYan one-key login page; it is called from onFinishBindView and
     * again when the user switches back from password mode.
     */
    public void startOneKeyLogin() {


        // Builds a full-screen consent overlay with a raised Z so it draws above the SDK page's
        // own views; it starts hidden and is shown only from the action listener below.
        View otherView = LayoutInflater.from(this).inflate(R.layout.dialog_login_hint_shanyan, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        otherView.setLayoutParams(params);
        otherView.setTranslationZ(10);
        //初始化控件
        TextView tv_title = otherView.findViewById(R.id.tv_title);
        TextView tv_cancel = otherView.findViewById(R.id.tv_cancel);
        TextView tv_sure = otherView.findViewById(R.id.tv_sure);
        otherView.setVisibility(View.GONE);
        tv_title.setText("为了更好地保障您的合法权益，请阅读下方“中国移动认证服务条款和《戎e通用户协议》、戎e通用户隐私协议》”，如您已经阅读并同意，请点击同意。");
        //设置点击事件
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otherView.setVisibility(View.GONE);
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otherView.setVisibility(View.GONE);
                // Agreeing hides the overlay and ticks the SDK's own consent checkbox, so the user
                // can press the SDK login button again without ticking it by hand.
                OneKeyLoginManager.getInstance().setCheckBoxValue(true);
            }
        });
        // The theme config must be set before openLoginAuth, because it carries the overlay view
        // and the other-login callback into the SDK page.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(ShanYanConfig.getUiConfig(getApplicationContext(), otherView, shanYanCallbackListener));
        OneKeyLoginManager.getInstance().openLoginAuth(false
                , (code, response) -> {
                    try {
                        if (1000 == code) {
                            if (YBApplication.isLoginAuthActivityExist) {
                                isNeedOtherLoginType = false;
                            } else {
                                isNeedOtherLoginType = true;//其他方式登陆
                                restoreLoginPageUI();

                            }
                        } else {
                            isNeedOtherLoginType = true;//其他方式登陆
                            restoreLoginPageUI();

                        }

                    } catch (Exception e) {
                        // Exceptions in the callback are only logged, so a failure here leaves the
                        // page in whatever visibility state it had reached.
                        Log.d(TAG, e.toString());
                    }

                }, (code, response) -> {
                    try {
                        if (1000 == code) {
                            Log.d(TAG, "⼀键登录成功");
                            FlashLoginModel result = JSON.parseObject(response, FlashLoginModel.class);
                            if (result != null) {
                                fastLogin(result);
                            }
                        } else if (1011 == code) {
                            OneKeyLoginManager.getInstance().setLoadingVisibility(false);
                            Log.d(TAG, "点击返回，⽤户取消免密登录");
                            // Code 1011 closes every activity above MainActivity (false keeps
                            // MainActivity itself open), which also removes this login page.
                            ActivityUtils.finishToActivity(MainActivity.class, false);
                        } else if (1014 == code) {
                            // Code 1014 and every other code run the same UI-thread block: hide
                            // the SDK spinner, mark other-login mode, show the form, close the SDK
                            // page, and show a toast.
                            this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    OneKeyLoginManager.getInstance().setLoadingVisibility(false);
                                    isNeedOtherLoginType = true;//其他方式登陆
                                    restoreLoginPageUI();
                                    OneKeyLoginManager.getInstance().finishAuthActivity();
                                    ToastUtil.showToast(getApplicationContext(), "登录失败，请使用其他登录方式");
                                }
                            });
                        } else {
                            this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    OneKeyLoginManager.getInstance().setLoadingVisibility(false);
                                    isNeedOtherLoginType = true;//其他方式登陆
                                    restoreLoginPageUI();
                                    OneKeyLoginManager.getInstance().finishAuthActivity();
                                    ToastUtil.showToast(getApplicationContext(), "登录失败，请使用其他登录方式");
                                }
                            });
                        }
                    } catch (Exception e) {
                        Log.d(TAG, e.toString());
                    }
                });
        // The SDK loading indicator starts off and is turned on only when the action listener
        // reports status 1.
        OneKeyLoginManager.getInstance().setLoadingVisibility(false);
        OneKeyLoginManager.getInstance().setActionListener(new ActionListener() {
            @Override
            public void ActionListner(int type, int status, String response) {
                // For action type 3, status 1 turns the SDK spinner on and status 0 shows the
                // consent overlay; other types and statuses are ignored.
                if (type == 3) {
                    if (status == 1) {
                        OneKeyLoginManager.getInstance().setLoadingVisibility(true);
                    } else if (status == 0) {
                        otherView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * The root of the whole login form; hiddenLoginPageUI and restoreLoginPageUI toggle only this
     * view, so the head container stays.
     */
    @BindView(R.id.globalContainer)
    RelativeLayout globalContainer;

    @BindView(R.id.login_bottom)
    LinearLayout login_bottom;

    @BindView(R.id.tab2)
    LinearLayout tab2;

    @BindView(R.id.pageTitle)
    TextView pageTitle;

    @BindView(R.id.log_login_btn)
    TextView log_login_btn;//登录按钮

    @BindView(R.id.tag86)
    TextView tag86;//国家代码

    @BindView(R.id.logTypeName)
    TextView logTypeName;

    /**
     * Its bottomMargin is animated to 0 when entering password mode and set back to 32dp when
     * returning to SMS mode.
     */
    @BindView(R.id.loginPageHeadContainer)
    RelativeLayout loginPageHeadContainer; //登陆页面"真-标题"的父容器

    @BindView(R.id.username)
    EditTextBlueWithDel username;//用户名

    @BindView(R.id.password)
    EditTextBlueWithDel password;//密码

    @BindView(R.id.login_zw)
    ImageView login_zw;

    @BindView(R.id.login_protocol)
    TextView login_protocol;

    @BindView(R.id.agreeButton)
    CheckBox agreeButton;//同意用户隐私协议

    @BindView(R.id.login_btn_qq)
    ImageView loginBtnQQ;

    @BindView(R.id.login_btn_wx)
    ImageView loginBtnWx;

    @BindView(R.id.login_btn_zfb)
    ImageView loginBtnZfb;

    @BindView(R.id.user_name_error)
    LinearLayout user_name_error;

    @BindView(R.id.user_name_error_line)
    View user_name_error_line;

    @BindView(R.id.tv_error)
    TextView tv_error;

    @BindView(R.id.ll_error)
    LinearLayout ll_error;

    @BindView(R.id.ll_login_protocol)
    LinearLayout ll_login_protocol;

    /**
     * Visibility of this frame is the single mode switch the code reads: VISIBLE means password
     * mode, and anything else means SMS-code mode.
     */
    @BindView(R.id.passwordFrame)
    LinearLayout passowordFrame;//密码布局

    @BindView(R.id.login_usepassword)
    TextView login_usepassword;

    @BindView(R.id.password_error)
    LinearLayout password_error;

    @BindView(R.id.password_error_tip)
    TextView password_error_tip;

    @BindView(R.id.password_error_line)
    View password_error_line;

    @BindView(R.id.password_ret)
    TextView passwordReget;//密码更改

    /**
     * Holds the last password or SMS code used by logIn, so that a login that arrives with
     * isFromExtraordinaryLogin can reuse it without reading the field.
     */
    private String passwordVerificationCodeComposition;

    /**
     * Set just before a successful login finishes the SDK page, so the exit event that follows
     * does not also take the cancel branch.
     */
    private boolean loginAuthActivitySuccess = false;//是否成功退出授权界面

    private int normalLineColor;//正常时的标记线颜色

    private int warningLineColor;//警告时的标记线颜色


    /**
     * When true, the one-key page exiting brings back this form; when false, the exit finishes
     * this activity.
     */
    boolean isNeedOtherLoginType = false;    //标记页面是否跳转其他方式登陆

    @Override
    public boolean isHiddenDefaultHead() {
        // The layout supplies its own head container, so the base class's default header is
        // suppressed.
        return true;//登陆页面自己添加了头部，所以不要添加默认头部
    }

    public void restoreLoginPageUI() {//恢复登陆页面UI
        // Brings back the white header and shows the form; this runs after the one-key page fails,
        // is cancelled or is skipped.
        setHeadContainerBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));//恢复原来的白底，在一键登陆时由于遮挡全关而设置了用来填充头部区域的透明颜色背景
        globalContainer.setVisibility(View.VISIBLE);//显示登陆页面的所有内容
    }

    public void hiddenLoginPageUI() {//隐藏登陆页面
        // Makes the header transparent and removes the form from layout (GONE) so only the SDK
        // page is visible over this activity.
        setHeadContainerBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));//将登陆页面恢复成白色的头部区域设置为透明
        globalContainer.setVisibility(View.GONE);//隐藏登陆页面中除头部外的内容，在闪验页面即将出现的时候，这个背景去掉
    }

    /**
     * Sets up both inputs: the phone field accepts at most 11 digits and the password field at
     * most 16 characters, and every focus, click and text change re-checks the login button.
     */
    private void initView() {
        //获取版本号
        versionNum = AppStatusUtil.getVersionName(this);

        //用户名输入框,密码输入框
        username.setHint("请输入手机号");
        username.setTextSize(16);
        username.setEditLength(11);
        username.setEditTextInputType(InputType.TYPE_CLASS_NUMBER);
        EditText usernameText = username.getEditText();
        EditText passwordText = password.getEditText();

        // Runs once at start-up so a restored 11-digit account can enable the button straight away
        // in SMS mode.
        modifyLoginButtonStatusBaseOnUsernameInput(usernameText, passwordText);//基于用户名输入框中的用户名的状态改变登陆按钮的状态

        // Tapping or focusing either field while in password mode triggers the one-time header
        // animation through switchToPassowordStatus.
        usernameText.setOnClickListener(view -> {
            if (passowordFrame.getVisibility() == View.VISIBLE) {
                switchToPassowordStatus();//切换成密码输入状态
            }
        });
        passwordText.setOnClickListener(view -> {
            if (passowordFrame.getVisibility() == View.VISIBLE) {
                switchToPassowordStatus();//切换成密码输入状态
            }
        });
        usernameText.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                modifyLoginButtonStatusBaseOnUsernameInput(usernameText, passwordText);//基于用户名输入框中的用户名的状态改变登陆按钮的状态

                if (passowordFrame.getVisibility() == View.VISIBLE) {
                    switchToPassowordStatus();//切换成密码输入状态
                }
            }
        });
        passwordText.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                modifyLoginButtonStatusBaseOnPasswordInput(usernameText, passwordText);//基于密码输入框中的用户名的状态改变登陆按钮的状态

                if (passowordFrame.getVisibility() == View.VISIBLE) {
                    switchToPassowordStatus();//切换成密码输入状态
                }
            }
        });

        username.setOnTextChangedListener(new EditTextWithDelInterface() {
            @Override
            public void onTextChanged() {

            }

            @Override
            public void onAfterChanged(String s) {
                modifyLoginButtonStatusBaseOnUsernameInput(usernameText, passwordText);//基于用户名输入框中的用户名的状态改变登陆按钮的状态
                // Any edit to the phone number hides the error row left over from a failed
                // sendVerifyCode.
                ll_error.setVisibility(View.INVISIBLE);
            }
        });
        password.setOnTextChangedListener(new EditTextWithDelInterface() {
            @Override
            public void onTextChanged() {

            }

            @Override
            public void onAfterChanged(String s) {
                modifyLoginButtonStatusBaseOnPasswordInput(usernameText, passwordText);//基于密码输入框中的用户名的状态改变登陆按钮的状态
            }
        });
        // Presumably turns off the custom widget's character filter so passwords can contain any
        // character; the setters after it restate the password type and 16-character limit.
        password.setStringFilter(false);
        password.setHint("请输入密码");
        password.setTextSize(16);
        password.setEditLength(16);
        password.setEditTextInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//设置文本输入类型为密码
    }

    /**
     * Acts only in password mode: the button is enabled only when the phone field holds exactly 11
     * characters and the password is non-empty, e.g. 11 digits with an empty password leaves it
     * disabled.
     */
    private void modifyLoginButtonStatusBaseOnPasswordInput(EditText usernameText, EditText passwordText) {

        //在密码输入状态下，修改登陆按钮的状态
        if (passowordFrame.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(usernameText.getText().toString()) && usernameText.getText().toString().length() == 11
                    && !TextUtils.isEmpty(passwordText.getText().toString())) {
                setLog_login_btn(true);
            } else {
                setLog_login_btn(false);
            }
        }
    }

    /**
     * In SMS mode an 11-character phone number is enough (e.g. 10 characters leaves the button
     * disabled); in password mode it defers to the password rule.
     */
    private void modifyLoginButtonStatusBaseOnUsernameInput(EditText usernameText, EditText passwordText) {
        //在短信登录状态下，修改登陆按钮的状态
        if (passowordFrame.getVisibility() != View.VISIBLE) {
            if (!TextUtils.isEmpty(usernameText.getText().toString()) && usernameText.getText().toString().length() == 11) {
                setLog_login_btn(true);
            } else {
                setLog_login_btn(false);
            }
        } //在密码输入状态下，修改登陆按钮的状态
        else {
            modifyLoginButtonStatusBaseOnPasswordInput(usernameText, passwordText);
        }
    }

    //切换到密码登陆状态的动画是否已执行
    private boolean isSwitchToPassowordStatusAnimationDone = false;

    /**
     * Hides the country-code tag on each call but runs the animation only once, until the SMS-mode
     * toggle resets isSwitchToPassowordStatusAnimationDone.
     */
    public synchronized void switchToPassowordStatus() {

        tag86.setVisibility(View.GONE);

        if (!isSwitchToPassowordStatusAnimationDone) {

            //添加移动动画
            showAnimation();
            isSwitchToPassowordStatusAnimationDone = true;
        }
    }

    /**
     * Slides and shrinks the mode label toward the page title and, over the same 600 ms, drops the
     * head container's bottom margin to 0.
     */
    public void showAnimation() {

        //原先位置

        Rect location1 = new Rect();
        logTypeName.getGlobalVisibleRect(location1);
        //最终位置

        Rect location2 = new Rect();
        pageTitle.getGlobalVisibleRect(location2);

        // The offset is the difference between the two global rectangles plus fixed adjustments.
        // Example: label at (48, 300), title at (400, 100), with dp2px(60)=180 and dp2px(32)=96,
        // gives translateX = 352+180 = 532 and translateY = -200-96 = -296.
        int translateX = location2.left - location1.left;
        int translateY = location2.top - location1.top;

        translateX = translateX + ScreenUtil.dp2px(LoginNew0605Activity.this, 60);
        translateY = translateY - ScreenUtil.dp2px(LoginNew0605Activity.this, 32);

        //位移动画的构建
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, translateX,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, translateY
        );
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // The real label is set GONE as soon as the animation starts, so the moving copy
                // is what the user sees during the animation.
                logTypeName.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        //缩放动画的构建
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1, 0.67f, 1,
                0.72f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f
        );

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(scaleAnimation);

        // The set shares one interpolator and one duration, and fillAfter keeps the end transform
        // after it finishes; clearAnimation in the mode toggle undoes it.
        animationSet.setFillAfter(true);
        animationSet.setDuration(600);

        logTypeName.startAnimation(animationSet);

        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) loginPageHeadContainer.getLayoutParams();

        // Starts from the current bottomMargin, 32dp after the toggle, and writes each animated
        // value back through setLayoutParams so the layout is recomputed on every frame.
        ValueAnimator animator = ValueAnimator.ofInt(layoutParams.bottomMargin, 0);
        animator.setDuration(600);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                layoutParams.bottomMargin = (Integer) animation.getAnimatedValue();
                loginPageHeadContainer.setLayoutParams(layoutParams);
            }
        });
        animator.start();
    }


    //设置登陆按钮可用性和可点击性以及背景状态
    private void setLog_login_btn(boolean Enabled) {

        if (Enabled) {
            log_login_btn.setBackgroundResource(R.mipmap.new_btn_checked);//设置可用状态时的可点击按钮背景
        } else {
            log_login_btn.setBackgroundResource(R.mipmap.new_btn_unchecked);//设置不可用状态的样式
        }

        log_login_btn.setEnabled(Enabled);
        log_login_btn.setClickable(Enabled);
    }

    /**
     * Handles taps from the layout; ClickHelper debounces per view id, so a fast second tap on the
     * same view is dropped.
     */
    public void onClick(View v) {
        if (ClickHelper.isFastDoubleClick(v.getId() + "")) {
            return;
        }
        switch (v.getId()) {
            case R.id.pageBack:
                hiddenSoftKeyboard();
                finish();
                break;
            case R.id.log_login_btn:

                // The privacy check comes before the clickable check, so even a disabled login
                // button shows the consent dialog when the box is unticked.
                if (!isAgreePrivacy()) {
                    showNotAgreePrivacyToast();
                    return;
                }

                if (log_login_btn.isClickable()) {

                    // Resets both underlines and hides the error rows before validating, so a
                    // previous error does not remain visible after this attempt.
                    user_name_error_line.setBackgroundColor(normalLineColor);

                    password_error_line.setBackgroundColor(normalLineColor);

                    if (passowordFrame.getVisibility() == View.VISIBLE) {
                        user_name_error.setVisibility(View.INVISIBLE);
                        password_error.setVisibility(View.INVISIBLE);
                    } else {
                        user_name_error.setVisibility(View.INVISIBLE);
                    }

                    if (passowordFrame.getVisibility() == View.VISIBLE) {
                        // Password mode needs a valid mobile number; on failure the error row
                        // shows and the underline animates to the warning color over 500 ms across
                        // its full width.
                        if (NumberFormatVerifyUtil.checkMobileNO(username.getEditTextString())) {//用户名输入框的手机号码是否合法

                            //密码登陆
                            currentLoginType = "passwordLogin";
                            logIn(1, false);//登陆
                        } else {
                            user_name_error.setVisibility(View.VISIBLE);
                            WarnningInfoLineAnimationUtil.showWarnningInfoLineAnimation(user_name_error_line, 0, user_name_error_line.getWidth(), warningLineColor, 500);
                            return;
                        }

                    } else {

                        user_name_error.setVisibility(View.INVISIBLE);

                        if (NumberFormatVerifyUtil.checkMobileNO(username.getEditTextString())) {
                            currentLoginType = "SMSLogin";
                            user_name_error.setVisibility(View.INVISIBLE);
                            ll_error.setVisibility(View.INVISIBLE);//双重隐藏来确保验证码错误样式不显示。
                            //短信登陆
                            mPresenter.sendVerifyCode(username.getEditTextString());
                        } else {
                            user_name_error.setVisibility(View.VISIBLE);
                            WarnningInfoLineAnimationUtil.showWarnningInfoLineAnimation(user_name_error_line, 0, user_name_error_line.getWidth(), warningLineColor, 500);
                            return;
                        }

                    }
                }
                break;
            case R.id.login_btn_qq:
                // Starts Umeng OAuth; the result reaches umAuthListener only because
                // onActivityResult forwards it to UMShareAPI.
                mShareAPI.doOauthVerify(this, SHARE_MEDIA.QQ, umAuthListener);
                break;
            case R.id.login_btn_wx:
                mShareAPI.doOauthVerify(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case R.id.login_btn_zfb:
                getAlipaySign();
                break;
            case R.id.login_usepassword:

                // The toggle's own text tells the mode: when it reads the SMS label, the page is
                // in password mode and switches back to SMS mode.
                if (login_usepassword.getText().equals("短信验证码登录")) {

                    passowordFrame.setVisibility(View.GONE);
                    // Puts back the 32dp head margin, clears the label transform and resets the
                    // once-only animation flag, so the next switch to password mode animates
                    // again.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) loginPageHeadContainer.getLayoutParams();
                    layoutParams.bottomMargin = ScreenUtil.dp2px(LoginNew0605Activity.this, 32);
                    loginPageHeadContainer.setLayoutParams(layoutParams);
                    logTypeName.clearAnimation();
                    isSwitchToPassowordStatusAnimationDone = false;
                    login_usepassword.setText("密码登录");
                    tag86.setVisibility(View.VISIBLE);
                    logTypeName.setText("手机号登录");
                    logTypeName.setVisibility(View.VISIBLE);
                    EditText usernameText = username.getEditText();
                    if (!TextUtils.isEmpty(usernameText.getText().toString()) && usernameText.getText().toString().length() == 11) {
                        setLog_login_btn(true);
                    } else {
                        setLog_login_btn(false);
                    }


                    // Going back to SMS mode also hides the form and tries one-key login again,
                    // falling back to the visible form when there is no SIM.
                    hiddenLoginPageUI();//隐藏登陆页面，由已遮挡登陆页面的闪验登陆页面代替。
                    if (SimCardUtil.hasSimCard(LoginNew0605Activity.this)) {//插卡了

                        startOneKeyLogin();//开启一键登陆
                    } else {
                        restoreLoginPageUI();//恢复显示登陆页面

                    }
                } else {

                    // Entering password mode re-applies the password input type and length and
                    // clears any earlier text in the field.
                    passowordFrame.setVisibility(View.VISIBLE);
                    logTypeName.setText("密码登录");
                    login_usepassword.setText("短信验证码登录");
                    password.setHint("请输入密码");
                    password.setEditTextInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    password.setEditLength(16);
                    password.setText("");
                }
                break;
            case R.id.login_zw:

                //判断是否同意了隐私政策
                if (!isAgreePrivacy()) {
                    showNotAgreePrivacyToast();
                    return;
                }
                //判断本地是否存储了指纹ID，否则指纹功能不可用
                String fingerPrintID = AppSpecializedInfoStoreManager.getFingerPrintID();
                if (TextUtils.isEmpty(fingerPrintID)) {
                    ToastUtil.showToast(this, "您先通过其他方式登录后，\n再到系统设置页面开启指纹登录");
                    return;
                }
                //判断设备是否有指纹录入
                FingerprintManagerCompat fm = FingerprintManagerCompat.from(this);
                boolean isHaveFingerprint = fm.hasEnrolledFingerprints();
                if (!isHaveFingerprint) {
                    ToastUtil.showToast(this, "您手机还未录入指纹，请先录入");
                    return;
                }
                //拉指纹Dialog
                DialogsHelper.showFingerprintDialog(this, zwHandler);
                break;
            default:
                break;
        }
    }

    /**
     * Message what 1 carries a fingerprint error code in arg1; what 2 means success and logs in
     * with the stored fingerprint id as source ZW.
     */
    private Handler zwHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    int errorCode = msg.arg1;
                    handleErrorCode(errorCode);
                    break;
                case 2:
                    openId = AppSpecializedInfoStoreManager.getFingerPrintID();
                    oauthType = "ZW";
                    judgeAuthorize();
                    break;
            }
        }
    };

    /**
     * Turns FingerprintManager error constants into toasts; any code not listed shows nothing.
     */
    private void handleErrorCode(int errorCode) {
        switch (errorCode) {
            case FingerprintManager.FINGERPRINT_ERROR_CANCELED:
                Toast.makeText(this, "验证错误···", Toast.LENGTH_SHORT).show();
                break;

            case FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE:
                Toast.makeText(this, "验证错误···", Toast.LENGTH_SHORT).show();
                break;
            case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT:
                Toast.makeText(this, "由于太多次尝试失败导致被锁，该操作被取消···", Toast.LENGTH_SHORT).show();
                break;
            case FingerprintManager.FINGERPRINT_ERROR_NO_SPACE:
                Toast.makeText(this, "没有足够的存储空间保存这次操作，该操作不能完成···", Toast.LENGTH_SHORT).show();
                break;
            case FingerprintManager.FINGERPRINT_ERROR_TIMEOUT:
                Toast.makeText(this, "验证错误···", Toast.LENGTH_SHORT).show();
                break;
            case FingerprintManager.FINGERPRINT_ERROR_UNABLE_TO_PROCESS:
                Toast.makeText(this, "验证错误···", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Third-party and fingerprint logins share this body of uniqueId, jPushChannelId and source;
     * onSuccess and onError handle user/thirdPartyLogin together with the other login keys.
     */
    private void judgeAuthorize() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uniqueId", openId);
        jsonObject.put("jPushChannelId", registrationId);
        jsonObject.put("source", oauthType);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                jsonObject.toJSONString());
        mPresenter.thirdPartyLogin(requestBody);
    }

    /**
     * loginType 0 is SMS-code login and 1 is password login; when isFromExtraordinaryLogin is true
     * it reuses the stored code rather than reading the password field.
     */
    private void logIn(int loginType, boolean isFromExtraordinaryLogin) {
        String userName = username.getEditTextString().trim();
        String psw = "";

        if (!isFromExtraordinaryLogin) {
            psw = password.getEditTextString().trim();
            passwordVerificationCodeComposition = psw;
        } else {
            psw = passwordVerificationCodeComposition;
        }
        // Hint-like text counts as empty as well as "", so a value equal to the placeholder is
        // rejected with a dialog.
        if ("请输入手机号码".equals(userName) || "".equals(userName)) {
            DialogsHelper.showEnsureDialog(LoginNew0605Activity.this, "手机号码不能为空", null, null);
            return;

        } else if (loginType == 1 && ("请输入密码".equals(psw) || "".equals(psw))) {
            DialogsHelper.showEnsureDialog(LoginNew0605Activity.this, "密码不能为空", null, null);
        } else {

            // SMS logins ask the SMS page to show its own "logging in" dialog through EventBus,
            // since that page is in front; other types use this activity's dialog.
            switch (loginType) {

                case 0:
                    EventBusForLoginMessageUtil.sendShowDialogMessageToSMS("登录中...");
                    break;
                default:
                    showLoadingDialog("登录中...");
                    break;

            }

            if (loginType == 1) {
                //密码登陆


            } else {
                // Any type other than 1 sends mobile, smsCode and jPushChannelId to the
                // presenter's SMS login.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("mobile", userName);
                jsonObject.put("smsCode", psw);
                jsonObject.put("jPushChannelId", registrationId);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                        jsonObject.toJSONString());
                mPresenter.smsLogin(requestBody);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Balances the register call in onFinishBindView so events stop reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showLoading(String api) {
        // Only the verify-code request gets a loading dialog from these callbacks; login requests
        // show theirs in logIn.
        if (api.equals("user/sendVerifyCode")) {
            showLoadingDialog("");
        }
    }

    @Override
    public void hideLoading(String api) {
        if (api.equals("user/sendVerifyCode")) {
            cancelLoadingDialog();
        }
    }

    @Override
    public void onError(String api, String error) {
        // The three login keys share one failure path that clears every spinner (this page, the
        // SDK page and the SMS page) before the toast; other api keys produce nothing here.
        switch (api) {
            case "user/flashLogin":
            case "user/thirdPartyLogin":
            case "user/smsLogin":
                cancelLoadingDialog();
                OneKeyLoginManager.getInstance().setLoadingVisibility(false);
                EventBusForLoginMessageUtil.sendDissDialogMessageToSMS();
                ToastUtil.showToast(getApplicationContext(), "登录失败");
                break;
        }
    }

    @Override
    public void onSuccess(String api, String response) {
        Logger.e(response);
        // A response with success false is routed by api: the verify-code error shows inline under
        // the phone field, an SMS-login error goes to the SMS page, and anything else hides the
        // SDK spinner and shows a toast.
        JSONObject jsonObject = JSON.parseObject(response);
        if (!jsonObject.getBoolean("success")) {
            if (api.equals("user/sendVerifyCode")) {
                ll_error.setVisibility(View.VISIBLE);
                tv_error.setText(jsonObject.getString("msg"));
            } else if (api.equals("user/smsLogin")) {
                cancelLoadingDialog();
                EventBusForLoginMessageUtil.sendDissDialogMessageToSMS();
                EventBusForLoginMessageUtil.sendErrorMessageToSMS(jsonObject.getString("msg"));
            } else {
                OneKeyLoginManager.getInstance().setLoadingVisibility(false);
                ToastUtil.showToast(this, jsonObject.getString("msg"));
            }
            return;
        }
        switch (api) {
            case "user/thirdPartyLogin":
            case "user/flashLogin":
            case "user/smsLogin":
                cancelLoadingDialog();
                OneKeyLoginManager.getInstance().setLoadingVisibility(false);
                EventBusForLoginMessageUtil.sendDissDialogMessageToSMS();
                // The body is parsed again with org.json so the data object can be passed to the
                // info store and to the H5 broadcast.
                try {
                    org.json.JSONObject object = new org.json.JSONObject(response);
                    if (object.optBoolean("success")) {
                        AppSpecializedInfoStoreManager.setUserInfoData(object.optJSONObject("data"));
                        // The account saved for pre-filling is taken from the stored user info
                        // after setUserInfoData, so that call must come first.
                        AppSpecializedInfoStoreManager.setLastLoginAccount(AppSpecializedInfoStoreManager.getUserName());
                        EventBusForLoginMessageUtil.sendLoginSuccessMessageToSMS(null);
                        EventBusForLoginMessageUtil.sendLoginSuccessMessageToH5(object.optString("data"));
                        if (YBApplication.isLoginAuthActivityExist) {//如果一键登陆授权页面存在
                            // The flag is set before finishAuthActivity so the exit event that
                            // follows sees a successful login and does not act on it.
                            loginAuthActivitySuccess = true;//标志登陆授权页面执行成功
                            OneKeyLoginManager.getInstance().finishAuthActivity();
                        }
                        onLoginPageFinish();
                    } else {
                        EventBusForLoginMessageUtil.sendErrorMessageToSMS(object.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "user/sendVerifyCode":
                // Opens the SMS entry page with the phone number and the raw response; that page
                // later sends the code back through an SMSToLogin event.
                Intent intent = new Intent(this, SMSLoginActivity.class);
                intent.putExtra("phoneNum", username.getEditTextString());
                intent.putExtra("type", "login");
                intent.putExtra("code", response);
                startActivity(intent);
                break;
        }
    }

    /**
     * One-key login exchanges the SDK token, sent as accessToken, through the presenter's
     * flashLogin.
     */
    private void fastLogin(FlashLoginModel result) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("accessToken", result.token);
        jsonObject.put("jPushChannelId", registrationId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                jsonObject.toJSONString());
        mPresenter.flashLogin(requestBody);
    }

    public boolean isAgreePrivacy() {
        return agreeButton.isChecked();
    }

    /**
     * The dialog's confirm button only ticks the consent box; the user has to tap login again.
     */
    public void showNotAgreePrivacyToast() {
        hiddenSoftKeyboard();
        DialogsHelper.showLoginHintDialog(LoginNew0605Activity.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeButton.setChecked(true);
            }
        });
    }

    /**
     * The single point where successful and cancelled flows close this page.
     */
    private void onLoginPageFinish() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 38 combined with REQUESTCODE finishes the page; every other result code
        // goes to UMShareAPI so Umeng authorization can complete.
        if (resultCode == bindPhoneNumResultCode) {//如果需要执行对应登陆页面中的代码
            switch (requestCode) {
                case REQUESTCODE:
                    onLoginPageFinish();
                    break;
                default:
                    break;
            }

        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 监听闪验登陆页面退出的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoingAuthExit(ShanYanLoginEvent shanYanLoginEvent) {

        // Only exit type 1 without a successful login is handled: if the user chose another login
        // method and the page is still alive, the form is shown again, otherwise the page closes.
        if (null != shanYanLoginEvent) {
            if (shanYanLoginEvent.type == 1 && !loginAuthActivitySuccess) {//用户取消登陆授权
                if (isNeedOtherLoginType && !isFinishing() && !isDestroyed()) {
                    //用户选择其他方式登录时恢复登录页面
                    restoreLoginPageUI();
                } else {
                    onLoginPageFinish();

                }

            }
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessageFromSMSPage(SMSToLogin smsToLogin) {

        // For getSMSCode the code is written where logIn will read it: into the stored field for
        // the special-login flow, or into the password field otherwise, and then an SMS login
        // (type 0) starts.
        if (smsToLogin != null) {
            try {
                if (SMSToLogin.Type.getSMSCode == smsToLogin.type) {

                    if (smsToLogin.isFromExtraordinaryLogin) {
                        passwordVerificationCodeComposition = smsToLogin.info;
                    } else {
                        password.setText(smsToLogin.info);
                    }
                    logIn(0, smsToLogin.isFromExtraordinaryLogin);
                } else if (SMSToLogin.Type.dissAllDialog == smsToLogin.type) {
                    // A dissAllDialog message only closes this page's loading dialog.
                    cancelLoadingDialog();
                }

            } catch (Exception e) {
                // Exceptions from the login call are printed and swallowed, so the SMS page gets
                // no error event from this path.
                e.printStackTrace();
            }
        }
    }

    private void getAlipaySign() {
    }

    private UMAuthListener umAuthListener = new UMAuthListener() {//友盟授权返回
        @Override
        public void onStart(SHARE_MEDIA shareMedia) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {//授权成功后回调
            openId = map.get("openid");

            if (map != null && !NullStringVerifyUtil.isNullString(openId)) {
                //获取信息
                mShareAPI.getPlatformInfo(LoginNew0605Activity.this, share_media, umPlatformInfoAuthListener);
            } else {
                ToastUtil.showToast(LoginNew0605Activity.this, "授权失败");
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // An error whose text contains 2008 gets the install-app dialog; every other error
            // gets a generic toast.
            if (throwable.toString().contains("2008")) {
                DialogsHelper.showEnsureDialog(LoginNew0605Activity.this, "请先安装应用", null, null);
            } else {
                ToastUtil.showToast(LoginNew0605Activity.this, "授权失败");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastUtil.showToast(LoginNew0605Activity.this, "取消授权");
        }
    };

    private UMAuthListener umPlatformInfoAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA shareMedia) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {//获取用户信息后回调
            if (map != null) {//获取信息成功
                if (share_media == SHARE_MEDIA.QQ) {
                    oauthType = "QQ";
                    openId = map.get("openid");
                } else if (share_media == SHARE_MEDIA.WEIXIN) {
                    oauthType = "WEIXIN";
                    openId = map.get("openid");
                    unionId = map.get("uid");
                } else if (share_media == SHARE_MEDIA.ALIPAY) {
                    oauthType = "ALIPAY";
                }
                if (NullStringVerifyUtil.isNullString(openId)) {
                    ToastUtil.showToast(LoginNew0605Activity.this, "授权失败");
                    return;
                }
                judgeAuthorize();
            } else {
                ToastUtil.showToast(LoginNew0605Activity.this, "授权失败");
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
        }
    };
}
