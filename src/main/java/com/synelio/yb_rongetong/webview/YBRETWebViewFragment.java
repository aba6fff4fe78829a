/*
 * Lets page scripts in the fragment's BridgeWebView call native code by name: check login state,
 * fetch user info, exchange a code for a redirect URL, forward to another in-app application,
 * start login, and pay through Alipay's PayTask. Network requests go through RetrofitClient with
 * io-to-main scheduling and are disposed at ON_DESTROY. Dialogs, forwarding and some replies are
 * posted to a main-looper Handler. EventBus registration in onCreate, undone in onDestroy, lets a
 * LoginSuccess event answer the callback that framework_toLogin stored.
 */
package com.synelio.yb_rongetong.webview;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.synelio.repository.base.utils.ToastUtil;
import com.synelio.repository.webview.interfaces.STSTokenOfOSSCallbackInterface;
import com.synelio.repository.webview.jsbridge.BridgeHandler;
import com.synelio.repository.webview.jsbridge.BridgeWebView;
import com.synelio.repository.webview.jsbridge.CallBackFunction;
import com.synelio.repository.webview.ui.fragment.WebViewFragment;
import com.synelio.yb_rongetong.basics.appforward.InnerAppForwardHelper;
import com.synelio.yb_rongetong.basics.event.LoginSuccess;
import com.synelio.yb_rongetong.basics.base.YBRETBaseActivity;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.basics.ui.dialog.EnsureDialog;
import com.synelio.yb_rongetong.login.activity.LoginNew0605Activity;
import com.synelio.yb_rongetong.net.RetrofitClient;
import com.synelio.yb_rongetong.net.RxScheduler;
import com.orhanobut.logger.Logger;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.json.JSONException;
import org.json.JSONObject;

public class YBRETWebViewFragment extends WebViewFragment {
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whatever thread the
     * bridge handler was called on; dialogs, activity starts and several callbacks go through it.
     */
    private Handler UIHandler = new Handler(Looper.getMainLooper());
    /**
     * Callback of the latest framework_toLogin call. Each call overwrites it, including calls made
     * while already logged in. onLoginSuccess answers it once and then sets it to null.
     */
    private CallBackFunction login_function;




