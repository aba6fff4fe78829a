/*
 * Hosts the app's four bottom tabs (home, community, find, my) as tagged fragments in one
 * container, shows one at a time, and keeps the tab icons and labels in step with it. At creation
 * it asks the presenter for the global config and, when an ad banner arrived in the launch intent,
 * opens the ad screen; later EventBus events switch tabs, handle forced logouts and request a
 * fresh launch ad. Presenter results come back through onSuccess, which saves global config values
 * to the info store or downloads the first ad image with Glide before opening the ad screen. The
 * index field records the visible tab so resetData can reload just that tab.
 */
package com.synelio.yb_rongetong.main.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.synelio.repository.base.page.manager.PageManager;
import com.synelio.repository.base.utils.ToastUtil;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.YBApplication;
import com.synelio.yb_rongetong.basics.base.BaseHandler;
import com.synelio.yb_rongetong.basics.base.BaseMvpActivity;
import com.synelio.yb_rongetong.basics.constants.RETConstants;
import com.synelio.yb_rongetong.basics.event.ADCheckRequest;
import com.synelio.yb_rongetong.basics.event.ADPageFinishEvent;
import com.synelio.yb_rongetong.basics.event.TabEvent;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.basics.ui.activity.ADActivity;
import com.synelio.yb_rongetong.basics.ui.dialog.DialogsHelper;
import com.synelio.yb_rongetong.login.activity.LoginNew0605Activity;
import com.synelio.yb_rongetong.main.entity.BannerInfoBean;
import com.synelio.yb_rongetong.main.entity.GlobalConfigModel;
import com.synelio.yb_rongetong.main.fragment.FindFragment;
import com.synelio.yb_rongetong.main.fragment.MoreAppsNewFragment;
import com.synelio.yb_rongetong.main.fragment.MyNew0606Fragment;
import com.synelio.yb_rongetong.main.fragment.PrimaryNew0603Fragment;
import com.synelio.yb_rongetong.mvp.contract.MainContract;
import com.synelio.yb_rongetong.mvp.presenter.MainPresenter;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;

