/*
 * Defines the login screen's contract in three layers. The View receives each answer as a request
 * key plus a JSON string. The Presenter starts requests and returns nothing, and the Model returns
 * a matching Observable<Object> for each presenter method of the same name.
 */
package com.synelio.yb_rongetong.mvp.contract;

import com.synelio.yb_rongetong.basics.base.BaseView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface LoginContract {
    interface View extends BaseView {
        /**
         * url is the key the presenter picks for each request, so one callback can tell apart
         * answers from different requests.
         */
        void onSuccess(String url, String result);
    }
    interface Presenter {
        void sys_smsLogin(String phone);
        void sys_mLogin(String phone, String code);
        void ybAppRealRecord_queryByUserId(String userId);

        void sendVerifyCode(String phone);
        void smsLogin(RequestBody request);
        void flashLogin(RequestBody request);
        void thirdPartyLogin(RequestBody request);
        void thirdPartyBind(String oauthType, String openId);
    }
    interface Model {
        Observable<Object> sys_smsLogin(String phone);
        Observable<Object> sys_mLogin(String phone,String code);
        Observable<Object> ybAppRealRecord_queryByUserId(String userId);

        Observable<Object> sendVerifyCode(String phone);
        Observable<Object> smsLogin(RequestBody request);
        Observable<Object> flashLogin(RequestBody request);
        Observable<Object> thirdPartyLogin(RequestBody request);
        Observable<Object> thirdPartyBind(String oauthType, String openId);
    }
}
