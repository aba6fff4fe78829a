/*
 * Backs a screen with two switches, one for push messages and one for a home-page pop-up window.
 * Each switch is saved to AppSpecializedInfoStoreManager every time it changes. The push switch
 * also stops or resumes JPush for the application context. The change listeners are attached
 * before initView sets the switches from the stored values.
 */
package com.synelio.yb_rongetong.main.activity.settings;

import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.synelio.repository.base.component.button.SwitchButton;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.base.YBRETBaseActivity;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;

/**
 * 消息与推送设置页面
 */
public class MessagePushSettingsActivity extends YBRETBaseActivity {

    TextView pageTitle;

    SwitchButton messagepushSwitchButton;

    SwitchButton popSwitchButton;

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_messagepushsetting);
    }

    @Override
    protected void onFinishBindView() {
        pageTitle.setText("消息与推送通知");
        switchButtonClickEventBind();
        initView();
    }

    private void switchButtonClickEventBind() {
        messagepushSwitchButton.setOnCheckedChangeListener((switchButton, isChecked) -> {
            // The preference is saved before JPush is touched, whichever way the switch moves.
            AppSpecializedInfoStoreManager.setEnablePushMessage(isChecked);
            if (isChecked) {
                // The state checks keep resumePush and stopPush from being called when JPush is
                // already in the wanted state.
                if (JPushInterface.isPushStopped(getApplicationContext())) {
                    JPushInterface.resumePush(getApplicationContext());
                }
            } else {
                if (!JPushInterface.isPushStopped(getApplicationContext()))
                    JPushInterface.stopPush(getApplicationContext());
            }
        });

        popSwitchButton.setOnCheckedChangeListener((switchButton, isChecked) -> AppSpecializedInfoStoreManager.setEnablePopWindowOnHomePage(isChecked));
    }

    private void initView() {
        try {
            // Each switch is set to exactly the stored value, either true or false.
            if (AppSpecializedInfoStoreManager.isEnablePushMessage()) {
                messagepushSwitchButton.setChecked(true);
            } else {
                messagepushSwitchButton.setChecked(false);
            }

            if (AppSpecializedInfoStoreManager.isEnablePopWindowOnHomePage()) {
                popSwitchButton.setChecked(true);
            } else {
                popSwitchButton.setChecked(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
