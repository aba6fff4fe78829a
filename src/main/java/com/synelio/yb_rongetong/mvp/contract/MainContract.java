/*
 * Declares the main screen's contract in the same shape as the login one. One View callback is
 * keyed by a request string, and the Presenter methods start requests and return nothing. Model
 * methods of the same names each return Observable<Object>. Some requests take no arguments, some
 * take plain strings and some take a prebuilt RequestBody, and ybAppRealRecord_queryByUserId
 * appears in both contracts.
 */
package com.synelio.yb_rongetong.mvp.contract;

import com.synelio.yb_rongetong.basics.base.BaseView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;

public interface MainContract {
    interface View extends BaseView {
        /**
         * strJson carries the response as text, and url says which request it answers, so a view
         * handling several requests tells them apart by url alone.
         */
        void onSuccess(String url, String strJson);
    }

    interface Presenter {
        void getBanner(String infoType);

        void getScore(String phone);

        void api_userRealInfo();
        void globalConfig();
        void logout();
        void homePage();
        void weather();
        void hotSearch();

        /**
         * platform comes first and showStatus second; both are strings, so a swap anywhere down
         * the chain would still compile.
         */
        void apply_appInfo_list(String platform,String showStatus);
        void apply_weather();

        void getArticle(RequestBody body);
        void notice_listSystem();
        void notice_listSystemInfo();
        void notice_listReplyInfo();
        void notice_getNoticeArticle(@Body RequestBody body);
        void versionSearch(@Body RequestBody body);
        void feedback(@Body RequestBody body);
        void system_getBanner(String pageId,String area);
        void system_getLocationContent();
        void system_getBannerAd(String pageId);
        /**
         * All four paging values are strings, so numbers travel as text, for example pageNo "1"
         * and pageSize "10"; the order must match in the model and the API.
         */
        void system_listArticle(String pageNo,String pageSize,String pageId,String title);

        void ybAppRealRecord_queryByUserId(String userId);

        void editMyApp(String innerAppIds);
        void innerAppList(String type);
        /**
         * Implementations receive appTitle, userId and innerAppId in this order and forward them
         * positionally. Changing the order here changes what the API receives.
         */
        void user_userApplyCount_add(String appTitle,String userId,String innerAppId);
    }

    /**
     * Each method hands back the request as an Observable<Object>; the presenter subscribes and
     * gets the untyped response.
     */
    interface Model {
        Observable<Object> getBanner(String infoType);

        Observable<Object> getScore(String phone);

        Observable<Object> api_userRealInfo();
        Observable<Object> globalConfig();
        Observable<Object> logout();
        Observable<Object> homePage();
        Observable<Object> weather();
        Observable<Object> hotSearch();

        Observable<Object> apply_appInfo_list(String platform,String showStatus);
        Observable<Object> apply_weather();

        Observable<Object> getArticle(RequestBody body);
        Observable<Object> notice_listSystem();
        Observable<Object> notice_listSystemInfo();
        Observable<Object> notice_listReplyInfo();
        Observable<Object> notice_getNoticeArticle(@Body RequestBody body);
        Observable<Object> versionSearch(@Body RequestBody body);
        Observable<Object> feedback(@Body RequestBody body);
        Observable<Object> system_getBanner(String pageId,String area);
        Observable<Object> system_getLocationContent();
        Observable<Object> system_getBannerAd(String pageId);
        Observable<Object> system_listArticle(String pageNo,String pageSize,String pageId,String title);

        Observable<Object> ybAppRealRecord_queryByUserId(String userId);

        Observable<Object> editMyApp(String innerAppIds);

        Observable<Object> innerAppList(String type);
        Observable<Object> user_userApplyCount_add(String appTitle,String userId,String innerAppId);
    }
}
