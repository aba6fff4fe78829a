/*
 * Routes in-app "apps" opened from H5 pages, QR codes or native code to the right target. An id or
 * code starting with "http" opens directly in YBRETWebViewActivity. Any other id is resolved by
 * the backend's invokeInnerApp, and processForwardApp then shows a blocking dialog, starts face
 * verification, opens an H5 page, launches a native target or answers a pending H5 callback. One
 * instance keeps shared state across these steps: the current inner app id, a weak host Context,
 * the pending H5 callback, the last request key and time, and the face certify id. The face chain
 * runs alipay_appInit, startFace, alipay_appQuery and facePass, which invokes the same id again
 * and loops back into processForwardApp.
 */
package com.synelio.yb_rongetong.basics.appforward;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.synelio.repository.baidulocation.manager.BaiduLocationManager;
import com.synelio.repository.base.cryptography.Base64;
import com.synelio.repository.base.page.manager.PageManager;
import com.synelio.repository.base.utils.ToastUtil;
import com.synelio.repository.webview.jsbridge.CallBackFunction;
import com.synelio.yb_rongetong.basics.base.YBRETBaseActivity;
import com.synelio.yb_rongetong.basics.constants.RETConstants;
import com.synelio.yb_rongetong.basics.entity.FaceModel;
import com.synelio.yb_rongetong.basics.event.utils.EventBusMessageUtil;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.basics.ui.dialog.DialogsHelper;
import com.synelio.yb_rongetong.login.entity.RealNameModel;
import com.synelio.yb_rongetong.main.entity.ZfbFace;
import com.synelio.yb_rongetong.net.RetrofitClient;
import com.synelio.yb_rongetong.net.RxScheduler;
import com.synelio.yb_rongetong.webview.YBRETWebViewActivity;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明： 应用内转发助手  --单例
 */
public class InnerAppForwardHelper {

    /**
     * Set by requestForwardApp and set to null by requestParseQRCode for "http" codes. It is read
     * by the usage count call and by facePass, and alipay_appQuery only calls facePass when this
     * is non-empty.
     */
    private String mInnerAppId;

    //请求转发应用内的请求码
    private final int REQUESTFORWARDAPP = 0;
    //请求解析二维码的请求码
    private final int REQUESTPARSEQRCODE = 1;

    // 方法入参
    private WeakReference<Context> hostContextWeakReference = null;
    /**
     * Stored by requestParseQRCode and cleared by requestForwardApp. It is consumed once by a
     * Custom_Code result in processForwardApp, which nulls it after calling, so one callback is
     * answered at most once.
     */
    private CallBackFunction h5CallBackFunction;
    /**
     * Starts empty, and every built key contains ":", so the first request can never match it.
     */
    private String lastRequestForwardUniqueIdentification = "";// 应用内转发或者解析二维码由于无法验证H5页面是否是多次加载，所以处理为：相同的参数在1秒内视为多次重复请求
    /**
     * System.currentTimeMillis() of the last accepted request. It is only updated when a request
     * is not dropped, so the one-second window is counted from the first of a burst.
     */
    private long lastRequestForwardTime = 0;// 应用内转发或者解析二维码由于无法验证H5页面是否是多次加载，所以处理为：相同的参数在1秒内视为多次重复请求

    /**
     * Holder idiom: the nested class is initialized on first access from getInstance, so the
     * instance is created lazily and class initialization makes creation happen once.
     */
    public static class InnerAppForwardHelperInnerHolder {
        public static InnerAppForwardHelper instance = new InnerAppForwardHelper();
    }

    /**
     * Private, so the holder is the only place an instance is made.
     */
    private InnerAppForwardHelper() {
    }

    /**
     * 获取该类的单例
     *
     * @return 对象实例
     */
    public static InnerAppForwardHelper getInstance() {
        return InnerAppForwardHelperInnerHolder.instance;
    }