public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainContract.View {

    @BindView(R.id.ll_main_home)
    LinearLayout ll_main_home;

    @BindView(R.id.img_main_home)
    ImageView img_main_home;

    @BindView(R.id.text_main_home)
    TextView text_main_home;


    @BindView(R.id.ll_main_find)
    LinearLayout ll_main_find;

    @BindView(R.id.img_main_find)
    ImageView img_main_find;

    @BindView(R.id.text_main_find)
    TextView text_main_find;

    @BindView(R.id.ll_main_community)
    LinearLayout ll_main_community;

    @BindView(R.id.img_main_community)
    ImageView img_main_community;

    @BindView(R.id.text_main_community)
    TextView text_main_community;


    @BindView(R.id.ll_main_my)
    LinearLayout ll_main_my;

    @BindView(R.id.img_main_my)
    ImageView img_main_my;

    @BindView(R.id.text_main_my)
    TextView text_main_my;


    @BindView(R.id.ll_return_top_my)
    LinearLayout ll_scrollToHead;


    @BindView(R.id.ll_bt_my)
    LinearLayout ll_homeBt;

    @BindView(R.id.ll_bt_find)
    LinearLayout ll_findBt;

    @BindView(R.id.ll_find_scrollToHead)
    LinearLayout ll_find_scrollToHead;

    @BindView(R.id.rl_guide)
    RelativeLayout rl_guide;


    @BindView(R.id.iv_one)
    ImageView iv_one;

    @BindView(R.id.iv_two)
    ImageView iv_two;

    @BindView(R.id.iv_three)
    ImageView iv_three;


    private final int SDK_PERMISSION_REQUEST = 127;

    /**
     * Written by setHomeBt and setFindBt to record whether each tab is showing its scroll-to-top
     * button instead of the normal tab button.
     */
    private boolean homeTop;
    private boolean findTop;

    private final int RESETSHUTDOWNAPPFLAG = 99;

    private final int REQUESTAPPOPENAD = 98;

    private final int REQUESTAPPGLOBALCONFIG = 97;

    /**
     * Set by the first back press and cleared 2000 ms later by the handler; a second press while
     * it is still true exits the app.
     */
    private boolean isCanShutDown = false;

    /**
     * These tags are used both to add each fragment and to look it up in hideFragment, so they
     * must stay identical in both places.
     */
    private static  final String TAG_PRIMARY="primary";
    private static final String TAG_MORE="more";
    private static final String TAG_FIND="find";
    private static final String TAG_MY="my";


    /**
     * Each fragment is created once with the activity; updateFragment adds one of these instances
     * only when no fragment with its tag is in the fragment manager yet.
     */
    private PrimaryNew0603Fragment primaryFragment=new PrimaryNew0603Fragment();

    private MoreAppsNewFragment moreAppsFragment=new MoreAppsNewFragment();

    private FindFragment findFragment=new FindFragment();

    private MyNew0606Fragment myFragment=new MyNew0606Fragment();

    /**
     * Visible tab: 0 home, 1 community, 2 find, 3 my. resetData reads it to choose which fragment
     * to reload.
     */
    private int index = 0;


    /**
     * Handles the delayed RESETSHUTDOWNAPPFLAG message for the double-back exit and also runs the
     * 500 ms delayed tasks posted elsewhere in this class.
     */
    private Handler handler = new BaseHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            // Any exception from the base handler or the switch is printed and swallowed, so a
            // failed message never reaches the looper.
            try {
                super.handleMessage(msg);
                switch (msg.what) {
                    case RESETSHUTDOWNAPPFLAG:
                        isCanShutDown = false;
                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag already holds when the base creation code runs.
        isWindowBeGray = true;
        super.onCreate(savedInstanceState);
        // Uses mPresenter, which is assigned in onFinishBindView; if that has not run by this
        // point, this call throws a NullPointerException.
        getAppGlobalConfig();
        checkOpenAppADonCreate();

    }

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_main);
    }

    @Override
    protected void onFinishBindView() {
        // The presenter is attached here instead of being injected, so every presenter call in
        // this class depends on this step.
        mPresenter = new MainPresenter();
        mPresenter.attachView(this);
        // Registration here pairs with the unregister in onDestroy; without it the three
        // @Subscribe handlers below never receive events.
        EventBus.getDefault().register(this);
        // Home is always the tab chosen first, which also sets index to 0.
        showPrimaryPage();
    }

    @Override
    public boolean isHiddenDefaultHead() {
        return true;
    }


    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading(String msg) {

    }

    @Override
    public void onError(String apiPath, String message) {

    }


    /**
     * 首页启动广告页面打开逻辑
     */
    public void checkOpenAppADonCreate() {
        // When the launch intent carries a banner, the ad screen opens right away with
        // restoreADCheck false. Without one, the home fragment gets the PROCESSFORWARDALL argument
        // set to true.
        BannerInfoBean banner = getIntent().getParcelableExtra("ADDataTransfer");
        if (banner != null) {
            Intent intent = new Intent(this, ADActivity.class);
            intent.putExtra("ADDataTransfer", banner);
            intent.putExtra("restoreADCheck", false);
            startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean(PrimaryNew0603Fragment.PROCESSFORWARDALL, true);
            primaryFragment.setArguments(bundle);
        }
    }


    /**
     * 获取应用全局配置
     */
    private void getAppGlobalConfig() {
        mPresenter.globalConfig();
    }


    /**
     * Routes taps by view id: the four tab containers switch tabs, the two scroll-to-top buttons
     * scroll their fragment back to the head, and the guide images and close button step through
     * or dismiss the first-run guide.
     */
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_main_home:
                showPrimaryPage();
                break;
            case R.id.ll_main_community:
                showCommunityPage();
                break;
            case R.id.ll_main_find:
                showFindPage();
                break;
            case R.id.ll_main_my:
                showMyPage();
                break;
            case R.id.ll_scrollToHead:
                primaryFragment.scrollToHead(true);
                break;
            case R.id.ll_find_scrollToHead:
                findFragment.scrollToHead(true);
                break;

            // The guide images hide one by one. Only iv_three and tv_close hide the whole guide
            // overlay.
            case R.id.iv_one:
                iv_one.setVisibility(View.GONE);
                break;

            case R.id.tv_close:
                rl_guide.setVisibility(View.GONE);
                // Waits 500 ms after the guide closes before the home fragment runs
                // ProcessForwardAllDialog.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        primaryFragment.ProcessForwardAllDialog();
                    }
                }, 500);
                break;

            case R.id.iv_three:
                iv_three.setVisibility(View.GONE);
                rl_guide.setVisibility(View.GONE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        primaryFragment.ProcessForwardAllDialog();
                    }
                }, 500);
                break;

            case R.id.iv_two:
                iv_two.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows either the scroll-to-top button or the normal home tab button, never both. true shows
     * the scroll-to-top button.
     */
    public void setHomeBt(boolean top) {
        homeTop = top;
        if (top) {
            ll_scrollToHead.setVisibility(View.VISIBLE);
            ll_homeBt.setVisibility(View.GONE);
        } else {
            ll_scrollToHead.setVisibility(View.GONE);
            ll_homeBt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same toggle as setHomeBt for the find tab's scroll-to-top and normal buttons.
     */
    public void setFindBt(boolean top) {
        findTop = top;
        if (top) {
            ll_find_scrollToHead.setVisibility(View.VISIBLE);
            ll_findBt.setVisibility(View.GONE);
        } else {
            ll_find_scrollToHead.setVisibility(View.GONE);
            ll_findBt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**
         * 主页面首次打开展示新功能介绍
         */
        if (AppSpecializedInfoStoreManager.isFirstOpenHomePage()) {
            rl_guide.setVisibility(View.VISIBLE);
            AppSpecializedInfoStoreManager.setFirstOpenHomePage(false);
        }
    }


    @Override
    public void onBackPressed() {
        // Double press to exit: the first press arms the flag and shows a toast.
        // RESETSHUTDOWNAPPFLAG disarms it after 2000 ms, so only a second press inside that window
        // exits.
        if (!isCanShutDown) {
            isCanShutDown = true;
            ToastUtil.showToast(MainActivity.this, "再按一次退出程序");
            handler.sendEmptyMessageDelayed(RESETSHUTDOWNAPPFLAG, 2000);
        } else {
            // Usage time is recorded only while the application reports itself in the foreground,
            // before the process exits.
            if (YBApplication.getApplication().isForeground) {
                Logger.e("调用了使用记录");
                YBApplication.getApplication().userApplyTime(System.currentTimeMillis());

            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // System.exit(0) ends the whole process instead of only finishing this
                    // activity, 500 ms after the second press.
                    System.exit(0);
                }
            }, 500);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hides all four tabs, then shows the fragment already registered under the tag, or adds the
     * given instance if none exists. If the fragment manager restored a fragment with that tag,
     * that one is shown and the passed instance is not used.
     */
    public void updateFragment(Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideFragment(fragmentTransaction);
        Fragment tempFragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (tempFragment == null) {
            fragmentTransaction.add(R.id.content, fragment, tag);
        } else {
            fragmentTransaction.show(tempFragment);
        }
        // commitAllowingStateLoss does not throw when called after the state is saved, for example
        // from an event that arrives in the background, but that transaction can be lost on
        // restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Looks up each of the four tags separately and hides only those found, so tabs not yet added
     * are skipped.
     */
    private void hideFragment(FragmentTransaction ft) {
        Fragment primaryTag = getSupportFragmentManager().findFragmentByTag(TAG_PRIMARY);
        Fragment moreTag = getSupportFragmentManager().findFragmentByTag(TAG_MORE);
        Fragment findTag = getSupportFragmentManager().findFragmentByTag(TAG_FIND);
        Fragment myTag = getSupportFragmentManager().findFragmentByTag(TAG_MY);
        if (primaryTag != null) {
            ft.hide(primaryTag);
        }
        if (moreTag != null) {
            ft.hide(moreTag);
        }
        if (findTag != null) {
            ft.hide(findTag);
        }
        if (myTag != null) {
            ft.hide(myTag);
        }
    }

    /**
     * Clears the selected state on all eight tab views first, so exactly one tab pair ends up
     * selected when isSelect is true. The null checks skip views that are not bound.
     */
    public void updateTabState(ImageView imageView, TextView textView, boolean isSelect) {
        if(img_main_home!=null){
            img_main_home.setSelected(false);
        }
        if(text_main_home!=null){
            text_main_home.setSelected(false);
        }
        if(img_main_find!=null){
            img_main_find.setSelected(false);
        }
        if(text_main_find!=null){
            text_main_find.setSelected(false);
        }
        if(img_main_my!=null){
            img_main_my.setSelected(false);
        }
        if(text_main_my!=null){
            text_main_my.setSelected(false);
        }
        if(img_main_community!=null){
            img_main_community.setSelected(false);
        }
        if(text_main_community!=null){
            text_main_community.setSelected(false);
        }
        if(imageView!=null){
            imageView.setSelected(isSelect);
        }
        if(textView!=null){
            textView.setSelected(isSelect);
        }
    }

    public void showCommunityPage() {
        index=1;
        updateFragment(moreAppsFragment, TAG_MORE);
        updateTabState(img_main_community, text_main_community, true);
        // Each tab hides the base status bar view and picks its own status bar light mode.
        // Community and find pass true, home and my pass false.
        getStatusBar().setVisibility(View.GONE);
        BarUtils.setStatusBarLightMode(this,true);
    }

    private void showMyPage() {
        // Logged-out users get the login screen instead. index, the visible fragment and the tab
        // highlight stay as they were.
        if (!AppSpecializedInfoStoreManager.isUserLogin()) {
            Intent intent = new Intent(this, LoginNew0605Activity.class);
            LoginNew0605Activity.openLoginActivity(this, intent);
        } else {
            index=3;
            updateFragment(myFragment, TAG_MY);
            updateTabState(img_main_my, text_main_my, true);
            getStatusBar().setVisibility(View.GONE);
            BarUtils.setStatusBarLightMode(this,false);
        }
    }

    private void showFindPage() {
        index=2;
        updateFragment(findFragment, TAG_FIND);
        updateTabState(img_main_find, text_main_find, true);
        getStatusBar().setVisibility(View.GONE);
        BarUtils.setStatusBarLightMode(this,true);
    }

    public void showPrimaryPage() {
        index=0;
        updateTabState(img_main_home, text_main_home, true);
        updateFragment(primaryFragment,TAG_PRIMARY);
        getStatusBar().setVisibility(View.GONE);
        BarUtils.setStatusBarLightMode(this,false);
    }


    @Override
    protected void onDestroy() {
        if (YBApplication.getApplication().isForeground) {
            YBApplication.getApplication().userApplyTime(System.currentTimeMillis());
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 更新底部栏
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTabEvent(TabEvent event) {
        // Type 1 selects home and type 2 selects community. Types 9 and 10 are logouts and return
        // to home. Any other type is ignored.
        if (event.type == 1) {
            showPrimaryPage();
        } else if (event.type == 2) {
            showCommunityPage();
        } else if (event.type == 9 || event.type == 10) {
            // Closes every activity stacked above this one but keeps this one, since the second
            // argument excludes the target, so the dialog shows over the home tab.
            if (!(ActivityUtils.getTopActivity() instanceof MainActivity)) {

                ActivityUtils.finishToActivity(MainActivity.class, false);
            }
            showPrimaryPage();
            if (event.type == 9) {
                //账号过期登出
                DialogsHelper.showNeedReLoginDialog(this, view -> {

                });
            }
            if (event.type == 10) {
                //账号单点登录登出
                DialogsHelper.showForceLogoutDialog(this, view -> {
                    // After the forced-logout dialog is dismissed, the home fragment's onResume is
                    // called directly to refresh it.
                    if(primaryFragment!=null){
                        primaryFragment.onResume();
                    }
                },"您的账号在另一台设备中登录");

            }

        }
    }

    /**
     * 请求启动广告内容
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetAdCheckRequest(ADCheckRequest event) {
        // The launch ad is requested only after the privacy policy has been accepted. The result
        // arrives in onSuccess under system/getBannerAd.
        if (AppSpecializedInfoStoreManager.isGrantedUserPrivacyPolicy()) {
            mPresenter.system_getBannerAd("1");
        }
    }


    /**
     * 启动广告页面请求完毕
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetADPageFinishEvent(ADPageFinishEvent event) {
        // Same 500 ms delayed ProcessForwardAllDialog as after closing the guide, run here once
        // the ad screen reports it has finished.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                primaryFragment.ProcessForwardAllDialog();
            }
        }, 500);
    }


    /**
     * Refetches the global config and then reloads only the visible tab. index 3 has no case, so
     * on the my tab only the config is refreshed.
     */
    public void resetData(){
        getAppGlobalConfig();
        switch (index){
            case 0:
                primaryFragment.getData();
                break;
            case 1:
                moreAppsFragment.getData();
                break;
            case 2:
                findFragment.requestNews();
                break;

        }
    }

    /**
     * 本页面请求数据的结果统一在此回调,比如APP请求全局配置,请求启动广告
     */
    @Override
    public void onSuccess(String apiPath, String response) {
        Logger.e(response);
        // Dispatches on the API path passed by the presenter. Paths other than these two are only
        // logged.
        switch (apiPath) {
            case "system/globalConfig":
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optBoolean gives false when success is missing, so nothing is saved.
                    // getString("data") throws JSONException when data is absent, which the catch
                    // below swallows.
                    if (jsonObject.optBoolean("success")) {//数据请求成功
                        Logger.e(jsonObject.getString("data"));
                        GlobalConfigModel globalconfig = JSON.parseObject(jsonObject.getString("data"), GlobalConfigModel.class);//全局配置数据
                        if (globalconfig != null) {
                            // Each config value is copied into the info store, where the rest of
                            // the app reads it; windowBeGray is saved for later reads.
                            AppSpecializedInfoStoreManager.setDigitalBusCardCodeType(globalconfig.buscodeStandard);//公交卡号标准
                            AppSpecializedInfoStoreManager.setZhiFuBaoRefundEnable(globalconfig.isAlipayRefundEnable);//支付宝退款功能开关
                            AppSpecializedInfoStoreManager.setCustomerServiceTelephoneNumber(globalconfig.serviceTel);//客服电话号码
                            AppSpecializedInfoStoreManager.setCustomerServiceTelephoneNumberTime(globalconfig.serviceTelTime);//客服电话时间
                            AppSpecializedInfoStoreManager.setShareItemTipInMyFragment(globalconfig.shareItemTip);//个人中心推荐分享内容
                            AppSpecializedInfoStoreManager.setThirdLoginEnable(globalconfig.enableThirdLogin);//第三方登录是否可用
                            AppSpecializedInfoStoreManager.setWindowBeGray(globalconfig.windowBeGray);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "system/getBannerAd"://请求启动广告
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Both a true success flag and a non-empty data string are required before the
                    // banner list is parsed.
                    if (jsonObject.optBoolean("success") && !TextUtils.isEmpty(jsonObject.optString("data"))) {
                        List<BannerInfoBean> bannerInfos = JSON.parseObject(jsonObject.optJSONArray("data").toString(), new TypeReference<List<BannerInfoBean>>() {
                        });//图片数据
                        if (bannerInfos != null && !bannerInfos.isEmpty()) {
                            // Only the first banner in the list is downloaded and shown, even when
                            // the server sends several.
                            downloadAppOpenADResource(bannerInfos.get(0));//此处只取第一组数据下载
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * 下载启动广告图片
     *
     * @param banner 广告数据
     */
    private void downloadAppOpenADResource(final BannerInfoBean banner) {
        try {
            // The Glide request is tied to the top activity from PageManager, not to this
            // activity. downloadOnly fetches the image into a local file instead of decoding it
            // into a view.
            Glide.with(PageManager.getInstance().getTopActivity()).load(banner.picUrl).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    // A failed download only calls the base method, so no ad screen opens.
                    super.onLoadFailed(e, errorDrawable);
                }

                @Override
                public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {//加载成功

                    try {
                        // The downloaded file is kept in the shared RETConstants field so the ad
                        // screen can read the cached image.
                        RETConstants.APPOPENADCACHEFILE = resource;//图片本地文件
                        if (banner != null && PageManager.getInstance().getTopActivity() != null) {
                            Intent intent = new Intent(PageManager.getInstance().getTopActivity(), ADActivity.class);
                            intent.putExtra("ADDataTransfer", banner);
                            // restoreADCheck is true on this path and false on the launch-intent
                            // path in checkOpenAppADonCreate, so ADActivity can tell the two
                            // apart.
                            intent.putExtra("restoreADCheck", true);
                            PageManager.getInstance().getTopActivity().startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
