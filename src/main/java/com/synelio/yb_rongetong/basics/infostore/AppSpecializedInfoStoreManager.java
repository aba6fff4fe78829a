/*
 * Reads and writes app-wide flags and user profile values through the AppConfig singleton, mostly
 * as static getter/setter pairs keyed by string literals; the class keeps no fields of its own.
 * Each getter passes a fallback value, which decides what callers see before anything has been
 * written. Lists go through setDataList and getDataList as fastjson strings. setUserInfoData fills
 * the user fields from a login JSONObject. resetStoredUserRelatedInfo removes cookies and writes
 * those fields back to their getters' fallback values.
 */
package com.synelio.yb_rongetong.basics.infostore;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.synelio.repository.base.store.AppConfig;
import com.synelio.repository.base.utils.CookieUtil;

import java.util.List;

import org.json.JSONObject;

public class AppSpecializedInfoStoreManager {

    /**
     * 存放是否首次使用本App信息。
     */
    public static void setFirstUseApp(boolean firstUseApp) {
        // Keys are plain string literals, and a setter and its getter must spell the key the same
        // way, or the getter reads a different entry from the one the setter wrote.
        AppConfig.getInstance().setBooleanConfig("firstUseApp", firstUseApp);
    }

    public static boolean isFirstUseApp() {
        // The second argument is the fallback; true here means a device where setFirstUseApp has
        // not yet been called counts as first use until false is written.
        return AppConfig.getInstance().getBooleanConfig("firstUseApp", true);
    }


    /**
     * 存放网络连接状态信息。
     */
    public static void setNetworkConnect(boolean connected) {
        AppConfig.getInstance().setBooleanConfig("networkConnect", connected);
    }

    public static boolean isNetworkConnect() {
        // Also falls back to true, so the status reads as connected until something records false.
        return AppConfig.getInstance().getBooleanConfig("networkConnect", true);
    }

    /**
     * 存放是否首次调用本App权限信息。
     *
     */
    public static void setFirstPermission(boolean firstPermission) {
        AppConfig.getInstance().setBooleanConfig("firstPermission", firstPermission);
    }

    public static boolean isFirstPermission() {
        // Like the other first-time flags in this class, it falls back to true until
        // setFirstPermission(false) is stored.
        return AppConfig.getInstance().getBooleanConfig("firstPermission", true);
    }

    /**
     * 存放是否首次调用本App引导信息。
     *
     */
    public static void setFirstGuide(boolean firstGuide) {
        AppConfig.getInstance().setBooleanConfig("firstGuide", firstGuide);
    }

    public static boolean isFirstGuide() {
        // Falls back to true, the same as the other first-time flags.
        return AppConfig.getInstance().getBooleanConfig("firstGuide", true);
    }

    // 上次显示发现页新消息小红点的时间点
    public static void setLastFindNewsPointShowTime(String lastFindNewsPointShowTime) {
        AppConfig.getInstance().setStringConfig("lastFindNewsPointShowTime", lastFindNewsPointShowTime);
    }

    public static String getLastFindNewsPointShowTime() {
        // Falls back to an empty string when no time has been stored; the value is kept as an
        // opaque string and is not parsed here.
        return AppConfig.getInstance().getStringConfig("lastFindNewsPointShowTime", "");
    }

    public static void setDeviceID(String deviceID) {
        AppConfig.getInstance().setStringConfig("deviceID", deviceID);
    }

    public static String getDeviceID() {
        // Falls back to an empty string, the same as the other string values in this class.
        return AppConfig.getInstance().getStringConfig("deviceID", "");
    }

    public static void setFingerPrintID(String fingerPrintID) {
        AppConfig.getInstance().setStringConfig("FingerPrintID", fingerPrintID);
    }



    public static String getFingerPrintID() {
        // The key is "FingerPrintID" with a capital F, and it must keep that exact spelling to
        // match setFingerPrintID.
        return AppConfig.getInstance().getStringConfig("FingerPrintID", "");
    }

    /**
     * 存放一码通登陆分配的商城用户OPENID号信息
     *
     */
    public static void setUserOpenID(String userOpenID) {
        AppConfig.getInstance().setStringConfig("userOpenID", userOpenID);
    }

