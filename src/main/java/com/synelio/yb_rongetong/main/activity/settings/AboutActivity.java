/*
 * Shows the about page: app version, customer-service number and hours, and whether a newer
 * version is available. Each time the screen resumes, checkVersion sends a version request. A
 * successful reply is stored in versionUpdateInfoBean, sets isCanUpdate and updates the status
 * text. onClick reads that shared state to decide whether to open the update dialog; its other
 * rows open web pages or the phone dialer. AboutActivity_ViewBinding fills the view fields and
 * routes clicks to onClick.
 */
package com.synelio.yb_rongetong.main.activity.settings;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.synelio.repository.base.utils.AppStatusUtil;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.base.YBRETBaseActivity;
import com.synelio.yb_rongetong.basics.constants.RETConstants;
import com.synelio.yb_rongetong.basics.entity.VersionUpdateInfoBean;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.basics.ui.dialog.DialogsHelper;
import com.synelio.yb_rongetong.net.RetrofitClient;
import com.synelio.yb_rongetong.net.RxScheduler;
import com.synelio.yb_rongetong.webview.YBRETWebViewActivity;
import com.orhanobut.logger.Logger;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class AboutActivity extends YBRETBaseActivity{

    //版本查询
    private final int VERSIONQUERY = 99;

    /**
     * Package-private so the binding class can assign it. It is null until binding runs and null
     * again after unbind.
     */
    TextView pageTitle;

    TextView version_text;
    TextView tv_about_update;

    TextView serviceTel;
    TextView serviceTelTime;

    /**
     * Result of the latest version query, reset to null at the start of every query. It is handed
     * to the update dialog only while isCanUpdate is true.
     */
    private VersionUpdateInfoBean versionUpdateInfoBean;
    /**
     * True only when the latest reply offers a newer version. It is reset on each new
     * subscription, so a failed or pending query never enables the update dialog.
     */
    private boolean isCanUpdate = false;

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_about);
    }

    @Override
    protected void onFinishBindView() {

        // Dereferences the view fields, so binding must have run before this point. For a version
        // name of 1.2.3, the label reads V1.2.3.
        pageTitle.setText("关于我们");
        version_text.setText("V"+ AppStatusUtil.getVersionName(this) );

        String serviceTelStr = AppSpecializedInfoStoreManager.getCustomerServiceTelephoneNumber();
        // When no number is stored, the label keeps the layout's text; the same holds for the
        // hours below.
        if (!TextUtils.isEmpty(serviceTelStr)){
            serviceTel.setText(serviceTelStr);
        }

        String serviceTelStrTime = AppSpecializedInfoStoreManager.getCustomerServiceTelephoneNumberTime();
        if (!TextUtils.isEmpty(serviceTelStrTime)){
            serviceTelTime.setText(serviceTelStrTime);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, not only on creation, so returning from the update dialog or
        // another screen queries the server again.
        checkVersion();

    }

    /**版本更新
     *
     */
    private void checkVersion() {
        // Dropped before the request so a stale result from an earlier query is not kept if this
        // one fails.
        versionUpdateInfoBean = null;

        JSONObject data = new JSONObject();
        // The request body is an empty JSON object, {}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), data.toJSONString());

        RetrofitClient
                .getInstance()
                .getApi()
                .versionSearch(body)
                .compose(RxScheduler.Obs_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        isCanUpdate = false;

                    }

                    @Override
                    public void onNext(Object o) {
                        Logger.e(JSON.toJSONString(o));

                        try {
                            // The reply arrives as a plain Object. It is serialized with fastjson
                            // and parsed again with org.json so fields can be read by name.
                            org.json.JSONObject jsonObject = new org.json.JSONObject(JSON.toJSONString(o));

                            // optBoolean yields false when success is missing or not a boolean,
                            // which leads to the up-to-date text.
                            boolean success = jsonObject.optBoolean("success");

                            if (success){

                                // Reset to grey first so a red color from an earlier "new version"
                                // result does not stay on an up-to-date message.
                                tv_about_update.setTextColor(Color.parseColor("#999999"));

                                // optString gives an empty string when data is absent, so a
                                // successful reply without data means no update.
                                if (TextUtils.isEmpty(jsonObject.optString("data"))){
                                    tv_about_update.setText("当前版本已是最新版本");
                                    return;
                                }
                                org.json.JSONObject dataJson = jsonObject.optJSONObject("data");

                                versionUpdateInfoBean = JSON.parseObject(dataJson.toString(), VersionUpdateInfoBean.class);

                                // An update is offered only when the server's version comes after
                                // the local version name, part by part.
                                if (versionUpdateInfoBean != null && !TextUtils.isEmpty(versionUpdateInfoBean.getVersionNumber()) &&
                                        AppStatusUtil.compareVersionName(versionUpdateInfoBean.getVersionNumber(), AppStatusUtil.getVersionName(AboutActivity.this)) > 0) {
                                    isCanUpdate = true;
                                    tv_about_update.setText("发现新版本！");
                                    tv_about_update.setTextColor(Color.parseColor("#FF5E5E"));
                                }else {
                                    tv_about_update.setText("当前版本已是最新版本");
                                }
                            }else {
                                tv_about_update.setText("当前版本已是最新版本");
                            }

                        } catch (JSONException e) {
                            // A parse failure leaves the status text as it was and isCanUpdate
                            // false.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_layout_update:
                // Does nothing while no newer version is known, including while a query is still
                // in flight.
                if (isCanUpdate) {
                    Logger.e("更新进入了");
                    DialogsHelper.showVersionUpdateDialog(this, versionUpdateInfoBean,false);
                }
                break;
            case R.id.setting_layout_js:

                Intent open_aboutUS = YBRETWebViewActivity.getOpenYBRETWebViewActivityIntent(this,"戎e通APP介绍",RETConstants.URL_ABOUT);
                startActivity(open_aboutUS);

                break;
            case R.id.setting_layout_policy:

                Intent userPolicy = YBRETWebViewActivity.getOpenYBRETWebViewActivityIntent(this,"用户服务协议",RETConstants.USERPOLICY);
                startActivity(userPolicy);

                break;

            case R.id.setting_layout_privacypolicy:

                Intent UserPrivacyPolicy = YBRETWebViewActivity.getOpenYBRETWebViewActivityIntent(this,"用户隐私协议",RETConstants.USERPRIVACYPOLICY);
                startActivity(UserPrivacyPolicy);

                break;
            case R.id.setting_layout_serviceTel:
                tel();

                break;


        }
    }

    private void tel() {
        String serviceTelStr = AppSpecializedInfoStoreManager.getCustomerServiceTelephoneNumber();

        if (TextUtils.isEmpty(serviceTelStr)){
            return;
        }
        // Hyphens are removed before dialing, so 400-123-4567 becomes tel:4001234567. ACTION_DIAL
        // only opens the dialer with the number filled in; it does not place the call.
        String dialNumber = serviceTelStr.replace("-", "");
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + dialNumber);
        intent.setData(data);
        startActivity(intent);


    }
}
