package com.synelio.yb_rongetong.basics.constants;

import java.io.File;

/**
 * App-wide keys, addresses and a few values set at run time.
 */
public class RETConstants {

    /**
     * The downloaded launch-ad picture, handed from the downloader to ADActivity; null when none.
     */
    public static File APPOPENADCACHEFILE;

    /**
     * Device id, falling back to the Android ID; set by MoreSDKInit.
     */
    public static String DeviceId = "";

    /**
     * Directory for downloads (the update package), ending with a separator. YBApplication sets it
     * in onCreate to the app's external files directory, or its files directory when there is no
     * external storage; both lie inside the FileProvider paths.
     */
    public static String STORE_PATH;

    /**
     * Delay in milliseconds before a pull-to-refresh or load-more request starts.
     */
    public static final long PULLDOWNUPDELAY = 1000;

    // Intent extras of YBRETWebViewActivity; ORIGINALURL and ISRAWDATA are also the argument keys
    // the web view fragment reads.
    public static final String ORIGINALURL = "originalUrl";
    public static final String ORIGINALTITLE = "originalTitle";
    public static final String ISRAWDATA = "isRawData";
    public static final String SHAREURL = "shareUrl";
    public static final String SHAREIMAGEURL = "shareImageUrl";
    public static final String SHARETITLE = "shareTitle";
    public static final String SHAREDESC = "shareDesc";
    public static final String HEADRIGHTTEXT = "headRightText";
    public static final String HEADRIGHTIMAGEURL = "headRightImageUrl";

    // Policy and introduction pages, shown in web views.
    private static final String POLICY_BASE = "https://api.ret.example/static/policy/";
    public static final String USERPOLICY = POLICY_BASE + "userpolicy.html";
    public static final String USERPRIVACYPOLICY = POLICY_BASE + "privacypolicy.html";
    public static final String DSFPOLICY = POLICY_BASE + "dsfpolicy.html";
    public static final String GRPOLICY = POLICY_BASE + "grpolicy.html";
    public static final String UNREGISTERPOLICY = POLICY_BASE + "unregisterpolicy.html";
    public static final String URL_ABOUT = POLICY_BASE + "about.html";
}
