/*
 * Backs a single switch for personalized recommendation. The switch's state is saved through
 * setEnableRecommend on every change. initView sets the switch from the stored value after the
 * listener has been attached.
 */
package com.synelio.yb_rongetong.main.activity.settings;

import android.view.ViewGroup;
import android.widget.TextView;

import com.synelio.repository.base.component.button.SwitchButton;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.base.YBRETBaseActivity;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;

/**
 * 隐私设置页面
 */
public class PrivacySettingsActivity extends YBRETBaseActivity {

    TextView pageTitle;

    SwitchButton recommend_switch_button;

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_privacysetting);
    }

    @Override
    protected void onFinishBindView() {
        pageTitle.setText("个性化推荐");
        switchButtonClickEventBind();
        initView();
    }

    private void switchButtonClickEventBind() {
        // The new state is saved at once, and this listener does nothing else.
        recommend_switch_button.setOnCheckedChangeListener((switchButton, isChecked) -> AppSpecializedInfoStoreManager.setEnableRecommend(isChecked));
    }

    private void initView() {
        try {
            if (AppSpecializedInfoStoreManager.isEnableRecommend()) {
                recommend_switch_button.setChecked(true);
            } else {
                recommend_switch_button.setChecked(false);
            }
        } catch (Exception e) {
            // A failure while reading the stored value is only logged, and the switch keeps its
            // layout default.
            e.printStackTrace();
        }
    }
}
