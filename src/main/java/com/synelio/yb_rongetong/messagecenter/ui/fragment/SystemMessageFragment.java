/*
 * Shows the message center's system-message list: it fills a RecyclerView from the presenter's
 * notice_listSystem response and switches between the list and an empty-state tip. Each time the
 * page is shown it asks for the list again. onSuccess parses the JSON into SystemMessageBean items
 * and copies read flags onto them from the MessagePushGroup that the host MessageCenterActivity
 * provides. Tapping an item sets the matching flag on that same group, asks the activity to save
 * it and opens a detail screen. The view fields must be bound before onFinishBindView, because
 * initView uses them at once.
 */
package com.synelio.yb_rongetong.messagecenter.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.base.BaseMvpFragment;
import com.synelio.yb_rongetong.messagecenter.entity.SystemMessageBean;
import com.synelio.yb_rongetong.messagecenter.entity.recordmessage.MessagePushGroup;
import com.synelio.yb_rongetong.messagecenter.ui.activity.MessageCenterActivity;
import com.synelio.yb_rongetong.messagecenter.ui.activity.MessageCenter_CustomerAssistantDetailActivity;
import com.synelio.yb_rongetong.messagecenter.ui.activity.MessageCenter_SystemNoticeDetailActivity;
import com.synelio.yb_rongetong.messagecenter.ui.adapter.MessageCenter_SystemMessage_Adapter;
import com.synelio.yb_rongetong.mvp.contract.MainContract;
import com.synelio.yb_rongetong.mvp.presenter.MainPresenter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SystemMessageFragment extends BaseMvpFragment<MainPresenter> implements MainContract.View {

    /**
     * Assigned by SystemMessageFragment_ViewBinding, so it is package-private and not private.
     */
    RecyclerView recyclerView;

    LinearLayout nomessageTipContainer;

    ImageView noMessageIcon;

    private LinearLayoutManager linearLayoutManager;

    private MessageCenter_SystemMessage_Adapter messageCenter_systemMessage_adapter;

    /**
     * The adapter holds this same list, and onSuccess clears and refills it in place before
     * notifying. Assigning a new list here would leave the adapter showing the old one.
     */
    private List<SystemMessageBean> datas = new ArrayList<>();

    /**
     * Read-state record taken from the host activity. It may be null; then items keep the isReaded
     * value parsed from JSON and taps save nothing.
     */
    private MessagePushGroup oldMessagePushGroup;

    @Override
    protected ViewGroup onInitContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateViewGroup(inflater, R.layout.fragment_appservice_systemmessage);
    }

    @Override
    protected void onFinishBindView() {
        // The presenter is created and attached before any updateData call can reach it. The cast
        // below requires the host to be a MessageCenterActivity.
        mPresenter = new MainPresenter();
        mPresenter.attachView(this);
        initView();
        oldMessagePushGroup = ((MessageCenterActivity)getActivity()).getOldMessagePushGroup();
    }

    @Override
    protected void onPageShow() {
        super.onPageShow();
        // Refetches on every show, so the list and its read flags are rebuilt each time the page
        // becomes visible.
        updateData();
    }

    public void initView() {
        // Starts in the empty state; onSuccess switches to the list only when at least one item
        // arrives.
        showNoMessagesTip(true);

        recyclerView.setLayoutManager(generateLayoutManager());
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // The null check keeps a single adapter, always backed by datas, even if initView runs
        // again.
        if (messageCenter_systemMessage_adapter == null) {
            messageCenter_systemMessage_adapter = new MessageCenter_SystemMessage_Adapter(this, datas, clickListener);
            recyclerView.setAdapter(messageCenter_systemMessage_adapter);
        }
    }

    public void showNoMessagesTip(boolean showNoMessageTip) {
        if (showNoMessageTip) {
            noMessageIcon.setBackgroundResource(R.mipmap.messagecenter_nomessage);
            nomessageTipContainer.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            nomessageTipContainer.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public LinearLayoutManager generateLayoutManager() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        return linearLayoutManager;
    }

    /**
     * The response is delivered to onSuccess, which rebuilds datas from it.
     */
    public void updateData() {
        mPresenter.notice_listSystem();
    }

    /**
     * Matches the tapped item's name against the two known names. The first sets
     * isSystemNoticeReaded and the second sets isCustomerAssistantReaded; then the group is saved
     * through the activity, the matching detail activity opens and an analytics event is logged.
     * Any other name does nothing. The bean in datas keeps its old isReaded until the next
     * onSuccess.
     */
    private MessageCenter_SystemMessage_Adapter.ClickListener clickListener = (name, position) -> {
        if ("系统公告".equalsIgnoreCase(name)) {
            if (oldMessagePushGroup != null) {
                oldMessagePushGroup.isSystemNoticeReaded = true;
                ((MessageCenterActivity)getActivity()).updateMessageGroupToFile();
            }

            Intent intent = new Intent(getActivity(), MessageCenter_SystemNoticeDetailActivity.class);
            startActivity(intent);
            MobclickAgent.onEvent(getActivity(), "SystemBulletin");
        } else if ("客服助手".equalsIgnoreCase(name)) {
            if (oldMessagePushGroup != null) {
                oldMessagePushGroup.isCustomerAssistantReaded = true;
                ((MessageCenterActivity)getActivity()).updateMessageGroupToFile();
            }
            Intent intent = new Intent(getActivity(), MessageCenter_CustomerAssistantDetailActivity.class);
            startActivity(intent);
            MobclickAgent.onEvent(getActivity(), "CustomerServiceAssistant");
        }
    };

    @Override
    public void showLoading(String tag) {

    }

    @Override
    public void hideLoading(String tag) {

    }

    @Override
    public void onSuccess(String tag, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A response whose success is not true leaves datas and the current view unchanged.
            if (jsonObject.optBoolean("success")) {
                JSONArray array = jsonObject.optJSONArray("data");
                // Cleared before parsing, so an empty or missing data array ends with an empty list
                // and the no-message tip.
                datas.clear();

                // A missing data array gives a null beanList and so the tip. For example,
                // {"success":true,"data":[]} also ends in the tip branch.
                List<SystemMessageBean> beanList = array == null ? null : JSON.parseArray(array.toString(), SystemMessageBean.class);
                if (beanList != null && beanList.size() > 0) {
                    showNoMessagesTip(false);

                    datas.addAll(beanList);
                    // Stored flags override the parsed isReaded only for the two known names.
                    // Other beans keep what the JSON gave.
                    for (SystemMessageBean bean : datas) {
                        if ("系统公告".equals(bean.name)) {
                            if (oldMessagePushGroup != null) {
                                bean.isReaded = oldMessagePushGroup.isSystemNoticeReaded;
                            }
                        } else if ("客服助手".equals(bean.name)) {
                            if (oldMessagePushGroup != null) {
                                bean.isReaded = oldMessagePushGroup.isCustomerAssistantReaded;
                            }
                        }
                    }

                    messageCenter_systemMessage_adapter.notifyDataSetChanged();
                } else {
                    showNoMessagesTip(true);
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged; the list and the view stay as they were.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String tag, String errorMessage) {

    }
}
