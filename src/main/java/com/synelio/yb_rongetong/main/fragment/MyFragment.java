/*
 * Shows the signed-in user's masked account name and real-name status, lets the user start
 * real-name verification or log out, and clears stored user data when logout succeeds. The
 * generated binding sets the view fields before onFinishBindView runs. onFinishBindView creates
 * and attaches the presenter and does the first refresh. initData runs again whenever the fragment
 * is unhidden. Logout goes through the presenter, and its result comes back in onSuccess keyed by
 * request tag.
 */
package com.synelio.yb_rongetong.main.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.synelio.repository.base.utils.ToastUtil;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.base.BaseMvpFragment;
import com.synelio.yb_rongetong.basics.base.YBRETBaseActivity;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.main.activity.MainActivity;
import com.synelio.yb_rongetong.main.activity.realname.PreProcessRealNameActivity;
import com.synelio.yb_rongetong.mvp.contract.MainContract;
import com.synelio.yb_rongetong.mvp.presenter.MainPresenter;

public class MyFragment extends BaseMvpFragment<MainPresenter> implements MainContract.View {

    View headPlaceHolder;

    TextView login_nickname;
    TextView login_realnamestate;
    TextView tv_realName;  // 去实名

    @Override
    protected ViewGroup onInitContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflateViewGroup(inflater,R.layout.fragment_my);
    }

    @Override
    protected void onFinishBindView() {
        ((YBRETBaseActivity)getActivity()).mockStatusBar(headPlaceHolder);
        // The presenter must exist before the logout button is used, because onClick calls it
        // directly.
        mPresenter = new MainPresenter();
        mPresenter.attachView(this);
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Refreshes only when the fragment becomes visible, so a login or verification that
        // changed while it was hidden shows on return.
        if (!hidden) {
            initData();
        }
        super.onHiddenChanged(hidden);
    }

    private void initData() {
        String userName =  AppSpecializedInfoStoreManager.getLastLoginAccount();
        if(!TextUtils.isEmpty(userName)){
            // Masks the middle four digits of an 11-digit run, so 13812345678 becomes 138****5678.
            // A name with no such run is shown unchanged, and an empty name leaves the label's
            // earlier text in place.
            userName = userName.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            login_nickname.setText(userName);
        }
        // Verified shows blue text on an outlined background and hides the go-verify link;
        // unverified shows white text on a gray fill and shows the link.
        if (AppSpecializedInfoStoreManager.isRealNameActive()){
            login_realnamestate.setText("已实名");
            login_realnamestate.setTextColor(Color.parseColor("#0076FF"));
            login_realnamestate.setBackgroundResource(R.drawable.rounded_corners_newmy_white_stroke_blue);
            tv_realName.setVisibility(View.GONE);
        }else {
            login_realnamestate.setText("未实名");
            login_realnamestate.setTextColor(Color.parseColor("#FFFFFF"));
            login_realnamestate.setBackgroundResource(R.drawable.rounded_corners_newmy_gray_without_stroke);
            tv_realName.setVisibility(View.VISIBLE);
        }
    }

    public void onClick(View v){
        switch (v.getId()){
            case R.id.log_out:
                mPresenter.logout();
                break;
            case R.id.tv_realName:
                // 去实名
                Intent intent1 = new Intent(getActivity(), PreProcessRealNameActivity.class);
                // Request code 99 is matched in onActivityResult to refresh the status label.
                startActivityForResult(intent1, 99);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 99){
            // 实名结果回调
            if(AppSpecializedInfoStoreManager.isRealNameActive()){
                login_realnamestate.setText("已实名");
                login_realnamestate.setTextColor(Color.parseColor("#0076FF"));
                login_realnamestate.setBackgroundResource(R.drawable.rounded_corners_newmy_white_stroke_blue);
                tv_realName.setVisibility(View.GONE);
            }else {
                login_realnamestate.setText("未实名");
                login_realnamestate.setTextColor(Color.parseColor("#FFFFFF"));
                login_realnamestate.setBackgroundResource(R.drawable.rounded_corners_newmy_gray_without_stroke);
                tv_realName.setVisibility(View.VISIBLE);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showLoading(String requestTag) {

    }

    @Override
    public void hideLoading(String requestTag) {

    }

    @Override
    public void onError(String requestTag, String error) {

    }

    @Override
    public void onSuccess(String requestTag, String result) {
        JSONObject root = JSON.parseObject(result);
        // A failed response shows the server's msg and returns before the tag switch, so stored
        // user data is cleared only on a successful logout.
        if (!root.getBoolean("success")) {
            ToastUtil.showToast(getActivity(), root.getString("msg"));
            return;
        }
        switch (requestTag) {
            case "user/logout":
                // Stored user info is reset before the switch to the primary page; the cast
                // requires the host to be MainActivity.
                AppSpecializedInfoStoreManager.resetStoredUserRelatedInfo(getContext());
                ((MainActivity)getActivity()).showPrimaryPage();
                break;
        }
    }
}
