/*
 * Shows the system notice list and runs a version check when a row is tapped. onFinishBindView
 * attaches a MainPresenter, sets the title, installs the list and requests the notices. onSuccess
 * then dispatches on apiName: the notice query refills the shared datas list, and the version
 * query shows an update dialog or a toast. The adapter holds the same list object as datas, so the
 * list is refilled in place and then notified. The error and loading callbacks do nothing.
 */
package com.synelio.yb_rongetong.messagecenter.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.synelio.repository.base.utils.AppStatusUtil;
import com.synelio.repository.base.utils.ToastUtil;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.base.BaseMvpActivity;
import com.synelio.yb_rongetong.basics.entity.VersionUpdateInfoBean;
import com.synelio.yb_rongetong.basics.ui.dialog.DialogsHelper;
import com.synelio.yb_rongetong.messagecenter.entity.SystemNoticeBean;
import com.synelio.yb_rongetong.messagecenter.ui.adapter.MessageCenter_SystemNotice_DetailAdapter;
import com.synelio.yb_rongetong.mvp.contract.MainContract;
import com.synelio.yb_rongetong.mvp.presenter.MainPresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;

public class MessageCenter_SystemNoticeDetailActivity extends BaseMvpActivity<MainPresenter> implements MainContract.View {

    RecyclerView recyclerView;
    TextView pageTitle;
    /**
     * Shared by reference with the adapter; it is cleared and refilled, never reassigned.
     */
    private List<SystemNoticeBean> datas = new ArrayList<>();

    private LinearLayoutManager linearLayoutManager;
    private MessageCenter_SystemNotice_DetailAdapter messageCenter_systemNotice_detailAdapter;

    private final int VERSIONQUERY = 99; //版本查询
    private final int SYSTEMNOTICE_QUERY = 98; //系统消息查询

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_appservcie_systemnotice_customerassistant_detail);
    }

    @Override
    protected void onFinishBindView() {
        // Created before initViews, because initViews sends the first request through mPresenter
        // and the row listener also uses it.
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
        try {
            org.json.JSONObject obj = new org.json.JSONObject(result);
            // Responses are told apart by apiName, and any other name is ignored. Text that is not
            // JSON throws JSONException, which is only printed.
            switch (apiName) {
                case "system/notice/listSystemInfo"://查询系统消息列表
                    if (obj.optBoolean("success")) {
                        JSONArray jsonArray = obj.optJSONArray("data");
                        datas.clear();
                        // A missing or non-array data gives null here, so the list ends up empty.
                        // A data array of three items gives three rows.
                        List<SystemNoticeBean> list = jsonArray == null ? null : JSON.parseArray(jsonArray.toString(), SystemNoticeBean.class);
                        if (list != null && list.size() > 0) {
                            datas.addAll(list);
                        }
                        messageCenter_systemNotice_detailAdapter.notifyDataSetChanged();
                    }
                    break;
                case "system/versionSearch": //版本信息查询
                    if (obj.optBoolean("success")) {
                        org.json.JSONObject data = obj.optJSONObject("data");
                        // A success with no data object is read as meaning no newer version
                        // exists.
                        if (data == null) {
                            ToastUtil.showToast(this, "当前已是最新版本");
                            return;
                        }
                        VersionUpdateInfoBean versionUpdateInfoBean = JSON.parseObject(data.toString(), VersionUpdateInfoBean.class);
                        // The dialog is shown only when the server's version comes after the
                        // installed version name, part by part. An equal or earlier version shows
                        // the "already latest" toast.
                        if (versionUpdateInfoBean != null && !TextUtils.isEmpty(versionUpdateInfoBean.getVersionNumber()) && AppStatusUtil.compareVersionName(versionUpdateInfoBean.getVersionNumber(), AppStatusUtil.getVersionName(this)) > 0) {
                            DialogsHelper.showVersionUpdateDialog(this, versionUpdateInfoBean, false);
                        } else {
                            ToastUtil.showToast(this, "当前已是最新版本");
                        }
                    }
                    break;
                default:
                    break;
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

        // Made before the request so that onSuccess finds it non-null. The listener passed in is
        // the field below, already set when the activity was constructed.
        if (messageCenter_systemNotice_detailAdapter == null) {
            messageCenter_systemNotice_detailAdapter = new MessageCenter_SystemNotice_DetailAdapter(this, datas, clickListener);
            recyclerView.setAdapter(messageCenter_systemNotice_detailAdapter);
        }

        requestSystemNoticeDetailDatas();
    }

    public LinearLayoutManager generateLayoutManager() {
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        return linearLayoutManager;
    }

    public void requestSystemNoticeDetailDatas() {
        mPresenter.notice_listSystemInfo();
    }

    /**
     * Every row tap, whatever its position, posts an empty JSON object to the version search. The
     * reply comes back to onSuccess under system/versionSearch.
     */
    private MessageCenter_SystemNotice_DetailAdapter.ClickListener clickListener = position -> {
        JSONObject json = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toJSONString());
        mPresenter.versionSearch(body);
    };
}