    public static String getUserOpenID() {
        return AppConfig.getInstance().getStringConfig("userOpenID", "");
    }

    /**
     * 存放当前用户是否允许自动展示推荐一些电子优惠券活动的对话框标识。
     *
     */
    public static void setCanInvokeCityUnionDialog(boolean canInvoke) {
        AppConfig.getInstance().setBooleanConfig("canInvokeCityUnionDialog", canInvoke);
    }

    public static boolean isCanInvokeCityUnionDialog() {
        // Falls back to true, so the dialog is allowed until setCanInvokeCityUnionDialog(false) is
        // stored.
        return AppConfig.getInstance().getBooleanConfig("canInvokeCityUnionDialog", true);
    }

    /**
     * 存放当前用户是否是首次访问首页的标识。
     *
     */
    public static void setFirstOpenHomePage(boolean firstOpenHomePage) {
        AppConfig.getInstance().setBooleanConfig("firstOpenHomePage", firstOpenHomePage);
    }

    public static boolean isFirstOpenHomePage() {
        return AppConfig.getInstance().getBooleanConfig("firstOpenHomePage", true);
    }

    /**
     * 存放当前用户是否已经同意了本应用关于用户隐私权限使用相关的条款说明
     *
     */
    public static void setGrantedUserPrivacyPolicy(boolean isGrantedUserPrivacyPolicy) {
        AppConfig.getInstance().setBooleanConfig("grantedUserPrivacyPolicy", isGrantedUserPrivacyPolicy);
    }

    public static boolean isGrantedUserPrivacyPolicy() {
        // Unlike the first-time flags, this falls back to false, so the policy counts as not
        // accepted until setGrantedUserPrivacyPolicy(true) is called.
        return AppConfig.getInstance().getBooleanConfig("grantedUserPrivacyPolicy", false);
    }

    /**
     * 存放当前用户是否已经第一次进入本应用地图界面的标识信息
     *
     */
    public static void setFirstEnterBikeMap(boolean isFirstEnterBikeMap) {
        AppConfig.getInstance().setBooleanConfig("firstEnterBikeMap", isFirstEnterBikeMap);
    }

    public static boolean isFirstEnterBikeMap() {
        // Falls back to true, like the other first-entry flags.
        return AppConfig.getInstance().getBooleanConfig("firstEnterBikeMap", true);
    }

    /**
     * 存放当前用户是否已经第一次进入本应用选择公共交通界面的标识信息
     *
     */
    public static void setFirstEnterChooseBikePage(boolean isFirstEnterChooseBikePage) {
        AppConfig.getInstance().setBooleanConfig("firstEnterChooseBikePage", isFirstEnterChooseBikePage);
    }

    public static boolean isFirstEnterChooseBikePage() {
        // Falls back to true, like the other first-entry flags.
        return AppConfig.getInstance().getBooleanConfig("firstEnterChooseBikePage", true);
    }




    /**
     * 存储上次登录帐号信息
     * @param account
     */
    public static void setLastLoginAccount(String account) {
        AppConfig.getInstance().setStringConfig("lastLoginAccount", account);
    }

    public static String getLastLoginAccount() {
        return AppConfig.getInstance().getStringConfig("lastLoginAccount", "");
    }

    /**
     * 选择的城市区域的父级行政地点信息的列表实体类字符串表示。
     */
    public static void setSelectedCityLocationHistoryInfo(String selectedCityLocationHistoryInfo) {
        AppConfig.getInstance().setStringConfig("selectedCityLocationHistoryInfo", selectedCityLocationHistoryInfo);
    }

    public static String getSelectedCityLocationHistoryInfo() {
        // Holds a string built by the caller; nothing here checks or parses its format.
        return AppConfig.getInstance().getStringConfig("selectedCityLocationHistoryInfo", "");
    }

    /**
     * 搜索的历史内容总体信息
     * @param totalSearchHistoryContent
     */
    public static void setSearchContentHistoryInfo(String totalSearchHistoryContent){
        AppConfig.getInstance().setStringConfig("searchContentHistoryInfo", totalSearchHistoryContent);
    }

    public static String getSearchContentHistoryInfo() {
        return AppConfig.getInstance().getStringConfig("searchContentHistoryInfo", "");
    }

