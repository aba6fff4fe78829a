/*
 * Builds the ShanYan SDK login page setup. getUiConfig creates an "other login methods" text link
 * and inflates a loading layout, then passes both to ShanYanUIConfig.Builder with colors, offsets,
 * the logo and two user-agreement links. It also passes the caller's view, which is added without
 * a click action. The caller's listener is kept in a static field, so the link's click handler
 * reaches whichever listener was passed last. removeShanYanCallbackListener clears that field,
 * after which clicks do nothing. A static Toast is created once, on the first getUiConfig call.
 */
package com.synelio.yb_rongetong.login.shanyan;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.synelio.repository.base.utils.ScreenUtil;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.constants.RETConstants;

/**
 * @describe：闪验UI布局配置文件
 */
public class ShanYanConfig {

    /**
     * 自定义布局中的TextView回调
     */
    private static ShanYanCallbackListener shanYanCallbackListener;

    /**
     * This instance method clears the shared static listener, so the static field no longer holds
     * the last caller's listener.
     */
    public void removeShanYanCallbackListener() {
        shanYanCallbackListener = null;
    }

    /**
     * toast提示
     */
    private static Toast instance = null;

    /**
     * 初始化Toast
     */
    public static void initToast(Context context, String text, int duration) {
        // Only the first call builds the Toast. Later calls with different text, context or
        // duration leave the existing instance unchanged.
        if (instance == null) {
            instance = Toast.makeText(context, null, duration);
            instance.setText(text);
            instance.setGravity(Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 闪验自定义UI配置
     */
    public static ShanYanUIConfig getUiConfig(Context context, View topImagView, ShanYanCallbackListener shanYanCallbackListener) {
        // Prepares the prompt asking the user to accept the user agreements first. Because of the
        // null check in initToast, only the first call's text is kept.
        initToast(context, "请先勾选同意相关用户协议", Toast.LENGTH_SHORT);
        // Replaces any previously stored listener. Clicks on the text link go to this one until
        // the next getUiConfig call or removeShanYanCallbackListener.
        ShanYanConfig.shanYanCallbackListener = shanYanCallbackListener;
        //自定义布局
        TextView text_other_type = new TextView(context);
        text_other_type.setText("其他登录方式");
        text_other_type.setTextColor(Color.parseColor("#0076FF"));
        text_other_type.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 336 dp top margin is converted to pixels with ScreenUtil.dp2px, and the rule centers
        // the link horizontally.
        layoutParams.setMargins(0, ScreenUtil.dp2px(context, 336), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        text_other_type.setLayoutParams(layoutParams);

        //用另外的布局自定义一个view
        LinearLayout mLoadingLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_rotateimageloadingdialog, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The loading view sits 34 dp below the text link's top (370 versus 336), and both are
        // centered horizontally.
        params.setMargins(0, ScreenUtil.dp2px(context, 370), 0, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mLoadingLayout.setLayoutParams(params);


        // Offsets and sizes here are plain numbers handed to the SDK, unlike the custom views
        // above, which convert dp to pixels themselves. The privacy color, bottom offset and text
        // size calls repeat with the same values, so the second set changes nothing.
        return new ShanYanUIConfig.Builder()
                .setNavColor(Color.WHITE)  //导航主题的颜色
                .setNavText("") //导航条标题
                .setNavTextColor(0xFF080808)  //导航条字体颜色
                .setNavReturnBtnOffsetX(15)
                .setNavReturnImgPath(context.getResources().getDrawable(R.drawable.page_back_black))  //导航返回图标
                .setLogoImgPath(context.getResources().getDrawable(R.mipmap.ic_logo))  //logo路径
                .setLogoWidth(89)
                .setLogoHeight(89)
                .setLogoOffsetY(55)
                .setLogoHidden(false) //不隐藏logo
                .setNumberColor(0xFF333333)//手机号码字体颜色
                .setNumFieldOffsetY(180)  //号码栏距离导航布局下边缘y偏移量(相对导航布局下边缘)
                .setNumberSize(20) //手机号码字体大小
                .setSloganTextColor(0xFF999999) //设置slogan字体颜色
                .setSloganOffsetY(226) //设置slogan相对于导航栏下边缘y偏移
                .setSloganTextSize(12)  //设置slogan字体大小
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnImgPath(context.getResources().getDrawable(R.drawable.new_btn_checked))
                .setLogBtnOffsetY(270)
                .setLogBtnTextSize(15)
                .setAppPrivacyOne("戎e通用户协议", RETConstants.USERPOLICY)
                .setAppPrivacyColor(0xFF999999,0xFF0076FF)
                .setPrivacyOffsetBottomY(50)
                .setPrivacyTextSize(11)
                .setAppPrivacyTwo("戎e通用户隐私协议", RETConstants.USERPRIVACYPOLICY)
                .setAppPrivacyColor(0xFF999999,0xFF0076FF)
                .setPrivacyOffsetBottomY(50)
                .setPrivacyTextSize(11)
                .setPrivacyState(false)
                .setCheckBoxTipDisable(true)
                .setUncheckedImgPath(context.getResources().getDrawable(R.drawable.check02))
                .setCheckedImgPath(context.getResources().getDrawable(R.drawable.check01))
                .setPrivacyOffsetGravityLeft(true)
                .setLoadingView(mLoadingLayout) //设置点击一键登录按钮的loading布局
                .addCustomView(text_other_type, true, false, new ShanYanCustomInterface() {
                    @Override
                    public void onClick(Context context, View view) {
                        // The check is needed because the static listener may have been cleared by
                        // removeShanYanCallbackListener while the page is still shown. In that
                        // case the click is dropped.
                        if (ShanYanConfig.shanYanCallbackListener != null) {
                            ShanYanConfig.shanYanCallbackListener.onLoginOtherTypeClick();
                        }
                    }
                })
                .addCustomView(topImagView, false, false, new ShanYanCustomInterface() {
                    // topImagView gets an empty handler, so taps on it do nothing. No layout
                    // params are set on it here.
                    @Override
                    public void onClick(Context context, View view) {
                    }
                })
                .build();
    }

    /**
     * Implemented by the caller to react when the user chooses another login method instead of the
     * one-tap button.
     */
    public interface ShanYanCallbackListener {

        void onLoginOtherTypeClick();
    }

}
