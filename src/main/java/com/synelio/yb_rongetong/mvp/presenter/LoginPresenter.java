/*
 * Turns each login-screen request into a subscription whose results go back to the attached view
 * as a key and a JSON string. Every public method follows the same steps: return at once if no
 * view is attached, pick the request key, then get the Observable from the LoginModel made in the
 * constructor. It then applies the RxScheduler transformer, binds it through the view's
 * bindAutoDispose(), and subscribes. The loading indicator is shown on subscribe and hidden on
 * either completion or error, each time with the same key, so the view can track several requests
 * at once.
 */
package com.synelio.yb_rongetong.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.synelio.yb_rongetong.basics.base.BasePresenter;
import com.synelio.yb_rongetong.mvp.contract.LoginContract;
import com.synelio.yb_rongetong.mvp.model.LoginModel;
import com.synelio.yb_rongetong.net.RxScheduler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    /**
     * Built once in the constructor and never replaced; every request method goes through this one
     * instance.
     */
    private LoginContract.Model model;

    public LoginPresenter() {
        model = new LoginModel();
    }

    @Override
    public void sys_smsLogin(String phone) {
        // With no view attached no request is made and no callback fires; the call silently does
        // nothing.
        if (!isViewAttached()) {
            return;
        }
        // This key is all that ties the callbacks to the request, for example
        // showLoading("sys/smsLogin"), then onSuccess("sys/smsLogin", json), then
        // hideLoading("sys/smsLogin").
        String url = "sys/smsLogin";
        // The transformer from RxScheduler is applied before binding, so the lifecycle binding
        // wraps the already scheduled stream.
        model.sys_smsLogin(phone)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs on subscribe, before any response, so the indicator is up before
                        // onSuccess or onError can arrive.
                        mView.showLoading(url);
                    }

                    @Override
                    public void onNext(Object result) {
                        // fastjson serialises the response object back to a JSON string, so the
                        // view always gets text whatever type the response was parsed into; each
                        // emitted item gives one onSuccess call.
                        mView.onSuccess(url, JSON.toJSONString(result));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage() can be null for exceptions built without a message, so the
                        // view has to accept a null text.
                        mView.onError(url, e.getMessage());
                        // RxJava never calls onComplete after onError, so the indicator must be
                        // hidden here too or it would stay up.
                        mView.hideLoading(url);
                    }

                    @Override
                    public void onComplete() {
                        // Normal end: hideLoading follows the last onSuccess for this key.
                        mView.hideLoading(url);
                    }
                });
    }

    @Override
    public void sys_mLogin(String phone, String code) {
        if (!isViewAttached()) {
            return;
        }
        // Same flow as sys_smsLogin with key "sys/mLogin"; phone and code go to the model in that
        // order.
        String url = "sys/mLogin";
        model.sys_mLogin(phone, code)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading(url);
                    }

                    @Override
                    public void onNext(Object result) {
                        mView.onSuccess(url, JSON.toJSONString(result));
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(url, e.getMessage());
                        mView.hideLoading(url);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading(url);
                    }
                });
    }

    @Override
    public void ybAppRealRecord_queryByUserId(String userId) {
        if (!isViewAttached()) {
            return;
        }
        // This key is the full path string, and the view sees only it when deciding which answer
        // arrived.
        String url = "application/ybAppRealRecord/queryByUserId";
        model.ybAppRealRecord_queryByUserId(userId)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading(url);
                    }

                    @Override
                    public void onNext(Object result) {
                        // Like the other requests, the answer reaches the view only as a JSON
                        // string, never as a typed object.
                        mView.onSuccess(url, JSON.toJSONString(result));
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(url, e.getMessage());
                        mView.hideLoading(url);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading(url);
                    }
                });
    }


    @Override
    public void sendVerifyCode(String phone) {
        if (!isViewAttached()) {
            return;
        }
        // Same flow as sys_smsLogin with its own key; the phone string goes to the model
        // untouched.
        String url = "user/sendVerifyCode";
        model.sendVerifyCode(phone)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading(url);
                    }

                    @Override
                    public void onNext(Object result) {
                        mView.onSuccess(url, JSON.toJSONString(result));
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(url, e.getMessage());
                        mView.hideLoading(url);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading(url);
                    }
                });
    }

    @Override
    public void smsLogin(RequestBody request) {
        if (!isViewAttached()) {
            return;
        }
        // From here on the request takes a RequestBody the caller built; this presenter adds
        // nothing to it.
        String url = "user/smsLogin";
        model.smsLogin(request)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading(url);
                    }

                    @Override
                    public void onNext(Object result) {
                        // The JSON string is rebuilt from the parsed response, so it may differ in
                        // spacing or field order from the raw reply.
                        mView.onSuccess(url, JSON.toJSONString(result));
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(url, e.getMessage());
                        mView.hideLoading(url);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading(url);
                    }
                });
    }

    @Override
    public void flashLogin(RequestBody request) {
        if (!isViewAttached()) {
            return;
        }
        // Same flow and callbacks as smsLogin; only the key and model method differ.
        String url = "user/flashLogin";
        model.flashLogin(request)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading(url);
                    }

                    @Override
                    public void onNext(Object result) {
                        mView.onSuccess(url, JSON.toJSONString(result));
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(url, e.getMessage());
                        // Error reporting comes before hiding the loader, so the view gets onError
                        // while the indicator is still shown.
                        mView.hideLoading(url);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading(url);
                    }
                });
    }

    @Override
    public void thirdPartyLogin(RequestBody request) {
        if (!isViewAttached()) {
            return;
        }
        // Same flow as smsLogin with key "user/thirdPartyLogin" and the caller's body passed on
        // unchanged.
        String url = "user/thirdPartyLogin";
        model.thirdPartyLogin(request)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading(url);
                    }

                    @Override
                    public void onNext(Object result) {
                        mView.onSuccess(url, JSON.toJSONString(result));
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(url, e.getMessage());
                        mView.hideLoading(url);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading(url);
                    }
                });
    }

    @Override
    public void thirdPartyBind(String oauthType, String openId) {
        if (!isViewAttached()) {
            return;
        }
        String url = "user/thirdPartyBind";
        // Same flow as sys_smsLogin. Arguments go to the model in order and fill the contract's
        // oauthType and openId.
        model.thirdPartyBind(oauthType, openId)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading(url);
                    }

                    @Override
                    public void onNext(Object result) {
                        mView.onSuccess(url, JSON.toJSONString(result));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in every method here, onError is sent before hideLoading, and both
                        // use this request's key.
                        mView.onError(url, e.getMessage());
                        mView.hideLoading(url);
                    }

                    @Override
                    public void onComplete() {
                        // Completion hides the loader once, after every onSuccess for this key has
                        // been delivered.
                        mView.hideLoading(url);
                    }
                });
    }
}