    /**
     * 本应用首页是否可以展示Ad广告弹窗标识
     */
    public static void setEnablePopWindowOnHomePage(boolean enable) {
        AppConfig.getInstance().setBooleanConfig("enablePopWindowOnHomePage", enable);
    }

    public static boolean isEnablePopWindowOnHomePage() {
        // Falls back to false, so home-page pop-ups stay off unless they are enabled explicitly.
        return AppConfig.getInstance().getBooleanConfig("enablePopWindowOnHomePage",  false);
    }


    /**
     * 本应用是否可以启用推送消息标识
     */
    public static void setEnablePushMessage(boolean enable) {
        AppConfig.getInstance().setBooleanConfig("enablePushMessage", enable);
    }

    public static boolean isEnablePushMessage() {
        // Falls back to false, so push stays off until setEnablePushMessage(true) is stored.
        return AppConfig.getInstance().getBooleanConfig("enablePushMessage",  false);
    }

    /**
     * 本应用是否可以启用Moudle的推荐功能标识
     */
    public static void setEnableRecommend(boolean enable) {
        AppConfig.getInstance().setBooleanConfig("enableRecommend", enable);
    }

    public static boolean isEnableRecommend() {
        // Falls back to false, like the other feature switches in this block.
        return AppConfig.getInstance().getBooleanConfig("enableRecommend",  false);
    }

    /**
     * 本应用首页展示Ad广告弹窗ID存储信息
     */
    public static void setPopWindowIDsOnHomePage(String popWindowIDsStr) {
        // Stored under "popWindowIDs", which does not match the method name; the IDs in use are
        // kept separately under "usedPopWindowIDs".
        AppConfig.getInstance().setStringConfig("popWindowIDs", popWindowIDsStr);
    }

    public static String getPopWindowIDsOnHomePage() {
        return AppConfig.getInstance().getStringConfig("popWindowIDs", "");
    }

    /**
     * 本应用首页展示Ad广告弹窗ID存储信息(在使用中的。。。)
     */
    public static void setUsedPopWindowIDsOnHomePage(String usedPopWindowIDsStr) {
        AppConfig.getInstance().setStringConfig("usedPopWindowIDs", usedPopWindowIDsStr);
    }

    public static String getUsedPopWindowIDsOnHomePage() {
        return AppConfig.getInstance().getStringConfig("usedPopWindowIDs", "");
    }

    /**
     * 是否自动显示校社页面
     */
    public static void setAutoShowXSWebPage(boolean autoshow) {
        AppConfig.getInstance().setBooleanConfig("autoShowXSWebPage", autoshow);
    }

    public static boolean isAutoShowXSWebPage() {
        // Falls back to false, so the page is not shown automatically until it is enabled.
        return AppConfig.getInstance().getBooleanConfig("autoShowXSWebPage", false);
    }

    /**
     * 语音AI识别器Token信息
     */
    public static void setVoiceAIRecognizerToken(String VoiceAIRecognizerToken) {
        AppConfig.getInstance().setStringConfig("voiceAIRecognizerToken", VoiceAIRecognizerToken);
    }

    public static String getVoiceAIRecognizerToken() {
        return AppConfig.getInstance().getStringConfig("voiceAIRecognizerToken", "");
    }

    /**
     * 语音AI识别器Token过期时间
     */
    public static void setVoiceAIRecognizerTokenExpireTime(long VoiceAIRecognizerTokenExpireTime) {
        // The only long value in this class, written through setLongConfig and read back through
        // getLongConfig.
        AppConfig.getInstance().setLongConfig("voiceAIRecognizerTokenExpireTime", VoiceAIRecognizerTokenExpireTime);
    }

    public static long getVoiceAIRecognizerTokenExpireTime() {
        // Falls back to 0L, so when nothing is stored, any positive time compares as later than
        // the expiry.
        return AppConfig.getInstance().getLongConfig("voiceAIRecognizerTokenExpireTime", 0L);
    }

    /**
     * 存放上次使用数字公交卡对应的闸机码类型ID信息
     */
    public static void setDigitalBusCardCodeType(String digitalBusCardCodeType) {
        AppConfig.getInstance().setStringConfig("digitalBusCardCodeType", digitalBusCardCodeType);
    }

