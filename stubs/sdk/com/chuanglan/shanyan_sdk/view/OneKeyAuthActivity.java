/*
 * Stand-in for the ShanYan one-key-login SDK's authorisation page (com.chuanglan.shanyan_sdk.view.OneKeyAuthActivity);
 * that SDK is served by no registry. Built in code from the app's ShanYanUIConfig: title bar with a back button, logo,
 * the SIM's masked number, the login button, the privacy box, the app's custom views and its loading view.
 * Login pressed: ActionListener(3, 1 checked / 0 unchecked); when checked, OneKeyLoginListener 1000 with
 * {"token": Base64("shanyan:" + the SIM's number)} (1023 if the SIM has no number), posted to the main thread.
 * Back: OneKeyLoginListener 1011 and the page closes.
 */
package com.chuanglan.shanyan_sdk.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import java.nio.charset.StandardCharsets;

/**
 * open() stores the page settings and listeners in static fields, onCreate builds the whole page
 * from them, and the live page is kept in a static field so the manager's loading, checkbox and
 * close calls can reach it. Without a created page, those calls change nothing, except that a
 * loading state set earlier is applied when the page is built. No carrier is asked for anything,
 * unlike the real SDK, whose masked number and token come from the mobile operator.
 */
public class OneKeyAuthActivity extends Activity {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static ShanYanUIConfig config;
    private static boolean finishAfterLogin;
    private static OpenLoginAuthListener openListener;
    private static OneKeyLoginListener loginListener;
    private static ActionListener actionListener;
    private static boolean loadingVisible;
    private static OneKeyAuthActivity current;

    private CheckBox checkBox;
    private boolean shown;

