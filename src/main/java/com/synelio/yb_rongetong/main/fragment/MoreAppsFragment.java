/*
 * Drives the "more apps" page: it shows the user's own apps at the top and every available app
 * below, grouped by module, and lets a signed-in user edit the own-app list. Each time the page is
 * shown, the presenter is asked for the app list. onSuccess splits the groups: members of the
 * group named "index" become myInnerApps, and all other groups are drawn as tappable tiles. An
 * edit mode, tracked by isEditStatus, swaps the header and shows a draggable five-column grid. In
 * that mode, tapping a tile adds it to the list and tapping a grid item removes it. Confirming
 * sends the ordered IDs back through the presenter, and lastConfirmedInnerAppIds holds the last
 * server-confirmed order so unsaved edits can be detected.
 */
package com.synelio.yb_rongetong.main.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.synelio.repository.base.component.container.AutoWrapViewGroup;
import com.synelio.repository.base.utils.ScreenUtil;
import com.synelio.repository.base.utils.ToastUtil;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 更多应用的fragment
 * 包括：1.我的应用区域
 * 2.所有可用的应用区域
 */
public class MoreAppsFragment extends BaseMvpFragment<MainPresenter> implements MainContract.View {
    /**
     * The six view fields are assigned by MoreAppsFragment_ViewBinding and set back to null when
     * it unbinds.
     */
    LinearLayout allAppsContainer;
    LinearLayout searchTypeHeadArea;
    TextView searchTypeSearchArea;
    RelativeLayout editTypeHeadArea;
    LinearLayout myAppInfoArea;
    RecyclerView mySelectedAppRecyclerView;

