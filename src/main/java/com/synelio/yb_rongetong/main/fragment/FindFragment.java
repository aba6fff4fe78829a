/*
 * Shows a paged, pull-to-refresh article feed with scan and search entry points. onFinishBindView
 * attaches a MainPresenter and fires the first request; requestNews asks for page currentPageNo
 * with ten items per page, and onSuccess appends each non-empty page to datas, advances
 * currentPageNo and pushes the list into the adapter. A refresh clears datas and goes back to page
 * 1, and each page-1 result is compared with the ids remembered from the previous page 1 to show
 * how many items are new. A scroll listener tracks whether the list is scrolled past one screen
 * height and mirrors that into MainActivity's find button.
 */
package com.synelio.yb_rongetong.main.fragment;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.synelio.repository.base.component.pulltorefresh.BaseRefreshListener;
import com.synelio.repository.base.component.pulltorefresh.PullToRefreshLayout;
import com.synelio.repository.base.permission.PermissionHelper;
import com.synelio.repository.base.utils.ScreenUtil;
import com.synelio.scan.zxing.activity.ScanActivity;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.appforward.InnerAppForwardHelper;
import com.synelio.yb_rongetong.basics.base.BaseHandler;
import com.synelio.yb_rongetong.basics.base.BaseMvpFragment;
import com.synelio.yb_rongetong.basics.base.YBRETBaseActivity;
import com.synelio.yb_rongetong.basics.constants.RETConstants;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.basics.publicinterfaces.UniformItemClickListener;
import com.synelio.yb_rongetong.main.activity.MainActivity;
import com.synelio.yb_rongetong.main.activity.search.SearchActivity;
import com.synelio.yb_rongetong.main.adapter.FindRecyclerViewAdapter;
import com.synelio.yb_rongetong.main.entity.FindFragmentNewsBean;
import com.synelio.yb_rongetong.mvp.contract.MainContract;
import com.synelio.yb_rongetong.mvp.presenter.MainPresenter;
import com.synelio.yb_rongetong.view.NBSMTLoadMoreView;
import com.synelio.yb_rongetong.view.NBSMTRefreshView;
import com.synelio.yb_rongetong.webview.YBRETWebViewActivity;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FindFragment extends BaseMvpFragment<MainPresenter> implements MainContract.View {

    /**
     * These four views are assigned by FindFragment_ViewBinding, so they are null before binding
     * and after unbind.
     */
    View headPlaceHolder;
    RecyclerView findRecyclerView;
    TextView updateInfoTip;
    PullToRefreshLayout pullToRefreshLayout;

    private FindRecyclerViewAdapter findRecyclerViewAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Accumulated feed across all loaded pages; refresh clears it, onSuccess appends to it, and
     * the click listener reads it by position.
     */
    private List<FindFragmentNewsBean> datas = new ArrayList<>();
    private UniformItemClickListener uniformItemClickListener;
    /**
     * Next page to request, starting at 1; it advances only after a non-empty page, so an empty
     * page makes the next load ask for the same number again.
     */
    private int currentPageNo = 1;
    /**
     * Request code that onActivityResult matches to recognise the scanner's result.
     */
    private final int requestScan = 99;
    /**
     * True while the list is scrolled at least one screen height down; onHiddenChanged uses it to
     * send the list back to the top.
     */
    private boolean findTop = false;
    /**
     * innerAppIds from the last page-1 response, used to count new entries on the next refresh; it
     * stays empty until the first page-1 load succeeds.
     */
    private List<String> lastPageNo1InnerAppIds = new ArrayList<>();


    /**
     * Used here only through postDelayed; handleMessage does nothing with sent messages.
     */
    private Handler handler = new BaseHandler((YBRETBaseActivity) getActivity()) {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    {
        // Shared with the adapter: looks up the clicked card in datas by position and forwards its
        // innerAppId, with h5Info parsed into a JSON object, or null when h5Info is empty.
        uniformItemClickListener = (position, view, extra) -> {
            try {
                FindFragmentNewsBean item = datas.get(position);

                InnerAppForwardHelper.getInstance().requestForwardApp(item.innerAppId,
                        !TextUtils.isEmpty(item.h5Info) ? new JSONObject(item.h5Info) : null, getActivity());
            } catch (Exception e) {
                // Catches both a malformed h5Info string and an out-of-range position, so a bad
                // card click is only logged.
                e.printStackTrace();
            }
        };
    }

    @Override
    protected ViewGroup onInitContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateViewGroup(inflater, R.layout.fragment_find);
    }

    @Override
    protected void onFinishBindView() {
        ((YBRETBaseActivity) getActivity()).mockStatusBar(headPlaceHolder);
        // The presenter must be created and attached before requestNews runs, because requestNews
        // calls straight into mPresenter.
        mPresenter = new MainPresenter();
        mPresenter.attachView(this);
        configPullToRefreshLayout();
        requestNews();
    }

    private void configPullToRefreshLayout() {
        pullToRefreshLayout.setFooterView(new NBSMTLoadMoreView(getActivity()));
        pullToRefreshLayout.setHeaderView(new NBSMTRefreshView(getActivity()));
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Refresh waits PULLDOWNUPDELAY before clearing datas and going back to page 1, so
                // the old list stays shown during the delay.
                handler.postDelayed(() -> {
                    datas.clear();
                    currentPageNo = 1;
                    requestNews();
                }, RETConstants.PULLDOWNUPDELAY);

            }

            @Override
            public void loadMore() {
                // Load-more requests the current currentPageNo, which onSuccess has already moved
                // past the last loaded page.
                handler.postDelayed(() -> {
                    requestNews();
                }, RETConstants.PULLDOWNUPDELAY);
            }
        });
        layoutManager = new LinearLayoutManager(getActivity());
        findRecyclerView.setLayoutManager(layoutManager);
        findRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: on a screen 1920 pixels high, an offset of 1920 or more turns the find
                // button state on, and anything less turns it off; the state is sent on every
                // scroll event, not only when it changes.
                if (recyclerView.computeVerticalScrollOffset() >= ScreenUtil.getScreenHeight(getContext())) {
                    ((MainActivity) getActivity()).setFindBt(true);
                    findTop = true;
                } else {
                    ((MainActivity) getActivity()).setFindBt(false);
                    findTop = false;
                }
            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment is hidden while scrolled far down, it jumps back to the top and clears
        // the button state, so coming back shows the head of the feed.
        if (hidden && findTop) {
            scrollToHead(false);
            findTop = false;
            ((MainActivity) getActivity()).setFindBt(false);
        }
        super.onHiddenChanged(hidden);
    }

    public void scrollToHead(boolean isSmooth) {
        // Either branch jumps straight to the first item.
        if (isSmooth) {
            findRecyclerView.scrollToPosition(0);
        } else {
            findRecyclerView.scrollToPosition(0);
        }
    }

    public void showUpdateInfoTip(int count) {
        // A zero count shows nothing, so a refresh with no new ids leaves the tip hidden.
        if (count == 0) {
            return;
        }
        updateInfoTip.setText("戎e通推荐引擎有" + count + "条更新");
        ViewGroup.LayoutParams layoutParams = updateInfoTip.getLayoutParams();
        // The tip first takes a fixed height of 32dp; one second later it is made invisible and
        // its height shrinks to 0 over 300 ms.
        layoutParams.height = ScreenUtil.dp2px(getActivity(), 32);
        updateInfoTip.setLayoutParams(layoutParams);

        updateInfoTip.setVisibility(View.VISIBLE);
        handler.postDelayed(() -> {
            updateInfoTip.setVisibility(View.INVISIBLE);
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0);
            valueAnimator.setDuration(300);
            valueAnimator.addUpdateListener(animation -> {
                ViewGroup.LayoutParams layoutParams1 = updateInfoTip.getLayoutParams();
                // The int cast truncates: an animated value of 0.5 gives 16dp, 0.99 gives 31dp,
                // and the final value 0 collapses the view.
                layoutParams1.height = ScreenUtil.dp2px(getActivity(), (int) (32 * (float) animation.getAnimatedValue()));
                updateInfoTip.setLayoutParams(layoutParams1);
            });
            valueAnimator.start();
        }, 1000);

    }

    public void resetPullToRefreshLayoutStatus() {
        // Both indicators are stopped because a response may answer either a pull-down refresh or
        // a load-more, and the code does not track which one.
        pullToRefreshLayout.finishLoadMore();
        pullToRefreshLayout.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading(String msg) {

    }



    public void showNewsUI(List<FindFragmentNewsBean> datas) {
        // The first call creates the adapter over the given list and sets it; later calls hand the
        // list to updateDatas instead.
        if (findRecyclerViewAdapter == null) {
            findRecyclerViewAdapter = new FindRecyclerViewAdapter(datas, uniformItemClickListener, getActivity());
            findRecyclerView.setAdapter(findRecyclerViewAdapter);
        } else {
            findRecyclerViewAdapter.updateDatas(datas);
        }
    }

    public void requestNews() {
        com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
        params.put("page", "" + currentPageNo);
        params.put("pageId", "2");
        RequestBody pageInfoBody = RequestBody.create(MediaType.parse("application/json"), params.toJSONString());

        // Asks the presenter for page currentPageNo with ten items per page; the reply arrives in
        // onSuccess or onError.
        mPresenter.system_listArticle("" + currentPageNo, "10", "2", "");
    }

    @Override
    public void onError(String type, String msg) {

        // Errors only log and stop the indicators; datas and currentPageNo stay as they were, so
        // the next pull retries the same page.
        Logger.e(msg);
        resetPullToRefreshLayoutStatus();
    }

    @Override
    public void onSuccess(String type, String content) {
        // Only JSONException is caught, but the finally block still stops the indicators when any
        // other exception passes through.
        try {
            try {
                Logger.e(content);
                JSONObject jsonObject = new JSONObject(content);
                // A response without success true leaves datas untouched and skips showNewsUI.
                if (jsonObject.optBoolean("success")) {
                    JSONArray listData = jsonObject.optJSONArray("data");
                    // A missing data array gives null and an empty one gives no items; both skip
                    // the append and the page advance but still refresh the adapter.
                    List<FindFragmentNewsBean> objs = listData == null ? null : JSON.parseArray(listData.toString(), FindFragmentNewsBean.class);
                    if (objs != null && objs.size() > 0) {
                        // 第一页刷新时统计与上次相比新增的条目数
                        if (currentPageNo == 1) {
                            // Counts ids absent from the previous page 1: previous ids a, b, c and
                            // new ids a, d, e give a count of 2.
                            int count = 0;
                            for (FindFragmentNewsBean tmp : objs) {
                                if (!lastPageNo1InnerAppIds.contains(tmp.innerAppId)) {
                                    count++;
                                }
                            }
                            // The tip is skipped on the very first load, when no ids are
                            // remembered yet, and the count is capped, so 14 new items show as 10.
                            if (!lastPageNo1InnerAppIds.isEmpty()) showUpdateInfoTip(count > 10 ? 10 : count);
                            // The remembered ids are then replaced by this page's ids, in arrival
                            // order.
                            lastPageNo1InnerAppIds.clear();
                            for (FindFragmentNewsBean tmp : objs) {
                                lastPageNo1InnerAppIds.add(tmp.innerAppId);
                            }

                        }

                        // Pages are appended, so a page-1 response relies on refresh having
                        // cleared datas first.
                        datas.addAll(objs);
                        currentPageNo++;
                    }
                    showNewsUI(datas);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } finally {
            resetPullToRefreshLayoutStatus();
        }
    }

    /**
     * Called by the view bindings for the scan icon and the search box.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                // Without privacy-policy consent the scanner is not opened and backToAuth takes
                // over.
                if(!AppSpecializedInfoStoreManager.isGrantedUserPrivacyPolicy()) {
                    backToAuth();
                    return;
                }
                // The scanner opens only after camera permission is granted; the bundle sets its
                // title, hides the torch and gallery buttons, adds a hint, and is passed under
                // innerBundle.
                PermissionHelper.requestPermission(getActivity(), "摄像头权限：扫码功能需要使用到相机", Arrays.asList(Manifest.permission.CAMERA), () -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "扫一扫");
                    bundle.putBoolean("torchVisible", false);
                    bundle.putBoolean("galleryVisible", false);
                    bundle.putString("infoTip", "将二维码放入框内, 即可自动扫描");

                    Intent mIntent = new Intent(getActivity(),  ScanActivity.class);
                    mIntent.putExtra("innerBundle", bundle);
                    // Started with requestScan so onActivityResult can pick out this result.
                    startActivityForResult(mIntent, requestScan);
                }, null);
                break;
            case R.id.seachContainer:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                getActivity().startActivity(intent);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case requestScan:
                // 处理扫描结果
                if (null != data) {
                    Bundle bundle_data = data.getExtras();
                    String QR_result_str = bundle_data.getString("QR_Scan_Result");
                    // The QR_Scan_Result extra must be non-empty and start with http; anything
                    // else falls through to the superclass.
                    if (TextUtils.isEmpty(QR_result_str) || (!QR_result_str.startsWith("http") &&!QR_result_str.startsWith("https"))) {
                        break;
                    }
                    // A web address opens in the in-app web view and returns without calling the
                    // superclass.
                    startActivity(YBRETWebViewActivity.getOpenYBRETWebViewActivityIntent(getContext(), "扫描详情", QR_result_str));
                    return;
                } else {
                    break;
                }
        }
        // Other request codes and rejected scan results reach the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