    /**
     * Registers seven named handlers on the given view. The handlers that take parameters parse
     * the data string as a JSON object and do nothing when it is empty.
     */
    @Override
    protected void initRegisterHandler(final BridgeWebView webView) {
        //获取H5登录成功后重定向地址
        webView.registerHandler("getH5AuthRedirectUrl", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // With empty data nothing happens. This handler never calls function; its
                    // answer reaches the page through loadUrl calling onGetRedirectUrl instead.
                    if(!TextUtils.isEmpty(data)){
                        final JSONObject params = new JSONObject(data);
                        //判断用户id是否一致
                        String userOpenIdParam = params.optString("userOpenId","");
                        String currentUserOpenId = AppSpecializedInfoStoreManager.getUserOpenID();
                        // The page must send the open id of the user stored on the device. If no
                        // user is stored or the ids differ, a toast is shown and the code is never
                        // sent to the server.
                        if(TextUtils.isEmpty(currentUserOpenId) || !currentUserOpenId.equals(userOpenIdParam)){
                            ToastUtil.showToast(getActivity(),"非法操作!", Toast.LENGTH_SHORT);
                            return;
                        }

                        String code = params.optString("code","");
                        // Exchanges the code at the server. AutoDispose ends the subscription at
                        // ON_DESTROY, so a late response cannot reach a destroyed web view.
                        RetrofitClient.getInstance().getApi().getCode(code)
                                .compose(RxScheduler.Obs_io_main())
                                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(YBRETWebViewFragment.this.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                                .subscribe(new Observer<Object>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        Logger.e("请求了");
                                    }

                                    @Override
                                    public void onNext(Object response) {
                                        Logger.e(JSON.toJSONString(response));
                                        // The response is serialized again and re-parsed as a
                                        // fastjson object, so its success and data fields can be
                                        // read whatever type the API returned.
                                        com.alibaba.fastjson.JSONObject json= JSON.parseObject(JSON.toJSONString(response));
                                        boolean success = json.getBoolean("success");
                                        if(success){
                                            String url = json.getString("data");
                                            // JSONObject.quote turns the URL into an escaped
                                            // JavaScript string literal, so a URL such as a"b
                                            // becomes "a\"b" and cannot end the call early. The
                                            // script's try/catch silences the error when the page
                                            // defines no onGetRedirectUrl.
                                            webView.loadUrl("javascript:try{ onGetRedirectUrl(" + JSONObject.quote(url) + "); }catch(e){ }");
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Failures are only logged; the page is not told about
                                        // them.
                                        Logger.e(e.getMessage());
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //判断是否已经登录
        webView.registerHandler("isUserLogin", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Ignores data and always answers, with {"isLogin":true} or {"isLogin":false}
                    // taken from the stored login state.
                    JSONObject json = new JSONObject();
                    json.put("isLogin", AppSpecializedInfoStoreManager.isUserLogin());
                    if (function != null) {
                        function.onCallBack(json.toString());
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //H5获取用户信息
        webView.registerHandler("getUserInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    if(!TextUtils.isEmpty(data)){
                        final JSONObject params = new JSONObject(data);
                        String clientId = params.optString("clientId","");
                        // clientId comes from the page and the open id from local storage. Only a
                        // response whose success is true passes its data string to function; on
                        // failure or a network error the page gets no answer.
                        RetrofitClient.getInstance().getApi().jsapiUserInfo(clientId, AppSpecializedInfoStoreManager.getUserOpenID())
                                .compose(RxScheduler.Obs_io_main())
                                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(YBRETWebViewFragment.this.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                                .subscribe(new Observer<Object>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        Logger.e("请求了");
                                    }

                                    @Override
                                    public void onNext(Object response) {
                                        Logger.e(JSON.toJSONString(response));
                                        com.alibaba.fastjson.JSONObject json= JSON.parseObject(JSON.toJSONString(response));
                                        boolean success = json.getBoolean("success");
                                        if(function!=null && success){
                                            Logger.e(json.getString("data"));

                                            function.onCallBack(json.getString("data"));
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Logger.e(e.getMessage());
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        //扫一扫
        webView.registerHandler("scan", new  BridgeHandler() {
            @Override
            public void handler(final String data, final CallBackFunction function) {
                UIHandler.post(()->{
                    try {
                        if(!TextUtils.isEmpty(data)){
                            final JSONObject params = new JSONObject(data);
                            final boolean goBackDirectly = params.optBoolean("goBackDirectly",true);
                            String ruleId = params.optString("ruleId","");
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        });

        //内部应用转发
        webView.registerHandler("innerAppForward", new BridgeHandler(){
            @Override
            public void handler(final String data, CallBackFunction function) {
                try{
                    if(!TextUtils.isEmpty(data)){
                        final JSONObject params = new JSONObject(data);
                        String innerAppId = params.optString("innerAppId", "");
                        String h5Info = params.optString("h5Info", "");
                        // Nothing is forwarded without an innerAppId. A non-empty h5Info must
                        // itself be a JSON object string, or the JSONException is logged and no
                        // forwarding happens. The forward runs on the UI thread because it is
                        // given the activity.
                        if(!TextUtils.isEmpty(innerAppId)) {
                            UIHandler.post(() -> {
                                try {
                                    InnerAppForwardHelper.getInstance().requestForwardApp(innerAppId, !TextUtils.isEmpty(h5Info) ?
                                            new JSONObject(h5Info) : null, getActivity());
                                }catch (JSONException e){
                                    e.printStackTrace();
                                }
                            });
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        //调起登录
        webView.registerHandler("framework_toLogin", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The callback is saved before the login check, so onLoginSuccess can answer it
                // after the user logs in on the login screen.
                login_function = function;
                boolean isUserLogin = AppSpecializedInfoStoreManager.isUserLogin();
                if(isUserLogin){
                    try {
                        JSONObject json = new JSONObject();
                        json.put("isLogin", AppSpecializedInfoStoreManager.isUserLogin());
                        if (function != null) {
                            // Already logged in: the reply is {"isLogin":true} at once, posted to
                            // the UI thread.
                            UIHandler.post(() -> function.onCallBack(json.toString()));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    // Not logged in: a non-cancelable confirm dialog is shown unless the fragment
                    // is detached. Confirm opens LoginNew0605Activity. Cancel leaves the page
                    // waiting, because the only later reply comes from a LoginSuccess event. The
                    // cast requires the host activity to be a YBRETBaseActivity.
                    UIHandler.post(() -> {
                        if (getActivity() == null) {
                            return;
                        }
                        EnsureDialog ensureDialog = new EnsureDialog(getActivity());
                        ensureDialog.builder().setGravity(Gravity.CENTER).setTitle("请先登录戎e通").setCancelable(false)
                                .setCancelVisble(true).setNegativeButton("取消", null).setPositiveButton("确认", view -> {
                            Intent mIntent = new Intent(getActivity(), LoginNew0605Activity.class);
                            LoginNew0605Activity.openLoginActivity((YBRETBaseActivity) getActivity(), mIntent);
                        }).show();
                    });

                }
            }
        });

        //支付宝支付
        webView.registerHandler("framework_payWithAli", new BridgeHandler() {
            @Override
            public void handler(final String data, final CallBackFunction function) {
                // PayTask.payV2 returns only when the pay flow has finished, so the whole payment
                // runs on a new thread. Replies are posted back to the main thread.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!TextUtils.isEmpty(data)) {
                                JSONObject params = new JSONObject(data);
                                //构造PayTask 对象
                                PayTask alipay = new PayTask(getActivity());
                                //调用支付接口，获取支付结果
                                Map<String, String> result = alipay.payV2(params.optString("data",""), true);
                                String resultStatus = null;
                                // Looks through the result map for resultStatus. A null or empty
                                // map leaves it null, and null maps to fail below.
                                if (result != null && !result.isEmpty()) {
                                    for (String key : result.keySet()) {
                                        if (TextUtils.equals(key, "resultStatus")) {
                                            resultStatus = result.get(key);
                                            break;
                                        }
                                    }
                                }

                                if (function != null) {
                                    JSONObject json = new JSONObject();
                                    // "9000" gives success, "6001" gives cancel, and any other
                                    // status, null included, gives fail. For example, a status of
                                    // "4000" sends {"result":"fail"}.
                                    if (!TextUtils.equals(resultStatus, "9000") && !TextUtils.equals(resultStatus, "6001")){
                                        json.put("result", "fail");
                                    } else{
                                        if(TextUtils.equals(resultStatus, "9000")){
                                            json.put("result", "success");
                                        }else{
                                            json.put("result", "cancel");
                                        }
                                    }

                                    UIHandler.post(() -> function.onCallBack(json.toString()));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception, such as data that is not valid JSON, sends a fixed
                            // fail reply. Empty data, by contrast, sends no reply at all.
                            if (function != null) {
                                UIHandler.post(() -> function.onCallBack("{\"result\":\"fail\"}"));
                            }
                        }
                    }
                };
                // 在子线程中调用支付
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        });

    }

    private final int STSTOKEN = 99;
    private STSTokenOfOSSCallbackInterface stsTokenOfOSSCallback;

    /**
     * 保存获取STS Token的回调
     */
    @Override
    public void getSTSTokenOfOSS(String tokenKey, STSTokenOfOSSCallbackInterface stsTokenOfOSSCallback) {
        this.stsTokenOfOSSCallback = stsTokenOfOSSCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onLoginSuccess receives events only between this registration and the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    //登录成功后回调H5的framework_toLogin
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginSuccess loginSuccess) {
        // Runs on the main thread. The pending callback gets {"isLogin":true} once and is then
        // cleared, so a second LoginSuccess event does not answer it again.
        if (login_function != null) {
            login_function.onCallBack("{\"isLogin\":true}");
            login_function = null;
        }
    }


    @Override
    public void onDestroy() {
        // Unregistering stops EventBus from keeping a reference to the fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
