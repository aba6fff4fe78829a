/*
 * Handles account deletion: the screen loads the deletion policy page in a WebView, and the commit
 * button opens a confirmation dialog. Confirming calls applyCancellation, and the reply is
 * disposed of at ON_DESTROY. A successful reply shows a dialog whose confirm action clears the
 * stored user data and returns to MainActivity. A failed reply or a request error only shows a
 * message.
 */
package com.synelio.yb_rongetong.main.activity.settings;

import android.arch.lifecycle.Lifecycle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.base.YBRETBaseActivity;
import com.synelio.yb_rongetong.basics.constants.RETConstants;
import com.synelio.yb_rongetong.basics.event.utils.EventBusMessageUtil;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.basics.ui.dialog.DialogsHelper;
import com.synelio.yb_rongetong.main.activity.MainActivity;
import com.synelio.yb_rongetong.net.RetrofitClient;
import com.synelio.yb_rongetong.net.RxScheduler;
import com.orhanobut.logger.Logger;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 功能：注销账号
 */
public class UnregisterAccountActivity extends YBRETBaseActivity {

    /**
     * Both views are set by UnregisterAccountActivity_ViewBinding.
     */
    TextView pageTitle;
    WebView unregisteraccountWebview;

    /**
     * Only shows the message (the server's, or the network error's). Confirming does nothing else.
     */
    public void showUnregisterAccountFailDialog(String msg) {
        DialogsHelper.showEnsureDialog(this, msg, null, null);
    }

    /**
     * The local sign-out runs only from this dialog's confirm action, not at the moment the reply
     * arrives.
     */
    private void showUnregisterAccountSuccessDialog(String msg) {
        DialogsHelper.showEnsureDialog(this, msg, null, (View v) -> {
            AppSpecializedInfoStoreManager.resetStoredUserRelatedInfo(this);
            EventBusMessageUtil.sendMainTab(1);
            // Finishes the activities above MainActivity, and false keeps MainActivity itself
            // open.
            ActivityUtils.finishToActivity(MainActivity.class, false);
        });
    }

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_unregisteraccount);
    }

    @Override
    protected void onFinishBindView() {
        pageTitle.setText("注销账号");
        initWebView();
    }

    public void initWebView() {
        // JavaScript is turned on before loadUrl, so the page's scripts run on the first load.
        unregisteraccountWebview.getSettings().setJavaScriptEnabled(true);
        unregisteraccountWebview.loadUrl(RETConstants.UNREGISTERPOLICY);
    }

    public void onClick(View view) {
        // Only the commit button is handled here; any other id does nothing.
        if (view.getId() == R.id.commitButton) {
            // The request is sent only from this dialog's confirm action.
            DialogsHelper.showEnsureDialog(this, "确认是否注销账号？",
                    null, null, null, (View v) -> requestUnregisterUserAccount());
        }

    }

    /**
     * 申请注销账号
     */
    public void requestUnregisterUserAccount() {
        // AutoDispose ends the subscription at ON_DESTROY, so none of these callbacks run after
        // the activity is destroyed.
        RetrofitClient.getInstance().getApi().applyCancellation()
                .compose(RxScheduler.Obs_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // The reply comes as an untyped Object, so it is turned into a JSON string
                        // and parsed again to read "success" and "msg".
                        Logger.e(JSON.toJSONString(o));
                        JSONObject object = JSON.parseObject(JSON.toJSONString(o));
                        if (object.getBoolean("success")) {
                            showUnregisterAccountSuccessDialog(object.getString("msg"));
                        } else {
                            showUnregisterAccountFailDialog(object.getString("msg"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error shows the same fixed text, and the Throwable is not used.
                        showUnregisterAccountFailDialog("网络异常，请稍后再试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
