/*
 * Drives a login-settings screen whose only control is a fingerprint-login toggle, shown as an
 * open or closed image. At bind time the toggle row appears only if the device reports fingerprint
 * hardware, and the toggle starts on only if a fingerprint ID is already stored. Turning it on
 * needs enrolled fingerprints and a successful fingerprint dialog. The dialog's result goes to
 * zwHandler, which builds openId and asks LoginPresenter to bind it, and onSuccess then stores the
 * ID and flips the toggle. Turning it off only clears the stored ID locally. zw_open, openId and
 * oauthType are shared across the click, handler and response paths.
 */
package com.synelio.yb_rongetong.main.activity.settings;

import android.os.Handler;
import android.os.Message;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.EncryptUtils;
import com.synelio.repository.base.utils.ToastUtil;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.base.BaseMvpActivity;
import com.synelio.yb_rongetong.basics.constants.RETConstants;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.basics.ui.dialog.DialogsHelper;
import com.synelio.yb_rongetong.mvp.contract.LoginContract;
import com.synelio.yb_rongetong.mvp.presenter.LoginPresenter;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginSettingsActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {


    TextView pageTitle;
    ImageView img_zw;
    /**
     * Row that holds the fingerprint toggle; it is hidden unless fingerprint hardware is detected.
     */
    RelativeLayout personal_layout2;

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_login_settings);
    }



    @Override
    protected void onFinishBindView() {
        pageTitle.setText("登录设置");
        // The presenter is attached here, before any tap can reach bindAccount, so mPresenter is
        // set when thirdPartyBind runs.
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);
        // The row starts hidden and the toggle starts off, so a device without hardware or without
        // a stored ID keeps this state.
        personal_layout2.setVisibility(View.GONE);
        zw_open = false;
        img_zw.setImageResource(R.mipmap.login_close);
        FingerprintManagerCompat cm = FingerprintManagerCompat.from(this);
        if (cm.isHardwareDetected()) {
            personal_layout2.setVisibility(View.VISIBLE);
            // A non-empty stored fingerprint ID is what marks the feature as enabled; disabling
            // writes "" so this check reads it as off.
            if (!TextUtils.isEmpty(AppSpecializedInfoStoreManager.getFingerPrintID())) {
                zw_open = true;
                img_zw.setImageResource(R.mipmap.login_open);
            }
        }
    }


    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_zw:
                // Turning off needs no verification or server call; clearing the stored ID is
                // enough for the next launch to start with the toggle off.
                if (zw_open) {
                    zw_open = false;
                    img_zw.setImageResource(R.mipmap.login_close);
                    AppSpecializedInfoStoreManager.setFingerPrintID("");
                } else {
                    FingerprintManagerCompat cm = FingerprintManagerCompat.from(this);
                    // With no enrolled fingerprint, a toast is shown and the method returns
                    // without opening the dialog, so the toggle stays off.
                    if (!cm.hasEnrolledFingerprints()) {
                        ToastUtil.showToast(this, "您手机还未录入指纹，请先录入");
                        return;
                    }
                    // zwHandler treats what 1 as a failure with its code in arg1 and what 2 as a
                    // verified fingerprint.
                    DialogsHelper.showFingerprintDialog(this, zwHandler);
                }
                break;
        }
    }

    private String oauthType = "";
    private boolean zw_open = false;
    private final int BIND = 99;
    /**
     * Kept in a field so that onSuccess stores the same value that was sent to the server.
     */
    private String openId;
    private Handler zwHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any other what value is ignored.
            switch (msg.what) {
                case 1:
                    handleErrorCode(msg.arg1);
                    break;
                case 2:
                    // 指纹绑定标识：上次登录账号的MD5 + 设备ID
                    openId = EncryptUtils.encryptMD5ToString(AppSpecializedInfoStoreManager.getLastLoginAccount()) + RETConstants.DeviceId;
                    oauthType = "ZW";
                    bindAccount();
                    break;
            }
        }
    };

    /**
     * Codes 1, 2 and 5 share one message, and any code not listed, 6 for example, shows nothing.
     */
    private void handleErrorCode(int code) {
        switch (code) {
            case 1:
                Toast.makeText(this, "验证错误···", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(this, "验证错误···", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(this, "指纹验证操作时间过长···", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                Toast.makeText(this, "没有足够的存储空间保存这次操作，该操作不能完成···", Toast.LENGTH_SHORT).show();
                break;
            case 5:
                Toast.makeText(this, "验证错误···", Toast.LENGTH_SHORT).show();
                break;
            case 7:
                Toast.makeText(this, "由于太多次尝试失败导致被锁，该操作被取消···", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * 绑定指纹
     */
    private void bindAccount() {
        // The result arrives later through showLoading, hideLoading and onSuccess under the api
        // name "user/thirdPartyBind".
        mPresenter.thirdPartyBind(oauthType, openId);
    }

    @Override
    public void showLoading(String apiName) {
        // apiName is ignored, so any request made through this view shows the binding text.
        showLoadingDialog("绑定中...");
    }

    @Override
    public void hideLoading(String apiName) {
        cancelLoadingDialog();
    }

    @Override
    public void onSuccess(String apiName, String result) {
        switch (apiName) {
            case "user/thirdPartyBind":
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optBoolean gives false when "success" is missing, so such a response goes to
                    // the failure branch.
                    boolean flag = jsonObject.optBoolean("success");
                    if (flag) {
                        DialogsHelper.showEnsureDialog(this, "绑定成功", null, null);
                        // The ID is stored only after the server confirms the bind; this stored
                        // value is what makes the toggle start on next time.
                        AppSpecializedInfoStoreManager.setFingerPrintID(openId);
                        zw_open = true;
                        img_zw.setImageResource(R.mipmap.login_open);
                    } else {
                        String msg = jsonObject.optString("msg");
                        String code = jsonObject.optString("code");
                        if (!TextUtils.isEmpty(msg)) {
                            // With a non-empty msg, code "000102" is handled exactly like success.
                            // For example, {"success":false,"code":"000102","msg":"x"} ends with
                            // the ID stored and the toggle on.
                            if ("000102".equals(code)) {
                                AppSpecializedInfoStoreManager.setFingerPrintID(openId);
                                zw_open = true;
                                img_zw.setImageResource(R.mipmap.login_open);
                                DialogsHelper.showEnsureDialog(this, "绑定成功", null, null);
                            } else {
                                DialogsHelper.showEnsureDialog(this, msg, null, null);
                            }
                        } else {
                            // An empty or missing msg shows the generic "绑定失败" (bind failed)
                            // dialog, whatever the code is.
                            DialogsHelper.showEnsureDialog(this, "绑定失败", null, null);
                        }

                    }

                } catch (JSONException e) {
                    // Unparsable JSON is only logged; no dialog is shown and the toggle keeps its
                    // state.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onError(String apiName, String error) {

    }

}