    public static String getDigitalBusCardCodeType() {
        return AppConfig.getInstance().getStringConfig("digitalBusCardCodeType", "");
    }

    /**
     * 存放支付宝退款功能是否可用标识
     */
    public static void setZhiFuBaoRefundEnable(boolean enable) {
        AppConfig.getInstance().setBooleanConfig("zhiFuBaoRefundEnable", enable);
    }

    public static boolean isZhiFuBaoRefundEnable() {
        return AppConfig.getInstance().getBooleanConfig("zhiFuBaoRefundEnable", false);
    }

    /**
     * 保存从服务器那边获取的一码连线自助服务的电话号码信息。
     */
    public static void setCustomerServiceTelephoneNumber(String customerServiceTelephoneNumber) {
        AppConfig.getInstance().setStringConfig("customerServiceTelephoneNumber", customerServiceTelephoneNumber);
    }

    public static String getCustomerServiceTelephoneNumber() {
        return AppConfig.getInstance().getStringConfig("customerServiceTelephoneNumber", "");
    }

    /**
     * 保存获取一码连线自助服务的电话号码的时间戳。
     * 时间格式：yyyy-MM-dd HH:mm:ss
     */
    public static void setCustomerServiceTelephoneNumberTime(String customerServiceTelephoneNumberTime) {
        AppConfig.getInstance().setStringConfig("customerServiceTelephoneNumberTime", customerServiceTelephoneNumberTime);
    }

    public static String getCustomerServiceTelephoneNumberTime() {
        return AppConfig.getInstance().getStringConfig("customerServiceTelephoneNumberTime", "");
    }

    /**
     * 保存在本地的，我的Fragment分享一码通Item提示显示相关信息，为Json格式的字符串，里面主要包括当前日期、及其他需要的信息。
     */
    public static void setShareItemTipInMyFragment(String shareItemTipInMyFragment) {
        AppConfig.getInstance().setStringConfig("shareItemTipInMyFragment", shareItemTipInMyFragment);
    }

    public static String getShareItemTipInMyFragment() {
        // Returns the JSON text as it was stored, with no parsing; an empty string means nothing
        // has been saved.
        return AppConfig.getInstance().getStringConfig("shareItemTipInMyFragment", "");
    }

    /*********************************************************以下是有关应用的一些配置信息************************************************************/


    /**
     * 是否可以自动跳转支付
     * @param autoPay
     */
    public static void setAutoPayEnable(boolean autoPay){
        AppConfig.getInstance().setBooleanConfig("autoPay", autoPay);
    }

    public static boolean getAutoPayEnable(){
        // Named get but returns a boolean; falls back to false.
        return AppConfig.getInstance().getBooleanConfig("autoPay", false);
    }

    //第三方登录是否可用
    public static void setThirdLoginEnable(boolean thirdLoginEnable){
        // The key is "enableThirdLogin", which is worded differently from the method names; the
        // getter uses the same key.
        AppConfig.getInstance().setBooleanConfig("enableThirdLogin", thirdLoginEnable);
    }

    public static boolean getThirdLoginEnable(){
        // Falls back to true, the opposite of most feature switches here, so third-party login
        // stays available until it is disabled.
        return AppConfig.getInstance().getBooleanConfig("enableThirdLogin", true);
    }

    /**
     * 用于控制窗口是否为灰色的标志。
     */
    public static void setWindowBeGray(boolean windowBeGray) {
        AppConfig.getInstance().setBooleanConfig("windowBeGray", windowBeGray);
    }

    public static boolean getWindowBeGray() {
        // Falls back to false, so the window is not gray unless the flag has been set.
        return AppConfig.getInstance().getBooleanConfig("windowBeGray", false);
    }

    /**
     * 设置“发现-风采”业务获取风采日新消息最新时间戳。时间格式：yyyy-MM-dd HH:mm:ss
     */
    public static void setFindBrillianceInfoTimestamp(String timestamp) {
        AppConfig.getInstance().setStringConfig("findBrillianceInfoTimestamp", timestamp);
    }

    public static String getFindBrillianceInfoTimestamp() {
        return AppConfig.getInstance().getStringConfig("findBrillianceInfoTimestamp", "");
    }

