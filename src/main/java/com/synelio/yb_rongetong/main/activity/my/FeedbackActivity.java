/*
 * Lets the user type feedback, posts it as JSON through MainPresenter, and shows the server's
 * answer as a toast. The text box is refilled from the stored draft when bound and saved back on
 * every pause. Only a successful answer empties it before the page closes.
 */
package com.synelio.yb_rongetong.main.activity.my;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.synelio.repository.base.utils.ToastUtil;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.base.BaseMvpActivity;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.mvp.contract.MainContract;
import com.synelio.yb_rongetong.mvp.presenter.MainPresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Sends the user's feedback to system/feedback as {"content": text}. An unsent text is kept as a
 * draft and shown again next time.
 */
public class FeedbackActivity extends BaseMvpActivity<MainPresenter> implements MainContract.View {

    private EditText feedbackEdit;

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_feedback);
    }

    @Override
    protected void onFinishBindView() {
        // The presenter must exist before any click can call submit; BaseMvpActivity detaches it
        // on destroy.
        mPresenter = new MainPresenter();
        mPresenter.attachView(this);
        ((TextView) findViewById(R.id.pageTitle)).setText("意见反馈");
        feedbackEdit = findViewById(R.id.et_feedback_content);
        feedbackEdit.setText(AppSpecializedInfoStoreManager.getFeedbackInfo());
        findViewById(R.id.tv_feedback_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Only the trimmed text is checked and sent, so whitespace-only input counts as empty and
        // sends nothing.
        String content = feedbackEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(this, "请输入反馈内容");
            return;
        }
        JSONObject json = new JSONObject();
        json.put("content", content);
        mPresenter.feedback(RequestBody.create(MediaType.parse("application/json"), json.toJSONString()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the box as it is, untrimmed; an empty box overwrites any earlier draft.
        AppSpecializedInfoStoreManager.setFeedbackInfo(feedbackEdit.getText().toString());
    }

    @Override
    public void showLoading(String tag) {
        showLoadingDialog("");
    }

    @Override
    public void hideLoading(String tag) {
        cancelLoadingDialog();
    }

    @Override
    public void onSuccess(String tag, String data) {
        // The answer is read for msg and success; a false success leaves the page and its draft
        // open.
        JSONObject result = JSON.parseObject(data);
        ToastUtil.showToast(this, result.getString("msg"));
        if (result.getBooleanValue("success")) {
            // The draft is sent: it is cleared before onPause would keep it.
            feedbackEdit.setText("");
            finish();
        }
    }

    @Override
    public void onError(String tag, String errorMessage) {
        // The tag and message are ignored: every failure shows the same text and keeps the draft.
        ToastUtil.showToast(this, "提交失败，请稍后再试");
    }
}
