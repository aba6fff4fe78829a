/*
 * Runs the main screen's network requests and reports each outcome to the view. Each public method
 * passes its arguments to a shared MainModel, sends the returned RxJava stream through
 * RxScheduler.Obs_io_main() and the view's bindAutoDispose(), then subscribes. Results go back to
 * the view under a fixed string tag, usually a path such as "system/weather". The tag is the only
 * thing that tells the view which request a showLoading, onSuccess, onError or hideLoading call
 * belongs to. Every method except user_userApplyCount_add follows this show, report and hide
 * cycle, and every method first checks isViewAttached().
 */
package com.synelio.yb_rongetong.mvp.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.synelio.yb_rongetong.basics.base.BasePresenter;
import com.synelio.yb_rongetong.mvp.contract.MainContract;
import com.synelio.yb_rongetong.mvp.model.MainModel;
import com.synelio.yb_rongetong.net.RxScheduler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

/**
 * Wraps one MainModel that is created with the presenter and used by every request. mView and
 * isViewAttached() come from BasePresenter. No per-request state is stored, and nothing here stops
 * a second call while another is pending, so the view may see overlapping showLoading and
 * hideLoading pairs, told apart only by their tags.
 */
public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

    //持有我们 Model 层的引用
    private MainContract.Model model = new MainModel();

    /**
     * Asks the model for the list matching type and reports it under "application/innerAppList".
     * The type string is passed through unchanged, with no null or empty check here.
     */
    @Override
    public void innerAppList(String type) {
        // Returning here means no request is built at all, so no loading state or callback ever
        // reaches the view. A caller that attaches a view later must call again.
        if (!isViewAttached()) return;
        // The model's stream is composed with the RxScheduler transformer and then converted with
        // the view's bindAutoDispose(). The request only starts when subscribe is reached, and the
        // four callbacks below are all the view ever hears about it.
        model.innerAppList(type).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs once when the subscription starts, before any response arrives, so
                        // the view can show a loading state keyed by this tag.
                        mView.showLoading("application/innerAppList");
                    }

                    @Override
                    public void onNext(Object response) {
                        // Each emitted item is turned back into a JSON string with fastjson, so
                        // the view receives text and must parse it itself. An Observable may emit
                        // more than once, and each emission produces its own onSuccess call.
                        mView.onSuccess("application/innerAppList", JSON.toJSONString(response));

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Throwable.getMessage() can return null, for example for an exception
                        // built without a message, and the view receives that null as is.
                        mView.onError("application/innerAppList", e.getMessage());
                        // An RxJava stream ends with either onError or onComplete, never both, so
                        // hideLoading has to appear here as well. Without it a failed request
                        // would leave the loading state showing. The error is reported first, then
                        // loading is cleared.
                        mView.hideLoading("application/innerAppList");
                    }

                    @Override
                    public void onComplete() {
                        // Normal end of the stream. Together with the onError branch, this gives
                        // one hideLoading for each terminal event. If the subscription is disposed
                        // before the stream ends, neither terminal callback runs, and hideLoading
                        // is not sent for this tag.
                        mView.hideLoading("application/innerAppList");
                    }
                });
    }

    /**
     * Passes innerAppIds to the model as one string. Any splitting or formatting of the ids is
     * left to the caller and the model. The outcome is reported under "application/editMyApp".
     */
    @Override
    public void editMyApp(String innerAppIds) {
        if (!isViewAttached()) return;
        model.editMyApp(innerAppIds).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // This request shows the same loading cycle as the read requests, keyed by
                        // its own tag.
                        mView.showLoading("application/editMyApp");
                    }

                    @Override
                    public void onNext(Object response) {
                        mView.onSuccess("application/editMyApp", JSON.toJSONString(response));

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError("application/editMyApp", e.getMessage());
                        mView.hideLoading("application/editMyApp");
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading("application/editMyApp");
                    }
                });
    }

    /**
     * Forwards platform and showStatus in this order. Both are String, so swapping them would
     * still compile, and the order must match the model's parameters.
     */
    @Override
    public void apply_appInfo_list(String platform, String showStatus) {
        if (!isViewAttached()) return;
        model.apply_appInfo_list(platform, showStatus).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The tag "apply/appInfo/list" does not match the method name
                        // apply_appInfo_list, so the view has to compare against this exact text.
                        mView.showLoading("apply/appInfo/list");
                    }

                    @Override
                    public void onNext(Object response) {
                        mView.onSuccess("apply/appInfo/list", JSON.toJSONString(response));

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError("apply/appInfo/list", e.getMessage());
                        mView.hideLoading("apply/appInfo/list");
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading("apply/appInfo/list");
                    }
                });
    }

    /**
     * Takes no arguments. Its tag "apply/weather/weather" differs from the "system/weather" tag
     * used by weather(), so a view that triggers both can tell which result arrived.
     */
    @Override
    public void apply_weather() {
        if (!isViewAttached()) return;
        model.apply_weather().compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading("apply/weather/weather");
                    }

                    @Override
                    public void onNext(Object response) {
                        // The weather payload is serialized like every other payload. Nothing
                        // weather-specific is read or checked here.
                        mView.onSuccess("apply/weather/weather", JSON.toJSONString(response));

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError("apply/weather/weather", e.getMessage());
                        mView.hideLoading("apply/weather/weather");
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading("apply/weather/weather");
                    }
                });
    }

    /**
     * userId is not checked here, unlike in user_userApplyCount_add, so a null or empty id still
     * issues the request and reports under "application/ybAppRealRecord/queryByUserId".
     */
    @Override
    public void ybAppRealRecord_queryByUserId(String userId) {
        if (!isViewAttached()) return;
        model.ybAppRealRecord_queryByUserId(userId).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading("application/ybAppRealRecord/queryByUserId");
                    }

                    @Override
                    public void onNext(Object response) {
                        mView.onSuccess("application/ybAppRealRecord/queryByUserId", JSON.toJSONString(response));

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError("application/ybAppRealRecord/queryByUserId", e.getMessage());
                        mView.hideLoading("application/ybAppRealRecord/queryByUserId");
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading("application/ybAppRealRecord/queryByUserId");
                    }
                });
    }

    /**
     * Starts a request whose outcome never reaches the view. It has no loading state, no success
     * and no error report. The only conditions that stop the request are the two in the guard
     * below.
     */
    @Override
    public void user_userApplyCount_add(String appTitle, String userId, String innerAppId) {
        // TextUtils.isEmpty is true for both null and "", and it is checked before attachment, so
        // an empty userId stops the call even with a view attached. A userId of " " is not empty
        // and does go through.
        if (TextUtils.isEmpty(userId) || !isViewAttached()) return;
        model.user_userApplyCount_add(appTitle, userId, innerAppId).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    // Every callback of this observer is empty. A failure that reaches onError is
                    // ignored, and the view's loading state is never touched for this request.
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
     * Sends the caller-built RequestBody unchanged. Its tag "getArticle" has no path prefix,
     * unlike "system/notice/getNoticeArticle" and "system/listArticle", which are separate tags
     * for separate requests.
     */
    @Override
    public void getArticle(RequestBody body) {
        if (!isViewAttached()) return;
        model.getArticle(body).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading("getArticle");
                    }

                    @Override
                    public void onNext(Object response) {
                        mView.onSuccess("getArticle", JSON.toJSONString(response));

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError("getArticle", e.getMessage());
                        mView.hideLoading("getArticle");
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading("getArticle");
                    }
                });
    }

    /**
     * Reports the logout response under "user/logout". This method clears no local state itself,
     * so any follow-up after logout depends on how the view handles onSuccess or onError for this
     * tag.
     */
    @Override
    public void logout() {
        if (!isViewAttached()) return;
        model.logout().compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading("user/logout");
                    }

                    @Override
                    public void onNext(Object response) {
                        mView.onSuccess("user/logout", JSON.toJSONString(response));

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed logout reaches the view only as this error message and tag, so
                        // the view decides what to do after a failed logout.
                        mView.onError("user/logout", e.getMessage());
                        mView.hideLoading("user/logout");
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading("user/logout");
                    }
                });
    }

    /**
     * Loads the home page data with no arguments and reports it under the tag "homePage".
     */
    @Override
    public void homePage() {
        if (!isViewAttached()) return;
        model.homePage().compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading("homePage");
                    }

                    @Override
                    public void onNext(Object response) {
                        mView.onSuccess("homePage", JSON.toJSONString(response));

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError("homePage", e.getMessage());
                        mView.hideLoading("homePage");
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading("homePage");
                    }
                });
    }

    /**
     * Passes infoType through and reports under "getBanner". system_getBanner uses
     * "system/getBanner", so the two banner requests stay distinct on the view even though their
     * names overlap.
     */
    @Override
    public void getBanner(String infoType) {
        if (!isViewAttached()) return;
        model.getBanner(infoType).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading("getBanner");
                    }

                    @Override
                    public void onNext(Object response) {
                        mView.onSuccess("getBanner", JSON.toJSONString(response));

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError("getBanner", e.getMessage());
                        mView.hideLoading("getBanner");
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading("getBanner");
                    }
                });
    }

    /**
     * Fetches configuration with no arguments and reports it under "system/globalConfig". The
     * result is only passed to the view and is not stored in this presenter.
     */
    @Override
    public void globalConfig() {
        if (!isViewAttached()) return;
        model.globalConfig().compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading("system/globalConfig");
                    }

                    @Override
                    public void onNext(Object response) {
                        mView.onSuccess("system/globalConfig", JSON.toJSONString(response));

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError("system/globalConfig", e.getMessage());
                        mView.hideLoading("system/globalConfig");
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading("system/globalConfig");
                    }
                });
    }

    /**
     * Takes no arguments and reports under "system/weather", separate from apply_weather's
     * "apply/weather/weather".
     */
    @Override
    public void weather() {
        if (!isViewAttached()) return;
        model.weather().compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading("system/weather");
                    }

                    @Override
                    public void onNext(Object response) {
                        mView.onSuccess("system/weather", JSON.toJSONString(response));

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError("system/weather", e.getMessage());
                        mView.hideLoading("system/weather");
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading("system/weather");
                    }
                });
    }

    /**
     * Takes no arguments and reports under "system/hotSearch".
     */
    @Override
    public void hotSearch() {
        if (!isViewAttached()) return;
        model.hotSearch().compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading("system/hotSearch");
                    }

                    @Override
                    public void onNext(Object response) {
                        mView.onSuccess("system/hotSearch", JSON.toJSONString(response));

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError("system/hotSearch", e.getMessage());
                        mView.hideLoading("system/hotSearch");
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading("system/hotSearch");
                    }
                });
    }

    /**
     * Reports under "system/notice/listSystem". That tag is a prefix of
     * "system/notice/listSystemInfo", so a view matching tags with startsWith would confuse the
     * two, while an exact comparison keeps them apart.
     */
    @Override
    public void notice_listSystem() {
        if (!isViewAttached()) return;
        model.notice_listSystem().compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading("system/notice/listSystem");
                    }

                    @Override
                    public void onNext(Object response) {
                        mView.onSuccess("system/notice/listSystem", JSON.toJSONString(response));

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError("system/notice/listSystem", e.getMessage());
                        mView.hideLoading("system/notice/listSystem");
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading("system/notice/listSystem");
                    }
                });
    }

    /**
     * Reports under "system/notice/listSystemInfo". Its loading state is tracked separately from
     * listSystem, so both can show at the same time.
     */
    @Override
    public void notice_listSystemInfo() {
        if (!isViewAttached()) return;
        model.notice_listSystemInfo().compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading("system/notice/listSystemInfo");
                    }

                    @Override
                    public void onNext(Object response) {
                        mView.onSuccess("system/notice/listSystemInfo", JSON.toJSONString(response));

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError("system/notice/listSystemInfo", e.getMessage());
                        mView.hideLoading("system/notice/listSystemInfo");
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading("system/notice/listSystemInfo");
                    }
                });
    }

    /**
     * Takes no arguments and reports under "system/notice/listReplyInfo".
     */
    @Override
    public void notice_listReplyInfo() {
        if (!isViewAttached()) return;
        model.notice_listReplyInfo().compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading("system/notice/listReplyInfo");
                    }

                    @Override
                    public void onNext(Object response) {
                        mView.onSuccess("system/notice/listReplyInfo", JSON.toJSONString(response));

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError("system/notice/listReplyInfo", e.getMessage());
                        mView.hideLoading("system/notice/listReplyInfo");
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading("system/notice/listReplyInfo");
                    }
                });
    }

    /**
     * Forwards the caller's RequestBody unchanged and reports under
     * "system/notice/getNoticeArticle". Building and filling the body is the caller's job.
     */
    @Override
    public void notice_getNoticeArticle(RequestBody body) {
        if (!isViewAttached()) return;
        model.notice_getNoticeArticle(body).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading("system/notice/getNoticeArticle");
                    }

                    @Override
                    public void onNext(Object response) {
                        mView.onSuccess("system/notice/getNoticeArticle", JSON.toJSONString(response));

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError("system/notice/getNoticeArticle", e.getMessage());
                        mView.hideLoading("system/notice/getNoticeArticle");
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading("system/notice/getNoticeArticle");
                    }
                });
    }

    /**
     * Sends the caller-built RequestBody and reports under "system/versionSearch". Any comparison
     * of version data is left to the view after it parses the JSON text.
     */
    @Override
    public void versionSearch(RequestBody body) {
        if (!isViewAttached()) return;
        model.versionSearch(body).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading("system/versionSearch");
                    }

                    @Override
                    public void onNext(Object response) {
                        mView.onSuccess("system/versionSearch", JSON.toJSONString(response));

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError("system/versionSearch", e.getMessage());
                        mView.hideLoading("system/versionSearch");
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading("system/versionSearch");
                    }
                });
    }

    /**
     * Submits the caller's RequestBody and reports under "system/feedback". Like the other writes,
     * it goes through the full loading cycle.
     */
    @Override
    public void feedback(RequestBody body) {
        if (!isViewAttached()) return;
        model.feedback(body).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading("system/feedback");
                    }

                    @Override
                    public void onNext(Object response) {
                        // The server's reply to a submission is forwarded as JSON text like any
                        // query result, so the view reads whatever the body contains.
                        mView.onSuccess("system/feedback", JSON.toJSONString(response));

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError("system/feedback", e.getMessage());
                        mView.hideLoading("system/feedback");
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading("system/feedback");
                    }
                });
    }

    /**
     * Passes pageId and area through in this order and reports under "system/getBanner".
     */
    @Override
    public void system_getBanner(String pageId, String area) {
        if (!isViewAttached()) return;
        model.system_getBanner(pageId, area).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading("system/getBanner");
                    }

                    @Override
                    public void onNext(Object response) {
                        mView.onSuccess("system/getBanner", JSON.toJSONString(response));

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError("system/getBanner", e.getMessage());
                        mView.hideLoading("system/getBanner");
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading("system/getBanner");
                    }
                });
    }

    /**
     * Takes no arguments and reports under "system/getLocationContent".
     */
    @Override
    public void system_getLocationContent() {
        if (!isViewAttached()) return;
        model.system_getLocationContent().compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading("system/getLocationContent");
                    }

                    @Override
                    public void onNext(Object response) {
                        mView.onSuccess("system/getLocationContent", JSON.toJSONString(response));

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError("system/getLocationContent", e.getMessage());
                        mView.hideLoading("system/getLocationContent");
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading("system/getLocationContent");
                    }
                });
    }

    /**
     * Reports under "system/getBannerAd". That tag begins with "system/getBanner", so only an
     * exact match separates it from system_getBanner's results.
     */
    @Override
    public void system_getBannerAd(String pageId) {
        if (!isViewAttached()) return;
        model.system_getBannerAd(pageId).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading("system/getBannerAd");
                    }

                    @Override
                    public void onNext(Object response) {
                        mView.onSuccess("system/getBannerAd", JSON.toJSONString(response));

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError("system/getBannerAd", e.getMessage());
                        mView.hideLoading("system/getBannerAd");
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading("system/getBannerAd");
                    }
                });
    }

    /**
     * pageNo, pageSize, pageId and title are all strings passed through without parsing. For
     * example "1" and "20" go out as text, and a non-numeric page value is not caught here.
     */
    @Override
    public void system_listArticle(String pageNo, String pageSize, String pageId, String title) {
        if (!isViewAttached()) return;
        model.system_listArticle(pageNo, pageSize, pageId, title).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // A new page request shows loading under the same "system/listArticle" tag
                        // as earlier pages, so the view cannot tell pages apart by tag alone.
                        mView.showLoading("system/listArticle");
                    }

                    @Override
                    public void onNext(Object response) {
                        mView.onSuccess("system/listArticle", JSON.toJSONString(response));

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError("system/listArticle", e.getMessage());
                        mView.hideLoading("system/listArticle");
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading("system/listArticle");
                    }
                });
    }

    /**
     * Takes no arguments and reports under "user/api/userRealInfo". The user being queried is not
     * chosen here.
     */
    @Override
    public void api_userRealInfo() {
        if (!isViewAttached()) return;
        model.api_userRealInfo().compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading("user/api/userRealInfo");
                    }

                    @Override
                    public void onNext(Object response) {
                        mView.onSuccess("user/api/userRealInfo", JSON.toJSONString(response));

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError("user/api/userRealInfo", e.getMessage());
                        mView.hideLoading("user/api/userRealInfo");
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading("user/api/userRealInfo");
                    }
                });
    }

    /**
     * Passes phone to the model unchanged and reports under "getScore". The number is neither
     * checked nor formatted here.
     */
    @Override
    public void getScore(String phone) {
        if (!isViewAttached()) return;
        model.getScore(phone).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading("getScore");
                    }

                    @Override
                    public void onNext(Object response) {
                        mView.onSuccess("getScore", JSON.toJSONString(response));

                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in the other methods, the error is reported before loading is hidden,
                        // so the view sees onError for "getScore" while its loading state is still
                        // on.
                        mView.onError("getScore", e.getMessage());
                        mView.hideLoading("getScore");
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading("getScore");
                    }
                });
    }


}
