/*
 * Sets up the home screen: a collapsing app bar, a horizontal strip of modules, a five-column app
 * grid, a row of tab headers and a pull-to-refresh container, with network loads run through a
 * MainPresenter. onFinishBindView reads every bound view field, so it works only after binding has
 * filled them. It attaches the presenter, asks it for the app list and, once location permission
 * is granted, starts location updates whose messages reach the handler, which then asks for the
 * weather. Results come back through onSuccess, keyed by URL, which fills the weather views and
 * the grid adapter. Grid taps pass login and real-name checks before the chosen entry opens in a
 * web view.
 */
package com.synelio.yb_rongetong.main.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.synelio.repository.baidulocation.manager.BaiduLocationManager;
import com.synelio.repository.base.component.pulltorefresh.BaseRefreshListener;
import com.synelio.repository.base.component.pulltorefresh.PullToRefreshLayout;
import com.synelio.repository.base.permission.PermissionHelper;
import com.synelio.repository.base.utils.ToastUtil;
import com.synelio.scan.zxing.activity.ScanActivity;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.base.BaseHandler;
import com.synelio.yb_rongetong.basics.base.BaseMvpFragment;
import com.synelio.yb_rongetong.basics.base.YBRETBaseActivity;
import com.synelio.yb_rongetong.basics.constants.RETConstants;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.basics.ui.dialog.DialogsHelper;
import com.synelio.yb_rongetong.login.activity.LoginNew0605Activity;
import com.synelio.yb_rongetong.main.activity.MainActivity;
import com.synelio.yb_rongetong.main.activity.realname.PreProcessRealNameActivity;
import com.synelio.yb_rongetong.main.adapter.AppInfoAdapter;
import com.synelio.yb_rongetong.main.adapter.ItemAdapter;
import com.synelio.yb_rongetong.main.entity.AppInfoListModel;
import com.synelio.yb_rongetong.main.entity.AppInfoModel;
import com.synelio.yb_rongetong.main.entity.WeatherModel;
import com.synelio.yb_rongetong.mvp.contract.MainContract;
import com.synelio.yb_rongetong.mvp.presenter.MainPresenter;
import com.synelio.yb_rongetong.utils.Model;
import com.synelio.yb_rongetong.view.NBSMTLoadMoreView;
import com.synelio.yb_rongetong.view.NBSMTRefreshView;
import com.synelio.yb_rongetong.webview.YBRETWebViewActivity;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

public class PrimaryFragment extends BaseMvpFragment<MainPresenter> implements MainContract.View {
    View headPlaceHolder;
    RecyclerView appsRecyclerView;
    AppBarLayout appBar;
    ImageView iv_weather;
    TextView tv_weather;
    RecyclerView rv_item;
    LinearLayout ll_tab;
    RecyclerView findRecyclerView;
    PullToRefreshLayout pullToRefreshLayout;
    GifDrawable gifFromResource;
    ItemAdapter itemAdapter;
    AppInfoAdapter appInfoAdapter;
    private int currentPageNo = 1;
    /**
     * Index of the highlighted tab, kept by selTab; the tab click listener compares against it so
     * that tapping the current tab does nothing.
     */
    private int mIndex = 0;

