/*
 * Drives an account-and-security screen whose onClick opens UnregisterAccountActivity when
 * unreigster_layout is tapped.
 */
package com.synelio.yb_rongetong.main.activity.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.base.YBRETBaseActivity;

/**
 * 账号与安全页面
 */
public class SafeSettingsActivity extends YBRETBaseActivity {

    TextView pageTitle;

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_safesetting);
    }

    @Override
    protected void onFinishBindView() {
        pageTitle.setText("账号与安全");
    }

    public void onClick(View v) {
        // Only unreigster_layout has a case here; taps on other ids that reach onClick fall
        // through and do nothing.
        switch (v.getId()) {
            case R.id.unreigster_layout://注销账号
                startActivity(getForwardIntent(this, UnregisterAccountActivity.class));
                break;
        }
    }

}
