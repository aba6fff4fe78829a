/*
 * Shows the user-agreement and privacy-policy dialog over a blank layout and routes the user on
 * from the answer. Agreeing initialises the Umeng, one-key login and other SDKs, stores the grant
 * as true and first use as over, then opens the guide page or MainActivity. Declining opens a
 * second confirm dialog. "暂不" clears stored user data, stores the grant as false and goes to the
 * same destination without initialising any SDK. The "去同意" listener does nothing itself.
 */
package com.synelio.yb_rongetong.basics.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.base.YBRETBaseActivity;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.basics.init.MoreSDKInit;
import com.synelio.yb_rongetong.basics.init.OneKeyInit;
import com.synelio.yb_rongetong.basics.init.UMInit;
import com.synelio.yb_rongetong.basics.ui.dialog.DialogsHelper;
import com.synelio.yb_rongetong.main.activity.MainActivity;

/**
 * 用户协议与隐私政策SDK_Grant二次确认
 */

public class RequestUserPrivacyPolicyGrantActivity extends YBRETBaseActivity {

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.init);
    }

    @Override
    protected void onFinishBindView() {
        // 用户隐私政策协议
        DialogsHelper.showUserPolicyAgreementDialog(RequestUserPrivacyPolicyGrantActivity.this, new DialogsHelper.PolicyAgreementDialogInterface() {
            @Override
            public void onClose() {
                // 不同意时再次确认，"暂不"则不授权继续进入，"去同意"仅关闭确认框
                DialogsHelper.showEnsureDialog(RequestUserPrivacyPolicyGrantActivity.this, "您需要同意《用户协议》和《隐私协议》，才能继续使用我们的服务哦", "暂不", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Stored user data is wiped so the user continues with nothing left over
                        // from a logged-in state while the policy is refused.
                        AppSpecializedInfoStoreManager.resetStoredUserRelatedInfo(RequestUserPrivacyPolicyGrantActivity.this);
                        // With first use cleared, StartPageActivity skips this screen on the next
                        // launch. Because the grant is stored as false, that launch also skips SDK
                        // initialisation and the splash ad, and goes straight to MainActivity.
                        AppSpecializedInfoStoreManager.setFirstUseApp(false);
                        AppSpecializedInfoStoreManager.setGrantedUserPrivacyPolicy(false);
                        Intent intent;
                        // The destination is chosen the same way in both answers: the guide page
                        // while it has not been shown yet, otherwise MainActivity.
                        if (AppSpecializedInfoStoreManager.isFirstGuide()) {
                            intent = new Intent(RequestUserPrivacyPolicyGrantActivity.this, GuidePageActivity.class);
                        } else {
                            intent = new Intent(RequestUserPrivacyPolicyGrantActivity.this, MainActivity.class);
                        }
                        startActivity(intent);
                        // Finishing removes this screen from the back stack, so Back from the next
                        // page cannot reopen the policy dialog.
                        finish();
                    }
                }, "去同意", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }

            @Override
            public void onAgreement() {
                // 友盟SDK_Grant
                initUMSocialConfig();
                // 初始化一键登录SDK
                initOneKey();
                // 其他SDK初始化
                new MoreSDKInit().init(getApplicationContext());

                // These flags are written only after every SDK init call has returned. If an init
                // throws, nothing is recorded and the next launch asks again.
                AppSpecializedInfoStoreManager.setFirstUseApp(false);
                AppSpecializedInfoStoreManager.setGrantedUserPrivacyPolicy(true);
                Intent intent;
                if (AppSpecializedInfoStoreManager.isFirstGuide()) {
                    intent = new Intent(RequestUserPrivacyPolicyGrantActivity.this, GuidePageActivity.class);
                } else {
                    intent = new Intent(RequestUserPrivacyPolicyGrantActivity.this, MainActivity.class);
                }
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Umeng SDK初始化配置
     */
    private void initUMSocialConfig() {
        // Uses the application context, so the SDK does not hold on to this short-lived activity.
        new UMInit().init(getApplicationContext());
    }

    /**
     * 一键登录初始化
     */
    private void initOneKey() {
        new OneKeyInit().init(getApplicationContext());
    }

    @Override
    public boolean isHiddenDefaultHead() {
        return true;
    }

    @Override
    protected boolean isMockStatusBar() {
        return false;
    }

}
