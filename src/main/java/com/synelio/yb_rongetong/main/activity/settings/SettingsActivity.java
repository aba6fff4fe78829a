/*
 * Shows the settings screen: it displays the Glide cache size, sends taps on setting rows to other
 * screens or policy web pages, clears the cache, and logs the user out.
 * SettingsActivity_ViewBinding fills pageTitle and totalCache and routes every bound click into
 * onClick, so both fields must be bound before onFinishBindView reads them. Clearing the cache
 * posts a CLEANCACHE message to handler one second later, and that message refreshes the size and
 * closes the loading dialog. Logout goes through MainPresenter, and its reply comes back into
 * onSuccess under the key "user/logout", where the stored user data is reset and the screen
 * closes.
 */
package com.synelio.yb_rongetong.main.activity.settings;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.synelio.repository.base.utils.GlideCacheUtil;
import com.synelio.repository.base.utils.ToastUtil;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.base.BaseHandler;
import com.synelio.yb_rongetong.basics.base.BaseMvpActivity;
import com.synelio.yb_rongetong.basics.constants.RETConstants;
import com.synelio.yb_rongetong.basics.event.utils.EventBusMessageUtil;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.mvp.contract.MainContract;
import com.synelio.yb_rongetong.mvp.presenter.MainPresenter;
import com.synelio.yb_rongetong.webview.YBRETWebViewActivity;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;

/**
 * 功能：设置
 */
public class SettingsActivity extends BaseMvpActivity<MainPresenter> implements MainContract.View {

    /**
     * Set by SettingsActivity_ViewBinding and set back to null by its unbind.
     */
    TextView pageTitle;
    /**
     * Holds the text from getFormatSize, written once when the screen opens and again after each
     * cache clear.
     */
    TextView totalCache;

    /**
     * The what code of the delayed message that handler reacts to.
     */
    private final int CLEANCACHE = 99;
    private final int LOGOUT = 98;

    /**
     * Divides the byte count by 1024 until the value is under 1024, then rounds to one decimal
     * half-up and adds the unit. Anything under 1 GB stays in MB: 0 bytes gives "0.0MB", 524288
     * gives "0.5MB", and 1610612736 bytes is 1536 MB, which becomes 1.5 and gives "1.5GB".
     */
    private static String getFormatSize(double size) {
        double megaByte = size / 1024 / 1024;

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            // The BigDecimal is built from Double.toString, so the rounding works on the printed
            // decimal digits and not on the exact binary value of the double.
            BigDecimal result1 = new BigDecimal(Double.toString(megaByte));
            return result1.setScale(1, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }
        double teraByte = gigaByte / 1024;
        if (teraByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(gigaByte));
            return result2.setScale(1, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }

        BigDecimal result3 = new BigDecimal(teraByte);
        return result3.setScale(1, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "TB";
    }

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_setting);
    }

    @Override
    protected void onFinishBindView() {
        pageTitle.setText("设置");
        // The presenter is created and attached here so that its logout reply can reach onSuccess
        // on this activity.
        mPresenter = new MainPresenter();
        mPresenter.attachView(this);
        totalCache.setText(getFormatSize(GlideCacheUtil.getCacheSize(this)));
    }


    /**
     * Picks the action by the id of the tapped view. The binding class sends all ten of its click
     * views here, so a new row needs a listener there and a case here.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_layout_yy:
                //隐私中心
                startActivity(getForwardIntent(this, PrivacyCenterActivity.class));
                break;
            case R.id.setting_layout_dsf:
                // Opens the in-app web view with a page title and a policy URL constant, and adds
                // nothing else to the intent.
                startActivity(YBRETWebViewActivity.getOpenYBRETWebViewActivityIntent(this, "第三方信息共享清单", RETConstants.DSFPOLICY));
                break;
            case R.id.setting_layout_gr:
                startActivity(YBRETWebViewActivity.getOpenYBRETWebViewActivityIntent(this, "个人信息收集清单", RETConstants.GRPOLICY));
                break;
            case R.id.setting_layout_login:
                //登录设置
                startActivity(getForwardIntent(this, LoginSettingsActivity.class));
                break;
            case R.id.setting_layout_aq:
                //安全设置
                startActivity(getForwardIntent(this, SafeSettingsActivity.class));
                break;
            case R.id.messageandpush_layout:
                //消息推送页面
                startActivity(getForwardIntent(this, MessagePushSettingsActivity.class));
                break;
            case R.id.privacy_layout:
                //隐私设置
                startActivity(getForwardIntent(this, PrivacySettingsActivity.class));
                break;
            case R.id.setting_layout_about:
                //关于
                startActivity(getForwardIntent(this, AboutActivity.class));
                break;
            case R.id.setting_layout_clear:
                //清除缓存
                showLoadingDialog("清理中，\n请稍后...");
                GlideCacheUtil.clearAllCache(this);
                Message msg = handler.obtainMessage();
                msg.what = CLEANCACHE;
                handler.sendMessageDelayed(msg, 1000);
                MobclickAgent.onEvent(this, "set-clean");
                break;
            case R.id.log_out_btn:
                // Nothing changes here; the result arrives later in onSuccess.
                mPresenter.logout();
                break;
        }
    }

    /**
     * Acts only on CLEANCACHE, and passes every message to super first. Any exception is caught
     * and printed, so a failed refresh leaves the loading dialog up and shows no toast.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new BaseHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            try {
                super.handleMessage(msg);
                if (msg.what == CLEANCACHE) {
                    try {
                        totalCache.setText(getFormatSize(GlideCacheUtil.getCacheSize(SettingsActivity.this)));
                        cancelLoadingDialog();
                        ToastUtil.showToast(SettingsActivity.this, "清理成功");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void showLoading(String from) {

    }

    @Override
    public void hideLoading(String from) {

    }

    @Override
    public void onSuccess(String requestFrom, String json) {
        // When "success" is false, the server's "msg" is shown and the method stops, whatever
        // request the reply belongs to.
        JSONObject obj = JSON.parseObject(json);
        if (!obj.getBoolean("success")) {
            ToastUtil.showToast(this, obj.getString("msg"));
            return;
        }
        // "user/logout" is the only request key handled, and other successful replies are ignored.
        switch (requestFrom) {
            case "user/logout":
                ToastUtil.showToast(this, "退出成功");
                // Clears the stored user data, sends the event that switches the main screen to
                // tab 1, and then closes this screen.
                AppSpecializedInfoStoreManager.resetStoredUserRelatedInfo(this);
                EventBusMessageUtil.sendMainTab(1);
                finish();
                break;
        }

    }

    /**
     * Request errors show nothing and are dropped.
     */
    @Override
    public void onError(String requestFrom, String error) {

    }
}
