/*
 * Shows the app-service message groups held by the host MessageCenterActivity. Each time the page
 * is shown, it rebuilds its AppServiceBean rows from the activity's MessagePushGroup, taking each
 * category's name and read flag plus the content, icon and time of that category's first message.
 * Either the RecyclerView or the no-message tip is visible, never both. A click listener handed to
 * the adapter reads a category name from the clicked view's tag, marks the matching category read
 * in that shared group and asks the activity to save it.
 */
package com.synelio.yb_rongetong.messagecenter.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.base.YBRETPageBaseFragment;
import com.synelio.yb_rongetong.messagecenter.entity.AppServiceBean;
import com.synelio.yb_rongetong.messagecenter.entity.recordmessage.AppMessageCategory;
import com.synelio.yb_rongetong.messagecenter.entity.recordmessage.MessagePushGroup;
import com.synelio.yb_rongetong.messagecenter.ui.activity.MessageCenterActivity;
import com.synelio.yb_rongetong.messagecenter.ui.adapter.MessageCenter_AppService_Adapter;

import java.util.ArrayList;
import java.util.List;

public class AppServiceFragment extends YBRETPageBaseFragment {
    /**
     * Package-private so that AppServiceFragment_ViewBinding can assign these views.
     */
    RecyclerView recyclerView;
    LinearLayout nomessageTipContainer;
    ImageView noMessageIcon;

    private LinearLayoutManager linearLayoutManager;
    private List<AppServiceBean> datas = new ArrayList<>();
    private MessageCenter_AppService_Adapter messageCenter_appService_adapter;
    /**
     * Kept so the click listener marks the same group object that the rows were built from.
     */
    private MessagePushGroup oldMessagePushGroup;


    @Override
    protected ViewGroup onInitContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateViewGroup(inflater, R.layout.fragment_appservice_systemmessage);
    }

    @Override
    protected void onFinishBindView() {
        initView();
    }

    public void initView() {
        // A new layout manager is created on every call.
        recyclerView.setLayoutManager(generateLayoutManager());
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }


    @Override
    protected void onPageShow() {
        super.onPageShow();

        // The host must be a MessageCenterActivity, or this cast throws.
        oldMessagePushGroup = ((MessageCenterActivity) getActivity()).getOldMessagePushGroup();
        // A null group, a null list or an empty list all show the tip and return before datas is
        // cleared, so earlier rows stay in the hidden list.
        if (oldMessagePushGroup == null || oldMessagePushGroup.group == null || oldMessagePushGroup.group.isEmpty()) {//请求到消息为空
            showHideNoMessagesTip(true);
            return;
        }

        showHideNoMessagesTip(false);
        // Cleared in place because the adapter holds this same list object.
        datas.clear();
        for (AppMessageCategory appMessageCategory : oldMessagePushGroup.group) {
            AppServiceBean bean = new AppServiceBean();
            bean.title = appMessageCategory.name;
            // get(0) requires every category to have at least one message; only that first message
            // feeds the row.
            bean.content = appMessageCategory.message.get(0).content;
            bean.imageUrl = appMessageCategory.message.get(0).iconUrl;
            bean.time = appMessageCategory.message.get(0).time;
            bean.isReaded = appMessageCategory.isReaded;
            datas.add(bean);
        }

        // The adapter is created on the first show that has data. Later shows reuse it and only
        // notify, since it reads the same datas list.
        if (messageCenter_appService_adapter == null) {
            messageCenter_appService_adapter = new MessageCenter_AppService_Adapter(this, datas, clickListener, oldMessagePushGroup);
            recyclerView.setAdapter(messageCenter_appService_adapter);
        } else {
            messageCenter_appService_adapter.notifyDataSetChanged();
        }
    }


    /**
     * @param visible true 显示, false 隐藏.
     */
    public void showHideNoMessagesTip(boolean visible) {
        if (visible) {
            // The icon image is set each time the tip is shown.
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


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The adapter must put the category name in the view's tag; a null or empty tag does
            // nothing.
            String name = (String) v.getTag();
            if (!TextUtils.isEmpty(name) && oldMessagePushGroup != null && oldMessagePushGroup.group != null) {
                for (AppMessageCategory appMessageCategory : oldMessagePushGroup.group) {
                    // Only the first category with a matching name is marked before returning.
                    if (name.equals(appMessageCategory.name)) {
                        appMessageCategory.isReaded = true;

                        ((MessageCenterActivity) getActivity()).updateMessageGroupToFile();//主动调用更新本地消息
                        return;
                    }
                }
            }
        }
    };
}
