/*
 * Loads discovery articles from the server through MainPresenter and lists them with
 * MessageCenter_Discover_Adapter. onFinishBindView creates and attaches the presenter, sets up the
 * list with the no-message tip showing, then sends one request. onSuccess parses the reply into
 * DiscoveryBean objects, refills the datas list and hides the tip when there are rows. The adapter
 * is built over datas once, so each reply only needs to refill that list and notify.
 */
package com.synelio.yb_rongetong.messagecenter.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.base.BaseMvpFragment;
import com.synelio.yb_rongetong.messagecenter.entity.DiscoveryBean;
import com.synelio.yb_rongetong.messagecenter.ui.adapter.MessageCenter_Discover_Adapter;
import com.synelio.yb_rongetong.mvp.contract.MainContract;
import com.synelio.yb_rongetong.mvp.presenter.MainPresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;

public class DiscoverFragment extends BaseMvpFragment<MainPresenter> implements MainContract.View {
    RecyclerView recyclerView;

    LinearLayout nomessageTipContainer;

    private LinearLayoutManager linearLayoutManager;
    private MessageCenter_Discover_Adapter messageCenter_discover_adapter;
    private List<DiscoveryBean> datas = new ArrayList<>();

    @Override
    protected ViewGroup onInitContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateViewGroup(inflater, R.layout.fragment_discover);
    }

    @Override
    protected void onFinishBindView() {
        // A new presenter is created and attached every time the view is bound, and it must be
        // attached before requestDiscoverDatas uses it.
        mPresenter = new MainPresenter();
        mPresenter.attachView(this);
        initView();
        requestDiscoverDatas();
    }


    /**
     * @param visible true 显示, false 隐藏.
     */
    public void showNoMessagesTip(boolean visible) {
        if (visible) {
            nomessageTipContainer.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            nomessageTipContainer.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public void initView() {
        // Starts with the tip showing, so the list stays hidden until a reply has rows.
        showNoMessagesTip(true);
        recyclerView.setLayoutManager(generateLayoutManager());
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        if (messageCenter_discover_adapter == null) {
            messageCenter_discover_adapter = new MessageCenter_Discover_Adapter(this, datas);
            recyclerView.setAdapter(messageCenter_discover_adapter);
        }
    }

    public LinearLayoutManager generateLayoutManager() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        return linearLayoutManager;
    }

    public void requestDiscoverDatas() {
        JSONObject params = new JSONObject();
        // The body becomes {"page":"-1"}, with the number sent as a string.
        params.put("page", "-1");

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), params.toJSONString());

        mPresenter.notice_getNoticeArticle(requestBody);
    }

    /**
     * The tag is not checked, so every reply delivered here is parsed as the article list.
     */
    @Override
    public void onSuccess(String tag, String response) {
        try {
            // Written out in full because the fastjson JSONObject import already uses the short
            // name.
            org.json.JSONObject jsonObject = new org.json.JSONObject(response);
            // A reply whose success is false or missing is ignored, leaving the list and tip as
            // they were.
            if (jsonObject.optBoolean("success")) {
                JSONArray jsonArray = jsonObject.optJSONArray("data");

                // Cleared before parsing, so a reply with "data":[] or no data array ends with an
                // empty list and the tip shown.
                datas.clear();
                // The array is turned back into text and parsed by fastjson into DiscoveryBean
                // objects; a missing array gives null.
                List<DiscoveryBean> discoveryBeans = jsonArray == null ? null : JSON.parseArray(jsonArray.toString(), DiscoveryBean.class);
                if (discoveryBeans == null || discoveryBeans.size() <= 0) {
                    showNoMessagesTip(true);
                } else {
                    showNoMessagesTip(false);

                    datas.addAll(discoveryBeans);

                    // The adapter reads datas directly, so notifying is enough to redraw.
                    messageCenter_discover_adapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            // Only text that org.json cannot read as an object lands here; the screen is left
            // unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading(String tag) {

    }

    @Override
    public void hideLoading(String tag) {

    }

    @Override
    public void onError(String tag, String errorMsg) {

    }
}
