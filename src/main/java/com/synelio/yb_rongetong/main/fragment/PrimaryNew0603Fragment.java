/*
 * Home-page fragment that turns presenter replies into the app grid, top and carousel banners,
 * location-driven blocks, weather and a paged news list. onFinishBindView creates the presenter,
 * sets up the grid, scroll and load-more listeners, and asks for the top banner. onPageShow,
 * through getData, requests the app list, the first news page, the location blocks and the ad
 * banner. Every reply comes back through onSuccess or onError, keyed by a function name, and goes
 * to the matching render method. Location fixes arrive on a Handler, which updates the district
 * label and asks again for weather and the district-specific top banner.
 */
package com.synelio.yb_rongetong.main.fragment;

import android.Manifest;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.factory.greendao.utils.GreendaoUtils;
import com.factory.greendao.utils.UserRecents;
import com.synelio.repository.baidulocation.manager.BaiduLocationManager;
import com.synelio.repository.base.component.banner.MZBannerView;
import com.synelio.repository.base.component.banner.holder.MZViewHolder;
import com.synelio.repository.base.component.imageview.RoundAngleImageView;
import com.synelio.repository.base.permission.PermissionHelper;
import com.synelio.repository.base.utils.AppStatusUtil;
import com.synelio.repository.base.utils.LogUtil;
import com.synelio.repository.base.utils.NullStringVerifyUtil;
import com.synelio.repository.base.utils.ScreenUtil;
import com.synelio.repository.base.utils.ToastUtil;
import com.synelio.scan.zxing.activity.ScanActivity;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.appforward.InnerAppForwardHelper;
import com.synelio.yb_rongetong.basics.base.BaseHandler;
import com.synelio.yb_rongetong.basics.base.BaseMvpFragment;
import com.synelio.yb_rongetong.basics.base.YBRETBaseActivity;
import com.synelio.yb_rongetong.basics.entity.VersionUpdateInfoBean;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.basics.publicinterfaces.UniformItemClickListener;
import com.synelio.yb_rongetong.basics.ui.dialog.DialogsHelper;
import com.synelio.yb_rongetong.main.activity.MainActivity;
import com.synelio.yb_rongetong.main.activity.search.SearchActivity;
import com.synelio.yb_rongetong.main.adapter.AppInfoAdapter;
import com.synelio.yb_rongetong.main.adapter.FindRecyclerViewAdapter;
import com.synelio.yb_rongetong.main.entity.AppInfoModel;
import com.synelio.yb_rongetong.main.entity.BannerInfoBean;
import com.synelio.yb_rongetong.main.entity.FindFragmentNewsBean;
import com.synelio.yb_rongetong.main.entity.PrimaryInfoBean;
import com.synelio.yb_rongetong.main.entity.WeatherModel;
import com.synelio.yb_rongetong.mvp.contract.MainContract;
import com.synelio.yb_rongetong.mvp.presenter.MainPresenter;
import com.synelio.yb_rongetong.net.RetrofitClient;
import com.synelio.yb_rongetong.net.RxScheduler;
import com.synelio.yb_rongetong.webview.YBRETWebViewActivity;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * MVP view bound to MainPresenter. Replies arrive in onSuccess and onError as a function name plus
 * raw JSON text, and a switch on that name picks the handling. showLoading and hideLoading are
 * left empty.
 */
public class PrimaryNew0603Fragment extends BaseMvpFragment<MainPresenter> implements MainContract.View {