    /**
     * 获取当前请求的唯一标识
     *
     * @param innerAppId 由于无法验证H5页面是否是多次加载，所以处理为：相同的参数在1秒内视为多次重复请求
     * @param params     参数
     * @return 由参数innerAppId和params拼接而成的String
     */
    private String getCurrentRequestForwardUniqueIdentification(String innerAppId, JSONObject params) {
        // Example: innerAppId "a1" with params {"k":1} gives "a1:{"k":1}"; "a1" with null params
        // gives "a1:null", which differs from an empty object's "a1:{}".
        String identification = innerAppId + ":";
        identification += (null != params ? params.toString() : "null");
        return identification;
    }

    /**
     * 判断是否是重复请求
     *
     * @param innerAppId
     * @param params     由于无法验证H5页面是否是多次加载，所以处理为：相同的参数在1秒内视为多次重复请求
     * @return boolean  true 停止执行，判定为重复加载   false 继续执行
     */
    private boolean isInterruptRepeatRequest(String innerAppId, JSONObject params) {
        String identification = getCurrentRequestForwardUniqueIdentification(innerAppId, params);
        // A request is dropped only when both the key matches and under 1000 ms have passed.
        // Trace: same key at t=5000 (accepted), t=5600 (600 < 1000, dropped, time stays 5000),
        // t=6100 (1100, accepted and becomes the new baseline).
        if (lastRequestForwardUniqueIdentification.equals(identification) && System.currentTimeMillis() - lastRequestForwardTime < 1000) {
            return true;
        } else {
            // A different key is accepted at once, even within the second, and replaces the
            // baseline key and time.
            lastRequestForwardUniqueIdentification = identification;
            lastRequestForwardTime = System.currentTimeMillis();
            return false;
        }
    }


