/*
 * Builds the home screen: a grid of in-app entries, a horizontal strip, a row of topic tabs, the
 * local weather and a news list with load-more. onFinishBindView wires everything once the views
 * are bound, attaches a MainPresenter and starts two requests. One fetches the app list; the
 * other, triggered by location updates delivered to handler, fetches the weather. Presenter
 * replies arrive in onSuccess, which switches on the request path and either fills the app grid or
 * sets the weather text and icon. Tab state lives in mIndex and the children of ll_tab, and selTab
 * keeps the two in step.
 */
package com.synelio.yb_rongetong.main.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.synelio.yb_rongetong.basics.appforward.InnerAppForwardHelper;
import com.synelio.yb_rongetong.basics.base.BaseHandler;
import com.synelio.yb_rongetong.basics.base.BaseMvpFragment;
import com.synelio.yb_rongetong.basics.base.YBRETBaseActivity;
import com.synelio.yb_rongetong.basics.constants.RETConstants;
import com.synelio.yb_rongetong.main.activity.MainActivity;
import com.synelio.yb_rongetong.main.adapter.AppInfoAdapter;
import com.synelio.yb_rongetong.main.adapter.ItemAdapter;
import com.synelio.yb_rongetong.main.entity.AppInfoModel;
import com.synelio.yb_rongetong.main.entity.WeatherModel;
import com.synelio.yb_rongetong.mvp.contract.MainContract;
import com.synelio.yb_rongetong.mvp.presenter.MainPresenter;
import com.synelio.yb_rongetong.utils.Model;
import com.synelio.yb_rongetong.view.NBSMTLoadMoreView;
import com.synelio.yb_rongetong.view.NBSMTRefreshView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;

/**
 * The host activity must be a YBRETBaseActivity, and a MainActivity once the app bar scrolls,
 * because both casts are unchecked.
 */
public class PrimaryNewFragment extends BaseMvpFragment<MainPresenter> implements MainContract.View {
    RecyclerView appsRecyclerView;
    AppBarLayout appBar;
    ImageView iv_weather;
    TextView tv_weather;
    RecyclerView rv_item;
    LinearLayout ll_tab;
    View headPlaceHolder;
    RecyclerView findRecyclerView;
    PullToRefreshLayout pullToRefreshLayout;

    AppInfoAdapter appInfoAdapter;
    /**
     * Page counter for the news list; refresh resets it to 1, and nothing in this class advances
     * it.
     */
    private int currentPageNo = 1;

    ItemAdapter itemAdapter;

    private int mIndex=0;  //0:推荐  1 关注 2实政 3社会

