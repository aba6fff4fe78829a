/*
 * Drives a privacy-center screen with three tap targets routed through onClick. One opens the
 * system's details page for this app, one withdraws consent to the privacy policy, and one shows
 * the policy in YBRETWebViewActivity. Withdrawing wipes the stored user info, marks the policy as
 * not granted and the app as first-use, then returns to the consent screen.
 */
package com.synelio.yb_rongetong.main.activity.settings;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.base.YBRETBaseActivity;
import com.synelio.yb_rongetong.basics.constants.RETConstants;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.basics.ui.activity.RequestUserPrivacyPolicyGrantActivity;
import com.synelio.yb_rongetong.basics.ui.dialog.DialogsHelper;
import com.synelio.yb_rongetong.webview.YBRETWebViewActivity;

/**
 * 隐私中心页面
 */
public class PrivacyCenterActivity extends YBRETBaseActivity {

    TextView pageTitle;

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this,R.layout.activity_privacy_center);
    }

    @Override
    protected void onFinishBindView() {
        pageTitle.setText("隐私中心");

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_set:
                //去系统设置页面设置
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // For an app with package name p, the data is "package:p", which the
                // details-settings action needs in order to pick this app's page.
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
                break;
            case R.id.ll_privacy:
                //撤回隐私协议
                DialogsHelper.showEnsureDialog(this, "确定要撤回协议吗？", "如您撤回协议，将无法体验戎e通\n的全部功能", "我再想想", null, "确认撤回", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stored user info and both flags are reset before the consent screen is
                        // started.
                        AppSpecializedInfoStoreManager.resetStoredUserRelatedInfo(PrivacyCenterActivity.this);
                        AppSpecializedInfoStoreManager.setGrantedUserPrivacyPolicy(false);
                        AppSpecializedInfoStoreManager.setFirstUseApp(true);
                        startActivity(new Intent(PrivacyCenterActivity.this, RequestUserPrivacyPolicyGrantActivity.class));
                        // Passing false finishes the activities stacked above
                        // RequestUserPrivacyPolicyGrantActivity while keeping that one.
                        ActivityUtils.finishToActivity(RequestUserPrivacyPolicyGrantActivity.class,false);
                    }});
                break;
            case R.id.tv_privacy:
                //查看隐私政策
                startActivity(YBRETWebViewActivity.getOpenYBRETWebViewActivityIntent(this, "戎e通隐私政策", RETConstants.USERPRIVACYPOLICY));
                break;
        }
    }
}
