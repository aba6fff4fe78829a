/*
 * Shows the signed-in user's profile page. Each time the page is shown, it refreshes the masked
 * account name and the real-name verification badge, and it asks MainPresenter for the user's
 * score, which comes back later through onSuccess. onClick, wired by the binding class, sends taps
 * on the page's entries to settings, the real-name screens, the message center, feedback, the
 * privacy web page, in-app forwarding, or a cache-clearing dialog. onFinishBindView creates and
 * attaches the presenter, and initData depends on it.
 */
package com.synelio.yb_rongetong.main.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.NumberUtils;
import com.synelio.repository.base.utils.GlideCacheUtil;
import com.synelio.repository.base.utils.ToastUtil;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.appforward.InnerAppForwardHelper;
import com.synelio.yb_rongetong.basics.base.BaseMvpFragment;
import com.synelio.yb_rongetong.basics.base.YBRETBaseActivity;
import com.synelio.yb_rongetong.basics.constants.RETConstants;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.basics.ui.dialog.DialogsHelper;
import com.synelio.yb_rongetong.main.activity.my.FeedbackActivity;
import com.synelio.yb_rongetong.main.activity.realname.RealNameDoneActivity;
import com.synelio.yb_rongetong.main.activity.realname.RealNameNewActivity;
import com.synelio.yb_rongetong.main.activity.settings.SettingsActivity;
import com.synelio.yb_rongetong.messagecenter.ui.activity.MessageCenterActivity;
import com.synelio.yb_rongetong.mvp.contract.MainContract;
import com.synelio.yb_rongetong.mvp.presenter.MainPresenter;
import com.synelio.yb_rongetong.webview.YBRETWebViewActivity;
import com.orhanobut.logger.Logger;

import java.math.BigDecimal;

public class MyNew0606Fragment extends BaseMvpFragment<MainPresenter> implements MainContract.View {

    /**
     * These fields are package-private so the binding class in the same package can assign them,
     * and they are null again after unbind.
     */
    View headPlaceHolder;
    TextView tv_name;
    ImageView iv_realName;
    TextView tv_realName;
    TextView tv_my_score;


    public MyNew0606Fragment() {
        // Required empty public constructor
    }

