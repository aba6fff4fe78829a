package com.synelio.yb_rongetong.basics.base;

import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.synelio.repository.base.page.activity.PageBaseActivity;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.basics.ui.activity.RequestUserPrivacyPolicyGrantActivity;
import com.synelio.yb_rongetong.basics.ui.dialog.LoadingDialog;

/**
 * The app's page base: grey mode follows the server switch, a shared loading dialog, and the way
 * back to the privacy consent.
 */
public abstract class YBRETBaseActivity extends PageBaseActivity {

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A page that takes part in grey mode (isWindowBeGray) turns grey only while the server's
        // global config asks for it.
        isWindowBeGray = isWindowBeGray && AppSpecializedInfoStoreManager.getWindowBeGray();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        cancelLoadingDialog();
        super.onDestroy();
    }

    /**
     * Shows the modal loading dialog with the message (no text when empty); an open one only
     * changes its text. Ignored while the page is finishing.
     */
    public void showLoadingDialog(String message) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMessage(message);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Closes the loading dialog; nothing happens when none is showing.
     */
    public void cancelLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Sends a user who has not granted the privacy policy back to the consent page and closes the
     * pages below it, as revoking the policy does.
     */
    public void backToAuth() {
        startActivity(new Intent(this, RequestUserPrivacyPolicyGrantActivity.class));
        ActivityUtils.finishToActivity(RequestUserPrivacyPolicyGrantActivity.class, false);
    }
}