    /**
     * 该用户是否为商户
     * @param isMerchant
     */
    public static void setMerchantType(boolean isMerchant) {
        // Stored under "isMerchant"; setUserInfoData fills it from the login JSON, and a reset
        // writes false.
        AppConfig.getInstance().setBooleanConfig("isMerchant", isMerchant);
    }

    public static boolean isMerchantAccount() {
        // Reads the same "isMerchant" key and falls back to false.
        return AppConfig.getInstance().getBooleanConfig("isMerchant", false);
    }


    /**
     * 设置反馈信息
     *
     * @param feedbackInfo
     */
    public static void setFeedbackInfo(String feedbackInfo) {
        AppConfig.getInstance().setStringConfig("feedbackInfo", feedbackInfo);
    }

    public static String getFeedbackInfo() {
        return AppConfig.getInstance().getStringConfig("feedbackInfo", "");
    }



    /**
     * 用户的昵称
     * @param userNickName
     */
    public static void setUserNickName(String userNickName) {
        AppConfig.getInstance().setStringConfig("userNickName", userNickName);
    }

    public static String getUserNickName() {
        return AppConfig.getInstance().getStringConfig("userNickName", "");
    }


    /**
     * 用户的真实姓名
     * @param userRealName
     */
    public static void setUserRealName(String userRealName) {
        AppConfig.getInstance().setStringConfig("userRealName", userRealName);
    }

    public static String getUserRealName() {
        return AppConfig.getInstance().getStringConfig("userRealName", "");
    }



    /**
     * 获取用户账号名称，即用户登录手机电话号码getUserMobileNumber()。
     */
    public static String getUserName() {
        // Has no key of its own; it returns whatever setUserMobileNumber last stored, or "" when
        // nothing is stored.
        return getUserMobileNumber();
    }


    /**
     * 用户登录手机电话号码
     * @param userMobileNumber
     */
    public static void setUserMobileNumber(String userMobileNumber) {
        AppConfig.getInstance().setStringConfig("userMobileNumber", userMobileNumber);
    }

    public static String getUserMobileNumber() {
        return AppConfig.getInstance().getStringConfig("userMobileNumber", "");
    }


    /**
     * 用户的性别
     * @param userSex
     */
    public static void setUserSex(String userSex) {
        AppConfig.getInstance().setStringConfig("userSex", userSex);
    }

    public static String getUserSex() {
        return AppConfig.getInstance().getStringConfig("userSex", "");
    }


    /**
     * 设置用户身份证号码
     * @param identificationCardNumber
     */
    public static void setIdentificationCardNumber(String identificationCardNumber) {
        // setUserInfoData does not write this key, while resetStoredUserRelatedInfo blanks it to
        // "".
        AppConfig.getInstance().setStringConfig("identificationCardNumber", identificationCardNumber);
    }

    /**
     * 设置用户头像
     * @param avatar
     */
    public static void setUserHeadIconUrl(String avatar){
        // Key is "headIconUrl"; setUserInfoData fills it from the login JSON field "headPic".
        AppConfig.getInstance().setStringConfig("headIconUrl", avatar);
    }

    public static String getUserHeadIconUrl(){
        return AppConfig.getInstance().getStringConfig("headIconUrl", "");
    }


    /**
     * 设置用户授权码
     * @param userAuthorization
     */
    public static void setUserAuthorization(String userAuthorization){
        // Holds the "authorization" value taken from the login JSON; resetStoredUserRelatedInfo
        // writes "" here.
        AppConfig.getInstance().setStringConfig("userAuthorization", userAuthorization);
    }

    public static String getUserAuthorization(){
        return AppConfig.getInstance().getStringConfig("userAuthorization", "");
    }


    /**
     * 用户ID
     * @param userId
     */
    public static void setUserId(String userId){
        AppConfig.getInstance().setStringConfig("userId", userId);
    }

    public static String getUserId(){
        return AppConfig.getInstance().getStringConfig("userId", "");
    }



    //用户登录状态设置
    public static void setUserLoginStatus(boolean isLogin){
        // Written true by setUserInfoData and false by resetStoredUserRelatedInfo.
        AppConfig.getInstance().setBooleanConfig("userLogin", isLogin);
    }

