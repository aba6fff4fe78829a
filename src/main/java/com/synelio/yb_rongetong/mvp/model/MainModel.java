/*
 * Implements the main contract's model side as a thin pass-through. Each method hands its
 * arguments, unchanged and in order, to the API method of the same name and returns that
 * Observable as it is. The API object is looked up through RetrofitClient.getInstance().getApi()
 * inside each call, and the class has no fields, so nothing is kept between calls. Threading,
 * subscription and turning the response into JSON are left to the presenter that subscribes.
 */
package com.synelio.yb_rongetong.mvp.model;

import com.synelio.yb_rongetong.mvp.contract.MainContract;
import com.synelio.yb_rongetong.net.RetrofitClient;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class MainModel implements MainContract.Model {
    @Override
    public Observable<Object> getBanner(String infoType) {
        // infoType goes through untouched; a null here reaches the API call as null.
        return RetrofitClient.getInstance().getApi().getBanner(infoType);
    }

    @Override
    public Observable<Object> getScore(String phone) {
        return RetrofitClient.getInstance().getApi().getScore(phone);
    }

    @Override
    public Observable<Object> api_userRealInfo() {
        // None of the no-argument requests add parameters of their own here; each simply returns
        // the API's Observable.
        return RetrofitClient.getInstance().getApi().api_userRealInfo();
    }

    @Override
    public Observable<Object> globalConfig() {
        return RetrofitClient.getInstance().getApi().globalConfig();
    }

    @Override
    public Observable<Object> logout() {
        return RetrofitClient.getInstance().getApi().logout();
    }

    @Override
    public Observable<Object> homePage() {
        return RetrofitClient.getInstance().getApi().homePage();
    }

    @Override
    public Observable<Object> weather() {
        return RetrofitClient.getInstance().getApi().weather();
    }

    @Override
    public Observable<Object> hotSearch() {
        return RetrofitClient.getInstance().getApi().hotSearch();
    }

    @Override
    public Observable<Object> apply_appInfo_list(String platform, String showStatus) {
        // platform then showStatus, in contract order; both are strings, so a swap would compile
        // and still send the values under the wrong names.
        return RetrofitClient.getInstance().getApi().apply_appInfo_list(platform, showStatus);
    }

    @Override
    public Observable<Object> apply_weather() {
        return RetrofitClient.getInstance().getApi().apply_weather();
    }


    @Override
    public Observable<Object> getArticle(RequestBody body) {
        // The body is handed over by reference, not rebuilt, so whatever the caller serialised
        // into it is what the API method receives.
        return RetrofitClient.getInstance().getApi().getArticle(body);
    }

    @Override
    public Observable<Object> notice_listSystem() {
        return RetrofitClient.getInstance().getApi().notice_listSystem();
    }

    @Override
    public Observable<Object> notice_listSystemInfo() {
        return RetrofitClient.getInstance().getApi().notice_listSystemInfo();
    }

    @Override
    public Observable<Object> notice_listReplyInfo() {
        return RetrofitClient.getInstance().getApi().notice_listReplyInfo();
    }

    @Override
    public Observable<Object> notice_getNoticeArticle(RequestBody body) {
        // Same pass-through as getArticle: the caller's body reaches the API method unchanged.
        return RetrofitClient.getInstance().getApi().notice_getNoticeArticle(body);
    }

    @Override
    public Observable<Object> versionSearch(RequestBody body) {
        // As with getArticle, the body is passed by reference and nothing is added here.
        return RetrofitClient.getInstance().getApi().versionSearch(body);
    }

    @Override
    public Observable<Object> feedback(RequestBody body) {
        // As with getArticle, the body goes on unchanged; building it is entirely the caller's
        // job.
        return RetrofitClient.getInstance().getApi().feedback(body);
    }

    /**
     * Receives the contract's pageId and area, in that order, and forwards them unchanged in
     * the same order.
     */
    @Override
    public Observable<Object> system_getBanner(String pageId, String area) {
        return RetrofitClient.getInstance().getApi().system_getBanner(pageId, area);
    }

    @Override
    public Observable<Object> system_getLocationContent() {
        return RetrofitClient.getInstance().getApi().system_getLocationContent();
    }

    /**
     * The single argument is the contract's pageId.
     */
    @Override
    public Observable<Object> system_getBannerAd(String pageId) {
        return RetrofitClient.getInstance().getApi().system_getBannerAd(pageId);
    }

    /**
     * Arguments are pageNo, pageSize, pageId and title, in that order. Swapping any two here
     * silently sends a value under the wrong parameter.
     */
    @Override
    public Observable<Object> system_listArticle(String pageNo, String pageSize, String pageId, String title) {
        return RetrofitClient.getInstance().getApi().system_listArticle(pageNo, pageSize, pageId, title);
    }

    @Override
    public Observable<Object> ybAppRealRecord_queryByUserId(String userId) {
        // Same API method as LoginModel's method of this name; both models call it on their own
        // through RetrofitClient.
        return RetrofitClient.getInstance().getApi().ybAppRealRecord_queryByUserId(userId);
    }

    @Override
    public Observable<Object> editMyApp(String innerAppIds) {
        // innerAppIds is a single string, so any combining of several ids must happen before this
        // call.
        return RetrofitClient.getInstance().getApi().editMyApp(innerAppIds);
    }

    @Override
    public Observable<Object> innerAppList(String type) {
        // type is forwarded as given; a null or empty string is not filtered here.
        return RetrofitClient.getInstance().getApi().innerAppList(type);
    }

    /**
     * Receives the contract's appTitle, userId and innerAppId, in that order, and passes them on in
     * that same order.
     */
    @Override
    public Observable<Object> user_userApplyCount_add(String appTitle, String userId, String innerAppId) {
        return RetrofitClient.getInstance().getApi().user_userApplyCount_add(appTitle, userId, innerAppId);
    }
}