    /**
     * 应用内转发请求
     *
     * @param innerAppId    应用内应用id
     * @param params        参数
     * @param context       父Activity Context
     */
    public void requestForwardApp(String innerAppId, JSONObject params, Context context) {
        // Any exception during setup is printed and swallowed; the caller gets no result or error
        // back.
        try {
            // An empty or null id returns before the repeat check, so it does not change the
            // dedupe state.
            if (TextUtils.isEmpty(innerAppId)) return;
            // The check comes before any field is overwritten, so a dropped repeat leaves the
            // previous request's id, host and callback in place.
            if (isInterruptRepeatRequest(innerAppId, params)) return;
            mInnerAppId = innerAppId;
            // Weak, so the singleton does not keep the host alive; every later step reads it
            // through get(), which gives null once the host is collected.
            hostContextWeakReference = new WeakReference<>(context);
            // Drops any pending QR callback, so a Custom_Code result of this forward cannot answer
            // an earlier QR parse.
            h5CallBackFunction = null;
            // 如果innerAppId 需要判断是否是完整URL
            if (innerAppId.startsWith("http")) {
                // "http" also matches "https". Params are passed as h5Info, so the title and share
                // extras come from them.
                openH5(innerAppId, params);
                return;
            } else {
                // The host is cast to LifecycleOwner so the call is disposed at ON_DESTROY. A host
                // that is not a LifecycleOwner throws ClassCastException here, which the outer
                // catch swallows, and no request is sent.
                RetrofitClient.getInstance().getApi().invokeInnerApp(innerAppId)
                        .compose(RxScheduler.Obs_io_main())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) hostContextWeakReference.get(), Lifecycle.Event.ON_DESTROY)))
                        .subscribe(new Observer<Object>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Object response) {
                                Logger.e(JSON.toJSONString(response));
                                try {
                                    // The response is serialized with fastjson and re-parsed with
                                    // org.json, so processForwardApp gets an org.json object. Only
                                    // "success" true continues, and a missing "data" yields null,
                                    // which processForwardApp ignores.
                                    JSONObject object = new JSONObject(JSON.toJSONString(response));
                                    if (object.optBoolean("success")) {
                                        JSONObject data = object.optJSONObject("data");
                                        processForwardApp(data);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Network errors are ignored: no dialog, toast or callback.
                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析二维码
     *
     * @param codeSource         来源类型
     * @param code               二维码
     * @param h5CallBackFunction H5的回调方法
     * @param context            父Activity Context
     */
    public void requestParseQRCode(String codeSource, String code, CallBackFunction h5CallBackFunction, Context context) {
        try {
            // An empty code is ignored. Unlike requestForwardApp, no repeat check is made here.
            if (TextUtils.isEmpty(code)) return;
            // The host is replaced before the prefix test, so both branches later use this
            // context.
            hostContextWeakReference = new WeakReference<>(context);
            if (code.startsWith("http")) {
                // Cleared so the usage count sent after openH5 carries a null id and a later face
                // check does not re-forward an old app.
                mInnerAppId = null;
                openH5(code, null);
                return;
            }
            // A non-http code only stores the callback; it is answered when processForwardApp next
            // sees a Custom_Code result, unless requestForwardApp clears it first.
            this.h5CallBackFunction = h5CallBackFunction;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理应用内转发，这个方法只处理应用类型，具体应用的跳转还交由专门的应用类型的业务方法处理
     * <p>
     * 处理流程：  不允许转发先处理  --》 根据转发应用类型处理 --》 具体应用转发
     *
     * @param data 应用参数
     */
    public void processForwardApp(JSONObject data) {
        // A null data object, e.g. a response without "data", does nothing.
        if (null == data) return;
        try {
            // 应用转发类型
            String type = data.optString("type", "");
            // 应用跳转需要的URL
            String url = data.optString("url", "");
            // h5应用需要的参数
            JSONObject h5Info = data.optJSONObject("h5Info");
            // 获取URL的Uri
            Uri uri = Uri.parse(url);
            // 获取authority  authority是URL的host:port格式
            String authority = uri.getAuthority();
            // 获取URL参数
            Map<String, String> params = parseUriQuerys(uri);

            authority = TextUtils.isEmpty(authority) ? "" : authority;//如果为null 就置为“”
            // 1、是否允许转发 不允许： Unavailable    authority为NeedLogin  NeedRealname
            if ("Unavailable".equalsIgnoreCase(authority) || "NeedLogin".equalsIgnoreCase(authority) || "NeedRealname".equalsIgnoreCase(authority) || "BiometricsCheckSatus".equalsIgnoreCase(authority)) {
                // Gate values match case-insensitively. With no host or a non-Activity host they
                // return silently, so "BiometricsCheckSatus" then starts no face verification
                // either.
                if (null == hostContextWeakReference || !(hostContextWeakReference.get() instanceof Activity)) return;// 因为类型是Context所以，只有Activity类型的情况下才弹框，否则返回
                if ("Unavailable".equalsIgnoreCase(authority)) {
                    DialogsHelper.showInnerAppForbiddenDialog(hostContextWeakReference.get());
                } else if ("NeedLogin".equalsIgnoreCase(authority)) {
                    DialogsHelper.showNeedLoginDialog(hostContextWeakReference.get(), null);
                } else if ("NeedRealname".equalsIgnoreCase(authority)) {
                    DialogsHelper.showNeedRealnameDialog(hostContextWeakReference.get());
                } else if ("BiometricsCheckSatus".equalsIgnoreCase(authority)) {
                    // Starts the face chain. On success facePass invokes mInnerAppId again and its
                    // data comes back into this method.
                    alipay_appInit("", "");// 人脸识别初始化接口
                }
                // Gate cases never reach the type dispatch below, even when type is "H5".
                return;
            }
            // 2、跳转应用
            if ("H5".equalsIgnoreCase(type)) {
                // H5 opens the whole url, with h5Info supplying title and share extras.
                openH5(url, h5Info);
            } else if ("Native".equalsIgnoreCase(type)) {
                // Native uses only the authority and the query map, not the url itself.
                forwardNativeInnerApp(authority, params);
            } else if ("Custom_Code".equalsIgnoreCase(type)) {
                // Custom_Code returns the url to the page as {"result": url}. Without a pending
                // callback, or for an unknown type, nothing happens.
                if (null != h5CallBackFunction) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("result", url);
                    h5CallBackFunction.onCallBack(jsonObject.toString());
                    // Nulled so the same callback cannot be answered twice.
                    h5CallBackFunction = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 打开H5应用
     *
     * @param url
     */
    private void openH5(String url, JSONObject h5Info) {
        // Failures here, including a host that is already gone, are printed and swallowed.
        try {
            Intent intent = new Intent(hostContextWeakReference.get(), YBRETWebViewActivity.class);
            String targetUrl = url;
            // Placeholders are replaced with the current location. Example:
            // "p?lat={app_lat}&lng={app_lng}" with getters returning 30.5 and 114.3 becomes
            // "p?lat=30.5&lng=114.3". Urls without either placeholder are not touched.
            if (!TextUtils.isEmpty(targetUrl) && (targetUrl.contains("{app_lat}") || targetUrl.contains("{app_lng}"))) {
                targetUrl = targetUrl.replace("{app_lat}", "" + BaiduLocationManager.getInstance().getLatLocation());
                targetUrl = targetUrl.replace("{app_lng}", "" + BaiduLocationManager.getInstance().getLngLocation());
            }
            intent.putExtra(RETConstants.ORIGINALURL, targetUrl);
            // Kept outside the h5Info block so the count call gets "" when no h5Info is given.
            String appTitle = "";// 应用标题 打开H5转发后保存应用计数需要的标识
            // Without h5Info only the url extra is set; title and share extras are left out.
            if (null != h5Info) {
                appTitle = h5Info.optString("title", "");
                intent.putExtra(RETConstants.ORIGINALTITLE, h5Info.optString("title", ""));
                intent.putExtra(RETConstants.SHAREURL, h5Info.optString("shareUrl", ""));
                intent.putExtra(RETConstants.SHAREIMAGEURL, h5Info.optString("shareImageUrl", ""));
                intent.putExtra(RETConstants.SHARETITLE, h5Info.optString("shareTitle", ""));
                intent.putExtra(RETConstants.SHAREDESC, h5Info.optString("shareDesc", ""));
                intent.putExtra(RETConstants.HEADRIGHTTEXT, h5Info.optString("headRightText", ""));
                intent.putExtra(RETConstants.HEADRIGHTIMAGEURL, h5Info.optString("headRightImageUrl", ""));
            }
            // Counting follows startActivity in the same try, so a failed start also skips the
            // usage count.
            hostContextWeakReference.get().startActivity(intent);
            user_userApplyCount_add(appTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析应用内URL参数
     *
     * @param uri
     * @return
     */
    private Map<String, String> parseUriQuerys(Uri uri) {
        // Never returns null. An opaque URI such as "mailto:x" makes getQueryParameterNames throw
        // UnsupportedOperationException, which is caught, giving an empty map.
        Map<String, String> map = new HashMap<>(0);
        try {
            Set<String> paramKeys = uri.getQueryParameterNames();
            if (null == paramKeys || paramKeys.isEmpty()) return map;
            for (String key : paramKeys) {
                // getQueryParameter returns the first decoded value, so for "?a=1&a=2" the map
                // holds a=1.
                map.put(key, uri.getQueryParameter(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 打开Native应用
     *
     * @param authorityName URL的host:port format
     */
    private void forwardNativeInnerApp(String authorityName, Map<String, String> params) {
        Map<String, String> urlParams = new HashMap<>();// 参数，当前没用
        try {
            // Falls back to the top Activity only when no request has ever set a host; a set
            // reference whose target is gone is left as is.
            if (null == hostContextWeakReference) {
                // 未设置宿主时使用栈顶Activity
                Activity activity = PageManager.getInstance().getTopActivity();
                hostContextWeakReference = new WeakReference<Context>(activity);
            }
            // 更多应用
            if ("MoreApps".equalsIgnoreCase(authorityName)) {
                Logger.e("更多应用");
                // Switches the main screen to tab index 2 through an event.
                EventBusMessageUtil.sendMainTab(2);// 更多应用，主界面切到应用tab栏
            } else if ("WXminiApp".equalsIgnoreCase(authorityName)) {
                // Expected query keys: wxminiAppId, path (Base64 of UTF-8 text) and versionType.
                String miniProgramID = params.get("wxminiAppId");
                String path = params.get("path");
                String appId = "";
                String versionType = params.get("versionType");
                if (!TextUtils.isEmpty(path)) {
                    // The path arrives Base64-encoded in the query and is decoded as UTF-8 before
                    // use.
                    path = new String(Base64.decode(path), "UTF-8");
                }
                // 获取wxappid
                PackageManager packageManager = hostContextWeakReference.get().getPackageManager();
                // The app id is read from the manifest meta-data key "WX_APP_ID". Missing
                // meta-data throws here, the catch swallows it, and no mini program is launched.
                ApplicationInfo appInfo = packageManager.getApplicationInfo(hostContextWeakReference.get().getPackageName(), PackageManager.GET_META_DATA);
                appId = appInfo.metaData.getString("WX_APP_ID");

                IWXAPI api = WXAPIFactory.createWXAPI(hostContextWeakReference.get(), appId);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = miniProgramID; // 小程序原始id
                if (!TextUtils.isEmpty(path)) {
                    req.path = path;
                }
                // versionType maps release to 0, preview to 2 and test to 1, case-insensitively.
                // Any other or missing value leaves miniprogramType at the Req default.
                if ("release".equalsIgnoreCase(versionType)) {
                    req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                } else if ("preview".equalsIgnoreCase(versionType)) {
                    req.miniprogramType = 2;// 可选打开 开发版，体验版和正式版
                } else if ("test".equalsIgnoreCase(versionType)) {
                    req.miniprogramType = 1;// 可选打开 开发版，体验版和正式版
                }
                api.sendReq(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init() {
    }

    /**
     * 应用内应用--应用计数
     * 在调用h5打开具体转发应用后调用
     *
     * @param appTitle H5应用标题
     */
    public void user_userApplyCount_add(String appTitle) {
        // Records one use of the opened app with its title, the stored user id and mInnerAppId.
        // The response and any error are ignored.
        RetrofitClient.getInstance()
                .getApi()
                .user_userApplyCount_add(appTitle, AppSpecializedInfoStoreManager.getUserId(), mInnerAppId)
                .compose(RxScheduler.Obs_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) hostContextWeakReference.get(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object response) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 人脸识别--校验用户是否实名
     */
    public void ybAppRealRecord_queryByUserId() {
        // Checks the user's real-name record. On success the "result" field is parsed into
        // RealNameModel, whose certNo and name start face initialization; otherwise the server's
        // "message" is shown as a toast.
        RetrofitClient.getInstance()
                .getApi()
                .ybAppRealRecord_queryByUserId(AppSpecializedInfoStoreManager.getUserId())
                .compose(RxScheduler.Obs_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) hostContextWeakReference.get(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object response) {
                        Logger.e(JSON.toJSONString(response));
                        com.alibaba.fastjson.JSONObject object = JSON.parseObject(JSON.toJSONString(response));
                        if (object.getBoolean("success")) {
                            RealNameModel realNameModel = JSON.parseObject(object.getString("result"), RealNameModel.class);
                            if (realNameModel != null) {
                                alipay_appInit(realNameModel.certNo,realNameModel.name);
                            }
                        } else {
                            ToastUtil.showToast(hostContextWeakReference.get(), object.getString("message"));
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

    /**
     * 人脸识别后台初始化
     */
    public void alipay_appInit(String certNo, String certName) {
        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, object.toJSONString());
        // The host must be a YBRETBaseActivity: its loading dialog is shown on subscribe and
        // closed on error or completion. A successful response's "data" becomes a FaceModel and
        // goes to startFace.
        RetrofitClient.getInstance()
                .getApi()
                .alipay_appInit(body)
                .compose(RxScheduler.Obs_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) hostContextWeakReference.get(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        ((YBRETBaseActivity)hostContextWeakReference.get()).showLoadingDialog("");
                    }

                    @Override
                    public void onNext(Object response) {
                        Logger.e(JSON.toJSONString(response));
                        com.alibaba.fastjson.JSONObject object = JSON.parseObject(JSON.toJSONString(response));
                        if (object.getBoolean("success")) {
                            FaceModel faceModel = JSON.parseObject(object.getString("data"), FaceModel.class);
                            if (faceModel != null) {
                                startFace(faceModel);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                        ((YBRETBaseActivity)hostContextWeakReference.get()).cancelLoadingDialog();
                    }

                    @Override
                    public void onComplete() {
                        ((YBRETBaseActivity)hostContextWeakReference.get()).cancelLoadingDialog();
                    }
                });
    }


    /**
     * Saved by startFace and read by alipay_appQuery; each new verification overwrites it.
     */
    private String certifyId;

    //开始刷脸
    public void startFace(FaceModel faceModel) {
        // Builds the verification SDK's start parameters: bizCode "FACE_SDK", the certifyId and
        // the pageUrl as "url".
        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        object.put("bizCode", "FACE_SDK");
        object.put("certifyId", faceModel.certifyId);
        object.put("url", faceModel.pageUrl);
        certifyId = faceModel.certifyId;
        // The SDK needs an Activity, so the host is cast to one here.
        ServiceFactory.build().startService((Activity) hostContextWeakReference.get(), object, new ICallback() {
            @Override
            public void onResponse(Map<String, String> resultInfo) {
                Logger.e("回调");
                Logger.e(JSON.toJSONString(resultInfo));
                String resultStatus = resultInfo.get("resultStatus");
                // A missing or empty status ends the callback without any message.
                if (resultStatus == null || TextUtils.isEmpty(resultStatus))
                    return;
                switch (resultStatus) {
                    // Only "9000" leads on to the server check; "6001" is ignored silently, and
                    // any other status shows a failure toast.
                    case "9000":
                        alipay_appQuery();
                        break;
                    case "6001":
                        break;
                    default:
                        ToastUtil.showToast(hostContextWeakReference.get(), "人脸识别异常");
                        break;
                }
            }
        });
    }

    //刷脸后的验证
    public void alipay_appQuery() {
        // Uses the certifyId saved by startFace. A "SUCCESS" certifyState continues to facePass
        // only when mInnerAppId is set; any other state shows a failure toast, and an unsuccessful
        // response is silent.
        RetrofitClient.getInstance()
                .getApi()
                .alipay_appQuery(certifyId, AppSpecializedInfoStoreManager.getUserId())
                .compose(RxScheduler.Obs_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) hostContextWeakReference.get(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object response) {
                        Logger.e(JSON.toJSONString(response));
                        com.alibaba.fastjson.JSONObject object = JSON.parseObject(JSON.toJSONString(response));
                        if (object.getBoolean("success")) {
                            ZfbFace zfbFace = JSON.parseObject(object.getString("data"), ZfbFace.class);
                            if (zfbFace != null && "SUCCESS".equals(zfbFace.certifyState)) {
                                if (!TextUtils.isEmpty(mInnerAppId)) {
                                    facePass();
                                }
                            } else {
                                ToastUtil.showToast(hostContextWeakReference.get(), "人脸验证失败");
                            }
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


    //认证通过后跳转
    public void facePass() {
        // Invokes the same app again with the extra argument "1". The response is handled like
        // requestForwardApp's, ending in processForwardApp, but without the repeat check and
        // without clearing the H5 callback.
        RetrofitClient.getInstance()
                .getApi()
                .invokeInnerApp(mInnerAppId, "1")
                .compose(RxScheduler.Obs_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) hostContextWeakReference.get(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object response) {
                        Logger.e(JSON.toJSONString(response));
                        try {
                            JSONObject object = new JSONObject(JSON.toJSONString(response));
                            if (object.optBoolean("success")) {
                                JSONObject data = object.optJSONObject("data");
                                processForwardApp(data);
                            }
                        } catch (JSONException e) {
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
}