    /** The SIM is inserted and usable. */
    public static boolean isSimReady(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static void open(Context context, ShanYanUIConfig uiConfig, boolean finishAfter,
                            OpenLoginAuthListener open, OneKeyLoginListener login) {
        config = uiConfig;
        finishAfterLogin = finishAfter;
        openListener = open;
        loginListener = login;
        context.startActivity(new Intent(context, OneKeyAuthActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    public static void setLoadingVisible(boolean visible) {
        loadingVisible = visible;
        OneKeyAuthActivity page = current;
        if (page != null) {
            page.runOnUiThread(() -> config.loadingView.setVisibility(visible ? View.VISIBLE : View.GONE));
        }
    }

    public static void setChecked(boolean checked) {
        OneKeyAuthActivity page = current;
        if (page != null) {
            page.runOnUiThread(() -> page.checkBox.setChecked(checked));
        }
    }

    public static void close() {
        OneKeyAuthActivity page = current;
        if (page != null) {
            page.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        ShanYanUIConfig c = config;

        RelativeLayout root = new RelativeLayout(this);
        root.setBackgroundColor(Color.WHITE);
        RelativeLayout nav = new RelativeLayout(this);
        nav.setId(View.generateViewId());
        nav.setBackgroundColor(c.navColor);
        root.addView(nav, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        ImageView back = new ImageView(this);
        back.setImageDrawable(c.navReturnImg);
        back.setContentDescription("返回");
        back.setOnClickListener(v -> cancel());
        RelativeLayout.LayoutParams backParams = wrap();
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backParams.leftMargin = dp(c.navReturnBtnOffsetX);
        nav.addView(back, backParams);
        RelativeLayout.LayoutParams titleParams = wrap();
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        nav.addView(text(c.navText, c.navTextColor, 17), titleParams);

        RelativeLayout body = new RelativeLayout(this);
        RelativeLayout.LayoutParams bodyParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bodyParams.addRule(RelativeLayout.BELOW, nav.getId());
        root.addView(body, bodyParams);
        if (!c.logoHidden) {
            ImageView logo = new ImageView(this);
            logo.setImageDrawable(c.logoImg);
            body.addView(logo, centred(dp(c.logoWidth), dp(c.logoHeight), c.logoOffsetY));
        }
        // The shown number is cut from the SIM's own line number, for example +8613812345678 keeps
        // its last eleven digits, 13812345678, and shows 138****5678. A null number, or one under
        // seven characters, shows eleven stars.
        body.addView(text(mask(simNumber(this)), c.numberColor, c.numberSize), centred(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, c.numFieldOffsetY));
        body.addView(text("认证服务由运营商提供", c.sloganTextColor, c.sloganTextSize), centred(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, c.sloganOffsetY));
        Button login = new Button(this);
        login.setText(c.logBtnText);
        login.setTextColor(c.logBtnTextColor);
        login.setTextSize(c.logBtnTextSize);
        login.setBackground(c.logBtnImg);
        login.setOnClickListener(v -> login(c));
        RelativeLayout.LayoutParams loginParams = centred(ViewGroup.LayoutParams.MATCH_PARENT, dp(45), c.logBtnOffsetY);
        loginParams.leftMargin = loginParams.rightMargin = dp(30);
        body.addView(login, loginParams);

        LinearLayout privacy = new LinearLayout(this);
        checkBox = new CheckBox(this);
        StateListDrawable box = new StateListDrawable();
        box.addState(new int[]{android.R.attr.state_checked}, c.checkedImg);
        box.addState(new int[0], c.uncheckedImg);
        checkBox.setButtonDrawable(box);
        checkBox.setChecked(c.privacyState);
        privacy.addView(checkBox);
        SpannableStringBuilder terms = new SpannableStringBuilder("同意");
        for (String name : new String[]{c.privacyOneName, c.privacyTwoName}) {
            int start = terms.length();
            terms.append("《").append(name).append("》");
            terms.setSpan(new ForegroundColorSpan(c.privacyLinkColor), start, terms.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        privacy.addView(text(terms, c.privacyBaseColor, c.privacyTextSize));
        RelativeLayout.LayoutParams privacyParams = wrap();
        privacyParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        privacyParams.bottomMargin = dp(c.privacyOffsetBottomY);
        if (c.privacyOffsetGravityLeft) {
            privacyParams.leftMargin = dp(20);
        } else {
            privacyParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        body.addView(privacy, privacyParams);

        for (ShanYanUIConfig.CustomView custom : c.customViews) {
            detach(custom.view);
            body.addView(custom.view);
            custom.view.setOnClickListener(v -> {
                custom.listener.onClick(this, v);
                if (custom.finishOnClick) {
                    finish();
                }
            });
        }
        detach(c.loadingView);
        body.addView(c.loadingView);
        c.loadingView.setVisibility(loadingVisible ? View.VISIBLE : View.GONE);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!shown) {
            shown = true;
            openListener.getOpenLoginAuthStatus(1000, "{\"message\":\"shown\"}");
        }
    }

    @Override
    public void onBackPressed() {
        cancel();
    }

    @Override
    protected void onDestroy() {
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    private void login(ShanYanUIConfig c) {
        boolean checked = checkBox.isChecked();
        if (actionListener != null) {
            actionListener.ActionListner(3, checked ? 1 : 0, checked ? "login, privacy checked" : "login, privacy unchecked");
        }
        if (!checked) {
            if (!c.checkBoxTipDisable) {
                Toast.makeText(this, "请勾选同意服务条款", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        String number = simNumber(this);
        OneKeyLoginListener listener = loginListener;
        MAIN.post(() -> {
            // getLine1Number can be empty, or refused for lack of a permission, and then the
            // answer is 1023 with no token. Otherwise the token is only Base64 made on the device,
            // so decoding it gives the number back with no exchange with any operator.
            if (TextUtils.isEmpty(number)) {
                listener.getOneKeyLoginStatus(1023, "{\"message\":\"the SIM has no number\"}");
                return;
            }
            JSONObject result = new JSONObject();
            result.put("token", Base64.encodeToString(("shanyan:" + number).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            listener.getOneKeyLoginStatus(1000, result.toJSONString());
            if (finishAfterLogin) {
                finish();
            }
        });
    }

    private void cancel() {
        loginListener.getOneKeyLoginStatus(1011, "{\"message\":\"cancelled\"}");
        finish();
    }

    private static String simNumber(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }

    private static String mask(String number) {
        if (number == null || number.length() < 7) {
            return "***********";
        }
        String last11 = number.length() > 11 ? number.substring(number.length() - 11) : number;
        return last11.substring(0, 3) + "****" + last11.substring(last11.length() - 4);
    }

    private TextView text(CharSequence value, int color, int sizeSp) {
        TextView view = new TextView(this);
        view.setText(value);
        view.setTextColor(color);
        view.setTextSize(sizeSp);
        return view;
    }

    private RelativeLayout.LayoutParams wrap() {
        return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private RelativeLayout.LayoutParams centred(int width, int height, int topDp) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.topMargin = dp(topDp);
        return params;
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