    @Override
    protected ViewGroup onInitContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateViewGroup(inflater, R.layout.fragment_homepage_new);
    }

    @Override
    protected void onFinishBindView() {
        ((YBRETBaseActivity) getActivity()).mockStatusBar(headPlaceHolder);
        // The presenter is created and attached here, before innerAppList, the grid click handler
        // and the location handler call it.
        mPresenter = new MainPresenter();
        mPresenter.attachView(this);
        // Every offset change hands the work to the shared thread pool, and from there back to the
        // UI thread, because the status bar view and the bar mode may only be changed on the UI
        // thread.
        appBar.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Model.getInstance().getGlobalThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // verticalOffset is zero when the bar is fully expanded and grows
                                // more negative as it collapses. Once the collapse passes 443dp,
                                // the status bar overlay is shown with dark icons. Otherwise it is
                                // hidden with light icons. Example: at density 2, 443dp is 886px,
                                // so verticalOffset = -900 gives -14 < 0 and the overlay shows.
                                if (SizeUtils.dp2px(443.0F) + verticalOffset < 0) {
                                    ((MainActivity) getActivity()).getStatusBar().setVisibility(View.VISIBLE);
                                    BarUtils.setStatusBarLightMode(getActivity(), true);
                                } else {
                                    ((MainActivity) getActivity()).getStatusBar().setVisibility(View.GONE);
                                    BarUtils.setStatusBarLightMode(getActivity(), false);
                                }
                            }
                        });
                    }
                });
            }
        });

        // The module strip is filled with four fixed strings; ItemAdapter decides how each one is
        // drawn.
        List<String> list = new ArrayList<>();
        list.add("1");
        list.add("2");
        list.add("3");
        list.add("4");

        rv_item.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        itemAdapter = new ItemAdapter(R.layout.listitem_moudle);
        rv_item.setAdapter(itemAdapter);
        itemAdapter.setNewData(list);

        // Five entries per row; the grid adapter starts with no data until an app-list response
        // arrives.
        appsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        appInfoAdapter = new AppInfoAdapter(R.layout.listitem_appinfo);
        appsRecyclerView.setAdapter(appInfoAdapter);

        // A tap passes up to three gates in order, and the first one that fails shows a dialog and
        // returns without opening the entry. Example: a record with checkNames "10" and an empty
        // channelCode, tapped while logged out, shows only the login dialog.
        appInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tap position indexes appInfoListModel.records, so an app-list response must
                // have been parsed before any tap; the chosen record is also kept in
                // mRecordsModel.
                mRecordsModel = appInfoListModel.records.get(position);
                if (mRecordsModel != null) {
                    if (!TextUtils.isEmpty(mRecordsModel.checkNames)) {
                        // Gate one: if checkNames contains the substring "10", the user must be
                        // logged in.
                        if (mRecordsModel.checkNames.contains("10")) {
                            boolean isLogin = AppSpecializedInfoStoreManager.isUserLogin();
                            if (!isLogin) {
                                DialogsHelper.showEnsureDialog(getActivity(), "请先登录戎e通", "取消", null, "去登录", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), LoginNew0605Activity.class);
                                        LoginNew0605Activity.openLoginActivity((YBRETBaseActivity) getActivity(), intent);
                                    }
                                });
                                return;
                            }
                        }
                        // Gate two is checked only when checkNames is non-empty: if checkIds
                        // contains "20" and the stored real-name level is 0, a logged-out user
                        // gets the login dialog, otherwise the real-name dialog.
                        if (mRecordsModel.checkIds.contains("20")) {
                            int realNameLevel = AppSpecializedInfoStoreManager.getRealNameLevel();
                            if (realNameLevel == 0) {
                                boolean isLogin = AppSpecializedInfoStoreManager.isUserLogin();
                                if (!isLogin) {
                                    DialogsHelper.showEnsureDialog(getActivity(), "请先登录戎e通", "取消", null, "去登录", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getActivity(), LoginNew0605Activity.class);
                                            LoginNew0605Activity.openLoginActivity((YBRETBaseActivity) getActivity(), intent);
                                        }
                                    });
                                    return;
                                } else {
                                    DialogsHelper.showEnsureDialog(getActivity(), "请先实名认证", "取消", null, "去实名", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(getActivity(), PreProcessRealNameActivity.class));
                                        }
                                    });
                                    return;
                                }
                            }
                        }
                    }
                    // Gate three does not depend on checkNames: any non-empty channelCode needs
                    // both a login and a nonzero real-name level, with login checked first.
                    if (!TextUtils.isEmpty(mRecordsModel.channelCode)) {
                        boolean isLogin = AppSpecializedInfoStoreManager.isUserLogin();
                        if (!isLogin) {
                            DialogsHelper.showEnsureDialog(getActivity(), "请先登录戎e通", "取消", null, "去登录", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivity(), LoginNew0605Activity.class);
                                    LoginNew0605Activity.openLoginActivity((YBRETBaseActivity) getActivity(), intent);
                                }
                            });
                            return;
                        }
                        int realNameLevel = AppSpecializedInfoStoreManager.getRealNameLevel();
                        if (realNameLevel == 0) {
                            DialogsHelper.showEnsureDialog(getActivity(), "请先实名认证", "取消", null, "去实名", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(getActivity(), PreProcessRealNameActivity.class));
                                }
                            });
                            return;
                        }
                    }
                    // A usage count is reported only when a user id is stored, and the entry opens
                    // either way; innerAppId becomes a string by concatenation with an empty
                    // string.
                    if (!TextUtils.isEmpty(AppSpecializedInfoStoreManager.getUserId())) {
                        mPresenter.user_userApplyCount_add(mRecordsModel.title, AppSpecializedInfoStoreManager.getUserId(), "" + mRecordsModel.innerAppId);
                    }
                    startActivity(YBRETWebViewActivity.getOpenYBRETWebViewActivityIntent(getActivity(), mRecordsModel.title, mRecordsModel.url));
                }
            }
        });
        // The tabs must be inflated first, so that selTab(0) has a first child to highlight.
        addTab();
        selTab(0);

        mPresenter.innerAppList("home");

        // Location permissions are checked at runtime only from API 23 onward; below that,
        // location is requested straight away. If the permission request is refused, the callback
        // is null, so neither location nor weather is requested.
        if (Build.VERSION.SDK_INT >= 23) {
            if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && getActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                requestLocation();
            } else {
                List<String> permissions = Arrays.asList(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
                PermissionHelper.requestPermission(getActivity(), permissions,
                        () -> requestLocation(),
                        null);
            }
        } else {
            requestLocation();
        }

        // The refresh container is configured before requestNews calls finishLoadMore on it.
        configPullToRefreshLayout();
        requestNews();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment is shown again, the app list is requested again.
        if (!hidden) {
            mPresenter.apply_appInfo_list("Android", "SHOW");
        }
        super.onHiddenChanged(hidden);
    }


    /**
     * Last parsed app-list result. It is null until the first response, is replaced by each later
     * one, and backs the grid tap lookup.
     */
    AppInfoListModel appInfoListModel;

    @Override
    public void onError(String url, String error) {
        // Errors are only logged; the user sees nothing and the views stay unchanged.
        Logger.e(error);
    }

    @Override
    public void hideLoading(String url) {

    }

    @Override
    public void onSuccess(String url, String result) {
        Logger.e(result);
        JSONObject jsonObject = JSON.parseObject(result);
        // A response whose success flag is false shows the server's message as a toast and stops
        // here, except when the URL equals the one string exempted in the comparison.
        if (!jsonObject.getBoolean("success") && !url.equals("application/addUserApplyCount ")) {
            ToastUtil.showToast(getActivity(), jsonObject.getString("message"));
            return;
        }
        WeatherModel weatherModel;
        // The weather and app list responses are acted on. Other successful responses are logged
        // and ignored.
        switch (url) {
            case "apply/weather/weather":                   // 获取天气接口
                // The nested result is parsed into a WeatherModel, whose temperature text and icon
                // URL fill the two weather views; a null model leaves them unchanged.
                weatherModel = JSON.parseObject(jsonObject.getString("result"), WeatherModel.class);
                if (weatherModel != null) {
                    tv_weather.setText(weatherModel.currentTemperature);
                    Glide.with(getContext()).load(weatherModel.weatherCoin).crossFade().into(iv_weather);
                }
                break;
            case "apply/appInfo/list":                      // 获取应用列表
                // The grid shows the records in order, so a tap's position indexes the same list.
                appInfoListModel = JSON.parseObject(jsonObject.getString("result"), AppInfoListModel.class);
                // The records are turned back into JSON and parsed as AppInfoModel.MembersDTO, the
                // type the adapter shows; a missing result or records list passes null, which
                // empties the grid.
                appInfoAdapter.setNewData(appInfoListModel == null || appInfoListModel.records == null ? null
                        : JSON.parseArray(JSON.toJSONString(appInfoListModel.records), AppInfoModel.MembersDTO.class));
                break;

        }
    }

    @Override
    public void showLoading(String url) {

    }

    public void requestLocation() {
        // The handler is registered for location updates; each MSG_LOCATION message it receives
        // then starts a weather request.
        BaiduLocationManager.getInstance().requestLocationUpdates(handler);
    }

    /**
     * 定位完成后请求天气
     */
    private Handler handler = new BaseHandler((YBRETBaseActivity) getActivity()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                super.handleMessage(msg);
                switch (msg.what) {
                    case BaiduLocationManager.MSG_LOCATION:
                        mPresenter.apply_weather();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void startGif() {
        // Restarts the GIF from its first frame; does nothing when no drawable has been set.
        if (gifFromResource != null) {
            gifFromResource.stop();
            gifFromResource.reset();
            gifFromResource.start();
        }
    }

    @Override
    public void onDestroy() {
        // The isRecycled check stops a drawable from being recycled twice, and recycle releases
        // the GIF's native frame memory before the fragment goes away.
        if (gifFromResource != null && !gifFromResource.isRecycled()) {
            gifFromResource.recycle();
        }
        super.onDestroy();
    }

    public void onClick(View view) {
        // Only the scan icon is handled. Its action waits for the camera permission and, once it
        // is granted, opens ScanActivity with its options packed in a Bundle under "innerBundle";
        // a refusal does nothing.
        if (view.getId() == R.id.iv_sm) {
            PermissionHelper.requestPermission(getActivity(),
                    Arrays.asList(Manifest.permission.CAMERA),
                    () -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "扫一扫");
                        bundle.putBoolean("torchVisible", false);
                        bundle.putBoolean("galleryVisible", false);
                        bundle.putString("infoTip", "将二维码放入框内, 即可自动扫描");

                        Intent intent = new Intent(getActivity(), ScanActivity.class);
                        intent.putExtra("innerBundle", bundle);
                        startActivity(intent);
                    }, null);
        }
    }

    /**
     * One header view is inflated per label and added to ll_tab in list order, so the child index
     * equals the label index. Every header starts unselected.
     */
    private void addTab() {
        List<String> list = new ArrayList<>();
        list.add("推荐");
        list.add("关注");
        list.add("实政");
        list.add("社会");
        list.add("直播");
        list.add("电视");
        list.add("广播");
        list.add("电子报");
        list.add("测试");
        list.add("测试");
        list.add("测试");
        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_tab_item, null);
            final LinearLayout ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            TextView tv_line = (TextView) view.findViewById(R.id.tv_line);
            tv_name.setText(list.get(i));
            tv_name.setTextSize(16);
            tv_name.setTextColor(Color.parseColor("#333333"));
            tv_line.setVisibility(View.INVISIBLE);

            // The position is stored as the view's tag so the shared click logic can tell which
            // header was tapped.
            ll_item.setTag(i);
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the header that is already selected is ignored; any other header
                    // becomes the selection.
                    int index = (int) ll_item.getTag();
                    if (index != mIndex) {
                        selTab(index);
                    }
                }
            });
            ll_tab.addView(view);
        }
    }

    /**
     * Styles every child of ll_tab: the selected one at 17sp in red with its underline shown, the
     * rest at 16sp in dark grey with the underline hidden. Example: selTab(2) highlights the third
     * header and resets the other ten.
     */
    private void selTab(int index) {
        mIndex = index;
        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View view = ll_tab.getChildAt(i);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            TextView tv_line = (TextView) view.findViewById(R.id.tv_line);
            if (i == index) {
                tv_name.setTextSize(17);
                tv_name.setTextColor(Color.parseColor("#CA1B1A"));
                tv_line.setVisibility(View.VISIBLE);

            } else {
                tv_name.setTextSize(16);
                tv_name.setTextColor(Color.parseColor("#333333"));
                tv_line.setVisibility(View.INVISIBLE);

            }
        }
    }

    public void resetPullToRefreshLayoutStatus() {
        // Ends the footer's load-more state.
        pullToRefreshLayout.finishLoadMore();
    }

    /**
     * 请求数据
     */
    private void requestNews() {
        // Its only action is to end the load-more state, so a load-more gesture finishes without
        // any new items.
        resetPullToRefreshLayoutStatus();
    }

    /**
     * 初始化带加载、刷新的控件
     */
    private void configPullToRefreshLayout() {
        // Custom footer and header views are set; pull-down refresh is turned off, so only
        // loadMore can fire.
        pullToRefreshLayout.setFooterView(new NBSMTLoadMoreView(getActivity()));
        pullToRefreshLayout.setHeaderView(new NBSMTRefreshView(getActivity()));
        pullToRefreshLayout.setCanRefresh(false);
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Both callbacks wait PULLDOWNUPDELAY on the handler before calling requestNews;
                // refresh also resets the page number to 1 first.
                handler.postDelayed(() -> {
                    currentPageNo = 1;
                    requestNews();
                }, RETConstants.PULLDOWNUPDELAY);
            }

            @Override
            public void loadMore() {
                handler.postDelayed(
                        () -> requestNews(), RETConstants.PULLDOWNUPDELAY);
            }
        });
    }

    /**
     * Record from the most recent grid tap, set before the gate checks run.
     */
    AppInfoListModel.RecordsModel mRecordsModel;

}
