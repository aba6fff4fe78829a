/*
 * Shows the customer-assistant reply list. Once views are bound, it attaches a MainPresenter, sets
 * the page title, installs a vertical list and asks the presenter for the replies. The answer
 * arrives in onSuccess, which refills the datas list in place. The adapter holds that same list
 * object, so a notify is enough to redraw it. Loading and error callbacks do nothing, so a failed
 * request leaves the list as it was.
 */
package com.synelio.yb_rongetong.messagecenter.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.base.BaseMvpActivity;
import com.synelio.yb_rongetong.messagecenter.entity.CustomerAssistantBean;
import com.synelio.yb_rongetong.messagecenter.ui.adapter.MessageCenter_CustomerAssistant_DetailAdapter;
import com.synelio.yb_rongetong.mvp.contract.MainContract;
import com.synelio.yb_rongetong.mvp.presenter.MainPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageCenter_CustomerAssistantDetailActivity extends BaseMvpActivity<MainPresenter> implements MainContract.View {

    RecyclerView recyclerView;
    TextView pageTitle;
    /**
     * Shared by reference with the adapter. It is only cleared and refilled, never reassigned, so
     * the adapter always sees the current contents.
     */
    private List<CustomerAssistantBean> datas = new ArrayList<>();

    private LinearLayoutManager linearLayoutManager;
    private MessageCenter_CustomerAssistant_DetailAdapter messageCenter_customerAssistant_detailAdapter;

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_appservcie_systemnotice_customerassistant_detail);
    }

    @Override
    protected void onFinishBindView() {
        // The presenter must exist before initViews, since initViews ends by sending the request
        // through mPresenter.
        mPresenter = new MainPresenter();
        mPresenter.attachView(this);
        pageTitle.setText("我的消息");
        initViews();
    }

    @Override
    public void showLoading(String apiName) {

    }

    @Override
    public void hideLoading(String apiName) {

    }

    @Override
    public void onSuccess(String apiName, String result) {
        // Every successful response is read as the reply list, whatever apiName is. For example,
        // {"success":true,"data":[{...},{...}]} gives two rows, and a missing or non-array data
        // empties the list. A success of false, or text that is not JSON, leaves the list
        // unchanged.
        try {
            JSONObject obj = new JSONObject(result);
            if (obj.optBoolean("success")) {
                    JSONArray jsonArray = obj.optJSONArray("data");
                    datas.clear();
                    List<CustomerAssistantBean> list = jsonArray == null ? null : JSON.parseArray(jsonArray.toString(), CustomerAssistantBean.class);
                    if (list != null && list.size() > 0) {
                        datas.addAll(list);
                    }
                    messageCenter_customerAssistant_detailAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String apiName, String errorString) {

    }

    private void initViews() {
        recyclerView.setLayoutManager(generateLayoutManager());
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // The adapter is made before the request goes out, so onSuccess finds it non-null.
        if (messageCenter_customerAssistant_detailAdapter == null) {
            messageCenter_customerAssistant_detailAdapter = new MessageCenter_CustomerAssistant_DetailAdapter(this, datas);
            recyclerView.setAdapter(messageCenter_customerAssistant_detailAdapter);
        }

        requestCustomerAssistantDetailDatas();
    }

    public LinearLayoutManager generateLayoutManager() {
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        return linearLayoutManager;
    }

    public void requestCustomerAssistantDetailDatas() {
        mPresenter.notice_listReplyInfo();
    }
}