    public static boolean isUserLogin(){
        // Falls back to false, so a store with no login recorded reads as logged out.
        return AppConfig.getInstance().getBooleanConfig("userLogin",false);
    }

    /**
     * 设置用户实名信息等级
     * @param level
     */
    public static void setRealNameLevel(int level){
        AppConfig.getInstance().setIntConfig("realNameLevel", level);
    }

    public static int getRealNameLevel(){
        // Falls back to 0, the same value that isRealNameActive treats as not verified.
        return AppConfig.getInstance().getIntConfig("realNameLevel",0);
    }


    /**
     * 是否实名
     */
    public static boolean  isRealNameActive() {
        // Reads the same "realNameLevel" key as getRealNameLevel instead of calling it, and any
        // nonzero level counts: level 2 gives true, while the 0 written by a reset, or a missing
        // entry, gives false.
        int realNameLevel = AppConfig.getInstance().getIntConfig("realNameLevel",0);
        return realNameLevel != 0;
    }

    /**
     * 下级行政区域信息列表实体类
     * @param clazz
     * @param <T>
     * @return 下级行政区域信息列表实体类
     */
    public static <T> List<T> getSubregionList(Class<T> clazz){
        // Delegates to getDataList with the key "districtList", so it returns null rather than an
        // empty list when nothing is stored.
        return getDataList("districtList", clazz);
    }


    /**
     * 存储下级行政区域信息列表
     * @param tList
     * @param <T>
     */
    public static <T> void setSubregionList(List<T> tList){
        // Goes through setDataList, so a null or empty list leaves the previous "districtList"
        // entry unchanged.
        setDataList("districtList",tList);
    }



    /**
     *  存储所选城市信息
     */
    public static String getSelectedDistrict(){
        // Uses the key "selectedDistrict", which is kept apart from the "districtList" entry.
        return AppConfig.getInstance().getStringConfig("selectedDistrict", "");
    }

    public static void setSelectedDistrict(String district){
        AppConfig.getInstance().setStringConfig("selectedDistrict", district);
    }


    /**
     *  一键登录是否初始化成功
     */
    public static void setOneKeyStatus(boolean status){
        AppConfig.getInstance().setBooleanConfig("isOneKeyInit", status);
    }

    public static boolean isOneKeyInit(){
        // Falls back to false, and resetStoredUserRelatedInfoOnAppLaunch writes false, so after
        // that reset it reads true only once setOneKeyStatus(true) is called again.
        return AppConfig.getInstance().getBooleanConfig("isOneKeyInit", false);
    }

    /**
     *  一键登录手机号获取状态
     */
    public static void setOneKeyPhoneStatus(boolean status){
        AppConfig.getInstance().setBooleanConfig("isOneKeyPhoneStatus", status);
    }

    public static boolean isOneKeyPhoneStatus(){
        // Like isOneKeyInit, it is cleared to false by the launch reset.
        return AppConfig.getInstance().getBooleanConfig("isOneKeyPhoneStatus", false);
    }

    /**
     *  校园生活三方初始化是否成功
     */
    public static void setMoreSDKStatus(boolean status){
        AppConfig.getInstance().setBooleanConfig("isMoreSDKInit", status);
    }

    public static boolean isMoreSDKInit(){
        // Cleared to false by the launch reset, the same as the two one-key flags.
        return AppConfig.getInstance().getBooleanConfig("isMoreSDKInit", false);
    }



    /**
     * 集合List通过JSON转换为字符串存储
     * @param key
     * @param dataList
     * @param <T>
     */
    public static  <T> void setDataList(String key, List<T> dataList) {
        // Writes only for a non-empty list; null or an empty list returns without touching the
        // key, so the old value stays. For example, setDataList("districtList", emptyList) keeps
        // the last stored districts, and clearDataList is the way to remove them.
        if (dataList != null && dataList.size() > 0) {
            // fastjson turns the list into a JSON array string, the form that getDataList parses
            // back with JSON.parseArray.
            String strJson = JSON.toJSONString(dataList);
            AppConfig.getInstance().setStringConfig(key, strJson);
        }
    }


