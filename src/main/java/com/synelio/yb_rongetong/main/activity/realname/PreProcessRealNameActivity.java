/*
 * Collects the user's ID number and name, checks them on the device, and hands them to
 * RealNameTypeSelectActivity. initView styles the two EditTexts after binding. A tap on
 * realman_btn trims both inputs and shows a dialog if either is empty or if
 * NumberFormatVerifyUtil.IDCardValidate does not return "validate". Otherwise it starts the next
 * screen with both values as extras. The MVP view callbacks are left empty.
 */
package com.synelio.yb_rongetong.main.activity.realname;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synelio.repository.base.utils.NullStringVerifyUtil;
import com.synelio.repository.base.utils.NumberFormatVerifyUtil;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.base.BaseMvpActivity;
import com.synelio.yb_rongetong.basics.ui.dialog.DialogsHelper;
import com.synelio.yb_rongetong.mvp.contract.MainContract;
import com.synelio.yb_rongetong.mvp.presenter.MainPresenter;

public class PreProcessRealNameActivity extends BaseMvpActivity<MainPresenter> implements MainContract.View {

    @BindView(R.id.pageTitle)
    TextView pageTitle;

    @BindView(R.id.edit_realmancard)
    EditText edit_realmancard;
    @BindView(R.id.edit_realman)
    EditText edit_realman;

    @Override
    protected ViewGroup onInitContentView() {
        return  inflateViewGroup(this,R.layout.activity_preprocessrealname);
    }

    @Override
    protected void onFinishBindView() {
        pageTitle.setText("实名认证");
        initView();
    }

    /**
     * setTextSize(float) takes scaled pixels, so 16 follows the user's font-size setting; the hint
     * colour is parsed from its hex string on each call.
     */
    private void initView(){
        edit_realmancard.setHint("请输入本人身份证号");
        edit_realmancard.setHintTextColor(Color.parseColor("#999999"));
        edit_realmancard.setTextSize(16);

        edit_realman.setTextSize(16);
        edit_realman.setHint("请输入您的姓名");
        edit_realman.setHintTextColor(Color.parseColor("#999999"));
    }
    @OnClick({R.id.realman_btn})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.realman_btn:
                String cardNo = edit_realmancard.getText().toString().trim();
                String realname = edit_realman.getText().toString().trim();
                // Both checks run on trimmed text, so input made only of spaces counts as empty.
                // break leaves the switch after the dialog, so no Intent is built.
                if (NullStringVerifyUtil.isNullString(cardNo)||NullStringVerifyUtil.isNullString(realname)){
                    DialogsHelper.showEnsureDialog(PreProcessRealNameActivity.this, "请检查您的姓名和身份证是否正确", null, null);
                    break;
                }
                // If the validator throws, idCardCheck stays "" and fails the "validate"
                // comparison below, so the same dialog appears as for a wrong number.
                String idCardCheck = "";
                try {
                    idCardCheck = NumberFormatVerifyUtil.IDCardValidate(cardNo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!"validate".equals(idCardCheck)){
                    DialogsHelper.showEnsureDialog(PreProcessRealNameActivity.this, "请检查您的姓名和身份证是否正确", null, null);
                    break;
                }

                Intent intent = new Intent(PreProcessRealNameActivity.this,RealNameTypeSelectActivity.class);
                // The receiving screen has to read these values under the same keys, "cardNo" and
                // "name", so a renamed key must change on both sides.
                intent.putExtra("cardNo",cardNo);
                intent.putExtra("name",realname);
                startActivity(intent);
                break;
        }
    }

    /**
     * The MVP view callbacks below are empty; this screen makes no presenter request.
     */
    @Override
    public void showLoading(String tag) {

    }

    @Override
    public void hideLoading(String tag) {

    }

    @Override
    public void onSuccess(String tag, String data) {

    }

    @Override
    public void onError(String tag, String error) {

    }
}