    @Override
    protected ViewGroup onInitContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateViewGroup(inflater,R.layout.fragment_my_new0606);
    }

    @Override
    protected void onFinishBindView() {
        ((YBRETBaseActivity) getActivity()).mockStatusBar(headPlaceHolder);
        // initData dereferences mPresenter, so the presenter must be set here before any
        // onPageShow call reaches initData.
        mPresenter = new MainPresenter();
        mPresenter.attachView(this);

    }

    @Override
    protected void onPageShow() {
        // This runs on every page show, so the name, badge and score are read again each time
        // rather than only once at creation.
        initData();
        super.onPageShow();
    }

    private void initData() {
        // onSuccess handles only the getScore tag, so that is where the score from this request
        // gets displayed.
        mPresenter.getScore(AppSpecializedInfoStoreManager.getLastLoginAccount());

        String name = AppSpecializedInfoStoreManager.getLastLoginAccount();
        if (!TextUtils.isEmpty(name)) {
            // Masks the middle four digits of the first run of eleven digits, so 13812345678
            // becomes 138****5678. An account with no such digit run is shown unchanged, and an
            // empty account leaves tv_name as it was.
            name = name.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            tv_name.setText(name);
        }

        if (AppSpecializedInfoStoreManager.isRealNameActive()) {
            iv_realName.setImageResource(R.mipmap.img_real_02);
            tv_realName.setText("已实名认证");
            tv_realName.setTextColor(Color.parseColor("#333333"));
        } else {
            iv_realName.setImageResource(R.mipmap.img_real_01);
            tv_realName.setText("未实名认证");
            tv_realName.setTextColor(Color.parseColor("#9B9B9B"));

        }

    }

    /**
     * The binding's debouncing listeners call this method for all ten wired views. Any other id
     * falls through to default and does nothing.
     */
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.iv_set:
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                break;

            case R.id.ll_realName:

                // The verification flag is read when the user taps, not taken from the badge on
                // screen, so it reflects any change since the last page show.
                if (AppSpecializedInfoStoreManager.isRealNameActive()) {
                    // 实名
                    startActivity(new Intent(getContext(), RealNameDoneActivity.class));
                } else {
                    // 未实名
                    startActivity(new Intent(getContext(), RealNameNewActivity.class));
                }

                break;

            case R.id.ll_sw:
                ToastUtil.showToast(getContext(),"建设中...");
                break;

            case R.id.ll_share:
                InnerAppForwardHelper.getInstance().requestForwardApp("-20",null,getActivity());
                break;

            case R.id.ll_msg:
                Intent intent = new Intent(getActivity(), MessageCenterActivity.class);
                getActivity().startActivity(intent);
                break;

            case R.id.ll_feedback:
                Intent intent1 = new Intent(getActivity(), FeedbackActivity.class);
                getActivity().startActivity(intent1);


                break;

            case R.id.ll_clear:

                // The cache size is measured and formatted when the dialog opens. Only the confirm
                // button gets a listener, so cancel runs no action here.
                DialogsHelper.showEnsureDialog(getContext(),
                        "您有"+getFormatSize(GlideCacheUtil.getCacheSize(getContext()))+"缓存可以清理，确\n认清理吗？", "取消", null, "确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showLoadingDialog("清理中，\n请稍后...");
                                // The loading dialog is dismissed after a fixed 1000 ms delay, not
                                // when this clearing call finishes.
                                GlideCacheUtil.clearAllCache(getContext());
                                // new Handler() attaches to the looper of the thread running this
                                // click callback, which is the main thread, so the delayed task
                                // can dismiss the dialog and show a toast.
                                new Handler().postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        // If dismissing the dialog or showing the toast throws,
                                        // the exception is printed instead of escaping the delayed
                                        // task.
                                        try {
                                            cancelLoadingDialog();
                                            ToastUtil.showToast(getContext(), "清理成功");

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }, 1000);
                            }
                        });

                break;

            case R.id.ll_policy:
                startActivity(YBRETWebViewActivity.getOpenYBRETWebViewActivityIntent(getContext(), "隐私协议", RETConstants.USERPRIVACYPOLICY));
                break;

            case R.id.ll_score_01:
                InnerAppForwardHelper.getInstance().requestForwardApp("-31",null,getActivity());
                break;

            case R.id.ll_score_02:
                InnerAppForwardHelper.getInstance().requestForwardApp("-32",null,getActivity());
                break;

            default:
                break;
        }
    }

    /**
     * Converts a byte count to a string with one decimal place, rounded half up. The result is in
     * MB below 1 GB, in GB below 1 TB, and in TB otherwise; for example, 524288 gives 0.5MB,
     * 5242880 gives 5.0MB and 2147483648 gives 2.0GB.
     */
    private static String getFormatSize(double size) {
        double megaByte = size / 1024 / 1024;
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            // Going through Double.toString gives the decimal the double's shortest printed form,
            // so setScale rounds the value as it would be displayed rather than its full binary
            // expansion.
            BigDecimal result1 = new BigDecimal(Double.toString(megaByte));
            return result1.setScale(1, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(gigaByte));
            return result2.setScale(1, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result3 = new BigDecimal(teraBytes);
        return result3.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    @Override
    public void showLoading(String tag) {

    }

    @Override
    public void onSuccess(String tag, String result) {
        Logger.e(result);
        switch (tag) {
            case "getScore":
                // The score is updated only when success is true and data is non-empty. A data
                // string that is not a number makes parseFloat throw NumberFormatException here.
                JSONObject jsonObject= JSON.parseObject(result);
                if(jsonObject.getBooleanValue("success")&&!TextUtils.isEmpty(jsonObject.getString("data"))){
                    // The score is shown with zero fraction digits.
                    String score = NumberUtils.format(Float.parseFloat(jsonObject.getString("data")), 0);
                    tv_my_score.setText(""+score);
                }
                break;
            default:
                break;

        }
    }

    /**
     * A failed request leaves tv_my_score showing its previous value.
     */
    @Override
    public void onError(String tag, String msg) {

    }

    @Override
    public void hideLoading(String tag) {

    }

}
