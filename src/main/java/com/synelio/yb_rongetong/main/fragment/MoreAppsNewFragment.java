/*
 * Shows the "more apps" page: it asks MainPresenter for the grouped inner-app list and takes the
 * "index" group as the user's own apps. The other groups are rendered into a tap grid, led by a
 * "recent" group built from greenDAO records when logged in. In edit mode, taps on the grid add
 * apps to the user's list (at most 9), taps in the RecyclerView remove them, drags reorder them,
 * and saving sends the ids as a semicolon-joined string. State shared across these paths is
 * isEditStatus, myInnerApps, allInnerAppViewList and lastConfirmedInnerAppIds. Server replies come
 * back through onSuccess, keyed by the request url.
 */
package com.synelio.yb_rongetong.main.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.factory.greendao.utils.GreendaoUtils;
import com.factory.greendao.utils.UserRecents;
import com.synelio.repository.base.component.container.AutoWrapViewGroup;
import com.synelio.repository.base.permission.PermissionHelper;
import com.synelio.repository.base.utils.ScreenUtil;
import com.synelio.repository.base.utils.ToastUtil;
import com.synelio.scan.zxing.activity.ScanActivity;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.appforward.InnerAppForwardHelper;
import com.synelio.yb_rongetong.basics.base.BaseMvpFragment;
import com.synelio.yb_rongetong.basics.base.YBRETBaseActivity;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.basics.ui.dialog.DialogsHelper;
import com.synelio.yb_rongetong.login.activity.LoginNew0605Activity;
import com.synelio.yb_rongetong.main.activity.search.SearchActivity;
import com.synelio.yb_rongetong.main.adapter.MyInnerAppRecycleViewAdapter;
import com.synelio.yb_rongetong.main.callback.MoreAppsItemDragHelperCallback;
import com.synelio.yb_rongetong.main.entity.AppList;
import com.synelio.yb_rongetong.main.entity.InnerApp;
import com.synelio.yb_rongetong.mvp.contract.MainContract;
import com.synelio.yb_rongetong.mvp.presenter.MainPresenter;
import com.synelio.yb_rongetong.webview.YBRETWebViewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Acts as the MainContract.View for its MainPresenter, so every server reply for this page arrives
 * in onSuccess or onError below.
 */
public class MoreAppsNewFragment extends BaseMvpFragment<MainPresenter> implements MainContract.View {

    //是否是编辑状态下
    private boolean isEditStatus = false;
    //head部分布局区域
    @BindView(R.id.searchTypeHeadArea)
    LinearLayout searchTypeHeadArea;

    //编辑的部分的布局区域
    @BindView(R.id.myAppInfoArea)
    LinearLayout myAppInfoArea;

    //我的所有内部应用控件
    @BindView(R.id.mySelectedAppRecyclerView)
    RecyclerView mySelectedAppRecyclerView;

    /**
     * Receives one inflated group view per rendered group; inflateAppsGroupUI empties it before
     * each rebuild.
     */
    @BindView(R.id.allAppsContainer)
    LinearLayout allAppsContainer;//全部应用布局区域

    /**
     * Handed to the host activity's mockStatusBar in onFinishBindView so the header clears the
     * status bar.
     */
    @BindView(R.id.headPlaceHolder)
    View headPlaceHolder;
    
    /**
     * Request code matched in onActivityResult to recognise the result coming back from
     * ScanActivity.
     */
    private final int requestScan = 99;

    //固定服务应用数量
    private int fixedInnerAppNum = 0;

    //全部应用数据
    private List<InnerApp> allInnerApps = new ArrayList<>();

    //我的应用数据
    private List<InnerApp> myInnerApps = new ArrayList<>();
    //全部应用View列表
    private List<RelativeLayout> allInnerAppViewList = new ArrayList<>();

    //上次确认完我的应用的idList
    private List<String> lastConfirmedInnerAppIds = new ArrayList<>();

