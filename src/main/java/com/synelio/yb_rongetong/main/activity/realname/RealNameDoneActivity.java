/*
 * Shows the name and ID number already on record for the user. After binding, it creates and
 * attaches a MainPresenter, opens a loading dialog and asks the presenter for the real-name info.
 * Results come back through the MainContract.View callbacks. onSuccess parses the JSON reply and
 * either fills the two TextViews or shows the server's message, and hideLoading closes the dialog.
 */
package com.synelio.yb_rongetong.main.activity.realname;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.base.BaseMvpActivity;
import com.synelio.yb_rongetong.basics.ui.dialog.DialogsHelper;
import com.synelio.yb_rongetong.mvp.contract.MainContract;
import com.synelio.yb_rongetong.mvp.presenter.MainPresenter;

import org.json.JSONException;
import org.json.JSONObject;

public class RealNameDoneActivity extends BaseMvpActivity<MainPresenter> implements MainContract.View{


    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.realname_name_text)
    TextView realname_name_text;
    @BindView(R.id.realname_idumber_text)
    TextView realname_idumber_text;

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this,R.layout.activity_realname_done);
    }

    @Override
    protected void onFinishBindView() {
        // Created and attached here, before requestRealNameInfo is called below, so mPresenter is
        // not null when that method uses it.
        mPresenter =new MainPresenter();
        mPresenter.attachView(this);
        pageTitle.setText("实名认证");
        requestRealNameInfo();
    }

    private void requestRealNameInfo(){
        showLoadingDialog("请稍后...");
        mPresenter.api_userRealInfo();
    }
    @Override
    public void showLoading(String tag) {

    }

    @Override
    public void hideLoading(String tag) {
        // Within this screen, this is the only place that closes the dialog opened in
        // requestRealNameInfo.
        cancelLoadingDialog();
    }

    @Override
    public void onSuccess(String method, String data) {
        try {
            JSONObject object = new JSONObject(data);
            // optBoolean gives false when "success" is missing, so such a reply takes the message
            // branch.
            if (object.optBoolean("success")){
                JSONObject dataObject = object.optJSONObject("data");
                // The "" fallback leaves a label blank when a key is absent.
                realname_name_text.setText(dataObject.optString("realName",""));
                realname_idumber_text.setText(dataObject.optString("idCard",""));
            }else {
                DialogsHelper.showEnsureDialog(this,object.optString("msg"),null,null);
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged, and the labels keep whatever text they already had.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String tag, String error) {

    }
}