    private MyInnerAppRecycleViewAdapter myInnerAppRecycleViewAdapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Groups from the last successful list response, possibly reordered by resortAllInnerAppGroup;
     * inflateAppsGroupUI renders from this list.
     */
    private List<AppList> allInnerAppGroups;
    /**
     * Read by the tile and grid click handlers, by getData and by every render method, so it must
     * be set before the UI is re-rendered.
     */
    private boolean isEditStatus = false;
    private final int REQUESTAPPS = 99;
    private final int REQUESTSAVESELECTEDMYAPPS = 98;
    private int fixedInnerAppNum = 0;//用于计算那些不可选的项目（canDel为false的应用）
    /**
     * Flattened non-"index" apps in group order from the last full render; it is used only to
     * decide whether the next response needs a full rebuild.
     */
    private List<InnerApp> allInnerApps = new ArrayList<InnerApp>();
    /**
     * The working own-app list, changed in place by add, delete and drag, so it can differ from
     * the server until it is saved.
     */
    private List<InnerApp> myInnerApps = new ArrayList<InnerApp>();
    private List<RelativeLayout> allInnerAppViewList = new ArrayList<RelativeLayout>();//所有app的视图
    private List<String> lastConfirmedInnerAppIds = new ArrayList<String>();//记录上一次确认的我的APP
    private String initAppGroupName;
    private Boolean isLoginStatusChanged = null;
    /**
     * Handles events from the edit-mode grid adapter; both callbacks act on myInnerApps directly.
     */
    private MyInnerAppRecycleViewAdapter.MyInnerAppItemActionListener myInnerAppItemActionListener = new MyInnerAppRecycleViewAdapter.MyInnerAppItemActionListener() {
        @Override
        public void onItemClick(String innerAppId) {
            // Outside edit mode a grid click does nothing here; in edit mode the click removes the
            // app.
            if (isEditStatus) {
                boolean isDeled = deleteFromMyInnerApps(innerAppId);
                if (isDeled) {
                    /** 根据myInnerApps更新myAppRecyclerView数据 */
                    updateMyInnerAppsView(myInnerApps);
                    /** 根据myInnerApps更新所有Inner的Tips */
                    updateAllInnerAppsView();
                }
            }
        }

        @Override
        public void onItemMove(int fromPositon, int toPositon) {
            try {
                // The adapter's list also holds blank padding items after the real apps, so a move
                // that touches a padding slot leaves myInnerApps as it is; a negative index ends
                // in the catch.
                if (fromPositon <= myInnerApps.size() - 1 && toPositon <= myInnerApps.size() - 1) {
                    InnerApp temp = myInnerApps.get(fromPositon);
                    myInnerApps.remove(fromPositon);
                    myInnerApps.add(toPositon, temp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };
    /**
     * Click handler shared by every tile in the all-apps area; the tile's tag is the InnerApp that
     * renderAppItem stored on it.
     */
    private View.OnClickListener allInnerAppItemClickListener = v -> {
        InnerApp tempInnerApp = (InnerApp) v.getTag();
        if (isEditStatus) {
            // Apps with canDel false are counted in fixedInnerAppNum and can never be added by
            // hand.
            if (!tempInnerApp.canDel) {
                return;
            }
            /**当前项是否在myInnerApps里面----若不存在则添加成功（注意是否超过允许的最大个数）----若存在则不处理 */
            if (!isIncluedInMyInnerApps(tempInnerApp.innerAppId)) {
                /**判断是否超过允许的最大数 */
                if (9 - fixedInnerAppNum - myInnerApps.size() > 0) {
                    // Appended at the end, so a newly added app takes the last real grid slot;
                    // both views are refreshed so the grid and the tile's status icon agree.
                    myInnerApps.add(tempInnerApp);
                    updateMyInnerAppsView(myInnerApps);//更新MyAppRecyclerView
                    updateAllInnerAppsView();//更新AllInnerApp的UI
                } else {
                    //提示最多能添加多少个应用
                    ToastUtil.showToast(getContext(), String.format("最多可以添加%d个服务", 9 - fixedInnerAppNum));
                }
            }
        } else {
            // Outside edit mode a tile tap opens the app instead of editing the list.
            InnerAppForwardHelper.getInstance().requestForwardApp(tempInnerApp.innerAppId, null, getContext());
        }
    };

    @Override
    protected ViewGroup onInitContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateViewGroup(inflater, R.layout.fragment_moreapp);
    }

    @Override
    protected void onFinishBindView() {
        // requestApps dereferences mPresenter, so it has to exist before any data load.
        mPresenter = new MainPresenter();
        mPresenter.attachView(this);
        modifySearchAreaSearchIcon();
    }

    @Override
    protected void onPageShow() {
        getData();
        super.onPageShow();
    }

    public void getData() {
        if (!isEditStatus) {
            /**网络请求-获取内部APP数据 */
            requestAppInner();
        }
    }

    /**
     * 根据initAppGroupName对所有模块重新排序，名称一致的模块显示在最前面
     */
    private void resortAllInnerAppGroup() {
        // Only the first group whose name matches moves to the front; the rest keep their order.
        // Example: groups [A, B, C] with name "C" become [C, A, B], and if nothing matches the
        // order is unchanged.
        if (!TextUtils.isEmpty(initAppGroupName)) {
            /**若initAppGroupName不为空 */
            if (allInnerAppGroups != null && allInnerAppGroups.size() > 0) {
                AppList appListBackup = null;
                int index = 0;
                for (AppList appList : allInnerAppGroups) {
                    String groupName = appList.groupName;
                    if (initAppGroupName.equals(groupName)) {
                        appListBackup = appList;
                        break;
                    }
                    // index counts the groups before the match, so it is the position to remove
                    // once the loop breaks.
                    index++;
                }
                if (appListBackup != null) {
                    allInnerAppGroups.remove(index);
                    allInnerAppGroups.add(0, appListBackup);
                }
            }
        }
    }

    /**
     * 新旧数据进行对比，判断是否需要重新渲染UI"所有应用"区域
     *
     * @param src    原始的
     * @param target 目标修改的
     * @return true：需要重新渲染
     */
    private boolean shouldReRenderAllInnerAppsUI(List<InnerApp> src, List<InnerApp> target) {
        // An empty old list always forces a rebuild, so the first response after start always
        // renders the tiles.
        if (src.size() == 0 || target.size() == 0) {
            return true;
        }
        if (src.size() != target.size()) {
            return true;
        } else {
            for (int i = 0; i < src.size(); i++) {
                InnerApp tempSrc = src.get(i);
                InnerApp tempTarget = target.get(i);
                // Order matters: the same apps in a different order also trigger a full rebuild.
                // The codes are compared case-insensitively.
                if (!tempSrc.getUniqueCode().equalsIgnoreCase(tempTarget.getUniqueCode())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断当前innerApp是否是myApp
     *
     * @param innerAppId
     * @return true：在我的应用中
     */
    public boolean isIncluedInMyInnerApps(String innerAppId) {
        if (TextUtils.isEmpty(innerAppId)) {
            return false;
        }
        // Linear scan matching by innerAppId; an empty id is never counted as included.
        for (InnerApp temp : myInnerApps) {
            if (innerAppId.equals(temp.innerAppId)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 根据innerAppId从myInnerApps中删除该项
     *
     * @param innerAppId
     * @return true：已删除或innerAppId为空
     */
    public boolean deleteFromMyInnerApps(String innerAppId) {
        if (TextUtils.isEmpty(innerAppId)) {
            return true;
        }
        boolean isDeleted = false;
        // The iterator lets the matching entry be removed during the loop; only the first entry
        // with that id is removed.
        Iterator<InnerApp> iterator = myInnerApps.iterator();
        while (iterator.hasNext()) {
            InnerApp tempInnerApp = iterator.next();
            String tempInnerAppid = tempInnerApp.innerAppId;
            if (innerAppId.equals(tempInnerAppid)) {
                iterator.remove();
                isDeleted = true;
                break;
            }
        }
        return isDeleted;
    }

    /**
     * 网络请求-获取内部APP数据
     */
    private void requestAppInner() {
        /** 网络请求-获取app数据 */
        requestApps();
        /** 登录状态变更 */
        isLoginStatusChanged = AppSpecializedInfoStoreManager.isUserLogin();
    }

    /**
     * 网络请求-获取app数据
     */
    private void requestApps() {
        mPresenter.innerAppList("more");
    }

    /**
     * 保存已选择的"我的应用"数据到后台
     */
    private void saveMySelectedApps() {
        // IDs are joined in the current grid order, each followed by ";". Example: [a, b] gives
        // "a;b;", and an empty list sends an empty string.
        String innerAppStr = "";
        for (InnerApp temp : myInnerApps) {
            innerAppStr += temp.innerAppId + ";";
        }
        mPresenter.editMyApp(innerAppStr);
    }

    /**
     * 调整搜索按钮的图标大小为16*16DP
     */
    private void modifySearchAreaSearchIcon() {
        Drawable iconSearch = getResources().getDrawable(R.mipmap.icon_page_unionsearch);
        // setCompoundDrawables draws the drawable at its own bounds, so they are set here to a 16
        // dp square first.
        iconSearch.setBounds(0, 0, ScreenUtil.dp2px(getContext(), 16), ScreenUtil.dp2px(getContext(), 16));
        searchTypeSearchArea.setCompoundDrawables(iconSearch, null, null, null);
    }

    /**
     * 根据数据渲染动态的应用组件
     */
    public void inflateAppsGroupUI(List<AppList> dataList) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        /**屏幕宽度减去34dp的边距 */
        int appsAreaWidth = ScreenUtil.getScreentSize((YBRETBaseActivity) getActivity()).x - ScreenUtil.dp2px(getContext(), 84 - 50);

        // Each call rebuilds the whole all-apps area from dataList.
        allAppsContainer.removeAllViews();
        for (int i = 0; i < dataList.size(); i++) {
            AppList appList = dataList.get(i);
            //模块名称是index不渲染
            if ("index".equalsIgnoreCase(appList.groupName)) {
                // The "index" group holds the user's own apps, which are shown in the own-app area
                // instead.
                continue;
            }
            // Each group gets the same width, split into five tiles in renderAppItem.
            renderAllAppGroup(appsAreaWidth, appList);
        }
    }

    /**
     * 渲染一个模块下的应用集合
     * @param appsAreaWidth
     * @param appList
     */
    private void renderAllAppGroup(int appsAreaWidth, AppList appList) {
        LinearLayout itemAppGroup = (LinearLayout) inflateViewGroup(LayoutInflater.from(getContext()), R.layout.item_moreapp_group);
        TextView tempGroupName = itemAppGroup.findViewById(R.id.groupName);
        AutoWrapViewGroup autoWrapViewGroup = itemAppGroup.findViewById(R.id.autoWrapViewGroup);
        tempGroupName.setText(appList.groupName);
        for (int j = 0; j < appList.members.size(); j++) {
            // renderAppItem adds to fixedInnerAppNum and allInnerAppViewList, so callers have to
            // reset both before a full re-render, as onSuccess does, or fixed apps are counted
            // twice.
            renderAppItem(appsAreaWidth, appList, autoWrapViewGroup, appList.members.get(j));
        }
        LinearLayout.LayoutParams lls = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lls.bottomMargin = ScreenUtil.dp2px(getContext(), 8);
        itemAppGroup.setLayoutParams(lls);
        allAppsContainer.addView(itemAppGroup);
    }

    /**
     * 渲染一个模块下的应用，并添加点击侦听器
     *
     * @param appsAreaWidth
     * @param appList
     * @param autoWrapViewGroup
     * @param innerApp
     */
    private void renderAppItem(int appsAreaWidth, AppList appList, AutoWrapViewGroup autoWrapViewGroup, InnerApp innerApp) {
        // Counted per rendered tile, which keeps the free-slot count, 9 minus this value, in step
        // with the tiles on screen.
        if (!innerApp.canDel) {
            fixedInnerAppNum++;
        }
        // Each tile gets a fifth of the area width so five fit per row. Example: an area 1000 px
        // wide gives 200 px per tile.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(appsAreaWidth / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout itemMoreAppView = (RelativeLayout) inflateViewGroup(LayoutInflater.from(getContext()), R.layout.item_app_moreapp);
        itemMoreAppView.setLayoutParams(layoutParams);
        ImageView appIcon = (ImageView) itemMoreAppView.findViewById(R.id.appIcon);
        Glide.with(this).load(innerApp.picUrl).dontAnimate().into(appIcon);
        TextView appName = (TextView) itemMoreAppView.findViewById(R.id.appName);
        appName.setText(innerApp.title);
        RelativeLayout appArea = itemMoreAppView.findViewById(R.id.appArea);
        // The tag carries the InnerApp to the click listener and to updateAllInnerAppsView; the
        // same appArea view is kept in allInnerAppViewList.
        appArea.setTag(innerApp);
        autoWrapViewGroup.addView(itemMoreAppView);
        allInnerAppViewList.add(appArea);
        appArea.setOnClickListener(allInnerAppItemClickListener);
    }

    /**
     * 编辑按钮点击处理(1.校验是否登陆，未登录跳转到登录页面)
     */
    private void onEditButtonClick() {
        // Editing the own-app list requires a login, so a signed-out user is sent to the login
        // screen instead.
        boolean isLogin = AppSpecializedInfoStoreManager.isUserLogin();
        //是否已经登陆
        if (!isLogin) {
            Intent intent = new Intent(getActivity(), LoginNew0605Activity.class);
            LoginNew0605Activity.openLoginActivity((YBRETBaseActivity) getActivity(), intent);
        } else {
            switchToEidtedStatusUI();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.editTypeHeadCancelButton:
                // An unchanged list leaves edit mode at once; a changed one asks first whether to
                // save.
                if (isMyInnerAppsChanged()) {
                    //如果和本地的数据进行对比后发现不一致，就提示是否保存对话框。取消则再次加载、确认则请求更新
                    DialogsHelper.showEnsureDialog(getContext(), "是否保存已编辑的内容", null, view -> {
                        // Leaving edit mode before reloading makes the reload's onSuccess rebuild
                        // the own-app area in normal style, and that reload replaces myInnerApps
                        // with the server's list, dropping the local edits.
                        isEditStatus = false;
                        switchHeadStyle(true);
                        requestApps();
                    }, null, view -> {
                        // The UI leaves edit mode at once; the baseline in
                        // lastConfirmedInnerAppIds only moves to the new list when editMyApp
                        // reports success in onSuccess.
                        switchToUnEidtedStatusUI();
                        saveMySelectedApps();
                    });
                } else {
                    switchToUnEidtedStatusUI();
                }
                break;
            case R.id.editTypeHeadConfirmButton:
                // Saves without comparing against the baseline, so a request is sent even when
                // nothing changed.
                switchToUnEidtedStatusUI();
                saveMySelectedApps();
                break;
            case R.id.searchTypeSearchArea:
                /**跳转到搜索 */
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
        }

    }

    /**
     * 记录已确认的我的应用ID，用于判断我的应用是否被修改
     *
     * @param dataList
     */
    private void recordConfirmedMyInnerApps(List<InnerApp> dataList) {
        // Replaces the baseline with the given order; it is called after each list load and after
        // a successful save.
        lastConfirmedInnerAppIds.clear();
        for (InnerApp innerApp : dataList) {
            lastConfirmedInnerAppIds.add(innerApp.innerAppId);
        }
    }

    /**
     * 判断我的应用与数据应用进行对比是否发生修改
     *
     * @return true：已修改
     */
    public boolean isMyInnerAppsChanged() {
        // Comparison is by position, so a pure reorder counts as a change. Example: baseline [a,
        // b] against current [b, a] returns true.
        if (lastConfirmedInnerAppIds.size() != myInnerApps.size()) {
            return true;
        } else {
            for (int i = 0; i < lastConfirmedInnerAppIds.size(); i++) {
                String tempAppId = lastConfirmedInnerAppIds.get(i);
                InnerApp tempNewInnerApp = myInnerApps.get(i);
                if (!tempAppId.equals(tempNewInnerApp.innerAppId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 切换到非修改状态
     */
    public void switchToUnEidtedStatusUI() {
        // The flag is set first because renderMyAppArea and updateAllInnerAppsView choose their
        // style from isEditStatus.
        isEditStatus = false;
        switchHeadStyle(true);
        renderMyAppArea();
        updateAllInnerAppsView();
    }

    /**
     * 切换到修改状态的UI，该方法只做UI渲染的处理
     */
    public void switchToEidtedStatusUI() {
        isEditStatus = true;
        switchHeadStyle(false);
        renderMyAppArea();
        updateAllInnerAppsView();
    }

    /**
     * 切换两种Head样式
     *
     * @param isSearchState true：显示搜索头；false：显示可编辑头
     */
    public void switchHeadStyle(boolean isSearchState) {
        if (isSearchState) {
            searchTypeHeadArea.setVisibility(View.VISIBLE);
            editTypeHeadArea.setVisibility(View.GONE);
        } else {
            editTypeHeadArea.setVisibility(View.VISIBLE);
            searchTypeHeadArea.setVisibility(View.GONE);
        }
    }

    /**
     * 渲染"我的应用"区域，只做UI渲染处理，切换到编辑状态或退出编辑状态时进行渲染
     * <p>
     * 1.根据不同的状态{普通状态、编辑状态}进行对应样式的渲染
     */
    private void renderMyAppArea() {
        // The own-app area is inflated from scratch each time, so its listeners and visibility are
        // set again here.
        myAppInfoArea.removeAllViews();
        LinearLayout appInforArea = (LinearLayout) inflateViewGroup(LayoutInflater.from(getContext()), R.layout.item_myappinfo_editstatus);
        appInforArea.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView textTip = appInforArea.findViewById(R.id.textTip);
        TextView editButton = appInforArea.findViewById(R.id.editButton);
        LinearLayout myAppThumbnailContainer = appInforArea.findViewById(R.id.myAppThumbnailContainer);
        View placeHolder = appInforArea.findViewById(R.id.placeHolder);
        editButton.setOnClickListener(v -> {
            /**
             * 编辑的时候有两种状态：
             * 1.没有登录，点击编辑按钮跳转到登录界面
             * 2.已登录，点击编辑按钮切换为可编辑界面
             */
            onEditButtonClick();
        });
        // The tip, thumbnail strip and placeholder all run the same login check and edit switch as
        // the edit button.
        textTip.setOnClickListener(v -> onEditButtonClick());
        myAppThumbnailContainer.setOnClickListener(v -> onEditButtonClick());
        placeHolder.setOnClickListener(v -> onEditButtonClick());
        myAppInfoArea.addView(appInforArea);

        if (!isEditStatus) {
            editButton.setVisibility(View.VISIBLE);
            // With no own apps, a tip is shown instead of thumbnails.
            if (myInnerApps.size() == 0) {
                textTip.setVisibility(View.VISIBLE);
                textTip.setText("点击添加我的应用");
            } else {
                /**添加6个以内的缩略图标 */
                addMyInnerAppsThumbnails(myAppThumbnailContainer);
                myAppThumbnailContainer.setVisibility(View.VISIBLE);
            }
        } else {
            // In edit mode only the tip is shown here; the grid is made visible by
            // updateMyInnerAppsView below.
            textTip.setVisibility(View.VISIBLE);
            textTip.setText("长按拖拽进行排序");
        }
        /** 根据myInnerApps更新myAppRecyclerView数据 */
        updateMyInnerAppsView(myInnerApps);
    }

    /**
     * 往缩略图容器中添加对应的缩略图
     *
     * @param myAppThumbnailContainer
     */
    public void addMyInnerAppsThumbnails(LinearLayout myAppThumbnailContainer) {
        // Shows at most five app icons; if a sixth app exists, the more icon is drawn in its place
        // and the loop stops. Example: 8 apps give 5 icons plus more, 5 apps give 5 icons with no
        // more icon.
        int i = 0;
        for (InnerApp innerApp : myInnerApps) {
            ImageView tempImageView = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp2px(getContext(), 18), ScreenUtil.dp2px(getContext(), 18));
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.rightMargin = ScreenUtil.dp2px(getContext(), 12);
            tempImageView.setLayoutParams(layoutParams);
            if (i == 5) {
                tempImageView.setImageResource(R.mipmap.myapp_more);
                myAppThumbnailContainer.addView(tempImageView);
                break;
            } else {
                Glide.with(this).load(innerApp.picUrl).dontAnimate().into(tempImageView);
                myAppThumbnailContainer.addView(tempImageView);
                i++;
            }
        }
    }


    /**
     * 将数据bindData到myInnerAppRecycleView
     *
     * @param bindData 必须保证数据是完整的
     */
    private void updateMyInnerAppsView(List<InnerApp> bindData) {
        // The grid exists only in edit mode; otherwise it is just hidden.
        if (isEditStatus) {
            // Collections.copy needs a destination at least as long as the source, so the list is
            // first filled with blank placeholders of the same size.
            List<InnerApp> bindItems = new ArrayList<InnerApp>(bindData.size());
            for (int i = 0; i < bindData.size(); i++) {
                bindItems.add(new InnerApp());
            }
            /**先拷贝bindData数据，再在其后面加空白项 */
            Collections.copy(bindItems, bindData);
            /**向bindItems补齐空白项
             * 可选的应用数量=总数量9个-不可选数量；
             * canDel为false的为不可选的应用*/
            int maxCanDeledAppNum = 9 - fixedInnerAppNum;
            // The grid is padded with blank items up to the free-slot count. Example:
            // fixedInnerAppNum 2 and 4 own apps give a limit of 7, so 3 blanks are added and the
            // grid shows 7 items.
            int differeceValue = maxCanDeledAppNum - bindData.size();
            if (differeceValue > 0) {
                for (int i = 0; i < differeceValue; i++) {
                    bindItems.add(new InnerApp());
                }
            }
            // onSuccess sets the adapter to null after each load, so the first edit-mode render
            // after a load builds a new adapter and drag helper; later renders only swap the data.
            if (myInnerAppRecycleViewAdapter == null) {
                // Five columns, matching the five tiles per row in the all-apps area.
                GridLayoutManager layoutmanager = new GridLayoutManager(getContext(), 5);
                mySelectedAppRecyclerView.setLayoutManager(layoutmanager);
                MoreAppsItemDragHelperCallback moreAppsItemDragHelperCallback = new MoreAppsItemDragHelperCallback();
                // The drag helper of an earlier adapter is detached, so helpers do not pile up on
                // the list.
                if (itemTouchHelper != null) {
                    itemTouchHelper.attachToRecyclerView(null);
                }
                itemTouchHelper = new ItemTouchHelper(moreAppsItemDragHelperCallback);
                itemTouchHelper.attachToRecyclerView(mySelectedAppRecyclerView);
                // The adapter gets the drag helper and the listener, whose onItemMove and
                // onItemClick change myInnerApps.
                myInnerAppRecycleViewAdapter = new MyInnerAppRecycleViewAdapter(getContext(), bindItems, itemTouchHelper, myInnerAppItemActionListener);
                //为mySelectedAppRecyclerView设置适配器
                mySelectedAppRecyclerView.setAdapter(myInnerAppRecycleViewAdapter);
            } else {
                myInnerAppRecycleViewAdapter.updateDatas(bindItems);
            }
            mySelectedAppRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mySelectedAppRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 更新所有应用(主要是状态图标的显示，"ADD DONE"是已经添加到"我的应用"中或不可删除，"ADD"是可添加)
     */
    public void updateAllInnerAppsView() {
        // Each entry is the tagged appArea view, so findViewById with its own id below returns
        // that same view.
        for (RelativeLayout temp : allInnerAppViewList) {
            InnerApp tempInnerApp = (InnerApp) temp.getTag();
            ImageView appStatus = temp.findViewById(R.id.appStatus);
            // Edit mode shows a tinted background and a status icon on every tile; normal mode
            // removes both.
            if (isEditStatus) {
                RelativeLayout appArea = temp.findViewById(R.id.appArea);
                appArea.setBackgroundColor(Color.parseColor("#F8F9FA"));
                appStatus.setVisibility(View.VISIBLE);
            } else {
                RelativeLayout appArea = temp.findViewById(R.id.appArea);
                appArea.setBackgroundResource(0);
                appStatus.setVisibility(View.GONE);
            }
            // Fixed apps always show the added icon, since they belong to the user's list by rule
            // and cannot be toggled.
            if (!tempInnerApp.canDel) {
                /**不可删除的应用直接显示为已添加状态 */
                appStatus.setImageResource(R.mipmap.app_adddone);
            } else {
                if (isIncluedInMyInnerApps(tempInnerApp.innerAppId)) {
                    appStatus.setImageResource(R.mipmap.app_adddone);
                } else {
                    appStatus.setImageResource(R.mipmap.app_add);
                }
            }
        }
    }

    @Override
    public void showLoading(String mTAG) {

    }

    @Override
    public void hideLoading(String mTAG) {

    }

    @Override
    public void onSuccess(String mTAG, String msg) {
        try {
            switch (mTAG) {
                case "application/innerAppList":
                    // The response is read as JSON; the data array is then parsed into AppList
                    // objects with fastjson.
                    JSONObject innerAppsInfo = new JSONObject(msg);
                    if (innerAppsInfo.optBoolean("success")) {
                        // A response without a data array fails here and ends in the catch below,
                        // leaving the current UI as it was.
                        String jdata = innerAppsInfo.optJSONArray("data").toString();
                        allInnerAppGroups = JSON.parseObject(jdata, new TypeReference<List<AppList>>() {
                        });
                        /** 对initAppGroupName排序allInnerAppGroups */
                        resortAllInnerAppGroup();
                        if (allInnerAppGroups != null && allInnerAppGroups.size() > 0) {
                            /** 清除掉之前的数据 */
                            myInnerApps.clear();
                            mySelectedAppRecyclerView.removeAllViews();
                            mySelectedAppRecyclerView.setAdapter(null);
                            myInnerAppRecycleViewAdapter = null;
                            List<InnerApp> dynamicallyAllInnerApps = new ArrayList<InnerApp>();
                            for (AppList appList : allInnerAppGroups) {
                                if ("index".equalsIgnoreCase(appList.groupName)) {
                                    // The "index" group is both the working list and the new
                                    // baseline for change detection.
                                    myInnerApps.addAll(appList.members);
                                    recordConfirmedMyInnerApps(appList.members);
                                } else {
                                    dynamicallyAllInnerApps.addAll(appList.members);
                                }
                            }
                            // The own-app area is drawn before the tiles are rebuilt, so in edit
                            // mode its grid still uses the previous fixedInnerAppNum.
                            renderMyAppArea();
                            // A full rebuild happens only when the set or order of non-"index"
                            // apps changed; otherwise only the status icons are refreshed.
                            if (shouldReRenderAllInnerAppsUI(allInnerApps, dynamicallyAllInnerApps)) {
                                /** 确实需要重新渲染数据 */
                                allInnerApps.clear();
                                allInnerAppViewList.clear();
                                // The counter and the view list are cleared before
                                // inflateAppsGroupUI because renderAppItem adds to both.
                                fixedInnerAppNum = 0;
                                allInnerApps.addAll(dynamicallyAllInnerApps);
                                inflateAppsGroupUI(allInnerAppGroups);
                            } else {
                                /** 更新图标即可 */
                                updateAllInnerAppsView();
                            }
                        }
                    }

                    break;
                case "application/editMyApp":
                    JSONObject updateResultInfo = new JSONObject(msg);
                    if (updateResultInfo.optBoolean("success")) {
                        ToastUtil.showToast(getContext(), updateResultInfo.optString("msg"));
                        // After a successful save, the current list becomes the baseline, so
                        // cancelling later does not ask again.
                        recordConfirmedMyInnerApps(myInnerApps);
                    } else {
                        // On failure, the local edits stay in myInnerApps and the baseline is
                        // unchanged, so the list still counts as modified.
                        DialogsHelper.showEnsureDialog(getContext(), updateResultInfo.optString("msg"), null, null);
                    }
                    break;
            }
        } catch (Exception e) {
            // Any parse or response-shape error is only printed, and the page keeps its current
            // state.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String mTAG, String msg) {

    }
}