    /**
     * Argument key. When the fragment's arguments hold true under this key, onFinishBindView runs
     * ProcessForwardAllDialog once.
     */
    public static String PROCESSFORWARDALL = "ProcessForwardAll";

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.findRecyclerView)
    RecyclerView findRecyclerView;

    @BindView(R.id.viewPagerHolder1)
    RelativeLayout bannerArea1;
    @BindView(R.id.mzBannerView1)
    MZBannerView mzBannerView1;
    @BindView(R.id.bannerIndicatorContainer1)
    LinearLayout bannerIndicatorContainer1;

    private FindRecyclerViewAdapter findRecyclerViewAdapter;
    /**
     * News items from every page loaded so far. The news click listener looks up items here by
     * adapter position, so this list must be the one the adapter shows, as onSuccess ensures.
     */
    private List<FindFragmentNewsBean> datas = new ArrayList<>();
    /**
     * Page number to send with the next article request. It starts at 1 and grows only when a page
     * returns at least one item, so an empty page makes the next load-more ask for the same number
     * again.
     */
    private int currentPageNo = 1;
    @BindView(R.id.tvLoc)
    TextView tv_area;
    @BindView(R.id.weather_bg)
    GifImageView weather_bg;
    @BindView(R.id.tv_weather)
    TextView tv_weather;
    @BindView(R.id.iv_weather)
    ImageView iv_weather;
    @BindView(R.id.ll_weather)
    LinearLayout ll_weather;

    @BindView(R.id.appsRecyclerView)
    RecyclerView appsRecyclerView;
    AppInfoAdapter appInfoAdapter;
    @BindView(R.id.appBar)
    AppBarLayout appBar;

    @BindView(R.id.head_layout)
    View headPlaceHolder;

    @BindView(R.id.blockContainer)
    LinearLayout blockContainer;
    /**
     * Style signature of the last rendered block layout, for example "1x2,2x3,". onSuccess
     * compares a new response's signature with it to decide whether the existing views can be
     * refilled.
     */
    private String blockContentStyle = "";
    /**
     * When true, the three block show methods take views from blockContentReUsedView instead of
     * inflating new ones. onSuccess sets it again for each block response.
     */
    private boolean blockContentViewCanReUsed = false;
    /**
     * Block head and content views, kept in the order they were first built. Spacer views are not
     * stored. Refilling works only because showBlockContent asks for views in the same order
     * again.
     */
    private List<LinearLayout> blockContentReUsedView = new ArrayList<>();
    /**
     * Cursor into blockContentReUsedView. It is reset to 0 before each render pass and moves
     * forward by one for each head or content view taken.
     */
    private int blockContentReUsedViewIndex = 0;

    @BindView(R.id.primary_page_top_image)
    ImageView primaryPageTopImage;
    /**
     * Both startGif and onDestroy check this for null before using it.
     */
    GifDrawable gifFromResource;

    /**
     * Last district reported by the location manager. While it is null or empty, banner requests
     * send an empty string for the district.
     */
    String district;
    /**
     * Indicator drawables. Index 0 is the unselected dot and index 1 is the selected dot, for both
     * initBannerIndicator and the page-change listener.
     */
    private int[] mIndicatorRes1 = {R.drawable.primary_dot_unselect_image, R.drawable.primary_dot_select_image};
    private ArrayList<ImageView> mIndicators1 = new ArrayList<>();
    /**
     * Last selected page of the first banner. initBannerIndicator uses it to pick which dot starts
     * out selected.
     */
    private int mCurrentItem1 = 0;
    private List<BannerInfoBean> firstBannerDatas = new ArrayList<BannerInfoBean>();
    /**
     * Request code that lets onActivityResult tell the scanner's result apart from other results.
     */
    private final int requestScan = 99;
    /**
     * Raw "data" text of the last block response. A response with the same text skips re-rendering
     * completely.
     */
    private String pageHome = "";

    /**
     * Stays true until locationPermission first finds the permissions missing. After that,
     * onPageShow checks location permission again on every show.
     */
    private boolean isFirstLocation = true;

    @Override
    protected ViewGroup onInitContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateViewGroup(inflater, R.layout.fragment_homepage_new_0703);
    }


    /**
     * Runs after the views are bound. The presenter must be created and attached here, because the
     * banner request below and ProcessForwardAllDialog both use it.
     */
    @Override
    protected void onFinishBindView() {
        ((YBRETBaseActivity) getActivity()).mockStatusBar(headPlaceHolder);
        //初始化接口数据
        mPresenter = new MainPresenter();
        mPresenter.attachView(this);
        //初始化app recycleview
        appsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        appInfoAdapter = new AppInfoAdapter(R.layout.listitem_appinfo);
        appsRecyclerView.setAdapter(appInfoAdapter);
        // The position is looked up in appInfoModel.members. That matches the grid because
        // onSuccess gives the adapter this same members list.
        appInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppInfoModel.MembersDTO appInfo = appInfoModel.members.get(position);
                try {
                    //判断是否为更多的innerAppId
                    if (!TextUtils.isEmpty(appInfo.innerAppId) && appInfo.innerAppId.startsWith("app://MoreApps")) {
                        ((MainActivity) getActivity()).showCommunityPage();
                    } else {
                        // An empty h5Info is passed as null; otherwise it is parsed into a
                        // JSONObject. If parsing fails, control jumps to the catch and the
                        // recent-use entry below is not saved.
                        InnerAppForwardHelper.getInstance().requestForwardApp(appInfo.innerAppId, TextUtils.isEmpty(appInfo.h5Info) ? null : new JSONObject(appInfo.h5Info), getActivity());
                        // Recent uses are saved only for logged-in users, keyed by their mobile
                        // number.
                        if (AppSpecializedInfoStoreManager.isUserLogin()) {
                            String userMobileNumber = AppSpecializedInfoStoreManager.getUserMobileNumber();
                            //保存最近使用
                            UserRecents userRecents = new UserRecents();
                            // The id starts as null so that an insert can assign one. If the
                            // lookup below returns rows, the first row's id is copied in and that
                            // row is updated, so one app does not pile up as duplicate rows.
                            userRecents.setId(null);
                            userRecents.setUserId(userMobileNumber);
                            userRecents.setTitle(appInfo.title);
                            userRecents.setSubTitle(appInfo.subTitle);
                            userRecents.setPicUrl(appInfo.picUrl);
                            userRecents.setInnerAppId(appInfo.innerAppId);
                            userRecents.setLabelUrl(appInfo.labelUrl);
                            userRecents.setCanDel(appInfo.canDel);
                            userRecents.setTime(System.currentTimeMillis());
                            List<UserRecents> list = GreendaoUtils.getInstance().queryOne(userRecents);
                            if (list != null && list.size() > 0) {
                                userRecents.setId(list.get(0).getId());
                                GreendaoUtils.getInstance().updateUserRecents(userRecents);

                            } else {
                                GreendaoUtils.getInstance().insertUserRecents(userRecents);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // The forward-all flow, with its location check, ad popup and update check, runs only when
        // the argument asks for it.
        if (getArguments() != null && getArguments().getBoolean(PROCESSFORWARDALL, false)) {
            ProcessForwardAllDialog();
        }

        // Top banner request of type "6". district stays empty until the location handler sets it,
        // so this call sends an empty string, and the handler sends the request again once a
        // district is known.
        mPresenter.system_getBanner("6", TextUtils.isEmpty(district) ? "" : district);
        initListener();
        initRefreshLayout();
    }

    /**
     * Whether the combined scroll has passed one screen height. onHiddenChanged uses it to reset
     * the page when the fragment is hidden.
     */
    private boolean homeTop = false;
    /**
     * Scroll threshold in pixels. It holds -1 until the first offset callback sets it to the
     * screen height.
     */
    private long scrollValue = -1;

    private void initListener() {
        this.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //设置滑动距离
                if (scrollValue == -1) {
                    // Worked out once on the first callback and kept for later callbacks.
                    scrollValue = ScreenUtil.getScreenHeight(getContext());
                }
                // verticalOffset is zero or negative as the app bar collapses, so -verticalOffset
                // adds the collapsed distance to the list scroll. Example: list 1500 px plus app bar
                // -500 gives 2000, which is at least a 1920 px screen, so the home button turns on.
                long verticalScrollOffset = findRecyclerView.computeVerticalScrollOffset() + (-verticalOffset);
                // Both branches tell MainActivity as well, so its home button follows homeTop on
                // every offset change, including the switch back below the threshold.
                if (verticalScrollOffset >= scrollValue) {
                    ((MainActivity) getActivity()).setHomeBt(true);
                    homeTop = true;
                } else {
                    ((MainActivity) getActivity()).setHomeBt(false);
                    homeTop = false;
                }

            }
        });

    }

    /**
     * Pull-to-refresh is turned off and given an empty listener, so only load-more is active. Each
     * load-more calls requestNews for currentPageNo.
     */
    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }
        });
        // onSuccess stops the load-more footer as successful for "system/listArticle" replies, and
        // onError stops it as failed.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestNews();
            }
        });
    }

    /**
     * When the fragment is hidden while scrolled past the threshold, the page snaps to the top
     * without animation and the home button turns off, so a later show starts at the head.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden && homeTop) {
            scrollToHead(false);
            homeTop = false;
            ((MainActivity) getActivity()).setHomeBt(false);
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Expands the app bar and jumps the news list to its first item. The flag only controls the
     * app bar animation; the list jump is always immediate.
     */
    public void scrollToHead(boolean animator) {
        if (animator) {
            appBar.setExpanded(true, true);
            findRecyclerView.scrollToPosition(0);
        } else {
            appBar.setExpanded(true, false);
            findRecyclerView.scrollToPosition(0);
        }

    }

    /**
     * Does anything only when the privacy policy is granted and this is not the first opening of
     * the home page. It checks location, shows the ad popup if popups are enabled, and sends an
     * update check whose reply is handled in the "system/versionSearch" case.
     */
    public void ProcessForwardAllDialog() {
        if (AppSpecializedInfoStoreManager.isGrantedUserPrivacyPolicy() && !AppSpecializedInfoStoreManager.isFirstOpenHomePage()) {
            //定位权限
            locationPermission();

            //广告获取
            if (AppSpecializedInfoStoreManager.isEnablePopWindowOnHomePage()) {
                getADDialog();
            }
            // The update check body is the JSON object {"type":"optional"}, sent as
            // application/json.
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            jsonObject.put("type", "optional");
            String jsonBody = jsonObject.toJSONString();
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonBody);
            //升级接口
            mPresenter.versionSearch(requestBody);
        }

    }

    /**
     * Data is refreshed on every show. Location is checked again only after an earlier check found
     * the permissions missing, which stops the first show from checking twice.
     */
    @Override
    protected void onPageShow() {
        //获取统一入口的接口数据
        getData();
        if(!isFirstLocation){
            locationPermission();
        }
        super.onPageShow();
    }

    /**
     * Requests the "home" app list, the location blocks and the ad banner, and restarts banner
     * autoplay. News is requested here only while no page has loaded yet; later pages come from
     * load-more.
     */
    public void getData() {
        mPresenter.innerAppList("home");

        if (currentPageNo == 1) {
            requestNews();
        }

        mPresenter.system_getLocationContent();
        // Restarts the autoplay that onPause stopped.
        mzBannerView1.start();
        // Once showFirstBanner has built the holder, the ad banner of type "7" is no longer
        // requested.
        if (viewPagerHolder1 == null) {
            mPresenter.system_getBannerAd("7");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mzBannerView1.pause();
    }


    /**
     * On API 23 and above, both fine and coarse location must be granted. Otherwise the label
     * shows "未授权", which the ll_area click treats as the cue to ask for permission. Below API 23,
     * location is requested directly.
     */
    public void locationPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && getActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                requestLocation();
            } else {
                // Only the first denial writes the label and clears isFirstLocation, which from
                // then on makes onPageShow check again on each show.
                if (isFirstLocation) {
                    isFirstLocation = false;
                    tv_area.setText("未授权");
                }
            }
        } else {
            requestLocation();
        }
    }

    /**
     * The location manager reports back through handler, whose MSG_LOCATION case reads the
     * district.
     */
    public void requestLocation() {
        BaiduLocationManager.getInstance().requestLocationUpdates(handler);
    }

    /**
     * Stops and resets before starting, so the animation plays again from its first frame rather
     * than continuing.
     */
    private void startGif() {
        if (null != gifFromResource) {
            gifFromResource.stop();
            gifFromResource.reset();
            gifFromResource.start();
        }
    }

    /**
     * Frees the GIF's bitmap memory. The isRecycled check keeps it from being recycled a second
     * time.
     */
    @Override
    public void onDestroy() {
        if (null != gifFromResource && !gifFromResource.isRecycled()) {
            gifFromResource.recycle();
        }
        super.onDestroy();
    }


    // 定位结果回调：更新区域、天气和 banner
    private Handler handler = new BaseHandler((YBRETBaseActivity) getActivity()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Each fix sets the district label, then asks again for weather and for the top
                // banner of that district. Any exception is printed and dropped.
                super.handleMessage(msg);
                switch (msg.what) {
                    case BaiduLocationManager.MSG_LOCATION: {
                        // The district is read from the manager's singleton, not from the message.
                        district = BaiduLocationManager.getInstance().getDistrict();
                        tv_area.setText(district);
                        mPresenter.weather();
                        //根据地址更新banner
                        mPresenter.system_getBanner("6", TextUtils.isEmpty(district) ? "" : district);
                    }
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    /**
     * Reports whether the GPS provider is turned on, using the system location service from the
     * given context.
     */
    public static boolean getGpsStatus(Context context) {
        LocationManager alm = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        return alm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Opens the system location-source settings screen.
     */
    public static void goToOpenGps(Context activity) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(intent);
    }

    /**
     * Search opens SearchActivity. Scan first needs privacy consent and then camera permission.
     * The area row acts only while the label shows "未授权"; while a district name is shown, tapping
     * it does nothing.
     */
    @OnClick({R.id.ll_area, R.id.iv_sm, R.id.ll_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            case R.id.iv_sm:
                //判断是否已经授权
                if (!AppSpecializedInfoStoreManager.isGrantedUserPrivacyPolicy()) {
                    backToAuth();
                    return;
                }
                // The scanner starts only from the grant callback. Its result comes back to
                // onActivityResult under requestScan.
                PermissionHelper.requestPermission(getActivity(), "摄像头权限：扫码功能需要使用到相机", Arrays.asList(Manifest.permission.CAMERA), () -> {
                    //扫码
                    Bundle bundle = new Bundle();
                    //扫码界面的title
                    bundle.putString("title", "扫一扫");
                    //不显示手电筒
                    bundle.putBoolean("torchVisible", false);
                    //不显示相册入口
                    bundle.putBoolean("galleryVisible", false);
                    //扫码界面的底部提示消息
                    bundle.putString("infoTip", "将二维码放入框内, 即可自动扫描");
                    Intent intent = new Intent(getActivity(), ScanActivity.class);
                    // The scanner options travel nested under the "innerBundle" extra, not as
                    // top-level extras.
                    intent.putExtra("innerBundle", bundle);
                    startActivityForResult(intent, requestScan);
                }, null);
                break;
            case R.id.ll_area:
                // The label text doubles as the permission-denied state.
                if ("未授权".equals(tv_area.getText().toString())) {
                    PermissionHelper.requestPermission(getActivity(), "定位权限：开启定位权限后，将为您提供附近的服务", Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION), () -> {
                        // After the grant, location is requested directly. The handler then
                        // replaces the label with the district.
                        requestLocation();
                    }, null);
                }
                break;
        }

    }

    /**
     * 获取新闻列表
     * /system/listArticle
     */
    private void requestNews() {
        com.alibaba.fastjson.JSONObject group = new com.alibaba.fastjson.JSONObject();
        group.put("page", 1 + "");
        group.put("pageId", 1 + "");
        String jsonBody = group.toJSONString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonBody);
        // Sends currentPageNo as text, "20" as the page size, and two fixed values. The reply is
        // handled in the "system/listArticle" case of onSuccess.
        mPresenter.system_listArticle(currentPageNo + "", "20", "1", "");
    }

    /**
     * The first call creates the layout manager and the adapter. Later calls pass the list to
     * updateDatas. onSuccess always passes the full accumulated datas list.
     */
    public void showNewsUI(List<FindFragmentNewsBean> beans) {
        if (findRecyclerViewAdapter == null) {
            findRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            findRecyclerViewAdapter = new FindRecyclerViewAdapter(beans, uniformItemClickListener, getActivity());
            findRecyclerView.setAdapter(findRecyclerViewAdapter);
        } else {
            findRecyclerViewAdapter.updateDatas(beans);
        }
    }

    /**
     * Looks the position up in datas, so it depends on the adapter being fed datas. Any exception,
     * including a bad index or unparsable h5Info, is printed and the click does nothing.
     */
    private UniformItemClickListener uniformItemClickListener = (position, view, extra) -> {
        try {
            FindFragmentNewsBean findFragmentNewsBean = datas.get(position);
            InnerAppForwardHelper.getInstance().requestForwardApp(findFragmentNewsBean.innerAppId, TextUtils.isEmpty(findFragmentNewsBean.h5Info) ? null : new JSONObject(findFragmentNewsBean.h5Info), getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    /**
     * Renders one block: a head first, then its items. Two or four items are shown as pairs and
     * three use the three-image layout; any other count shows only the head. Example: four items
     * take a head view and two pair views, three stored entries in all, with a spacer between the
     * pairs.
     */
    public void showBlockContent(JSONObject blockContent) {

        String blockTitle = blockContent.optString("title", "");
        String blockImageUrl = blockContent.optString("picUrl", "");
        JSONArray blockStoreList = blockContent.optJSONArray("data");
        JSONObject blockMore = blockContent.optJSONObject("more");

        //展示块 板头
        showItemBlockHead(blockContainer, blockTitle, blockImageUrl, blockMore);

        //循环展示店铺
        //店铺展示方式判断
        if (blockStoreList != null && (blockStoreList.length() == 2 || blockStoreList.length() == 4)) {
            // Steps by two. Four items run i = 0 and 2; two items run only i = 0.
            for (int i = 0; i < blockStoreList.length(); i = i + 2) {
                try {
                    JSONObject blockStoreInfoBean1 = blockStoreList.optJSONObject(i);
                    JSONObject blockStoreInfoBean2 = blockStoreList.optJSONObject(i + 1);

                    // A missing or non-object entry makes optJSONObject return null. toString then
                    // throws, and the catch below skips that pair.
                    PrimaryInfoBean infoBean1 = JSON.parseObject(blockStoreInfoBean1.toString(), PrimaryInfoBean.class);
                    PrimaryInfoBean infoBean2 = JSON.parseObject(blockStoreInfoBean2.toString(), PrimaryInfoBean.class);

                    // A 10 dp spacer is added before the second pair only, never before the first.
                    // Reused views keep the spacer added when they were built.
                    if (i > 1 && !blockContentViewCanReUsed) {
                        TextView view = new TextView(getContext());
                        view.setHeight(ScreenUtil.dp2px(getContext(), 10));
                        view.setWidth(-1);
                        blockContainer.addView(view);
                    }

                    // Appends a new pair view, or refills the next stored view when reuse is on.
                    showItemBlockDoubleType(blockContainer, infoBean1, infoBean2);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (blockStoreList != null && blockStoreList.length() == 3) {
            // Three items always fill the same three-image layout.
            try {
                JSONObject blockStoreInfoBean1 = blockStoreList.optJSONObject(0);
                JSONObject blockStoreInfoBean2 = blockStoreList.optJSONObject(1);
                JSONObject blockStoreInfoBean3 = blockStoreList.optJSONObject(2);

                PrimaryInfoBean infoBean1 = JSON.parseObject(blockStoreInfoBean1.toString(), PrimaryInfoBean.class);
                PrimaryInfoBean infoBean2 = JSON.parseObject(blockStoreInfoBean2.toString(), PrimaryInfoBean.class);
                PrimaryInfoBean infoBean3 = JSON.parseObject(blockStoreInfoBean3.toString(), PrimaryInfoBean.class);

                showItemBlockThreeType(blockContainer, infoBean1, infoBean2, infoBean3);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Takes the next stored view when reuse is on; otherwise it inflates a head, appends it to the
     * parent and records it for later reuse. Then it loads the head image and sets the title.
     */
    public void showItemBlockHead(LinearLayout parentLayout, String titleText, String imageUrl, JSONObject more) {

        LinearLayout itemLayout = null;
        if (blockContentViewCanReUsed) {
            // Post-increment returns the view at the cursor and then moves the cursor to the next
            // one.
            itemLayout = blockContentReUsedView.get(blockContentReUsedViewIndex++);
        } else {
            itemLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_primarypage_blockhead, null);
            parentLayout.addView(itemLayout);
            blockContentReUsedView.add(itemLayout);
        }

        ImageView ivHead = itemLayout.findViewById(R.id.iv);
        Glide.with(this).load(imageUrl).into(ivHead);
        TextView headText = itemLayout.findViewById(R.id.title);
        headText.setText(titleText);
    }


    /**
     * Uses the same reuse rule as the head. Beans one to three fill the left, top-right and
     * bottom-right images in that order, and each image gets its own click target.
     */
    public void showItemBlockThreeType(LinearLayout parentLayout, PrimaryInfoBean infoBean1, PrimaryInfoBean infoBean2, PrimaryInfoBean infoBean3) {
        LinearLayout itemLayout = null;
        if (blockContentViewCanReUsed) {
            itemLayout = blockContentReUsedView.get(blockContentReUsedViewIndex++);
        } else {
            itemLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_primarypage_blockcontent_three, null);
            parentLayout.addView(itemLayout);
            blockContentReUsedView.add(itemLayout);
        }

        RoundAngleImageView leftImage = itemLayout.findViewById(R.id.leftImage);
        RoundAngleImageView rightTopImage = itemLayout.findViewById(R.id.rightTopImage);
        RoundAngleImageView rightBottomImage = itemLayout.findViewById(R.id.rightBottomImage);
        // dontAnimate loads without a transition animation, so a refilled view switches its image
        // straight away.
        Glide.with(this).load(infoBean1.imageUrl).dontAnimate().into(leftImage);
        Glide.with(this).load(infoBean2.imageUrl).dontAnimate().into(rightTopImage);
        Glide.with(this).load(infoBean3.imageUrl).dontAnimate().into(rightBottomImage);

        setClickEvent(leftImage, infoBean1);
        setClickEvent(rightTopImage, infoBean2);
        setClickEvent(rightBottomImage, infoBean3);
    }

    /**
     * Uses the same reuse rule, with a left and a right image taken from the two beans.
     */
    public void showItemBlockDoubleType(LinearLayout parentLayout, PrimaryInfoBean infoBean1, PrimaryInfoBean infoBean2) {
        LinearLayout itemLayout = null;
        if (blockContentViewCanReUsed) {
            itemLayout = blockContentReUsedView.get(blockContentReUsedViewIndex++);
        } else {
            itemLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_primarypage_blockcontent_double, null);
            parentLayout.addView(itemLayout);
            blockContentReUsedView.add(itemLayout);
        }

        RoundAngleImageView leftImage = itemLayout.findViewById(R.id.leftImage);
        RoundAngleImageView rightImage = itemLayout.findViewById(R.id.rightImage);
        Glide.with(this).load(infoBean1.imageUrl).dontAnimate().into(leftImage);
        Glide.with(this).load(infoBean2.imageUrl).dontAnimate().into(rightImage);

        setClickEvent(leftImage, infoBean1);
        setClickEvent(rightImage, infoBean2);
    }


    /**
     * Setting a new listener replaces the old one, so a refilled view forwards to its new bean. A
     * parse failure of h5Info is printed and nothing opens.
     */
    public void setClickEvent(View targetView, PrimaryInfoBean infoBean) {
        targetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    InnerAppForwardHelper.getInstance().requestForwardApp(infoBean.innerAppId, TextUtils.isEmpty(infoBean.h5Info) ? null : new JSONObject(infoBean.h5Info), getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Banner 的点击、滑动事件
     *
     * @param mzBannerView
     * @param infos
     */
    public void MZBannerViewListenerConfig(final MZBannerView mzBannerView, final List<BannerInfoBean> infos, final List<ImageView> images, final int[] redIds) {
        // A click opens the bean at that position. Errors are printed and nothing opens.
        mzBannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View v, int position) {
                //跳转到详情页
                try {
                    BannerInfoBean bannerInfoBean = infos.get(position);
                    InnerAppForwardHelper.getInstance().requestForwardApp(bannerInfoBean.innerAppId, TextUtils.isEmpty(bannerInfoBean.h5Info) ? null : new JSONObject(bannerInfoBean.h5Info), getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        mzBannerView.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the first banner's selected page is tracked, for later indicator rebuilds.
                if (mzBannerView.getId() == R.id.mzBannerView1) {
                    mCurrentItem1 = position;
                }

                // Maps the page position onto a dot. Example: five dots and position 7 give pos 2,
                // so the third dot is selected and every other dot is set unselected.
                int pos = position % images.size();
                for (int i = 0; i < infos.size(); i++) {

                    if (i == pos) {
                        images.get(i).setImageResource(redIds[1]);
                    } else {
                        images.get(i).setImageResource(redIds[0]);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Rebuilds the dots from scratch: it clears the container and the list, then creates one dot
     * per page only when there are two or more pages. Example: three pages and currentItem 4
     * select dot 4 % 3 = 1, the second dot.
     */
    private void initBannerIndicator(LinearLayout container, List<ImageView> images, int redIds[], int currentItem, int listSize) {
        container.removeAllViews();
        images.clear();
        if (listSize > 1) {
            ImageView imageView;
            for (int i = 0; i < listSize; i++) {
                //动态生成Indicator
                imageView = new ImageView(getActivity());
                if (i == currentItem % listSize) {
                    imageView.setImageResource(redIds[1]);
                } else {
                    imageView.setImageResource(redIds[0]);
                }
                // Padding is given in raw pixels, not dp.
                imageView.setPadding(6, 0, 6, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                imageView.setLayoutParams(params);
                images.add(imageView);
                container.addView(imageView);
            }
        }
    }

    /**
     * Stays null until the first non-empty banner list is shown. Once set, it blocks further
     * banner setup and further ad-banner requests.
     */
    private ViewPagerHolder viewPagerHolder1;

    /**
     * The library's own indicator is turned off because the dots are drawn separately. Looping is
     * off for a single page and on for two or more.
     */
    public void showBannerInner(MZBannerView mzBannerView, ViewPagerHolder viewPagerHolder, List<BannerInfoBean> infos) {
        mzBannerView.setIndicatorVisible(false);

        //少于两页时不循环
        if (infos.size() < 2) {
            mzBannerView.setCanLoop(false);
        } else {
            mzBannerView.setCanLoop(true);
        }

        // The page creator hands back the holder that was passed in.
        mzBannerView.setPages(infos, () -> viewPagerHolder);

        mzBannerView.start();
    }

    /**
     * 首屏 banner
     */
    private synchronized void showFirstBanner(List<BannerInfoBean> infos) {
        if (viewPagerHolder1 == null) {//默认只请求一次
            if (infos == null || infos.size() == 0) {
                bannerArea1.setVisibility(View.GONE);
                return;
            } else {
                bannerArea1.setVisibility(View.VISIBLE);
            }
            // Creating the holder marks the banner as set up, so later banner replies with
            // different data leave the carousel unchanged.
            viewPagerHolder1 = new ViewPagerHolder();
            /**
             * Banner 的点击、滑动事件
             */
            MZBannerViewListenerConfig(mzBannerView1, infos, mIndicators1, mIndicatorRes1);

            showBannerInner(mzBannerView1, viewPagerHolder1, infos);
            initBannerIndicator(bannerIndicatorContainer1, mIndicators1, mIndicatorRes1, mCurrentItem1, infos.size());
        }

    }




    /**
     * Errors are only logged. For the article list, the load-more footer is also stopped as failed
     * so it does not keep spinning.
     */
    @Override
    public void onError(String funName, String errMsg) {
        Logger.e(errMsg);
        if (funName.equals("system/listArticle")) {
            refreshLayout.finishLoadMore(false);
        }

    }

    /**
     * The result is first parsed with fastjson for the cases that read flags directly. The block,
     * banner, news and ad cases parse the same text again with org.json.
     */
    @Override
    public void onSuccess(String funName, String result) {

        Logger.e(funName + result);
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
        switch (funName) {
            case "system/versionSearch":
                if (!jsonObject.getBoolean("success")) {
                    return;
                }
                VersionUpdateInfoBean data = JSON.parseObject(jsonObject.getString("data"), VersionUpdateInfoBean.class);
                if (data != null && !TextUtils.isEmpty(data.getVersionNumber())) {
                    // Version names are compared part by part. Example: server "1.10.0" is greater
                    // than installed "1.9.5", so the update dialog shows.
                    if (AppStatusUtil.compareVersionName(data.getVersionNumber(), AppStatusUtil.getVersionName(getActivity())) > 0) {
                        DialogsHelper.showVersionUpdateDialog(getActivity(), data, true);
                    }
                }
                break;
            // Both names share one handler for the block content.
            case "system/getLocationContent":
            case "homePage":
                try {
                    JSONObject response = new JSONObject(result);
                    if (response.optBoolean("success")) {

                        JSONArray content = response.optJSONArray("data");
                        // The empty branch lets the first response always render. After that,
                        // identical data text breaks out of the switch without touching any view.
                        if (TextUtils.isEmpty(pageHome)) {
                        } else if (pageHome.equals(response.getString("data"))) {
                            break;
                        }
                        pageHome = response.getString("data");

                        if (content != null && content.length() > 0) {
                            blockContainer.setVisibility(View.VISIBLE);
                            String blockStyle = "";
                            for (int i = 0; i < content.length(); i++) {
                                // Builds the style signature from each block's style and item
                                // count, as the count decides which views the block takes.
                                // Example: styles 1, 2 with 2 and 3 items give "1x2,2x3,".
                                // Missing styles count as 0.
                                JSONArray blockItems = content.getJSONObject(i).optJSONArray("data");
                                blockStyle += content.getJSONObject(i).optInt("style", 0) + "x" + (blockItems == null ? 0 : blockItems.length()) + ",";
                            }

                            // The same signature keeps the stored views and refills them in order.
                            // A different one clears the stored list and the container, so
                            // everything is inflated again, and the new signature is saved.
                            if (blockStyle.equalsIgnoreCase(blockContentStyle)) {
                                blockContentViewCanReUsed = true;
                            } else {
                                blockContentViewCanReUsed = false;
                                blockContentReUsedView.clear();
                                blockContainer.removeAllViews();
                                blockContentStyle = blockStyle;
                            }

                            // Reset before rendering so each pass starts from the first stored
                            // view.
                            blockContentReUsedViewIndex = 0;
                            for (int i = 0; i < content.length(); i++) {
                                showBlockContent(content.getJSONObject(i));
                            }
                        } else {
                            // An empty or missing block list hides the container but keeps the
                            // stored views and the signature.
                            blockContainer.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            // Both banner names feed the first carousel. A missing data array hides the banner
            // area.
            case "system/getBannerAd":
            case "getBanner":
                try {
                    JSONObject response = new JSONObject(result);
                    if (response.optBoolean("success")) {
                        JSONArray content = response.optJSONArray("data");
                        if (content == null) {
                            bannerArea1.setVisibility(View.GONE);
                            return;
                        }
                        // showFirstBanner ignores this list if the holder already exists, although
                        // the field is still replaced.
                        firstBannerDatas = JSON.parseObject(content.toString(), new TypeReference<List<BannerInfoBean>>() {
                        });
                        showFirstBanner(firstBannerDatas);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            // The two weather cases read different fields: this one uses "message" and "result",
            // while "system/weather" uses "msg" and "data".
            case "apply/weather/weather": {
                if (!jsonObject.getBoolean("success")) {
                    ToastUtil.showToast(getActivity(), jsonObject.getString("message"));
                    return;
                }
                // The weather row becomes visible before the model is checked. The
                // "system/weather" case shows it only when a model exists.
                ll_weather.setVisibility(View.VISIBLE);
                WeatherModel weatherModel = JSON.parseObject(jsonObject.getString("result"), WeatherModel.class);
                if (weatherModel == null) return;
                tv_weather.setText(weatherModel.currentTemperature);
                Glide.with(getContext()).load(weatherModel.weatherCoin).crossFade().into(iv_weather);
                break;
            }
            case "system/weather": {
                if (!jsonObject.getBoolean("success")) {
                    ToastUtil.showToast(getActivity(), jsonObject.getString("msg"));
                    return;
                }
                WeatherModel weatherModel = JSON.parseObject(jsonObject.getString("data"), WeatherModel.class);
                if (weatherModel == null) return;
                ll_weather.setVisibility(View.VISIBLE);
                tv_weather.setText(weatherModel.currentTemperature);
                Glide.with(getContext()).load(weatherModel.weatherCoin).crossFade().into(iv_weather);
                break;
            }
            // Example: page 1 returns 20 items, so datas holds 20 and currentPageNo becomes 2, and
            // the next load-more asks for page 2. The finally block stops the footer as successful
            // even if parsing fails or success is false.
            case "system/listArticle":
                try {
                    JSONObject response = new JSONObject(result);
                    if (response.optBoolean("success")) {
                        JSONArray dataList = response.optJSONArray("data");
                        List<FindFragmentNewsBean> beans = dataList == null ? null : JSON.parseArray(dataList.toString(), FindFragmentNewsBean.class);
                        if (beans != null && beans.size() > 0) {
                            // New items are appended, so the list keeps every page loaded so far.
                            datas.addAll(beans);
                            currentPageNo++;
                        }
                        showNewsUI(datas);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    refreshLayout.finishLoadMore(true);
                }
                break;
            // The top banner reply holds a single object under "data". Its picUrl goes into the
            // header image.
            case "system/getBanner":
                if (!jsonObject.getBoolean("success")) {
                    return;
                }
                BannerInfoBean bannerInfoBean = JSON.parseObject(jsonObject.getString("data"), BannerInfoBean.class);
                if (bannerInfoBean == null) return;
                // skipMemoryCache(false) leaves Glide's memory cache turned on for this image.
                Glide.with(getContext()).load(bannerInfoBean.picUrl).skipMemoryCache(false).dontAnimate().into(primaryPageTopImage);
                break;
            // Only the first model in the list drives the grid. An empty list clears the grid but
            // leaves appInfoModel holding its previous value.
            case "application/innerAppList":
                if (!jsonObject.getBoolean("success")) {
                    ToastUtil.showToast(getActivity(), jsonObject.getString("msg"));
                    return;
                }
                List<AppInfoModel> list = JSON.parseArray(jsonObject.getString("data"), AppInfoModel.class);
                if (list == null || list.size() <= 0) {
                    appInfoAdapter.setNewData(null);
                } else {
                    appInfoModel = list.get(0);
                    appInfoAdapter.setNewData(appInfoModel.members);
                }
                break;
            default:
                break;
        }

    }


    /**
     * First entry of the last non-empty app list. The grid's click listener reads its members by
     * position.
     */
    AppInfoModel appInfoModel;

    @Override
    public void showLoading(String currentApi) {
    }

    @Override
    public void hideLoading(String currentApi) {
    }

    /**
     * Calls the API directly instead of going through the presenter, asking for ad type "9".
     * AutoDispose ends the subscription at this fragment's ON_DESTROY. Errors are only logged.
     */
    public void getADDialog() {
        RetrofitClient.getInstance().getApi().system_getBannerAd("9").compose(RxScheduler.Obs_io_main()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(),
                Lifecycle.Event.ON_DESTROY))).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object inData) {
                try {
                    Logger.e("getADDialog" + JSON.toJSONString(inData));
                    JSONObject response = new JSONObject(JSON.toJSONString(inData));
                    if (response.optBoolean("success")) {
                        // An empty data string means there is no ad, so no dialog is shown.
                        if (TextUtils.isEmpty(response.optString("data"))) {
                            return;

                        }
                        // This local list hides the field of the same name, so the carousel's data
                        // is left untouched.
                        List<BannerInfoBean> firstBannerDatas = JSON.parseObject(response.optJSONArray("data").toString(), new TypeReference<List<BannerInfoBean>>() {
                        });
                        DialogsHelper.showCommercialPublicityDialog((YBRETBaseActivity) getActivity(), firstBannerDatas);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.e("getADDialog" + e.toString());
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * Non-static inner class so that onBind can use the fragment's getActivity(). createView
     * stores the two child views that onBind then fills, so onBind relies on createView having run
     * first on the same instance.
     */
    public class ViewPagerHolder implements MZViewHolder<BannerInfoBean> {
        private ImageView pageImage;
        private TextView adFlag;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
            pageImage = (ImageView) view.findViewById(R.id.pageImage);
            adFlag = (TextView) view.findViewById(R.id.adFlag);
            return view;
        }

        @Override
        public void onBind(Context context, int position, BannerInfoBean data) {
            // The image load is skipped when NullStringVerifyUtil rejects picUrl. Exceptions from
            // Glide are logged and not rethrown.
            if (!NullStringVerifyUtil.isNullString(data.picUrl)) {
                try {
                    Glide.with(getActivity()).load(data.picUrl).dontAnimate().into(pageImage);
                } catch (Exception e) {
                    LogUtil.e("ImageURL_Exception", e.toString());
                }
            }
            // The label is hidden whenever it is empty, so a page does not show a stale label.
            if (!TextUtils.isEmpty(data.label)) {
                adFlag.setVisibility(View.VISIBLE);
                adFlag.setText(data.label);
            } else {
                adFlag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles only scan results that carry data. Non-empty text that starts with "http" opens in
     * the web view and returns before super is called. Other non-empty text shows a toast, and an
     * empty result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == requestScan && data != null) {
            Bundle bundle = data.getExtras();
            String content = bundle.getString("QR_Scan_Result");
            Logger.e(content);
            if (!TextUtils.isEmpty(content)) {
                //扫码结果
                if (content.startsWith("http") || content.startsWith("https")) {
                    // The scanned text is used as the page address, and "扫描详情" as the title.
                    Intent startIntent = YBRETWebViewActivity.getOpenYBRETWebViewActivityIntent(getContext(),
                            "扫描详情", content);
                    startActivity(startIntent);
                    return;
                } else {
                    ToastUtil.showToast(getContext(), "未识别的网页地址");
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
