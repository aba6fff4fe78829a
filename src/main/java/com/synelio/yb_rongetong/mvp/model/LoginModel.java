/*
 * Implements the login model by passing each call straight to the API method of the same name and
 * returning that Observable unchanged. The API object is fetched through
 * RetrofitClient.getInstance().getApi() inside every call, and the class has no fields, so any two
 * instances behave the same.
 */
package com.synelio.yb_rongetong.mvp.model;

import com.synelio.yb_rongetong.mvp.contract.LoginContract;
import com.synelio.yb_rongetong.net.RetrofitClient;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class LoginModel implements LoginContract.Model {

    @Override
    public Observable<Object> sys_smsLogin(String phone) {
        return RetrofitClient.getInstance().getApi().sys_smsLogin(phone);
    }

    @Override
    public Observable<Object> sys_mLogin(String phone, String code) {
        // phone then code, both strings: the compiler would not catch them swapped, so the
        // contract's order has to be kept by hand.
        return RetrofitClient.getInstance().getApi().sys_mLogin(phone, code);
    }

    @Override
    public Observable<Object> ybAppRealRecord_queryByUserId(String userId) {
        return RetrofitClient.getInstance().getApi().ybAppRealRecord_queryByUserId(userId);
    }

    @Override
    public Observable<Object> sendVerifyCode(String phone) {
        return RetrofitClient.getInstance().getApi().sendVerifyCode(phone);
    }

    @Override
    public Observable<Object> smsLogin(RequestBody request) {
        // The caller's RequestBody is passed on as the same object, so its content type and bytes
        // are exactly what the caller built.
        return RetrofitClient.getInstance().getApi().smsLogin(request);
    }

    @Override
    public Observable<Object> flashLogin(RequestBody request) {
        return RetrofitClient.getInstance().getApi().flashLogin(request);
    }

    @Override
    public Observable<Object> thirdPartyLogin(RequestBody request) {
        return RetrofitClient.getInstance().getApi().thirdPartyLogin(request);
    }

    /**
     * Arguments go on in the order received. The first fills the contract's oauthType and the
     * second its openId.
     */
    @Override
    public Observable<Object> thirdPartyBind(String oauthType, String openId) {
        return RetrofitClient.getInstance().getApi().thirdPartyBind(oauthType, openId);
    }
}
