/*
 * Offers two ways to confirm the name and ID number passed in. The ID path sends both values to
 * api_clAuth. The face path first asks the server to start a session, parses the answer into a
 * FaceModel and launches the face SDK. On SDK status 9000 it queries the server with the certify
 * id, and only a SUCCESS state counts. Every server call goes through request(), which owns the
 * loading dialog, the JSON unwrapping and the error toast, and is disposed when the activity is
 * destroyed. isOpenFace is set when the SDK is launched and cleared in its callback.
 */
package com.synelio.yb_rongetong.main.activity.realname;

import android.arch.lifecycle.Lifecycle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.orhanobut.logger.Logger;
import com.synelio.repository.base.utils.ToastUtil;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.base.YBRETBaseActivity;
import com.synelio.yb_rongetong.basics.entity.FaceModel;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.main.entity.ZfbFace;
import com.synelio.yb_rongetong.net.RetrofitClient;
import com.synelio.yb_rongetong.net.RxScheduler;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Second step of real-name verification: the name and ID number checked by
 * PreProcessRealNameActivity (extras "name" and "cardNo") are verified either by the server's ID
 * check or by face verification. Success stores real-name level 1 and closes both steps.
 */
public class RealNameTypeSelectActivity extends YBRETBaseActivity {

    /**
     * Taken from the intent extras in onFinishBindView and sent unchanged; they stay null if the
     * caller left the extras out.
     */
    private String cardNo;
    private String name;
    /**
     * True while the face SDK runs, so a second tap starts no second session.
     */
    private boolean isOpenFace;

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_realname_typeselect);
    }

    @Override
    protected void onFinishBindView() {
        ((TextView) findViewById(R.id.pageTitle)).setText("实名认证");
        cardNo = getIntent().getStringExtra("cardNo");
        name = getIntent().getStringExtra("name");
        // The "data" of a successful ID check is ignored; success alone leads to onVerified().
        findViewById(R.id.ll_realnametype_idcard).setOnClickListener(v -> request(
                RetrofitClient.getInstance().getApi().api_clAuth(cardNo, name), "认证中...", data -> onVerified()));
        findViewById(R.id.ll_realnametype_face).setOnClickListener(v -> {
            // The flag is only raised in startFace, so this stops a second SDK session, not a
            // second init request.
            if (isOpenFace) {
                return;
            }
            // The init request is a JSON body with keys certNo and name, posted as
            // application/json.
            JSONObject body = new JSONObject();
            body.put("certNo", cardNo);
            body.put("name", name);
            // Empty loading text; the server's "data" then goes to startFace.
            request(RetrofitClient.getInstance().getApi().alipay_appInit(
                    RequestBody.create(MediaType.parse("application/json"), body.toJSONString())), "", this::startFace);
        });
    }

    /**
     * Runs one API call behind the loading dialog. A successful answer hands its "data" text on,
     * a failed one shows the server's message.
     */
    private void request(Observable<Object> call, String loadingText, Consumer<String> onSuccess) {
        // The dialog opens before subscribing, so both the result and the error branch below must
        // cancel it.
        showLoadingDialog(loadingText);
        // The chain runs through the project's RxScheduler transformer, and AutoDispose disposes
        // it at ON_DESTROY so no callback touches a destroyed activity.
        call.compose(RxScheduler.Obs_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(o -> {
                    cancelLoadingDialog();
                    // The answer arrives as a plain Object, so it is serialized and parsed again
                    // to read it as a JSONObject; a missing "success" reads as false.
                    JSONObject result = JSON.parseObject(JSON.toJSONString(o));
                    if (result.getBooleanValue("success")) {
                        // getString turns a nested JSON object into its JSON text, which startFace
                        // and the query callback parse again.
                        onSuccess.accept(result.getString("data"));
                    } else {
                        ToastUtil.showToast(this, result.getString("msg"));
                    }
                }, e -> {
                    cancelLoadingDialog();
                    // String.valueOf keeps a null exception message from reaching the logger as
                    // null; it is logged as the text "null".
                    Logger.e(String.valueOf(e.getMessage()));
                    ToastUtil.showToast(this, "网络异常，请稍后再试");
                });
    }

    private void startFace(String data) {
        // fastjson returns null for null or empty text, in which case nothing happens and the
        // dialog is already closed.
        final FaceModel faceModel = JSON.parseObject(data, FaceModel.class);
        if (faceModel == null) {
            return;
        }
        // Request for the SDK: a fixed bizCode plus the certify id and page URL from the server's
        // init answer.
        JSONObject faceRequest = new JSONObject();
        faceRequest.put("bizCode", "FACE_SDK");
        faceRequest.put("certifyId", faceModel.certifyId);
        faceRequest.put("url", faceModel.pageUrl);
        // Raised before startService so taps between launch and the callback are ignored.
        isOpenFace = true;
        ServiceFactory.build().startService(this, faceRequest, new ICallback() {
            @Override
            public void onResponse(Map<String, String> resultMap) {
                // Cleared on every SDK result so the user can try again.
                isOpenFace = false;
                String resultStatus = resultMap.get("resultStatus");
                // The SDK's status alone never marks the user verified; only 9000 leads on to the
                // server query, whose certifyState must be SUCCESS.
                if ("9000".equals(resultStatus)) {
                    // The query pairs the session's certify id with the stored user id.
                    request(RetrofitClient.getInstance().getApi().alipay_appQuery(faceModel.certifyId, AppSpecializedInfoStoreManager.getUserId()),
                            "", queryData -> {
                                ZfbFace zfbFace = JSON.parseObject(queryData, ZfbFace.class);
                                if (zfbFace != null && "SUCCESS".equals(zfbFace.certifyState)) {
                                    onVerified();
                                } else {
                                    ToastUtil.showToast(RealNameTypeSelectActivity.this, "人脸识别异常");
                                }
                            });
                } else if (resultStatus != null && !"6001".equals(resultStatus)) {
                    // 6001: the user cancelled.
                    ToastUtil.showToast(RealNameTypeSelectActivity.this, "人脸识别异常");
                }
            }
        });
    }

    /**
     * Stores real-name level 1 locally, finishes PreProcessRealNameActivity through ActivityUtils,
     * then closes this screen.
     */
    private void onVerified() {
        ToastUtil.showToast(this, "认证成功");
        AppSpecializedInfoStoreManager.setRealNameLevel(1);
        ActivityUtils.finishActivity(PreProcessRealNameActivity.class);
        finish();
    }
}
