/*
 * Builds a profile page with list views of tappable rows sized to their content, a header with
 * avatar, name and real-name badge, and one banner image. onFinishBindView attaches the presenter
 * and fills the lists once. A row tap reaches clickInterface by the row's display name, which
 * either opens an in-app destination through InnerAppForwardHelper or starts real-name
 * verification. onPageShow refreshes the header from stored user info and requests the "mine"
 * banner; onSuccess then decides whether the banner area is shown.
 */
package com.synelio.yb_rongetong.main.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.synelio.repository.base.utils.ImageUtils;
import com.synelio.repository.base.utils.NullStringVerifyUtil;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.appforward.InnerAppForwardHelper;
import com.synelio.yb_rongetong.basics.base.BaseMvpFragment;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.main.activity.realname.PreProcessRealNameActivity;
import com.synelio.yb_rongetong.main.activity.settings.SettingsActivity;
import com.synelio.yb_rongetong.main.adapter.CommonItemCellAdapter;
import com.synelio.yb_rongetong.main.entity.BannerInfoBean;
import com.synelio.yb_rongetong.main.entity.CommonItemCellBean;
import com.synelio.yb_rongetong.mvp.contract.MainContract;
import com.synelio.yb_rongetong.mvp.presenter.MainPresenter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyNew0605Fragment extends BaseMvpFragment<MainPresenter> implements MainContract.View   {

    ListView listView1;

    ListView listView2;

    ListView listView3;

    ListView listView4;

    ImageView mimeAdImageView;

    LinearLayout mimeAdImageViewArea;

    RelativeLayout login_userinfo;

    TextView login_nickname;

    TextView login_realnamestate;

    LinearLayout settings;

    ImageView img_usericon;

    private String accountMoney = "";
    private List<CommonItemCellBean> list1 = new ArrayList<>();
    /**
     * setItemCellsContents pairs names and icons by index, so each names array needs an icons
     * array at least as long, in the same order.
     */
    private String[] list1Names = {"市民卡服务"};
    private int[] list1Images = {R.mipmap.newmy_moneypack};

    private CommonItemCellAdapter list1CommonItemCellAdapter;
    private List<CommonItemCellBean> list2 = new ArrayList<>();
    private String[] list2Names = {"实名认证","消息","积分","券包"};
    private int[] list2Images = { R.mipmap.newmy_moneypack,R.mipmap.newmy_messageicon,R.mipmap.newmy_scoreicon,R.mipmap.newmy_ticket};
    private CommonItemCellAdapter list2CommonItemCellAdapter;

    private List<CommonItemCellBean> list3 = new ArrayList<>();
    private String[] list3Names = {"意见反馈","分享"};
    private int[] list3Images = {R.mipmap.newmy_feedbackicon,R.mipmap.newmy_shareicon};
    private CommonItemCellAdapter list3CommonItemCellAdapter;



    private List<CommonItemCellBean> list4 = new ArrayList<>();
    private String[] list4Names = {"我的商户"};
    private int[] list4Images = {R.mipmap.merchanticon};
    private CommonItemCellAdapter list4CommonItemCellAdapter;


    @Override
    protected ViewGroup onInitContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflateViewGroup(inflater,R.layout.fragment_my_new0605);
    }

    @Override
    protected void onFinishBindView() {
        mPresenter = new MainPresenter();
        mPresenter.attachView(this);
        configItemCells();
    }

    /**
     * Fills list2 and list3, gives each list view its adapter, and then fixes each list view's
     * height from its rows. The height pass must come after setAdapter, because it returns early
     * for a list with no adapter. The merchant list is filled only for merchant accounts.
     * setItemCellsContents appends, so a second call here adds another full set of rows.
     */
    public void configItemCells(){
        setItemCellsContents(list2,list2Names,list2Images,"");
        list2CommonItemCellAdapter = new CommonItemCellAdapter(list2,getActivity(),clickInterface);
        listView2.setAdapter(list2CommonItemCellAdapter);
        setItemCellsContents(list3,list3Names,list3Images,"");
        list3CommonItemCellAdapter = new CommonItemCellAdapter(list3,getActivity(),clickInterface);
        listView3.setAdapter(list3CommonItemCellAdapter);
        setListViewHeightBasedOnChildren(listView1);
        setListViewHeightBasedOnChildren(listView2);
        setListViewHeightBasedOnChildren(listView3);
        if(AppSpecializedInfoStoreManager.isMerchantAccount()){
            setItemCellsContents(list4,list4Names,list4Images,"");
            list4CommonItemCellAdapter = new CommonItemCellAdapter(list4,getActivity(),clickInterface);
            listView4.setAdapter(list4CommonItemCellAdapter);
            setListViewHeightBasedOnChildren(listView4);
        }

    }

    /**
     * Every row built in one call gets the same value string; each call in this class passes an
     * empty string.
     */
    public void setItemCellsContents(List<CommonItemCellBean> list, String[] listNames, int[] listImages, String value){
        for(int i = 0 ; i < listNames.length ; i ++){
            CommonItemCellBean listBean = new CommonItemCellBean();
            listBean.setImgIconId(listImages[i]);
            listBean.setName(listNames[i]);
            listBean.setValue(value);
            list.add(listBean);
        }
    }

    /**
     * 根据子项高度重设ListView自身Height的方法
     *
     * @param listView 需要重设Height的ListView
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }
        // Adds each row's natural height plus one divider between each pair of rows. For example,
        // four 48px rows with a 1px divider give 192 + 3 = 195px, which is tall enough to show
        // every row at once.
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // A measure spec of 0 means UNSPECIFIED with size 0, which lets the row take its
            // natural size.
            listItem.measure(0, 0);    //计算子项view 的宽高
            totalHeight += listItem.getMeasuredHeight();  //统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);


        listView.setLayoutParams(params);
    }

    /**
     * Marks only the first row named "消息" and notifies the adapter. Nothing happens for a
     * logged-out user, or before configItemCells runs, while list2 is still empty.
     */
    public void updateMessageRedPointUI(){
        if(AppSpecializedInfoStoreManager.isUserLogin()){
            try {
                for (CommonItemCellBean bean : list2) {
                    if ("消息".equalsIgnoreCase(bean.getName())) {
                        bean.setShowRedPoint(true);
                        list2CommonItemCellAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * This is created during construction, before onFinishBindView passes it to the adapters, so
     * it is never null there. Names are compared case-insensitively against the same strings used
     * to build the rows, so renaming a row means changing both places. A name with no matching
     * branch does nothing.
     */
    private CommonItemCellAdapter.CommonItemCellAdapterClickInterface clickInterface = new CommonItemCellAdapter.CommonItemCellAdapterClickInterface() {
        @Override
        public void onClick(String cellName) {
            if ("市民卡服务".equalsIgnoreCase(cellName)){
                InnerAppForwardHelper.getInstance().requestForwardApp("-3",null,getActivity());
                MobclickAgent.onEvent(getActivity(),"personal-myaccount");
            }else if("实名认证".equalsIgnoreCase(cellName)){
                Intent intent1 = new Intent(getActivity(), PreProcessRealNameActivity.class);
                startActivityForResult(intent1, 99);
            }else if ("券包".equalsIgnoreCase(cellName)){
                InnerAppForwardHelper.getInstance().requestForwardApp("-18",null,getActivity());
                MobclickAgent.onEvent(getActivity(),"personal-card");
            }else if ("意见反馈".equalsIgnoreCase(cellName)){

            }else if ("消息".equalsIgnoreCase(cellName)){

            }else if ("积分".equalsIgnoreCase(cellName)){
                InnerAppForwardHelper.getInstance().requestForwardApp("-17",null,getActivity());

            }else if ("分享".equalsIgnoreCase(cellName)){
                InnerAppForwardHelper.getInstance().requestForwardApp("-20",null,getActivity());

            }else if ("我的商户".equalsIgnoreCase(cellName)){
                InnerAppForwardHelper.getInstance().requestForwardApp("-21",null,getActivity());

            }
        }
    };

    /**
     * Only the settings button is handled; other view ids fall through with no effect.
     */
    public void onClick(View v){
        switch (v.getId()){
            case R.id.settings:
                Intent intent = new Intent(getActivity(), SettingsActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        // With no stored avatar URL the default icon is shown. Otherwise Glide loads the image as
        // a bitmap, and it is rounded before display, replacing the icon asynchronously.
        if(TextUtils.isEmpty(AppSpecializedInfoStoreManager.getUserHeadIconUrl())){
            img_usericon.setImageResource(R.mipmap.newmy_defaultusericon);
        }else {
            String headUrl = AppSpecializedInfoStoreManager.getUserHeadIconUrl();
            Glide.with(getActivity())
                .load(headUrl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Bitmap bitmap = ImageUtils.roundBitmap(resource);
                        img_usericon.setImageBitmap(bitmap);
                    }
                });
        }
        String nickName = AppSpecializedInfoStoreManager.getUserNickName();
        // A stored nickname is used first. Otherwise the user name is masked, so 13812345678
        // becomes 138****5678, and if both are empty the label keeps its earlier text.
        if(!NullStringVerifyUtil.isNullString(nickName)){
            login_nickname.setText(nickName);
        }else {
            String userName =  AppSpecializedInfoStoreManager.getUserName();
            if(!TextUtils.isEmpty(userName)){
                userName = userName.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                login_nickname.setText(userName);
            }
        }
        // Only the badge's text, colour and background follow the stored real-name flag.
        if(AppSpecializedInfoStoreManager.isRealNameActive()){
            login_realnamestate.setText("已实名");
            login_realnamestate.setTextColor(Color.parseColor("#0076FF"));
            login_realnamestate.setBackgroundResource(R.drawable.rounded_corners_newmy_white_stroke_blue);
        }else{
            login_realnamestate.setText("未实名");
            login_realnamestate.setTextColor(Color.parseColor("#FFFFFF"));
            login_realnamestate.setBackgroundResource(R.drawable.rounded_corners_newmy_gray_without_stroke);
        }
        // The banner is requested on every page show, so the banner area is decided again each
        // time the page appears.
        requestMineAD();
    }

    public void requestMineAD(){
        mPresenter.getBanner("mine");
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
        try {
            // requestTag is not checked, so any response with success true and a data array is
            // read as a banner list.
            JSONObject jsonObject = new JSONObject(result);
            // On failure, a missing or an empty list, the area is hidden and the click listener
            // removed, so an earlier banner cannot be tapped.
            if (jsonObject.optBoolean("success") && jsonObject.optJSONArray("data") != null) {
                // The data array is serialized again and parsed with fastjson into BannerInfoBean
                // objects; only the first banner is shown.
                List<BannerInfoBean> banners = JSON.parseObject(jsonObject.optJSONArray("data").toString(), new TypeReference<List<BannerInfoBean>>() {
                });
                if (banners != null && banners.size() > 0) {
                    final BannerInfoBean bean = banners.get(0);
                    // 显示广告图片
                    mimeAdImageViewArea.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(bean.picUrl).into(mimeAdImageView);
                    // This listener replaces any earlier one. If h5Info is not valid JSON, the
                    // exception is caught and no forward happens.
                    mimeAdImageView.setOnClickListener(view -> {
                        try {
                            InnerAppForwardHelper.getInstance().requestForwardApp(bean.innerAppId, TextUtils.isEmpty(bean.h5Info) ? null : new JSONObject(bean.h5Info), getActivity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } else {
                    mimeAdImageView.setOnClickListener(null);
                    mimeAdImageViewArea.setVisibility(View.GONE);
                }
            } else {
                mimeAdImageView.setOnClickListener(null);
                mimeAdImageViewArea.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void queryAccoutMoney(){
    }
}