    /**
     * 从json键取出相对应的List数据
     * @param key
     * @param clazz
     * @param <T>
     * @return
     */
    public static <T> List<T> getDataList(String key, Class<T> clazz) {
        // A missing key falls back to an empty string, which the check below turns into null.
        String json = AppConfig.getInstance().getStringConfig(key,"");
        // An empty or null string yields null, not an empty list, so callers must null-check the
        // result.
        if(TextUtils.isEmpty(json))
            return null;
        // Parses the JSON array into elements of clazz, which must match the type that setDataList
        // stored under this key.
        return JSON.parseArray(json,clazz);

    }

    /**
     * 清空对应Key的集合/键对应的值
     * @param key
     */
    public static void clearDataList(String key){
        // Removes the entry for the key; unlike setDataList with an empty list, this actually
        // clears the value.
        AppConfig.getInstance().deleteConfig(key);
    }





    /**
     * 保存用户登录信息
     * @param userInfo
     */
    public static void setUserInfoData(JSONObject userInfo){
        // A null argument returns before anything changes, so the previous login state is kept.
        if (userInfo == null) return;
        clearAppPrimaryfirstAndcolumnaboutData();
        // Marks the user as logged in before the fields are copied. Each field uses an opt call,
        // so a missing JSON key stores "", false or 0 instead of throwing.
        AppSpecializedInfoStoreManager.setUserLoginStatus(true);
        AppSpecializedInfoStoreManager.setUserAuthorization( userInfo.optString("authorization", ""));
        AppSpecializedInfoStoreManager.setUserNickName( userInfo.optString("nickName", ""));
        // The JSON field "mobile" becomes the stored mobile number, which getUserName also
        // returns.
        AppSpecializedInfoStoreManager.setUserMobileNumber( userInfo.optString("mobile", ""));
        AppSpecializedInfoStoreManager.setMerchantType( userInfo.optBoolean("isMerchant", false));
        // A missing realNameLevel stores 0, which makes isRealNameActive return false.
        AppSpecializedInfoStoreManager.setRealNameLevel( userInfo.optInt("realNameLevel", 0));
        AppSpecializedInfoStoreManager.setUserOpenID( userInfo.optString("openId", ""));
        AppSpecializedInfoStoreManager.setUserSex( userInfo.optString("sex",""));
        AppSpecializedInfoStoreManager.setUserHeadIconUrl( userInfo.optString("headPic",""));
        AppSpecializedInfoStoreManager.setUserRealName( userInfo.optString("realName",""));
        AppSpecializedInfoStoreManager.setUserId( userInfo.optString("userId",""));


    }


    /**
     * 清理储存的用户信息
     */
    public static void resetStoredUserRelatedInfo(Context context) {
        // Cookies are removed through CookieUtil first, which is why this method needs a Context.
        CookieUtil.removeCookie(context);
        clearAppPrimaryfirstAndcolumnaboutData();
        // Each value written below that has a getter matches that getter's fallback, so afterwards
        // the getters return what they did before any login, such as isUserLogin false and
        // getRealNameLevel 0.
        AppSpecializedInfoStoreManager.setUserLoginStatus(false);
        AppSpecializedInfoStoreManager.setUserRealName("");
        AppSpecializedInfoStoreManager.setUserSex("");
        AppSpecializedInfoStoreManager.setUserNickName("");
        AppSpecializedInfoStoreManager.setUserHeadIconUrl("");
        AppSpecializedInfoStoreManager.setUserMobileNumber("");
        // Also blanks the ID card number, which setUserInfoData never writes.
        AppSpecializedInfoStoreManager.setIdentificationCardNumber("");
        AppSpecializedInfoStoreManager.setRealNameLevel(0);
        AppSpecializedInfoStoreManager.setMerchantType(false);
        AppSpecializedInfoStoreManager.setUserOpenID("");
        AppSpecializedInfoStoreManager.setUserAuthorization("");
        AppSpecializedInfoStoreManager.setUserId("");
    }

    /**
     * 重置App打开时，需要重置的关于用户信息相关的标志。
     */
    public static void resetStoredUserRelatedInfoOnAppLaunch(){
        // Sets the three initialization flags back to false so they must be set again after each
        // launch; the user profile values are left unchanged.
        setOneKeyStatus(false);
        setOneKeyPhoneStatus(false);
        setMoreSDKStatus(false);
    }


    public static void clearAppPrimaryfirstAndcolumnaboutData() {

    }

}
