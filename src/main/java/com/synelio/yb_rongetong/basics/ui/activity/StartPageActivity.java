/*
 * Launcher activity that decides the first screen. On first use it waits 500 ms and opens
 * RequestUserPrivacyPolicyGrantActivity. Otherwise, once the guide and first home page are past
 * and privacy is granted, it fetches a splash-ad banner and pre-downloads its picture with Glide.
 * It then hands the banner to MainActivity. Every other outcome (guard not met, request error,
 * unsuccessful or empty response, parse or download failure) falls into dispose(null). dispose is
 * the single exit to MainActivity: it first initialises any SDK not yet started, when the grant is
 * stored.
 */
package com.synelio.yb_rongetong.basics.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.constants.RETConstants;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.basics.init.MoreSDKInit;
import com.synelio.yb_rongetong.basics.init.OneKeyInit;
import com.synelio.yb_rongetong.basics.init.UMInit;
import com.synelio.yb_rongetong.main.activity.MainActivity;
import com.synelio.yb_rongetong.main.entity.BannerInfoBean;
import com.synelio.yb_rongetong.net.RetrofitClient;
import com.synelio.yb_rongetong.net.RxScheduler;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动页
 */

public class StartPageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {//Android 8.0 透明主题 不允许强制屏幕竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制竖屏
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.init);

        if (!isTaskRoot()) {//判断 当前activity 是不是所在任务栈的根
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            boolean hasCategory = mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER);
            if (hasCategory && action != null && action.equals(Intent.ACTION_MAIN)) {
                //当APP的入口Activity不是栈根，当前Intent上有标准的入口action和Category标记，
                //说明这是一个多余的实例，需要被关闭
                finish();
                // Returning here stops the rest of onCreate from scheduling a second navigation
                // from this extra instance.
                return;
            }
        }
        // 透明状态栏
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.transparent));
        BarUtils.setStatusBarLightMode(this, true);
        // The first-use check runs before everything else because the policy screen does its own
        // SDK initialisation and routing. No SDK is started from here on that path.
        if (AppSpecializedInfoStoreManager.isFirstUseApp()) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent mIntent = new Intent(StartPageActivity.this, RequestUserPrivacyPolicyGrantActivity.class);
                    startActivity(mIntent);
                    finish();
                }
            }, 500);
        } else {
            // The ad request is made only when all three conditions hold. If any one fails, no
            // network call is made and MainActivity opens after the plain 1500 ms delay.
            if (!AppSpecializedInfoStoreManager.isFirstGuide() && !AppSpecializedInfoStoreManager.isFirstOpenHomePage() && AppSpecializedInfoStoreManager.isGrantedUserPrivacyPolicy()) {// 首次启动不走开屏广告
                checkAppOpenAD();
            } else {
                dispose(null);
            }
        }
    }

    /**
     * 修改状态栏为白色
     *
     * @param activity
     */
    protected void applyWhiteStatusBar(Activity activity) {
        // On API 21 and above, lets the window draw the status bar background, turns off the
        // translucent status flag and paints the bar white. On older versions it does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            //允许绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //移除半透明状态栏
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Each SDK is started only if its own flag says it is not yet running: Umeng checks
     * UMConfigure.isInit, the others check stored flags. A call after the policy screen already
     * started them does not start them again. Without a stored grant, no SDK is touched, but
     * navigation still happens.
     */
    private void dispose(BannerInfoBean bannerInfoBean) {
        if (AppSpecializedInfoStoreManager.isGrantedUserPrivacyPolicy()) {
            if (!UMConfigure.isInit) {
                new UMInit().init(getApplicationContext());
            }
            // 一键登录初始化
            if (!AppSpecializedInfoStoreManager.isOneKeyInit()) {
                new OneKeyInit().init(getApplicationContext());
            }
            // 其他SDK初始化
            if (!AppSpecializedInfoStoreManager.isMoreSDKInit()) {
                new MoreSDKInit().init(getApplicationContext());
            }
        }

        // The 1500 ms delay is fixed, so on the ad path it comes on top of the network and
        // download time already spent.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mIntent = new Intent(StartPageActivity.this, MainActivity.class);
                // A banner is passed only after its picture has downloaded. MainActivity reads it
                // from the "ADDataTransfer" extra.
                if (bannerInfoBean != null) {
                    mIntent.putExtra("ADDataTransfer", bannerInfoBean);
                }
                startActivity(mIntent);
                // Passing 0 and 0 turns off the transition animation between the splash and
                // MainActivity.
                overridePendingTransition(0, 0);
                finish();
            }
        }, 1500);
    }

    /**
     * 开屏广告
     */
    private void checkAppOpenAD() {
        // onNext, onError and every branch inside them lead to either dispose or the picture
        // download, so each response ends in exactly one route to MainActivity.
        RetrofitClient.getInstance().getApi().system_getBannerAd("1").compose(RxScheduler.Obs_io_main()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                try {
                    // The response arrives as a plain Object. It is turned into a JSON string by
                    // fastjson and reread with org.json so that fields can be read by name.
                    JSONObject jsonObject = new JSONObject(JSON.toJSONString(o));
                    if (jsonObject.optBoolean("success")) {
                        // A missing "data" key reads as an empty string, which is treated the same
                        // as having no banner.
                        if (TextUtils.isEmpty(jsonObject.optString("data"))) {
                            dispose(null);
                        } else {
                            String data = jsonObject.optJSONArray("data").toString();
                            List<BannerInfoBean> bannerInfoBeanList = JSON.parseObject(data, new TypeReference<List<BannerInfoBean>>() {
                            });
                            if (bannerInfoBeanList == null || bannerInfoBeanList.isEmpty()) {
                                dispose(null);
                            } else {
                                // Only the first banner in the list is used. Any others are
                                // ignored.
                                BannerInfoBean bannerInfoBean = bannerInfoBeanList.get(0);
                                downloadAppOpenADResource(bannerInfoBean);
                            }
                        }
                    } else {
                        dispose(null);
                    }
                } catch (JSONException e) {
                    dispose(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                dispose(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void downloadAppOpenADResource(BannerInfoBean bannerInfoBean) {
        // downloadOnly saves the picture to Glide's disk cache as a file without showing it. This
        // keeps the splash ad off screen until the download is done.
        Glide.with(StartPageActivity.this).load(bannerInfoBean.picUrl).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                dispose(null);
            }

            @Override
            public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                // The file goes into a static field so that it can be read outside this activity
                // after it finishes.
                RETConstants.APPOPENADCACHEFILE = resource;
                dispose(bannerInfoBean);
            }
        });
    }

}