    @Override
    protected ViewGroup onInitContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflateViewGroup(inflater, R.layout.fragment_moreapp_new);
    }

    /**
     * The presenter is created and attached here, and getData and requestApps dereference
     * mPresenter, so this binding step has to run before the page is first shown.
     */
    @Override
    protected void onFinishBindView() {
        ((YBRETBaseActivity) getActivity()).mockStatusBar(headPlaceHolder);
        mPresenter = new MainPresenter();
        mPresenter.attachView(this);
    }


    @Override
    protected void onPageShow() {
        // Data is requested before the base class handles the page-show event.
        getData();
        super.onPageShow();
    }


    /**
     * 本页面显示时，重新获取数据和刷新UI
     */
    public void getData() {
        //如果不处于内部应用编辑模式下，则需要根据登录状态及时变化
        if (isEditStatus == false) {
            // The refresh is skipped while editing because onSuccess clears myInnerApps and
            // rebuilds it from the server, which would throw away unsaved adds, removals and
            // reorderings.
            requestAppInner();
        }
    }

    /**
     * 请求全部内部应用
     */
    private void requestAppInner() {
        // The response is handled in onSuccess under the "application/innerAppList" case.
        requestApps();
        isLoginStatusChanged = AppSpecializedInfoStoreManager.isUserLogin();
    }

    //记录上一次登录状态
    private Boolean isLoginStatusChanged = null;

    //全部内部应用组列表
    private List<AppList> allInnerAppGroups;

    //需要置顶显示的分组名称
    private String initAppGroupName;


    /**
     * 将指定名称的分组放在最前面显示
     */
    private void resortAllInnerAppGroup() {
        // Without a target group name, the groups keep the order the server sent.
        if (TextUtils.isEmpty(initAppGroupName)) {
            return;
        }
        // A null or empty group list leaves nothing to reorder.
        if (allInnerAppGroups == null || allInnerAppGroups.size() <= 0) {
            return;
        }
        AppList targetConcernedAppList = null;
        //拿出对应的数据，并删除该数据
        for (Iterator<AppList> iterator = allInnerAppGroups.iterator(); iterator.hasNext(); ) {
            AppList appList = iterator.next();
            // Only the first group whose name matches exactly is moved; the other groups keep
            // their relative order, e.g. [A, B, C] with target "C" becomes [C, A, B].
            if (initAppGroupName.equals(appList.groupName)) {
                targetConcernedAppList = appList;
                iterator.remove();//移除找到的元素
                break;//提前结束迭代
            }
        }
        // If no group matched, the list is left unchanged.
        if (targetConcernedAppList != null) {
            allInnerAppGroups.add(0, targetConcernedAppList);
        }
        return;
    }


    /**
     * 检测全部应用中的内部应用是否有改变
     */
    private boolean shouldReRenderAllInnerAppsUI(List<InnerApp> currentAllInnerAppList, List<InnerApp> newAllInnerAppList) {
        //如果有一个不存在，则直接需要重新加载
        if (currentAllInnerAppList.size() == 0 || newAllInnerAppList.size() == 0) {
            // An empty side forces a full re-render; this is the first-load case, where
            // allInnerApps is still empty.
            return true;
        }
        //如果个数存在不一致，则也需要重新加载
        if (currentAllInnerAppList.size() != newAllInnerAppList.size()) {
            // A different count always means the grid views no longer match the data.
            return true;
        }
        //逐个比较每个数据，如果字符串不相等，则也需要重新加载  唯一标识码：uniqueCode
        for (int i = 0; i < currentAllInnerAppList.size(); i++) {
            InnerApp currentInnerApp = currentAllInnerAppList.get(i);
            InnerApp newInnerApp = newAllInnerAppList.get(i);
            // Comparison is by position and ignores case, so a pure reordering also counts as a
            // change, e.g. [a, b] against [b, a] returns true at i = 0.
            if (!currentInnerApp.getUniqueCode().equalsIgnoreCase(newInnerApp.getUniqueCode())) {
                return true;
            }
        }
        //否则，不需要重新加载，只需要刷新
        return false;
    }


    /**
     * 判断某个内部应用是否在我的应用列表里面
     */
    public boolean isIncluedInMyInnerApps(String innerAppId) {
        // Linear search by innerAppId over the current selection; an empty id is never considered
        // included.
        if (TextUtils.isEmpty(innerAppId)) {
            return false;
        }
        Iterator<InnerApp> iterator = myInnerApps.iterator();
        while (iterator.hasNext()) {
            InnerApp appTemp = iterator.next();
            if (innerAppId.equals(appTemp.innerAppId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 在我的应用列表里面移除某个appId所对应的内部应用
     */
    public boolean deleteFromMyInnerApps(String innerAppId) {
        // An empty id reports success even though nothing is removed, so the caller still
        // refreshes both views.
        if (TextUtils.isEmpty(innerAppId)) {
            return true;
        }
        for (Iterator<InnerApp> iterator = myInnerApps.iterator(); iterator.hasNext(); ) {
            InnerApp innerApp = iterator.next();
            if (innerAppId.equals(innerApp.innerAppId)) {
                // Only the first entry with this id is removed; the add path rejects duplicates,
                // so one removal is enough.
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    private void requestApps() {
        // The "more" argument selects the grouped app list for this page; the reply is parsed in
        // onSuccess.
        mPresenter.innerAppList("more");
    }

    /**
     * 保存我选择的应用
     */
    private void saveMySelectedApps() {
        //拼接innerAppId，以分号分隔

        Iterator<InnerApp> iterator = myInnerApps.iterator();
        // Builds the id list in the current display order with a trailing separator: ids a and b
        // give "a;b;", and an empty selection sends an empty string.
        String innerAppIds = "";
        while (iterator.hasNext()) {
            InnerApp innerApp = iterator.next();
            innerAppIds +=innerApp.innerAppId+";";
        }
        // The result is handled in onSuccess under "application/editMyApp", which snapshots the
        // saved list on success.
        mPresenter.editMyApp(innerAppIds);
    }

    /**
     * The view list and the fixed-app count are reset first because renderAppItem only appends to
     * them; otherwise stale grid views would still be iterated by updateAllInnerAppsView.
     */
    public void refreshRecents(){
        //1.清空数据
        allInnerAppViewList.clear();
        fixedInnerAppNum = 0;
        // Uses the last parsed groups; if nothing has been parsed yet, inflateAppsGroupUI returns
        // without touching the container.
        inflateAppsGroupUI(allInnerAppGroups);
    }
    /**
     * 加载各个内部应用UI
     */
    public void inflateAppsGroupUI(List<AppList> appInfos) {
        // With no groups, the existing grid is left on screen as it is.
        if (appInfos == null || appInfos.size() == 0) {
            return;
        }
        // The available width is the screen width minus 42dp, split into five columns in
        // renderAppItem; e.g. 1080px with 42dp = 126px at 3x density leaves 954px, so each item
        // gets 954 / 5 = 190px.
        int screenWidth = ScreenUtil.getScreentSize((YBRETBaseActivity) getActivity()).x - ScreenUtil.dp2px(getContext(), 42);

        // Old group views are dropped here, but allInnerAppViewList is emptied only by the
        // callers, which do so before calling.
        allAppsContainer.removeAllViews();

        // A separate list lets the recent group be placed in front without modifying the caller's
        // groups.
        List<AppList> mList =new ArrayList<>();
        //如果已登录，则添加最近使用
        if (AppSpecializedInfoStoreManager.isUserLogin()){
            AppList mInnerAppGroup = new AppList();
            mInnerAppGroup.groupName = "最近使用";
            String mobile = AppSpecializedInfoStoreManager.getUserMobileNumber();
            //获取最近使用的记录
            List<UserRecents> records = GreendaoUtils.getInstance().queryUserAll(mobile);
            if(records!=null && records.size()>0){
                mInnerAppGroup.members = new ArrayList<>();
                for(int i=0;i<records.size();i++){
                    UserRecents recents = records.get(i);
                    // A record is shown only if its app is still in the current full list; records
                    // for apps the server no longer returns are skipped.
                    for(InnerApp app:allInnerApps){
                        if(recents.getInnerAppId().equals(app.innerAppId)){
                            mInnerAppGroup.members.add(app);
                            break;
                        }
                    }
                    // The limit is checked after each record, so at most five recent apps appear,
                    // exactly one row at the five-column width.
                    if(mInnerAppGroup.members.size()>=5){
                        break;
                    }
                }
            }
            // members stays null when there are no records, so an empty recent group is never
            // rendered.
            if(mInnerAppGroup.members!=null && mInnerAppGroup.members.size()>0){
                mList.add(mInnerAppGroup);
            }
        }

        // Server groups follow the recent group in their (possibly resorted) order.
        mList.addAll(appInfos);

        //除了我的应用，显示各个分类下的内容
        for (AppList mInnerAppGroup : mList) {
            //剔除我的应用组
            if ("index".equalsIgnoreCase(mInnerAppGroup.groupName)) {
                continue;
            }
            renderAllAppGroup(screenWidth, mInnerAppGroup);
        }
    }


    /**
     * 渲染各个组
     */
    private void renderAllAppGroup(int screenWidth, AppList mInnerAppGroup) {
        // A fresh group view is inflated for every render; nothing is reused between rebuilds.
        LinearLayout mAppGroupContainer = (LinearLayout) inflateViewGroup(LayoutInflater.from(getContext()), R.layout.item_moreapp_group_new);
        TextView groupName = (TextView) mAppGroupContainer.findViewById(R.id.groupName);
        AutoWrapViewGroup autoWrapViewGroup = (AutoWrapViewGroup) mAppGroupContainer.findViewById(R.id.autoWrapViewGroup);
        groupName.setText(mInnerAppGroup.groupName);
        //渲染每个组下对应的应用程序
        for (int i = 0; i < mInnerAppGroup.members.size(); i++) {
            InnerApp mInnerApp = mInnerAppGroup.members.get(i);
            //渲染每个具体的应用程序
            renderAppItem(screenWidth, mInnerAppGroup, autoWrapViewGroup, mInnerApp);
        }
        allAppsContainer.addView(mAppGroupContainer);
    }

    /**
     * 渲染单个应用的View
     */
    private void renderAppItem(int screenWidth, AppList mInnerAppGroup, AutoWrapViewGroup autoWrapViewGroup, InnerApp mInnerApp) {
        // Counts apps that cannot be deleted; the counter only grows here and is reset to zero by
        // the callers before a rebuild.
        if (!mInnerApp.canDel) {
            this.fixedInnerAppNum++;
        }
        // A fifth of the available width per item, so five items fill each row of the wrapping
        // container.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(screenWidth / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout itemMoreAppView = (RelativeLayout) inflateViewGroup(LayoutInflater.from(getContext()), R.layout.item_app_moreapp_new);
        itemMoreAppView.setLayoutParams(layoutParams);

        ImageView appIcon = ((ImageView) (itemMoreAppView.findViewById(R.id.appIcon)));

        // Icons load from the URL asynchronously, without the fade animation.
        Glide.with(this).load(mInnerApp.picUrl).dontAnimate().into(appIcon);//加载图标
        TextView appNameView = ((TextView) (itemMoreAppView.findViewById(R.id.appName)));
        appNameView.setText(mInnerApp.title);

        RelativeLayout appView = (RelativeLayout) itemMoreAppView.findViewById(R.id.appArea);
        // The tag carries the InnerApp, which the click listener and updateAllInnerAppsView read
        // back.
        appView.setTag(mInnerApp);
        autoWrapViewGroup.addView(itemMoreAppView);
        // The inner appArea view is collected rather than the outer item, because it holds the tag
        // and contains the appStatus icon.
        allInnerAppViewList.add(appView);
        // All grid cells share one listener, which branches on edit mode.
        appView.setOnClickListener(allInnerAppItemClickListener);
    }


    /**
     * 我的应用数据回调接口
     */
    private MyInnerAppRecycleViewAdapter.MyInnerAppItemActionListener myInnerAppItemActionListener = new MyInnerAppRecycleViewAdapter.MyInnerAppItemActionListener() {
        @Override
        public void onItemClick(String innerAppId) {
            // Taps in the my-app list only act in edit mode, where a tap means removal; both views
            // are refreshed so the grid icon turns back to "add".
            if (isEditStatus == true) {
                //点击表示删除
                if (deleteFromMyInnerApps(innerAppId)) {
                    updateMyInnerAppsView(myInnerApps);//更新从我的应用中点击删除操作
                    updateAllInnerAppsView();
                }
            }
        }

        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            //拖动排序
            //限制fromPosition和toPosition的范围
            try {
                // Positions past the real selection are the blank padding cells added by
                // updateMyInnerAppsView, so drags onto or from them are ignored; a negative index
                // would throw and be caught below.
                if (fromPosition > myInnerApps.size() - 1 || toPosition > myInnerApps.size() - 1) {
                    //非法范围，直接返回
                    return;
                }
                //移动
                InnerApp removeItem = myInnerApps.get(fromPosition);
                // Only myInnerApps is reordered, since the adapter holds a padded copy; e.g. [a,
                // b, c] moving 0 to 2 removes a to give [b, c], then inserts at 2 to give [b, c,
                // a], the order saveMySelectedApps sends.
                myInnerApps.remove(fromPosition);
                myInnerApps.add(toPosition, removeItem);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };


    /**
     * 全部应用数据点击回调+添加至我的应用
     */
    private View.OnClickListener allInnerAppItemClickListener = v -> {
        // The tag was set to the InnerApp in renderAppItem.
        InnerApp appInfo = (InnerApp) v.getTag();
        if (isEditStatus == true) {
            //可编辑时，需要回调数据加入我的应用列表，刷新我的应用列表，并且刷新全部应用列表的加号

            //如果点击的该应用已经包含在我的应用中，则保持不动
            if (isIncluedInMyInnerApps(appInfo.innerAppId)) {
                return;
            }
            // The selection is capped at 9: with 9 already chosen, leftNum is 0 and the toast is
            // shown instead.
            int leftNum = 9 - myInnerApps.size();
            if (leftNum > 0) {
                myInnerApps.add(appInfo);
                updateMyInnerAppsView(myInnerApps);
                updateAllInnerAppsView();
            } else {
                ToastUtil.showToast(getContext(), String.format("最多可以添加%d个服务", 9));
            }
        } else {
            //不可编辑，则需要跳转
            InnerAppForwardHelper.getInstance().requestForwardApp(appInfo.innerAppId, null, getContext());

            //已登录时，记录最近使用
            if (AppSpecializedInfoStoreManager.isUserLogin()) {
                String mobile = AppSpecializedInfoStoreManager.getUserMobileNumber();

                //构造当前点击应用的记录
                UserRecents mUserRecents = new UserRecents();
                mUserRecents.setId(null);
                mUserRecents.setUserId(mobile);
                mUserRecents.setTitle(appInfo.title);
                mUserRecents.setSubTitle(appInfo.subTitle);
                mUserRecents.setPicUrl(appInfo.picUrl);
                mUserRecents.setInnerAppId(appInfo.innerAppId);
                mUserRecents.setLabelUrl(appInfo.labelUrl);
                mUserRecents.setCanDel(appInfo.canDel);
                // The timestamp is refreshed on every tap, including taps on apps already
                // recorded.
                mUserRecents.setTime(System.currentTimeMillis());
                //去除重复的数据
                List<UserRecents> oldUserRecents = GreendaoUtils.getInstance().queryOne(mUserRecents);
                // If a matching record exists, its id is reused so the write updates that row;
                // otherwise a new record is inserted.
                if (oldUserRecents != null && oldUserRecents.size() > 0) {
                    mUserRecents.setId(oldUserRecents.get(0).getId());
                    GreendaoUtils.getInstance().updateUserRecents(mUserRecents);
                } else {
                    GreendaoUtils.getInstance().insertUserRecents(mUserRecents);
                }
                // The grid is rebuilt so the recent group reflects this tap right away.
                refreshRecents();
            }
        }
    };


    /**
     * 保存上次确认的我的应用ID
     */
    private void recordConfirmedMyInnerApps(List<InnerApp> myInnerApps) {
        // Keeps an ordered copy of the ids, so isMyInnerAppsChanged detects reordering as well as
        // additions and removals.
        lastConfirmedInnerAppIds.clear();
        for (InnerApp app : myInnerApps) {
            lastConfirmedInnerAppIds.add(app.innerAppId);
        }
    }

    /**
     * 判断我的应用列表是否改变
     */
    public boolean isMyInnerAppsChanged() {
        // A size difference is checked first so the positional loop below never indexes past
        // either list.
        if (lastConfirmedInnerAppIds.size() != this.myInnerApps.size()) {
            return true;
        }
        for (int i = 0; i < lastConfirmedInnerAppIds.size(); i++) {
            String innerAppId = lastConfirmedInnerAppIds.get(i);//上次确认的id
            InnerApp myInnerApp = this.myInnerApps.get(i);
            // Comparison is positional: saved [a, b] against current [b, a] counts as changed at i
            // = 0.
            if (!innerAppId.equals(myInnerApp.innerAppId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 编辑按钮点击
     */
    private void onEditButtonClick() {
        // A logged-out user is sent to the login screen instead, and edit mode is not entered.
        if (!AppSpecializedInfoStoreManager.isUserLogin()) {
            Intent mIntent = new Intent(getActivity(), LoginNew0605Activity.class);
            LoginNew0605Activity.openLoginActivity((YBRETBaseActivity) getActivity(), mIntent);
        } else {
            switchToEidtedStatusUI();
        }
    }

    /**
     * 切换到非编辑状态
     */
    public void switchToUnEidtedStatusUI() {
        // The flag is set first because renderMyAppArea and updateAllInnerAppsView both read it to
        // choose what to show.
        this.isEditStatus = false;
        //重新渲染我的应用区域
        renderMyAppArea();
        //更新全部应用的点击变化
        updateAllInnerAppsView();
    }

    /**
     * 切换到编辑状态
     */
    public void switchToEidtedStatusUI() {
        // Same steps as leaving edit mode: the flag first, then the my-app area rebuild and the
        // grid icon refresh.
        this.isEditStatus = true;
        //重新渲染我的应用区域
        renderMyAppArea();
        //更新全部应用的点击变化
        updateAllInnerAppsView();
    }

    /**
     * 切换头部搜索区域的显示
     */
    public void switchHeadStyle(boolean isSearchStyle) {
        // GONE removes the search header from the layout completely rather than just hiding it.
        if(isSearchStyle){
            searchTypeHeadArea.setVisibility(View.VISIBLE);
        }else {
            searchTypeHeadArea.setVisibility(View.GONE);
        }
    }



    @OnClick({
            R.id.iv_scan
    })
    public void onClick(View v) {
        switch (v.getId()) {
            // Scanning needs the privacy policy accepted first and then camera permission; only
            // then is ScanActivity opened.
            case R.id.iv_scan://更多页面的扫描
                if (!AppSpecializedInfoStoreManager.isGrantedUserPrivacyPolicy()) {
                    //判断是否授权
                    backToAuth();
                } else {
                    // The lambda runs once permission is granted and starts the scan with
                    // requestScan, so the result returns to onActivityResult below.
                    PermissionHelper.requestPermission(getActivity(), "摄像头权限：扫码功能需要使用到相机", Arrays.asList(Manifest.permission.CAMERA), () -> {
                        // Scanner options go in a nested bundle passed under the "innerBundle"
                        // extra.
                        Bundle innerBundle = new Bundle();
                        innerBundle.putString("title", "扫一扫");
                        innerBundle.putBoolean("torchVisible", false);
                        innerBundle.putBoolean("galleryVisible", false);
                        innerBundle.putString("infoTip", "将二维码放入框内, 即可自动扫描");
                        Intent intent=new Intent(getActivity(), ScanActivity.class);
                        intent.putExtra("innerBundle",innerBundle);
                        startActivityForResult(intent, requestScan);
                    }, null);
                }
                break;
            case R.id.searchTypeHeadArea://搜索
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
        }
    }


    /**
     * 渲染我的应用区域
     */
    private void renderMyAppArea() {
        // The whole area is rebuilt on every call, so all listeners below are reattached to fresh
        // views.
        myAppInfoArea.removeAllViews();

        LinearLayout myAppAreaView = (LinearLayout) inflateViewGroup(LayoutInflater.from(getContext()),
                R.layout.item_myappinfo_editstatus);
        myAppAreaView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        TextView textTip = (TextView) myAppAreaView.findViewById(R.id.textTip);
        TextView editButton = (TextView) myAppAreaView.findViewById(R.id.editButton);
        TextView cancelButton = (TextView) myAppAreaView.findViewById(R.id.cancelButton);


        LinearLayout myAppThumbnailContainer = (LinearLayout) myAppAreaView.findViewById(R.id.myAppThumbnailContainer);
        View placeHolder = myAppAreaView.findViewById(R.id.placeHolder);

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One button does both jobs: outside edit mode it enters editing (or login); in
                // edit mode it saves.
                if (MoreAppsNewFragment.this.isEditStatus == false) {//非编辑状态
                    onEditButtonClick();
                } else {//保存操作
                    // Edit mode is left before the save request is sent, so the page shows the new
                    // selection while the request is pending.
                    MoreAppsNewFragment.this.switchToUnEidtedStatusUI();
                    saveMySelectedApps();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the selection differs from the last saved one, the list is fetched again to
                // discard local edits. The flag is cleared first so the re-render in onSuccess
                // draws the non-edit layout.
                if (MoreAppsNewFragment.this.isMyInnerAppsChanged()) {//如果有变化，则需要重新加载
                    MoreAppsNewFragment.this.isEditStatus = false;
                    requestApps();
                } else {
                    MoreAppsNewFragment.this.switchToUnEidtedStatusUI();
                }
            }
        });

        // The tip, the thumbnail strip and the placeholder all act as extra entry points into
        // editing.
        textTip.setOnClickListener(v -> onEditButtonClick());
        myAppThumbnailContainer.setOnClickListener(v -> onEditButtonClick());
        placeHolder.setOnClickListener(v -> onEditButtonClick());

        myAppInfoArea.addView(myAppAreaView);

        // Cancel is hidden by default and only shown in edit mode below.
        cancelButton.setVisibility(View.GONE);
        //根据不同的状态下显示不同的View
        if (isEditStatus == false) {
            editButton.setVisibility(View.VISIBLE);
            editButton.setText("编辑");
            // An empty selection shows the "tap to add" prompt instead of thumbnails.
            if (myInnerApps.size() == 0) {
                textTip.setVisibility(View.VISIBLE);
                textTip.setText("点击添加我的应用");
            } else {
                addMyInnerAppsThumbnails(myAppThumbnailContainer);
                myAppThumbnailContainer.setVisibility(View.VISIBLE);
            }
        } else {
            cancelButton.setVisibility(View.VISIBLE);

            editButton.setVisibility(View.VISIBLE);
            editButton.setText("保存");
            textTip.setVisibility(View.VISIBLE);
            textTip.setText("长按拖拽进行排序");
        }

        //刷新我的应用区域的View
        updateMyInnerAppsView(myInnerApps);
    }

    /**
     * 在折叠状态下，添加我的应用的缩略图
     */
    public void addMyInnerAppsThumbnails(LinearLayout thumbnailContainer) {
        // Draws at most five icons followed by exactly one "more" icon: 3 apps give icons 0–2 plus
        // "more" added at the last index; 7 apps give icons 0–4, then "more" at i = 5 and stop.
        for (int i = 0; i < myInnerApps.size(); i++) {

            InnerApp myInnerApp = myInnerApps.get(i);

            ImageView imageView = new ImageView(getContext());

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ScreenUtil.dp2px(getContext(), 15),
                    ScreenUtil.dp2px(getContext(), 15));
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.rightMargin = ScreenUtil.dp2px(getContext(), 3);

            imageView.setLayoutParams(layoutParams);

            // The sixth slot is always the "more" icon, and the loop ends there.
            if (i == 5) {//第六个位置显示更多图标后结束
                imageView.setImageResource(R.mipmap.myapp_more_new);
                imageView.setPadding(ScreenUtil.dp2px(getContext(), 1), ScreenUtil.dp2px(getContext(), 1),
                        ScreenUtil.dp2px(getContext(), 1), ScreenUtil.dp2px(getContext(), 1));

                thumbnailContainer.addView(imageView);
                break;
            } else {
                Glide.with(this).load(myInnerApp.picUrl).dontAnimate().into(imageView);
                thumbnailContainer.addView(imageView);
            }

            // With five or fewer apps, the "more" icon is appended after the last real icon.
            if (i == myInnerApps.size() - 1) {//在最后一个的时候，添加更多图标
                ImageView imageViewTemp = new ImageView(getContext());

                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                        ScreenUtil.dp2px(getContext(), 15),
                        ScreenUtil.dp2px(getContext(), 15));
                layoutParams1.gravity = Gravity.CENTER_VERTICAL;
                layoutParams1.rightMargin = ScreenUtil.dp2px(getContext(), 3);
                imageViewTemp.setLayoutParams(layoutParams1);
                imageViewTemp.setImageResource(R.mipmap.myapp_more_new);
                imageViewTemp.setPadding(ScreenUtil.dp2px(getContext(), 1), ScreenUtil.dp2px(getContext(), 1),
                        ScreenUtil.dp2px(getContext(), 1), ScreenUtil.dp2px(getContext(), 1));
                thumbnailContainer.addView(imageViewTemp);
            }
        }
    }

    /**
     * 更新我的应用刷新数据
     */
    private void updateMyInnerAppsView(List<InnerApp> innerAppInfos) {
        // In edit mode the adapter gets a copy padded with blank InnerApp cells up to 9, so the
        // 5-column grid always shows two rows.
        if (isEditStatus == true) {
            // Collections.copy needs a destination at least as long as the source, which is why it
            // is pre-filled with placeholders before copying.
            List<InnerApp> copyInnerAppInfos = new ArrayList<>(innerAppInfos.size());
            for (int i = 0; i < innerAppInfos.size(); i++) {
                copyInnerAppInfos.add(new InnerApp());
            }
            Collections.copy(copyInnerAppInfos, innerAppInfos);
            // Example: 4 selected apps give a copy of 4 followed by 5 blanks; 9 or more apps add
            // no padding.
            int leftFullNum = 9 - innerAppInfos.size();
            if (leftFullNum > 0) {//补充空的数据
                for (int i = 0; i < leftFullNum; i++) {
                    copyInnerAppInfos.add(new InnerApp());
                }
            }
            // The adapter is built only when none exists; onSuccess clears it, so each server
            // reload gets a new adapter and drag helper.
            if (myInnerAppRecycleViewAdapter == null) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
                mySelectedAppRecyclerView.setLayoutManager(gridLayoutManager);
                MoreAppsItemDragHelperCallback itemGestureCallback = new MoreAppsItemDragHelperCallback();
                // The drag helper of an earlier adapter is detached, so helpers do not pile up on
                // the list.
                if (itemTouchHelper != null) {
                    // Any earlier drag helper is detached first, so helpers do not pile up on the
                    // list.
                    itemTouchHelper.attachToRecyclerView(null);
                }
                itemTouchHelper = new ItemTouchHelper(itemGestureCallback);
                itemTouchHelper.attachToRecyclerView(mySelectedAppRecyclerView);


                this.myInnerAppRecycleViewAdapter = new MyInnerAppRecycleViewAdapter(getContext(),
                        copyInnerAppInfos, itemTouchHelper, myInnerAppItemActionListener);
                mySelectedAppRecyclerView.setAdapter(myInnerAppRecycleViewAdapter);
            } else {
                // Later updates reuse the adapter and hand it the new padded list.
                myInnerAppRecycleViewAdapter.updateDatas(copyInnerAppInfos);
            }
            mySelectedAppRecyclerView.setVisibility(View.VISIBLE);
        } else {//非编辑状态，则always隐藏我的应用布局
            // Outside edit mode the full my-app list is hidden; only the thumbnail strip
            // represents it.
            mySelectedAppRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Cleared in onSuccess so the next edit-mode render creates a fresh adapter.
     */
    private MyInnerAppRecycleViewAdapter myInnerAppRecycleViewAdapter = null;
    /**
     * Detached and replaced whenever a new adapter is created.
     */
    private ItemTouchHelper itemTouchHelper = null;

    /**
     * 全部应用刷新UI
     */
    public void updateAllInnerAppsView() {
        //每个View(RelativeLayout)的tag为对应的InnerApp，其中包含状态图标ImageView
        for (RelativeLayout mRelativeLayout : allInnerAppViewList) {
            // Each collected view's tag is the InnerApp set in renderAppItem.
            InnerApp appInfo = (InnerApp) mRelativeLayout.getTag();
            ImageView addToMyAppView = (ImageView) mRelativeLayout.findViewById(R.id.appStatus);
            // The add/added badge shows only while editing; INVISIBLE keeps its space so cells
            // don't shift.
            if (isEditStatus == true) {
                addToMyAppView.setVisibility(View.VISIBLE);
            } else {
                addToMyAppView.setVisibility(View.INVISIBLE);
            }

            // The badge shows "added" for apps in the current selection and "add" otherwise, and
            // is updated even while it is hidden.
            if (isIncluedInMyInnerApps(appInfo.innerAppId)) {
                addToMyAppView.setImageResource(R.mipmap.app_adddone_new);
            } else {
                addToMyAppView.setImageResource(R.mipmap.app_add_new);
            }
        }
    }


    /**
     * Loading indicators are not shown on this page.
     */
    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading(String msg) {

    }

    @Override
    public void onSuccess(String url, String msg) {
        try {
            // Replies are told apart by the request url the presenter reports.
            switch (url){
                case "application/innerAppList":
                    JSONObject innerAppsInfo = new JSONObject(msg);
                    // Only a reply whose "success" flag is true is processed; anything else leaves
                    // the page untouched.
                    boolean success = innerAppsInfo.optBoolean("success");
                    if (success) {
                        // The "data" array is parsed with fastjson into the list of groups.
                        allInnerAppGroups = JSON.parseObject(innerAppsInfo.optJSONArray("data").toString(),
                                new TypeReference<List<AppList>>() {
                                }); // 解析后台返回的内容

                        // Resorting happens before the split below, so the target group is also
                        // rendered first.
                        resortAllInnerAppGroup();//根据组名重排分组顺序


                        // An empty reply returns before myInnerApps is cleared, so the previous
                        // selection stays on screen.
                        if (allInnerAppGroups == null || allInnerAppGroups.size() <= 0) {
                            return;
                        }

                        // The selection and the adapter are reset so the list is rebuilt from the
                        // server's "index" group.
                        myInnerApps.clear(); // 每次刷新后，清空自己数据区域内从新添加
                        mySelectedAppRecyclerView.removeAllViews();
                        mySelectedAppRecyclerView.setAdapter(null);
                        myInnerAppRecycleViewAdapter = null;

                        List<InnerApp> newAllInnerApps = new ArrayList<>();
                        for (AppList mInnerAppGroup : allInnerAppGroups) {
                            // The "index" group becomes both the selection and the confirmed
                            // snapshot; all other groups are flattened, in group order, into the
                            // list compared below.
                            if ("index".equalsIgnoreCase(mInnerAppGroup.groupName)) {//我的应用区域
                                myInnerApps.addAll(mInnerAppGroup.members);
                                recordConfirmedMyInnerApps(mInnerAppGroup.members);
                            } else {
                                newAllInnerApps.addAll(mInnerAppGroup.members);
                            }
                        }

                        //更新我的应用数据
                        renderMyAppArea();

                        //更新全部应用
                        if (shouldReRenderAllInnerAppsUI(allInnerApps, newAllInnerApps)) {
                            //内部应用有变比,需要把之前的清除掉
                            allInnerApps.clear();
                            // Stale views and counts are cleared because renderAppItem only
                            // appends.
                            allInnerAppViewList.clear();
                            fixedInnerAppNum = 0;
                            allInnerApps.addAll(newAllInnerApps);

                            inflateAppsGroupUI(allInnerAppGroups);//重新渲染
                        } else {
                            //可能登录状态有所变化
                            updateAllInnerAppsView();//只需要变更UI即可，例如添加状态图标等
                        }

                        // Always rebuilds the groups once more, so the recent group is refreshed
                        // even in the branch that only updated icons.
                        refreshRecents();
                    }
                    break;
                case "application/editMyApp":
                    JSONObject updateResultInfo = new JSONObject(msg);
                    if(updateResultInfo.optBoolean("success")){
                        //修改成功
                        //保存上一次操作的记录,判断是否需要重新加载应用
                        ToastUtil.showToast(getContext(),updateResultInfo.optString("msg"));
                        // After a successful save, the current list becomes the baseline, so
                        // cancel no longer triggers a reload.
                        recordConfirmedMyInnerApps(myInnerApps);
                    }else {
                        // On failure the server message is shown and the baseline is kept, so a
                        // later cancel sees a change and refetches.
                        DialogsHelper.showEnsureDialog(getContext(),updateResultInfo.optString("msg"),null,null);
                    }
                    break;

            }
        } catch (Exception e) {
            // Any parsing error is only logged; the page keeps its previous content.
            e.printStackTrace();
        }

    }

    /**
     * Request errors are ignored; nothing on the page changes.
     */
    @Override
    public void onError(String url, String msg) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        
        // Only scan results with a data intent are handled here; resultCode is not checked.
        if (requestCode == requestScan && data != null){

            String result = data.getExtras().getString("QR_Scan_Result");

            // 跳转网页
            if (!TextUtils.isEmpty(result) && (result.startsWith("http") || result.startsWith("https"))) {
                startActivity(YBRETWebViewActivity.getOpenYBRETWebViewActivityIntent(getContext(), "扫描详情", result));
                return;
            }
        }
        // Results that are not scans, or scans without a URL, go to the default handling.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