    @Override
    protected ViewGroup onInitContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateViewGroup(inflater, R.layout.fragment_homepage_new);
    }

    /**
     * GIF drawable that startGif restarts and onDestroy recycles; both do nothing while it is
     * null.
     */
    GifDrawable gifFromResource;

    /**
     * Order matters here: addTab must add the tab views before selTab(0) styles them, and the
     * presenter must be attached before innerAppList is called.
     */
    @SuppressLint({"WrongConstant", "WrongViewCast"})
    @Override
    protected void onFinishBindView() {
        ((YBRETBaseActivity) getActivity()).mockStatusBar(headPlaceHolder);
        mPresenter = new MainPresenter();
        mPresenter.attachView(this);
        //滑动屏幕 top Banner消失 恢复透明ActionBar
        appBar.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The update goes to the shared thread pool and is then posted back to the main
                // thread, so it runs after this callback returns rather than inside it.
                Model.getInstance().getGlobalThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // verticalOffset is 0 with the app bar fully expanded and grows
                                // negative as it collapses, so the status bar shows in light mode
                                // once more than 443dp has scrolled away. At density 3, 443dp is
                                // 1329px: an offset of -1400 gives -71 and shows the bar, while
                                // -1000 gives 329 and hides it.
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
        // 水平导航栏
        List<String> data=new ArrayList<>();
        // These four entries only set how many items the horizontal strip has; ItemAdapter decides
        // what each one shows.
        data.add("1");
        data.add("2");
        data.add("3");
        data.add("4");
        rv_item.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        itemAdapter=new ItemAdapter(R.layout.listitem_moudle);
        rv_item.setAdapter(itemAdapter);
        itemAdapter.setNewData(data);
        //创建并设置Adapter
        appsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        appInfoAdapter = new AppInfoAdapter(R.layout.listitem_appinfo);
        appsRecyclerView.setAdapter(appInfoAdapter);
        appInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Indexes appInfoModel.members, the same list last handed to the adapter in
                // onSuccess, so positions line up. A tap therefore needs the app list reply to
                // have arrived first.
                AppInfoModel.MembersDTO model = appInfoModel.members.get(position);
                try {
                    if (!TextUtils.isEmpty(model.innerAppId) && model.innerAppId.startsWith("app://MoreApps")) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("type", "Native");
                        jsonObject.put("url", model.innerAppId);
                        InnerAppForwardHelper.getInstance().processForwardApp(jsonObject);
                    } else {
                        InnerAppForwardHelper.getInstance().requestForwardApp(model.innerAppId,
                                TextUtils.isEmpty(model.h5Info) ? null : new JSONObject(model.h5Info), getActivity());
                    }
                } catch (JSONException e) {
                    // A malformed h5Info ends up here: the exception is printed and the tap does
                    // nothing.
                    e.printStackTrace();
                }
            }
        });


        addTab();
        selTab(0);

        mPresenter.innerAppList("home");
        //位置定位
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Android 6 and later both location permissions must be held at runtime. If either
            // is missing, both are requested, and requestLocation runs only when they are granted;
            // a denial does nothing. Older versions grant them at install, so location starts
            // directly.
            if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                    || getActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                PermissionHelper.requestPermission(getActivity(), Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                        () -> {
                            requestLocation();
                        }, null);
            } else {
                requestLocation();
            }
        } else {
            requestLocation();
        }
        // 资讯列表
        configPullToRefreshLayout();
        requestNews();
    }

    /**
     * Receives location messages from BaiduLocationManager, and each MSG_LOCATION triggers a
     * weather request whose reply comes back through onSuccess. Any exception while handling is
     * printed and swallowed. The same handler also schedules the delayed refresh and load-more
     * work.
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads the app grid each time the fragment becomes visible again, so changes appear
        // without recreating the fragment.
        if (!hidden) {
            mPresenter.innerAppList("home");
        }
        super.onHiddenChanged(hidden);
    }

    public void requestLocation() {
        // Registers handler for updates; results arrive later as messages rather than as a return
        // value.
        BaiduLocationManager.getInstance().requestLocationUpdates(handler);
    }

    private void startGif() {
        // Stopping and resetting before start makes the animation replay from its first frame,
        // even if it was already running.
        if (gifFromResource != null) {
            gifFromResource.stop();
            gifFromResource.reset();
            gifFromResource.start();
        }
    }

    @Override
    public void onDestroy() {
        // The isRecycled check prevents a second recycle; recycling releases the GIF's native
        // memory before the fragment is destroyed.
        if (gifFromResource != null && !gifFromResource.isRecycled()) {
            gifFromResource.recycle();
        }
        super.onDestroy();
    }

    public void onClick(View view) {
        // Only the scan icon is handled; any other id falls through with no effect.
        switch (view.getId()) {
            case R.id.iv_sm:
                // The scanner opens only after camera permission is granted. Its settings go in a
                // nested Bundle under innerBundle, with the torch and gallery buttons hidden.
                PermissionHelper.requestPermission(getActivity(), Arrays.asList(Manifest.permission.CAMERA),
                        () -> {
                            Bundle inner = new Bundle();
                            inner.putString("title", "扫一扫");
                            inner.putBoolean("torchVisible", false);
                            inner.putBoolean("galleryVisible", false);
                            inner.putString("infoTip", "将二维码放入框内, 即可自动扫描");
                            Intent intent = new Intent(getActivity(), ScanActivity.class);
                            intent.putExtra("innerBundle", inner);
                            startActivity(intent);
                        }, null);
                break;
        }
    }

    private void addTab() {
        // The position of each label in this list becomes its tab index, so repeated labels still
        // get distinct indexes.
        List<String> data=new ArrayList<>();
        data.add("推荐");
        data.add("关注");
        data.add("实政");
        data.add("社会");
        data.add("直播");
        data.add("电视");
        data.add("广播");
        data.add("电子报");
        data.add("测试");
        data.add("测试");
        data.add("测试");

        for (int i = 0; i < data.size(); i++) {
            // Inflated without a parent, so the item root's own layout params are dropped and
            // ll_tab's defaults apply when it is added.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_tab_item, null);
            LinearLayout ll_item = view.findViewById(R.id.ll_item);
            TextView tv_name = view.findViewById(R.id.tv_name);
            TextView tv_line = view.findViewById(R.id.tv_line);
            tv_name.setText(data.get(i));
            // Every tab starts unselected; selTab then restyles the chosen one.
            tv_name.setTextSize(16);
            tv_name.setTextColor(Color.parseColor("#333333"));
            tv_line.setVisibility(View.INVISIBLE);
            // The index is stored in the tag so the listener can read it back; tapping the tab
            // that is already selected does nothing.
            ll_item.setTag(i);
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos= (int)ll_item.getTag();
                    if(pos!=mIndex){
                        selTab(pos);
                    }
                }
            });
            ll_tab.addView(view);
        }
    }

    /**
     * Restyles every child of ll_tab. The chosen tab gets 17sp red text and a visible underline;
     * the others get 16sp grey text with the underline INVISIBLE, so it still takes up layout
     * space. An index past the last tab leaves every tab unselected.
     */
    private void  selTab(int index){
        mIndex=index;
        for(int i=0;i<ll_tab.getChildCount();i++){
            View view = ll_tab.getChildAt(i);
            TextView tv_name =view.findViewById(R.id.tv_name);
            TextView tv_line =view.findViewById(R.id.tv_line);
            if(i==index){
                tv_name.setTextSize(17);
                tv_name.setTextColor(Color.parseColor("#CA1B1A"));
                tv_line.setVisibility(View.VISIBLE);
            }else {
                tv_name.setTextSize(16);
                tv_name.setTextColor(Color.parseColor("#333333"));
                tv_line.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onError(String method, String errorMessage) {
        // Failures are only logged; nothing is shown to the user.
        Logger.e(errorMessage);
    }

    @Override
    public void onSuccess(String method, String response) {
        Logger.e(response);
        // The response is parsed once up front. Each case reads success and then its own payload
        // key: data for the app list, result for the weather.
        com.alibaba.fastjson.JSONObject result = JSON.parseObject(response);
        switch (method) {
            case "application/innerAppList": // 应用分组
                if (result.getBoolean("success")) {
                    List<AppInfoModel> models = JSON.parseArray(result.getString("data"), AppInfoModel.class);
                    // Only the first group is shown. An empty or missing list clears the grid, but
                    // appInfoModel keeps the previous group.
                    if (models != null && models.size() > 0) {
                        appInfoModel = models.get(0);
                        appInfoAdapter.setNewData(appInfoModel.members);
                    } else {
                        appInfoAdapter.setNewData(null);
                    }
                } else {
                    ToastUtil.showToast(getActivity(), result.getString("message"));
                }
                break;
            case "apply/weather/weather": //天气
                if (result.getBoolean("success")) {
                    WeatherModel model = JSON.parseObject(result.getString("result"), WeatherModel.class);
                    if (model != null) {
                        tv_weather.setText(model.currentTemperature);
                        // The temperature text is shown as sent, and the icon URL in weatherCoin
                        // is loaded into iv_weather with a cross-fade.
                        Glide.with(getContext()).load(model.weatherCoin).crossFade().into(iv_weather);
                    }
                } else {
                    ToastUtil.showToast(getActivity(), result.getString("message"));
                }
                break;
        }
    }

    public void resetPullToRefreshLayoutStatus() {
        // Ends the footer's load-more state.
        pullToRefreshLayout.finishLoadMore();
    }

    @Override
    public void showLoading(String method) {
    }

    @Override
    public void hideLoading(String method) {
    }

    /**
     * Sends no request here; it only ends the load-more state, and both the refresh and load-more
     * callbacks reach it.
     */
    private void requestNews() {

        resetPullToRefreshLayoutStatus();
    }

    private void configPullToRefreshLayout() {
        //获取Footer和Header并设置刷新监听
        pullToRefreshLayout.setFooterView(new NBSMTLoadMoreView(getActivity()));
        pullToRefreshLayout.setHeaderView(new NBSMTRefreshView(getActivity()));
        pullToRefreshLayout.setCanRefresh(false);
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {

            @Override
            public void refresh() {
                // Both callbacks wait RETConstants.PULLDOWNUPDELAY on handler before acting.
                // Refresh also rewinds the page counter to 1; load-more leaves it unchanged.
                handler.postDelayed(() -> {
                    currentPageNo = 1;
                    requestNews();
                }, RETConstants.PULLDOWNUPDELAY);
            }

            @Override
            public void loadMore() {
                handler.postDelayed(() -> {
                    requestNews();
                }, RETConstants.PULLDOWNUPDELAY);
            }
        });
    }

    /**
     * Group from the last successful, non-empty app list reply; the grid's click listener reads it
     * to map a position back to its entry.
     */
    AppInfoModel appInfoModel;

}
