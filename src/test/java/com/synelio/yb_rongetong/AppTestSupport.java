package com.synelio.yb_rongetong;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.hardware.fingerprint.FingerprintManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.factory.greendao.utils.GreendaoUtils;
import com.synelio.repository.baidulocation.manager.BaiduLocationManager;
import com.synelio.repository.base.page.manager.PageManager;
import com.synelio.yb_rongetong.basics.YBApplication;
import com.synelio.yb_rongetong.basics.appforward.InnerAppForwardHelper;
import com.synelio.yb_rongetong.basics.constants.RETConstants;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.basics.init.MoreSDKInit;
import com.synelio.yb_rongetong.main.activity.MainActivity;
import com.synelio.yb_rongetong.messagecenter.util.MessagePushProcessor;
import com.synelio.yb_rongetong.net.APIService;
import com.synelio.yb_rongetong.net.RetrofitClient;
import com.synelio.yb_rongetong.utils.ClickHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Base of the app's tests: a fresh backend replacement (stubs/backend) per test, reached through the
 * RetrofitClient setting, and the helpers the tests share: running the main looper while the network
 * answers, starting pages as Android does, a logged-in user, dialogs, gestures and devices.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    /** The user that {@link #logIn()} logs in. */
    protected static final String MOBILE = "13800000001";

    protected BackendServer backend;

    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    private final List<Throwable> crashes = new CopyOnWriteArrayList<>();
    private Thread.UncaughtExceptionHandler mainThreadHandler;

    /**
     * Each test has its own app directories, while Glide, FileProvider and the message box keep
     * theirs in process singletons: they start afresh, as in a new process.
     */
    @Before
    public void startBackend() {
        ReflectionHelpers.setStaticField(Glide.class, "glide", null);
        ReflectionHelpers.setStaticField(DiskLruCacheWrapper.class, "wrapper", null);
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(),
                MessagePushProcessor.class.getName() + "$MessagePushProcessorHodler"), "instance",
                ReflectionHelpers.callConstructor(MessagePushProcessor.class));
        backend = BackendServer.start(0);
        System.setProperty("ret.baseUrl", backend.baseUrl());
        mainThreadHandler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    }

    /**
     * An exception that reaches the main thread's handler (RxJava hands it those of a callback) ends
     * the app on a device; here it is collected and fails the test at its end.
     * Statics outlive a test: the pages opened with {@link #open} end (a live MainActivity stays
     * subscribed to EventBus), what the main looper still holds runs, pages a test left open leave the
     * page stack, the event bus starts empty, so no activity of an earlier test answers this one's
     * events, the forward helper and the double-click guard forget the last request (both count real
     * time), and ButterKnife takes clicks again (it drops them until a runnable it posted runs), as in
     * a new process.
     */
    @After
    public void stopBackend() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isDestroyed()) {
                opened.get(i).pause().stop().destroy();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
        for (Activity top; (top = PageManager.getInstance().getTopActivity()) != null; ) {
            top.finish();
        }
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        InnerAppForwardHelper.InnerAppForwardHelperInnerHolder.instance = ReflectionHelpers.callConstructor(InnerAppForwardHelper.class);
        ReflectionHelpers.setStaticField(ClickHelper.class, "lastButtonId", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        Thread.currentThread().setUncaughtExceptionHandler(mainThreadHandler);
        assertEquals("exceptions that end the app on a device", Collections.emptyList(), crashes);
    }

    /**
     * From now on the backend answers the route (a key of its route table, e.g. "system/versionSearch")
     * with this JSON body; with null it fails the request (HTTP 500), as a server error does.
     */
    protected void answer(String route, String json) {
        Class<?> api = ReflectionHelpers.loadClass(BackendServer.class.getClassLoader(), BackendServer.class.getName() + "$Api");
        Object handler = Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api}, (proxy, method, args) -> {
            if (json == null) {
                throw new IllegalStateException("the test fails " + route);
            }
            return JSON.parseObject(json);
        });
        ReflectionHelpers.<Map<String, Object>>getField(backend, "routes").put(route, handler);
    }

    /** The app as installed in that version, and the backend offering that version (its download as usual). */
    protected void versions(String installed, String offered) {
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = installed;
        answer("system/versionSearch", "{\"success\":true,\"code\":\"000000\",\"data\":{\"versionNumber\":\"" + offered
                + "\",\"versionContent\":\"1.修复已知问题\",\"appUpdatePath\":\"{base}static/app.apk\",\"force\":false}}");
    }

    /** Runs the main looper (and its clock, in small steps) until the condition holds; fails after 10 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Moves the main looper's clock on by the given time, running what falls due. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the main looper until the app starts an activity, and checks that it is of this class. */
    protected static Intent awaitStarted(Class<? extends Activity> cls) {
        Intent[] started = new Intent[1];
        waitFor(cls.getSimpleName(), () -> (started[0] = nextStarted()) != null);
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** The launcher's MAIN/LAUNCHER intent for the app. */
    protected static Intent launcher() {
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    /** Starts the intent's activity as Android does; it ends after the test. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> ActivityController<T> open(Intent intent) throws ClassNotFoundException {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller;
    }

    /** What an earlier run left: consent granted, guide and first home visit done. */
    protected static void laterLaunchState() {
        AppSpecializedInfoStoreManager.setFirstUseApp(false);
        AppSpecializedInfoStoreManager.setGrantedUserPrivacyPolicy(true);
        AppSpecializedInfoStoreManager.setFirstGuide(false);
        AppSpecializedInfoStoreManager.setFirstOpenHomePage(false);
    }

    /**
     * The main page with its tabs in the later-launch state, with the stores MoreSDKInit opens, once
     * the global config has been stored; the pages it started by itself are left out of nextStarted().
     */
    protected MainActivity startMain() throws Exception {
        laterLaunchState();
        GreendaoUtils.getInstance().initGreenDao(app());
        BaiduLocationManager.initConfig(app());
        MainActivity main = this.<MainActivity>open(new Intent(app(), MainActivity.class)).get();
        waitFor("the global config", () -> !AppSpecializedInfoStoreManager.getCustomerServiceTelephoneNumber().isEmpty());
        while (nextStarted() != null) {
            // the home page's own starts
        }
        return main;
    }

    /** A new start of the app over the same storage: a new application's onCreate, then the SDK start-up. */
    protected static void restartApp() {
        YBApplication restarted = new YBApplication();
        ReflectionHelpers.callInstanceMethod(Application.class, restarted, "attach",
                ClassParameter.from(Context.class, app().getBaseContext()));
        restarted.onCreate();
        new MoreSDKInit().init(app());
    }

    /** The backend's answer to a real SMS login of {@link #MOBILE} (the code read from its SMS stand-in). */
    protected JSONObject smsLoginAnswer() throws Exception {
        APIService api = RetrofitClient.getInstance().getApi();
        api.sendVerifyCode(MOBILE).blockingFirst();
        String body = "{\"mobile\":\"" + MOBILE + "\",\"smsCode\":\"" + backend.lastSmsCode(MOBILE) + "\"}";
        return new JSONObject(JSON.toJSONString(api.smsLogin(RequestBody.create(MediaType.parse("application/json"), body)).blockingFirst()));
    }

    /** Logs {@link #MOBILE} in over HTTP and stores the user as the login page does. */
    protected void logIn() throws Exception {
        AppSpecializedInfoStoreManager.setUserInfoData(smsLoginAnswer().optJSONObject("data"));
        AppSpecializedInfoStoreManager.setLastLoginAccount(AppSpecializedInfoStoreManager.getUserName());
    }

    /** Clicks, then runs the main looper (which also re-arms ButterKnife's click guard for the next click). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the entry and names the page it opened: its class, and the URL it was given if any. */
    protected static String opened(View entry) {
        click(entry);
        Intent[] next = new Intent[1];
        waitFor("a page", () -> (next[0] = nextStarted()) != null);
        return next[0].getComponent().getClassName()
                + (next[0].hasExtra(RETConstants.ORIGINALURL) ? " " + next[0].getStringExtra(RETConstants.ORIGINALURL) : "");
    }

    /** Texts of the visible TextViews under the view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The visible texts of the latest dialog while it shows, else none. */
    protected static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? Collections.emptyList() : visibleTexts(dialog.getWindow().getDecorView());
    }

    /** Clicks the visible text view with that text in the latest dialog, then runs the main looper. */
    protected static void clickInDialog(String text) {
        View view = viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + dialogTexts());
        }
        click(view);
    }

    /** The first visible TextView under the view that shows the text, or null. */
    protected static View viewWithText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger dragged on the (pull-to-refresh) layout from y {@code from} to y {@code to}; then the app's refresh delay passes. */
    protected static void drag(View layout, float from, float to) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int i = 1; i <= 5; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, from + (to - from) * i / 5, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, to, 0));
        idleFor(RETConstants.PULLDOWNUPDELAY);
    }

    /** Location granted to the app, and the device's GPS reporting a fix there. */
    protected static void reportLocation(double latitude, double longitude) {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** A device with a fingerprint reader and one enrolled finger. */
    protected static ShadowFingerprintManager fingerprintDevice() {
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager fingerprints = Shadow.extract(app().getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        return fingerprints;
    }

    /** WeChat as a phone has it: its package, signed as the WeChat SDK checks. */
    protected static void installWeChat() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature(ReflectionHelpers.<String>getStaticField(
                Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE"))};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        shadowOf(app().getPackageManager()).installPackage(weChat);
    }
}
