/*
 * Declares the client's HTTP endpoints as a Retrofit interface. Each method's annotation gives the
 * HTTP verb and a path relative to the base URL, and calling it returns an RxJava Observable whose
 * result is typed only as Object, so callers interpret the parsed body themselves. Methods
 * carrying an @Headers("urlname:…") marker are moved onto another host by BaseUrlInterceptor,
 * which also strips the marker before sending. Unmarked methods use the base URL configured for
 * Retrofit. downloadFile alone returns a plain Call<ResponseBody>, takes a full URL through @Url
 * and is @Streaming, so its body is read as a stream instead of being buffered whole.
 */
package com.synelio.yb_rongetong.net;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface APIService {

    /*************************用户***********************************/

    //闪电登录
    @POST("user/flashLogin")
    Observable<Object> flashLogin(@Body RequestBody params);

    /**
     * 发送短信验证码
     *
     * @param phone
     * @return
     */
    @GET("user/sendVerifyCode")
    Observable<Object> sendVerifyCode(@Query("mobile") String phone);

    //短信登录
    @POST("user/smsLogin")
    Observable<Object> smsLogin(@Body RequestBody params);

    //退出登录
    @POST("user/logout")
    Observable<Object> logout();

    //用户实名信息
    @GET("user/api/userRealInfo")
    Observable<Object> api_userRealInfo();

    //身份证号与姓名认证
    @FormUrlEncoded
    @POST("user/api/clAuth")
    Observable<Object> api_clAuth(@Field("idCard") String idCard, @Field("name") String name);

    //刷脸——初始化
    @POST("user/api/appInit")
    Observable<Object> alipay_appInit();

    //刷脸——初始化
    @POST("user/api/appInit")
    Observable<Object> alipay_appInit(@Body RequestBody params);

    //刷脸——结果查询
    @FormUrlEncoded
    @POST("user/api/appQuery")
    Observable<Object> alipay_appQuery(@Field("certifyId") String certifyId, @Field("userId") String userId);

    //客户端配置
    @GET("system/globalConfig")
    Observable<Object> globalConfig();

    //第三方登录
    @POST("user/thirdPartyLogin")
    Observable<Object> thirdPartyLogin(@Body RequestBody params);

    //注销
    @POST("user/applyCancellation")
    Observable<Object> applyCancellation();


    //第三方绑定
    @FormUrlEncoded
    @POST("user/thirdPartyBind")
    Observable<Object> thirdPartyBind(@Field("source") String source, @Field("uniqueId") String uniqueId);


    /*************************WithUrlName***********************************/

    //获取应用列表
    @GET("apply/appInfo/list")
    @Headers("urlname:new")
    Observable<Object> apply_appInfo_list(@Query("platform") String platform, @Query("showStatus") String showStatus);

    //获取当前天气
    @POST("apply/weather/weather")
    @Headers("urlname:new")
    Observable<Object> apply_weather();

    /*************************登录注册***********************************/

    //验证码登录
    @FormUrlEncoded
    @POST("sys/mLogin")
    @Headers("urlname:new")
    Observable<Object> sys_mLogin(@Field("mobile") String phone, @Field("captcha") String code);

    //发送验证码
    @FormUrlEncoded
    @POST("sys/smsLogin")
    @Headers("urlname:new")
    Observable<Object> sys_smsLogin(@Field("mobile") String phone);

    /*************************全局公告***********************************/

    //系统通知
    @POST("system/notice/listSystem")
    Observable<Object> notice_listSystem();

    //回复信息
    @POST("system/notice/listReplyInfo")
    Observable<Object> notice_listReplyInfo();

    //系统通知信息
    @POST("system/notice/listSystemInfo")
    Observable<Object> notice_listSystemInfo();

    //获取通知通告信息详情
    @POST("system/notice/getNoticeArticle")
    Observable<Object> notice_getNoticeArticle(@Body RequestBody params);


    /*************************系统***********************************/

    //获取当前天气
    @POST("system/weather")
    Observable<Object> weather();

    //版本
    @POST("system/versionSearch")
    Observable<Object> versionSearch(@Body RequestBody params);

    //反馈
    @POST("system/feedback")
    Observable<Object> feedback(@Body RequestBody params);

    /*************************PISP***********************************/

    //首页信息获取
    @POST("homePage")
    @Headers("urlname:pisp")
    Observable<Object> homePage();

    //搜索
    @POST("searchArticle")
    @Headers("urlname:pisp")
    Observable<Object> searchArticle(@Body RequestBody params);

    //获取Banner信息
    @FormUrlEncoded
    @POST("getBanner")
    @Headers("urlname:pisp")
    Observable<Object> getBanner(@Field("type") String type);

    //获取码
    @GET("getCode")
    Observable<Object> getCode(@Query("code") String code);

    //获取积分
    @GET("getScore")
    @Headers("urlname:score")
    Observable<Object> getScore(@Query("phone") String phone);

    //获取文章内容
    @POST("getArticle")
    @Headers("urlname:pisp")
    Observable<Object> getArticle(@Body RequestBody params);


    /*************************轻服务**********************************/

    //获取热门搜索
    @GET("system/hotSearch")
    Observable<Object> hotSearch();

    //获取轻应用列表
    @FormUrlEncoded
    @POST("application/innerAppList")
    Observable<Object> innerAppList(@Field("type") String type);

    //查询轻应用
    @GET("application/searchApp")
    Observable<Object> searchApp(@Query("key") String key,
                                 @Query("pageNum") String pageNum,
                                 @Query("pageSize") String pageSize);

    //调起轻应用
    @FormUrlEncoded
    @POST("application/invokeInnerApp")
    Observable<Object> invokeInnerApp(@Field("innerAppId") String appId);

    //调起轻应用
    @FormUrlEncoded
    @POST("application/invokeInnerApp")
    Observable<Object> invokeInnerApp(@Field("innerAppId") String appId, @Field("biometricsFlag") String biometricsFlag);

    //编辑轻应用
    @FormUrlEncoded
    @POST("application/editMyApp")
    Observable<Object> editMyApp(@Field("innerAppIds") String appIds);


    /*************************轻应用申报次数**********************************/

    //增加轻应用申报次数
    @FormUrlEncoded
    @POST("application/addUserApplyCount ")
    Observable<Object> user_userApplyCount_add(@Field("appInfoTitle") String appInfoTitle,
                                               @Field("userId") String userId,
                                               @Field("appInfoId") String appInfoId);

    //增加轻应用调用次数
    @FormUrlEncoded
    @POST("application/addUserApplyTime")
    Observable<Object> user_userApplyTime_add(@Field("userId") String userId,
                                              @Field("createTime") String createTime,
                                              @Field("num") int num);

    /*************************轻应用加载**********************************/
    //获取轻应用加载条信息
    @GET("application/ybAppRealRecord/queryByUserId")
    @Headers("urlname:new")
    Observable<Object> ybAppRealRecord_queryByUserId(@Query("userId") String userId);

    /*************************Banner**********************************/

    //获取Banner
    @FormUrlEncoded
    @POST("system/getBanner")
    Observable<Object> system_getBanner(@Field("pageId") String pageId, @Field("area") String area);

    //获取BannerAd
    @FormUrlEncoded
    @POST("system/getBannerAd")
    Observable<Object> system_getBannerAd(@Field("pageId") String pageId);

    /*************************Location**********************************/

    @POST("system/getLocationContent")
    Observable<Object> system_getLocationContent();


    /*************************精选**********************************/

    //获取精选文章
    @FormUrlEncoded
    @POST("system/listArticle")
    Observable<Object> system_listArticle(@Field("page") String page, @Field("pageSize") String pageSize, @Field("pageId") String pageId, @Field("fields") String fields);

    //下载更新包
    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String url);

    /**
     * Requests user/jsapiUserInfo with clientId and openId as query parameters. With no urlname
     * marker it resolves against the default base URL, so ids a and b give
     * user/jsapiUserInfo?clientId=a&openId=b. Retrofit leaves a parameter out of the query when
     * its argument is null.
     */
    @GET("user/jsapiUserInfo")
    Observable<Object> jsapiUserInfo(@Query("clientId") String clientId, @Query("openId") String openId);

}
