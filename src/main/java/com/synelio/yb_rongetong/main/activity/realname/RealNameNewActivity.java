/*
 * Runs real-name verification from a name and ID-number form, by one of two routes. The name field
 * accepts only Chinese characters and the middle dot. The ID field uses an in-page keypad instead
 * of the system keyboard, edited at the cursor by keyboardAdd and keyboardRemove. Both submit
 * buttons validate the form the same way. tv_cl sends the values straight to api_clAuth.
 * tv_zfbFace asks the server for a face session, launches the Alipay verify SDK through startFace,
 * and on a success status checks the outcome with alipay_appQuery using the stored certifyId. On
 * either route, a confirmed result stores real-name level 1 and closes the screen.
 */
package com.synelio.yb_rongetong.main.activity.realname;

import android.arch.lifecycle.Lifecycle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.blankj.utilcode.util.RegexUtils;
import com.synelio.repository.base.utils.NullStringVerifyUtil;
import com.synelio.repository.base.utils.NumberFormatVerifyUtil;
import com.synelio.repository.base.utils.ToastUtil;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.base.BaseMvpActivity;
import com.synelio.yb_rongetong.basics.entity.FaceModel;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.basics.ui.dialog.DialogsHelper;
import com.synelio.yb_rongetong.main.entity.ZfbFace;
import com.synelio.yb_rongetong.mvp.contract.MainContract;
import com.synelio.yb_rongetong.mvp.presenter.MainPresenter;
import com.synelio.yb_rongetong.net.RetrofitClient;
import com.synelio.yb_rongetong.net.RxScheduler;
import com.orhanobut.logger.Logger;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RealNameNewActivity extends BaseMvpActivity<MainPresenter> implements MainContract.View {

    @BindView(R.id.pageTitle)
    TextView pageTitle;

    @BindView(R.id.tv_cl)
    TextView tv_cl;
    @BindView(R.id.tv_zfbFace)
    TextView tv_zfbFace;
    @BindView(R.id.ll_key)
    LinearLayout ll_key;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_card)
    EditText et_card;

    /**
     * Set to true once a face session is launched, and back to false when the SDK calls back.
     * While it is true, tv_zfbFace makes no new session request.
     */
    private boolean isOpenFace = false;
    /**
     * certifyId of the latest face session; startFace sets it, and alipay_appQuery sends it to the
     * server.
     */
    private String certifyId;
    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_real_name_new);
    }

    @Override
    protected void onFinishBindView() {
        pageTitle.setText("实名认证");
        // Returning null keeps the inserted text and returning "" discards it, so a paste that
        // mixes Chinese with other characters is dropped as a whole. A deletion has an empty
        // source, and "" is that same empty replacement, so deleting still works. LengthFilter
        // then caps the name at 15 characters.
        et_name.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (RegexUtils.isZh(source.toString()) || "·".equals(source.toString())) {
                    return null;
                } else {
                    return "";
                }
            }
        }, new InputFilter.LengthFilter(15)});
        // Keeps the system keyboard from opening for this field; the ll_key keypad takes its place
        // while the field has focus.
        et_card.setShowSoftInputOnFocus(false);
        et_card.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    hiddenSoftKeyboard();
                    ll_key.setVisibility(View.VISIBLE);
                } else {
                    ll_key.setVisibility(View.GONE);
                }
            }
        });
        // Focus changes fire only once. This click handler lets a tap on the already-focused field
        // reopen the keypad after key_close has hidden it.
        et_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_key.setVisibility(View.VISIBLE);
            }
        });

    }

    @OnClick({R.id.tv_cl,R.id.tv_zfbFace,R.id.key_one,R.id.key_two,R.id.key_three,R.id.key_four,R.id.key_five,R.id.key_six,
            R.id.key_seven,R.id.key_eight,R.id.key_nine,R.id.key_zero,R.id.key_x,R.id.key_del,R.id.key_close})
    public void onClick(View view) {
        // Declared before the switch because two case branches assign them, and all cases of a
        // switch share one scope.
        String cardNo="";
        String name="";
        switch (view.getId()) {
            case R.id.key_one:
            case R.id.key_two:
            case R.id.key_three:
            case R.id.key_four:
            case R.id.key_five:
            case R.id.key_six:
            case R.id.key_seven:
            case R.id.key_eight:
            case R.id.key_nine:
            case R.id.key_zero:
            case R.id.key_x:
                // Each keypad key's label is the character it inserts, so the clicked TextView's
                // text is what gets added.
                keyboardAdd(((TextView) view).getText().toString());
                break;
            case R.id.key_del:
                keyboardRemove();
                break;
            case R.id.key_close:
                ll_key.setVisibility(View.GONE);
                break;
            case R.id.tv_cl:
                cardNo = et_card.getText().toString().trim();
                name = et_name.getText().toString().trim();
                hiddenSoftKeyboard();
                ll_key.setVisibility(View.GONE);
                // The checks run in this order: empty fields, then the name, then the ID number.
                // Each failure shows its own dialog, and return ends the handler so no request is
                // sent.
                if (NullStringVerifyUtil.isNullString(cardNo) || NullStringVerifyUtil.isNullString(name)) {
                    DialogsHelper.showEnsureDialog(this, "请检查您的姓名和身份证不能为空", null, null);
                    return;
                }
                // Middle dots are removed before the Chinese-only check, so a name made of Chinese
                // parts joined by a dot passes.
                if(!RegexUtils.isZh(name.replace("·", ""))){
                    DialogsHelper.showEnsureDialog(this, "请检查您的姓名是否正确", null, null);
                    return ;
                }
                // If the validator throws, idCardCheck stays "" and fails the "validate" test,
                // which shows the ID error dialog.
                String idCardCheck = "";
                try {
                    idCardCheck = NumberFormatVerifyUtil.IDCardValidate(cardNo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!"validate".equals(idCardCheck)) {
                    DialogsHelper.showEnsureDialog(this, "请检查您的身份证是否正确", null, null);
                } else {
                    // Reached only when the name and the ID number have both passed every check
                    // above.
                    clRealName(cardNo, name);
                }
                break;
            case R.id.tv_zfbFace:
                cardNo = et_card.getText().toString().trim();
                name = et_name.getText().toString().trim();
                hiddenSoftKeyboard();
                ll_key.setVisibility(View.GONE);
                if (NullStringVerifyUtil.isNullString(cardNo) || NullStringVerifyUtil.isNullString(name)) {
                    DialogsHelper.showEnsureDialog(this, "请检查您的姓名和身份证不能为空", null, null);
                    return;
                }
                if(!RegexUtils.isZh(name.replace("·", ""))){
                    DialogsHelper.showEnsureDialog(this, "请检查您的姓名是否正确", null, null);
                    return ;
                }
                // Same ID check as the tv_cl branch, kept in its own variable because both
                // branches share one switch scope.
                String  faceIdCardCheck = "";
                try {
                    faceIdCardCheck = NumberFormatVerifyUtil.IDCardValidate(cardNo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!"validate".equals(faceIdCardCheck)) {
                    DialogsHelper.showEnsureDialog(this, "请检查您的身份证是否正确", null, null);
                } else {
                    // No request is made while isOpenFace is true, that is, from the launch in
                    // onNext until the SDK's callback.
                    if (!isOpenFace)
                        alipay_appInit(cardNo,name);
                }
                break;
        }

    }

    /**
     * 键盘输入添加
     */
    private void keyboardAdd(String content) {

        // Keypad input is capped at 18 characters; any key pressed at that length is ignored.
        String cardText = et_card.getText().toString();
        if(cardText.length()>=18) return;
        
        int index = et_card.getSelectionStart();
        // X is accepted only when the cursor is at index 17, the last place; digits go anywhere.
        // With 17 characters and the cursor at the end, X becomes the 18th character; with the
        // cursor at 5, it is ignored.
        boolean validation = !"X".equals(content) || index == 17;  //X只能输入在最后一位
        if (validation) {
            StringBuilder stringBuilder=new StringBuilder(cardText);
            // Inserts at the cursor rather than appending, then puts the cursor just after the new
            // character: "1234" with the cursor at 2 and key 9 gives "12934", with the cursor at
            // 3.
            stringBuilder.insert(index, content);
            et_card.setText(stringBuilder.toString());
            et_card.setSelection(index + 1);
        }
    }

    /**
     * 键盘输移除
     */
    private void keyboardRemove() {

        String content = et_card.getText().toString();
        int index = et_card.getSelectionStart();  //光标位置
        if (!TextUtils.isEmpty(content) && index != 0) {  //光标不在开头并且有内容时进行删除操作
            StringBuilder sb = new StringBuilder(content);
            // Removes the character just before the cursor: "12934" with the cursor at 3 gives
            // "1234", with the cursor at 2.
            sb.deleteCharAt(index-1);
            et_card.setText(sb.toString());
            et_card.setSelection(index-1);
        }
    }

    /**
     *  调用支付宝人脸检测
     */

    public void alipay_appInit(String cardNo,String name){
        // This call takes a JSON body, so the two values go into a fastjson object and are sent as
        // application/json under the keys certNo and name.
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("certNo",cardNo);
        jsonObject.put("name",name);
        RequestBody requestBody =  RequestBody.create(MediaType.parse("application/json"),jsonObject.toJSONString());
        // AutoDispose ends the subscription at ON_DESTROY, so a reply that arrives after the
        // screen is destroyed reaches none of these callbacks.
        RetrofitClient.getInstance().getApi().
                alipay_appInit(requestBody).
                compose(RxScheduler.Obs_io_main()).
                as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))).
                subscribe(new Observer<Object>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // The dialog is closed in onComplete, or in onError with a message.
                                showLoadingDialog("");
                            }

                            @Override
                            public void onNext(Object o) {
                                Logger.e(JSON.toJSONString(o));
                              // The reply is written back to JSON and parsed again, which gives a
                              // JSONObject whatever type the API returned; the other two requests
                              // in this file do the same.
                              com.alibaba.fastjson.JSONObject resJson= JSON.parseObject(JSON.toJSONString(o));
                                if(resJson.getBoolean("success")){
                                    FaceModel  faceModel = JSON.parseObject(resJson.getString("data"), FaceModel.class);
                                    // A null FaceModel leaves isOpenFace false and launches
                                    // nothing, so the user can tap again. The flag is set before
                                    // startFace, so taps are blocked for the whole session.
                                    if(faceModel!=null){
                                        isOpenFace = true;
                                        startFace(faceModel);
                                    }
                                }else {
                                    ToastUtil.showToast(RealNameNewActivity.this,resJson.getString("msg"));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.e(e.getMessage());
                                cancelLoadingDialog();
                                ToastUtil.showToast(RealNameNewActivity.this, "网络异常，请稍后再试");
                            }

                            @Override
                            public void onComplete() {
                                cancelLoadingDialog();
                            }
                        }
                );


    }
    /**
     * Launches the face SDK with the server-issued certifyId and page url under bizCode FACE_SDK.
     * certifyId is also kept in a field because alipay_appQuery needs it after the SDK returns.
     */
    public void startFace(FaceModel faceModel){
        Logger.e("人脸调用了");
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("bizCode", "FACE_SDK");
        jsonObject.put("certifyId", faceModel.certifyId);
        jsonObject.put("url", faceModel.pageUrl);
        certifyId = faceModel.certifyId;
        ServiceFactory.build().startService(RealNameNewActivity.this, jsonObject, new ICallback() {
            @Override
            public void onResponse(final Map<String, String> viSdkResultMap) {
                // Reset before the status is checked, so any outcome, a cancel included, lets
                // tv_zfbFace start a new session.
                isOpenFace = false;
             Logger.e(JSON.toJSONString(viSdkResultMap));
                Logger.e("人脸识别调用了完成");
                final String resultStatus = viSdkResultMap.get("resultStatus");

                Logger.e(resultStatus+"");

                // A null or empty status does nothing. Any status other than the two listed cases
                // shows the face-failure toast.
                if (resultStatus != null && !TextUtils.isEmpty(resultStatus)) {

                    switch (resultStatus) {

                        case "6001":
                            //用户中途取消
                            break;

                        case "9000":

                            //成功,查询认证结果
                            alipay_appQuery();
                            break;

                        default:
                            //其他错误信息
                            ToastUtil.showToast(RealNameNewActivity.this, "人脸识别异常");
                            break;
                    }
                }
            }
        });
    }


    /**
     * 实名认证查询
     */
    public void alipay_appQuery(){

        // Asks the server for the session's result using the stored certifyId and the user id from
        // AppSpecializedInfoStoreManager. The SDK's status alone never marks the user as verified.
        RetrofitClient.getInstance().getApi()
                .alipay_appQuery(certifyId, AppSpecializedInfoStoreManager.getUserId())
                .compose(RxScheduler.Obs_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(RealNameNewActivity.this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoadingDialog("");
                    }

                    @Override
                    public void onNext(Object o) {
                        Logger.e(JSON.toJSONString(o));
                        com.alibaba.fastjson.JSONObject resJson= JSON.parseObject(JSON.toJSONString(o));
                        if(resJson.getBoolean("success")){
                            ZfbFace zfbFace = JSON.parseObject(resJson.getString("data"),ZfbFace.class);
                            // Verification counts as complete only with a successful reply and a
                            // certifyState of SUCCESS. Missing data or any other state shows the
                            // face-failure toast.
                            if(zfbFace!=null&&"SUCCESS".equals(zfbFace.certifyState)){
                                ToastUtil.showToast(RealNameNewActivity.this,"认证成功");
                                // Stores the same level, 1, that clRealName stores on its route,
                                // and does so before finish closes the screen.
                                AppSpecializedInfoStoreManager.setRealNameLevel(1);
                                finish();
                            }else {
                                ToastUtil.showToast(RealNameNewActivity.this,"人脸识别异常");
                            }
                        }else {
                            ToastUtil.showToast(RealNameNewActivity.this,resJson.getString("msg"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                        cancelLoadingDialog();
                        ToastUtil.showToast(RealNameNewActivity.this, "网络异常，请稍后再试");
                    }

                    @Override
                    public void onComplete() {
                        cancelLoadingDialog();
                    }
                });


    }

    /**
     * 调用纯粹实名认证接口
     */
    public void clRealName(String cardNo, String name){
        // The dialog is shown before subscribing, since onSubscribe here does nothing. It is
        // closed in onComplete or onError.
        showLoadingDialog("认证中...");
        // The name and number go straight to api_clAuth; this route has no face step and uses no
        // certifyId.
        RetrofitClient.getInstance()
                .getApi()
                .api_clAuth(cardNo,name)
                .compose(RxScheduler.Obs_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(RealNameNewActivity.this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        Logger.e(JSON.toJSONString(o));
                        com.alibaba.fastjson.JSONObject resJson= JSON.parseObject(JSON.toJSONString(o));
                        if(resJson.getBoolean("success")){
                            ToastUtil.showToast(RealNameNewActivity.this,"认证成功");
                            AppSpecializedInfoStoreManager.setRealNameLevel(1);
                            // The screen closes only after the server confirms. On a refusal the
                            // form stays open, and the server's msg is shown so the user can
                            // correct it.
                            finish();
                        }else {
                            ToastUtil.showToast(RealNameNewActivity.this,resJson.getString("msg"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                        cancelLoadingDialog();
                        ToastUtil.showToast(RealNameNewActivity.this, "网络异常，请稍后再试");
                    }

                    @Override
                    public void onComplete() {
                        cancelLoadingDialog();
                    }
                });
    }
    /**
     * The MVP view callbacks below are empty; this screen's requests go through RetrofitClient and
     * report to their own observers.
     */
    @Override
    public void showLoading(String tag) {

    }

    @Override
    public void hideLoading(String tag) {

    }

    @Override
    public void onSuccess(String method, String data) {

    }

    @Override
    public void onError(String tag, String error) {

    }
}
