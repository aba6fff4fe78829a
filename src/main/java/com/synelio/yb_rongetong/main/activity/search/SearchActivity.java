/*
 * Drives a search screen that looks up matching apps and articles for the typed key and switches
 * one results area between a summary, a "no results" panel and two paged lists. A search starts
 * from the keyboard's search action or a tapped history or hot-search cell. It fetches page 1 of
 * apps, then, from inside that callback, page 1 of articles, so the two answers meet in
 * onePageAppsBeanListData before one view is chosen. "More" areas restart page-by-page loading
 * into lists that keep growing. History is stored as one '^'-separated string. Hot-search cells
 * come back through the presenter's onSuccess callback.
 */
package com.synelio.yb_rongetong.main.activity.search;

import android.arch.lifecycle.Lifecycle;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.factory.greendao.utils.GreendaoUtils;
import com.factory.greendao.utils.UserRecents;
import com.synelio.repository.base.component.container.FlowViewGroup;
import com.synelio.repository.base.component.imageview.RoundAngleImageView;
import com.synelio.repository.base.component.pulltorefresh.BaseRefreshListener;
import com.synelio.repository.base.component.pulltorefresh.PullToRefreshLayout;
import com.synelio.repository.base.utils.TextHighlightUtil;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.appforward.InnerAppForwardHelper;
import com.synelio.yb_rongetong.basics.base.BaseMvpActivity;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.basics.publicinterfaces.UniformItemClickListener;
import com.synelio.yb_rongetong.basics.ui.dialog.DialogsHelper;
import com.synelio.yb_rongetong.main.adapter.MoreAppSearchResultRecyclerViewAdapter;
import com.synelio.yb_rongetong.main.adapter.MoreFindSearchResultRecyclerViewAdapter;
import com.synelio.yb_rongetong.main.entity.FindFragmentNewsBean;
import com.synelio.yb_rongetong.main.entity.SearchFlowViewGroupCell;
import com.synelio.yb_rongetong.main.entity.SearchResultAppBean;
import com.synelio.yb_rongetong.main.entity.SearchResultFindBean;
import com.synelio.yb_rongetong.mvp.contract.MainContract;
import com.synelio.yb_rongetong.mvp.presenter.MainPresenter;
import com.synelio.yb_rongetong.net.RetrofitClient;
import com.synelio.yb_rongetong.net.RxScheduler;
import com.synelio.yb_rongetong.utils.GifDownloadTask;
import com.synelio.yb_rongetong.view.NBSMTLoadMoreView;
import com.orhanobut.logger.Logger;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import pl.droidsonroids.gif.GifImageView;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseMvpActivity<MainPresenter> implements MainContract.View {

    @BindView(R.id.pageBack)
    ImageView pageBack;
    @BindView(R.id.searchView)
    EditText searchView;
    @BindView(R.id.cancelButton)
    TextView cancelButton;
    @BindView(R.id.deleteButton)
    ImageView deleteButton;
    @BindView(R.id.searchOptionContainerView)
    LinearLayout searchOptionContainerView;
    @BindView(R.id.noSearchResultView)
    LinearLayout noSearchResultView;
    @BindView(R.id.searchFailKeyWord)
    TextView searchFailKeyWord;
    @BindView(R.id.searchResultScrollView)
    ScrollView searchResultScrollView;
    //更多应用搜索结果
    @BindView(R.id.moreAppSearchResultView)
    LinearLayout moreAppSearchResultView;
    @BindView(R.id.moreAppSearchResultRecyclerView)
    RecyclerView moreAppSearchResultRecyclerView;
    @BindView(R.id.moreAppSearchResultPullToRefreshLayout)
    PullToRefreshLayout moreAppSearchResultPullToRefreshLayout;
    //更多发现搜索结果
    @BindView(R.id.moreFindSearchResultView)
    LinearLayout moreFindSearchResultView;
    @BindView(R.id.moreFindSearchResultRecyclerView)
    RecyclerView moreFindSearchResultRecyclerView;
    @BindView(R.id.moreFindSearchResultPullToRefreshLayout)
    PullToRefreshLayout moreFindSearchResultPullToRefreshLayout;

    //热门搜索和搜索历史的容器
    @BindView(R.id.searchHistoryContainer)
    LinearLayout searchHistoryContainer;
    @BindView(R.id.searchHistoryFlowViewGroup)
    FlowViewGroup searchHistoryFlowViewGroup;
    @BindView(R.id.hotSearchFlowViewGroup)
    FlowViewGroup hotSearchFlowViewGroup;

    /**
     * Holds page 1 of app results between the chained requests. The apps callback writes it and
     * the articles callback reads it to decide which view to show, so the articles request has to
     * run after the apps one.
     */
    private List<SearchResultAppBean> onePageAppsBeanListData;//搜索前十条更多应用结果数据
    //更多应用搜索结果数据start
    private int currentMoreAppsPageNo = 1;
    /**
     * Created on the first "more apps" display and reused after that. Later displays call
     * updateDatas instead of building a new adapter.
     */
    private MoreAppSearchResultRecyclerViewAdapter moreAppSearchResultRecyclerViewAdapter;
    /**
     * Grows as pages load and is cleared only when the apps "more" area is tapped. The item click
     * listener indexes this list by the clicked position.
     */
    private List<SearchResultAppBean> moreAppSearchResultDatas = new ArrayList<>();
    //更多应用搜索结果数据end

    //更多发现搜索结果数据start
    private int currentMoreFindsPageNo = 1;
    /**
     * Created once like the apps adapter, then refreshed through updateDatas.
     */
    private MoreFindSearchResultRecyclerViewAdapter moreFindSearchResultRecyclerViewAdapter;
    /**
     * Collects article pages for the "more" list, is cleared when the articles "more" area is
     * tapped, and is indexed by position in the article click listener.
     */
    private List<SearchResultFindBean> moreFindSearchResultDatas = new ArrayList<>();
    //更多发现搜索结果数据end

    private final int morePageFlagNum = 5; //数据结果页显示更多的最行数目限制值

    /**
     * 切换页面显示
     *
     * @param viewName 需要展示的页面值
     * @param onePageApp      前十条更多应用结果数据
     * @param onePageFind     前十条更多发现结果数据
     */
    public void switchToCorrespondingView(String viewName, List<SearchResultAppBean> onePageApp, List<SearchResultFindBean> onePageFind) {
        // All five result panels are hidden first, so only the one named by viewName ends up
        // visible. An unknown name leaves all of them hidden. The names are compared without
        // regard to case.
        searchOptionContainerView.setVisibility(View.GONE);
        noSearchResultView.setVisibility(View.GONE);
        searchResultScrollView.setVisibility(View.GONE);
        moreAppSearchResultView.setVisibility(View.GONE);
        moreFindSearchResultView.setVisibility(View.GONE);
        if ("searchResultScrollView".equalsIgnoreCase(viewName)) {
            searchResultScrollView.setVisibility(View.VISIBLE);
            showSearchResult(onePageApp, onePageFind);
        } else if ("noSearchResultView".equalsIgnoreCase(viewName)) {
            noSearchResultView.setVisibility(View.VISIBLE);
        } else if ("moreAppSearchResultView".equalsIgnoreCase(viewName)) {
            moreAppSearchResultView.setVisibility(View.VISIBLE);
            // onePageApp is only checked for null here; the list actually shown is always the
            // accumulated moreAppSearchResultDatas.
            if (onePageApp != null) {//显示更多应用的搜索数据
                showMoreAppSearchResultRecyclerView(moreAppSearchResultDatas);
            }
        } else if ("moreFindSearchResultView".equalsIgnoreCase(viewName)) {
            moreFindSearchResultView.setVisibility(View.VISIBLE);
            if (onePageFind != null) {//显示更多发现的搜索数据
                showMoreFindSearchResultRecyclerView(moreFindSearchResultDatas);
            }
        }
    }

    /**
     * 展示“前十条”的搜索数据
     *
     * @param onePageApp  前十条更多应用结果数据
     * @param onePageFind 前十条更多发现结果数据
     */
    private void showSearchResult(List<SearchResultAppBean> onePageApp, List<SearchResultFindBean> onePageFind) {
        // The scroll view's first child is the container for both sections, and it is emptied so a
        // new search replaces the old rows. The app section is added at index 0 and the article
        // section is appended, so apps always sit above articles, whichever is built first.
        LinearLayout searchDataContainer = (LinearLayout) searchResultScrollView.getChildAt(0);
        searchDataContainer.removeAllViews();
        if (onePageApp != null && onePageApp.size() > 0) {
            //inflate 整一个更多应用容器并添加其中
            LinearLayout itemSearchtypeContainer = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_searchtype_container, null);
            // Each section shows at most morePageFlagNum (5) rows and reveals its "more" area only
            // when more than 5 results arrived. For example, 7 apps give 5 rows with "more"
            // visible, while exactly 5 give 5 rows and an invisible area that still takes up its
            // space.
            if (onePageApp.size() > morePageFlagNum) {
                itemSearchtypeContainer.findViewById(R.id.moreClickArea).setVisibility(View.VISIBLE);
                itemSearchtypeContainer.findViewById(R.id.moreClickArea).setOnClickListener(v -> {
                    // The list and the page counter are reset before loading, so the "more" list
                    // starts again from page 1 of the current key instead of adding to an earlier
                    // search's pages.
                    this.moreAppSearchResultDatas.clear();
                    this.currentMoreAppsPageNo = 1;
                    this.searchMoreAppsData();
                });
            } else {
                itemSearchtypeContainer.findViewById(R.id.moreClickArea).setVisibility(View.INVISIBLE);
            }
            int size = onePageApp.size();
            for (int i = 0; i < size && i < morePageFlagNum; i++) {
                SearchResultAppBean searchResultAppBean = onePageApp.get(i);
                //inflate 一个应用view并添加到更多应用容器中
                LinearLayout appitemView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_searchtype_app, null);
                itemSearchtypeContainer.addView(appitemView);
                ImageView appIcon = (ImageView) appitemView.findViewById(R.id.item_icon);
                TextView appName = (TextView) appitemView.findViewById(R.id.item_name);
                View speratorLine = appitemView.findViewById(R.id.speratorLine);
                // Hides the divider under the last row drawn. With 3 results that is i == 2 (size
                // - 1); with 10 results it is i == 4, the fifth and last shown row.
                if (i == size - 1 || i == morePageFlagNum - 1) {
                    speratorLine.setVisibility(View.INVISIBLE);
                }

                //更新显示应用view内容
                if (!TextUtils.isEmpty(searchResultAppBean.title)) {
                    // Characters of the title that match the current text of the search box are
                    // drawn in the given blue.
                    appName.setText(TextHighlightUtil.matcherSearchTitle(this, Color.parseColor("#0076ff"),
                            searchResultAppBean.title, searchView.getText().toString()));
                }
                Glide.with(this).load(searchResultAppBean.picUrl).dontAnimate().into(appIcon);
                appitemView.setOnClickListener(v -> {
                    // Opens the app first. The recent-use record is written only for a logged-in
                    // user, keyed by the stored mobile number.
                    InnerAppForwardHelper.getInstance().requestForwardApp(searchResultAppBean.innerAppId, null, this);
                    //点击进入应用时，add or update recent 至 greendao数据库
                    if (AppSpecializedInfoStoreManager.isUserLogin()) {
                        String userid = AppSpecializedInfoStoreManager.getUserMobileNumber();

                        UserRecents queryUserRecents = new UserRecents();
                        queryUserRecents.setId(null);
                        queryUserRecents.setUserId(userid);
                        queryUserRecents.setTitle(searchResultAppBean.title);
                        queryUserRecents.setSubTitle(searchResultAppBean.subTitle);
                        queryUserRecents.setPicUrl(searchResultAppBean.picUrl);
                        queryUserRecents.setInnerAppId(searchResultAppBean.innerAppId);
                        queryUserRecents.setLabelUrl(searchResultAppBean.labelUrl);
                        queryUserRecents.setCanDel(searchResultAppBean.canDel);
                        queryUserRecents.setTime(System.currentTimeMillis());

                        // queryOne is given the filled object as its query. If a row comes back,
                        // its id is copied in so updateUserRecents rewrites that row with the new
                        // time; otherwise a new row is inserted with a null id.
                        List<UserRecents> list = GreendaoUtils.getInstance().queryOne(queryUserRecents);
                        if (list != null && list.size() > 0) {
                            queryUserRecents.setId(list.get(0).getId());
                            GreendaoUtils.getInstance().updateUserRecents(queryUserRecents);
                        } else {
                            GreendaoUtils.getInstance().insertUserRecents(queryUserRecents);
                        }
                    }
                });
            }
            searchDataContainer.addView(itemSearchtypeContainer, 0);
        }

        if (onePageFind != null && onePageFind.size() > 0) {
            //inflate 整一个更多发现容器并添加其中
            LinearLayout itemSearchtypeContainer = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_searchtype_container, null);
            ((TextView) itemSearchtypeContainer.findViewById(R.id.typeName)).setText("发现");
            if (onePageFind.size() > morePageFlagNum) {
                itemSearchtypeContainer.findViewById(R.id.moreClickArea).setVisibility(View.VISIBLE);
                itemSearchtypeContainer.findViewById(R.id.moreClickArea).setOnClickListener(v -> {
                    this.moreFindSearchResultDatas.clear();
                    this.currentMoreFindsPageNo = 1;
                    this.searchMoreFindsData();
                });
            } else {
                itemSearchtypeContainer.findViewById(R.id.moreClickArea).setVisibility(View.INVISIBLE);
            }
            int size = onePageFind.size();
            for (int i = 0; i < size && i < morePageFlagNum; i++) {
                SearchResultFindBean searchResultFindBean = onePageFind.get(i);
                //inflate 一个发现view并添加到更多发现容器中
                LinearLayout findItemView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_searchtype_find, null);
                itemSearchtypeContainer.addView(findItemView);
                RoundAngleImageView imageView = (RoundAngleImageView) findItemView.findViewById(R.id.image);
                CardView gifImageCardView = (CardView) findItemView.findViewById(R.id.gifImageCardView);
                GifImageView gifImageView = (GifImageView) findItemView.findViewById(R.id.gifImage);
                LinearLayout gifUrlTagView = (LinearLayout) findItemView.findViewById(R.id.gifUrlTagView);
                TextView title = (TextView) findItemView.findViewById(R.id.title);
                TextView author = (TextView) findItemView.findViewById(R.id.author);
                TextView time = (TextView) findItemView.findViewById(R.id.time);
                View speratorLine = findItemView.findViewById(R.id.speratorLine);
                if (i == size - 1 || i == morePageFlagNum - 1) {
                    speratorLine.setVisibility(View.INVISIBLE);
                }

                //更新显示发现view内容
                processImgs(imageView, gifImageCardView, gifImageView, gifUrlTagView, searchResultFindBean.imgUrl);
                if (!TextUtils.isEmpty(searchResultFindBean.title)) {
                    title.setText(TextHighlightUtil.matcherSearchTitle(this, Color.parseColor("#0076ff"),
                            searchResultFindBean.title, searchView.getText().toString()));
                }
                author.setText(searchResultFindBean.author);
                time.setText(searchResultFindBean.time);
                findItemView.setOnClickListener(v -> {
                    try {
                        // h5Info is parsed only when present; otherwise null is passed as the
                        // extra data. Malformed JSON ends the click after printing the stack
                        // trace, without forwarding.
                        JSONObject jsonObject = null;
                        if (!TextUtils.isEmpty(searchResultFindBean.h5Info)) {
                            jsonObject = new JSONObject(searchResultFindBean.h5Info);
                        }
                        InnerAppForwardHelper.getInstance().requestForwardApp(searchResultFindBean.innerAppId, jsonObject, this);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            }
            searchDataContainer.addView(itemSearchtypeContainer);
        }
    }


    /**
     * 展示更多应用的“搜索结果页”
     *
     * @param dataList 更多应用搜索结果数据
     */
    public void showMoreAppSearchResultRecyclerView(List<SearchResultAppBean> dataList) {
        // The adapter receives the current search text so that it can highlight matches. On later
        // calls the same text is passed again through updateDatas.
        if (this.moreAppSearchResultRecyclerViewAdapter == null) {
            this.moreAppSearchResultRecyclerViewAdapter = new MoreAppSearchResultRecyclerViewAdapter(dataList,
                    searchView.getText().toString(), moreAppSearchResultUniformItemClickListener, this);
            moreAppSearchResultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            moreAppSearchResultRecyclerView.setAdapter(moreAppSearchResultRecyclerViewAdapter);
        } else {
            this.moreAppSearchResultRecyclerViewAdapter.updateDatas(dataList, searchView.getText().toString());
        }
    }

    /**
     * 展示更多发现的“搜索结果页”
     *
     * @param dataList 更多发现搜索结果数据
     */
    public void showMoreFindSearchResultRecyclerView(List<SearchResultFindBean> dataList) {
        // Same create-once, update-after pattern as the apps list, with the article adapter and
        // click listener.
        if (this.moreFindSearchResultRecyclerViewAdapter == null) {
            this.moreFindSearchResultRecyclerViewAdapter = new MoreFindSearchResultRecyclerViewAdapter(dataList,
                    searchView.getText().toString(), moreFindSearchResultUniformItemClickListener, this);
            moreFindSearchResultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            moreFindSearchResultRecyclerView.setAdapter(moreFindSearchResultRecyclerViewAdapter);
        } else {
            this.moreFindSearchResultRecyclerViewAdapter.updateDatas(dataList, searchView.getText().toString());
        }
    }

    /**
     * The suffix test is case-sensitive, so only URLs ending in lowercase ".gif" go to
     * GifDownloadTask. The URL is stored as a tag on gifUrlTagView, which is handed to the task
     * together with the GIF view. Everything else, including an empty or null URL, is loaded into
     * the rounded image by Glide.
     */
    private void processImgs(RoundAngleImageView imageView, CardView gifImageCardView, GifImageView gifImageView, View gifUrlTagView, String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl) && imgUrl.endsWith(".gif")) {//展示GIF动图
            imageView.setVisibility(View.GONE);
            gifUrlTagView.setTag(imgUrl);
            GifDownloadTask gifDownloadTask = new GifDownloadTask(imgUrl, gifImageView, gifUrlTagView);
            gifDownloadTask.start(this, null);
            gifImageCardView.setVisibility(View.VISIBLE);
        } else {
            gifImageCardView.setVisibility(View.GONE);
            Glide.with(this).load(imgUrl).dontAnimate().into(imageView);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Field initialisers build this listener when the activity is constructed, before any adapter
     * exists. The position is looked up in moreAppSearchResultDatas. Any exception from that
     * lookup, the forwarding or the database calls is printed and the click is dropped.
     */
    private UniformItemClickListener moreAppSearchResultUniformItemClickListener = (position, clickedView, extraData) -> {
        try {
            SearchResultAppBean searchResultAppBean = this.moreAppSearchResultDatas.get(position);
            InnerAppForwardHelper.getInstance().requestForwardApp(searchResultAppBean.innerAppId, null, this);

            //点击进入应用时，add or update recent 至 greendao数据库
            if (AppSpecializedInfoStoreManager.isUserLogin()) {
                String userid = AppSpecializedInfoStoreManager.getUserMobileNumber();

                UserRecents queryUserRecents = new UserRecents();
                queryUserRecents.setId(null);
                queryUserRecents.setUserId(userid);
                queryUserRecents.setTitle(searchResultAppBean.title);
                queryUserRecents.setSubTitle(searchResultAppBean.subTitle);
                queryUserRecents.setPicUrl(searchResultAppBean.picUrl);
                queryUserRecents.setInnerAppId(searchResultAppBean.innerAppId);
                queryUserRecents.setLabelUrl(searchResultAppBean.labelUrl);
                queryUserRecents.setCanDel(searchResultAppBean.canDel);
                queryUserRecents.setTime(System.currentTimeMillis());

                List<UserRecents> list = GreendaoUtils.getInstance().queryOne(queryUserRecents);
                if (list != null && list.size() > 0) {
                    queryUserRecents.setId(list.get(0).getId());
                    GreendaoUtils.getInstance().updateUserRecents(queryUserRecents);
                } else {
                    GreendaoUtils.getInstance().insertUserRecents(queryUserRecents);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    };
    /**
     * Looks up the article by position in moreFindSearchResultDatas and forwards with the parsed
     * h5Info, or with null when it is empty. Failures are printed and otherwise ignored.
     */
    private UniformItemClickListener moreFindSearchResultUniformItemClickListener = (position, clickedView, extraData) -> {
        try {
            SearchResultFindBean searchResultFindBean = this.moreFindSearchResultDatas.get(position);
            JSONObject jsonObject = null;
            if (!TextUtils.isEmpty(searchResultFindBean.h5Info)) {
                jsonObject = new JSONObject(searchResultFindBean.h5Info);
            }
            InnerAppForwardHelper.getInstance().requestForwardApp(searchResultFindBean.innerAppId, jsonObject, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_search);
    }

    @Override
    protected void onFinishBindView() {
        // The presenter is created and attached before requestHotSearchInfo runs, because that
        // call goes through mPresenter and its answer returns to this view's onSuccess.
        mPresenter = new MainPresenter();
        mPresenter.attachView(this);
        setSearchViewConfig();
        setPullToRefreshLayout();
        showSearchHistoryView();
        requestHotSearchInfo();
    }

    /**
     * Pull-down refresh is switched off on both lists, so only the footer's load-more gesture does
     * anything, requesting the next page for its list.
     */
    private void setPullToRefreshLayout() {
        //更多应用搜索结果
        moreAppSearchResultPullToRefreshLayout.setCanRefresh(false);
        // Each list gets its own footer view instance.
        moreAppSearchResultPullToRefreshLayout.setFooterView(new NBSMTLoadMoreView(this));
        moreAppSearchResultPullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
            }

            @Override
            public void loadMore() {
                searchMoreAppsData();
            }
        });
        //更多发现搜索结果
        moreFindSearchResultPullToRefreshLayout.setCanRefresh(false);
        moreFindSearchResultPullToRefreshLayout.setFooterView(new NBSMTLoadMoreView(this));
        moreFindSearchResultPullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
            }

            @Override
            public void loadMore() {
                searchMoreFindsData();
            }
        });
    }

    private void setSearchViewConfig() {
        //监听文本内容变化--用于显示搜索删除按钮
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear button for any non-empty text. It also moves the cursor to the
                // end, which matters when the text is set from code, such as by a tapped history
                // cell.
                if (!TextUtils.isEmpty(s.toString())) {
                    deleteButton.setVisibility(View.VISIBLE);
                    searchView.setSelection(s.toString().length());
                } else {
                    deleteButton.setVisibility(View.GONE);
                }
            }
        });
        //点击键盘上的search操作事件
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. An empty box does nothing, but the action
                // is still consumed. Whitespace-only text passes this check and searches with the
                // trimmed, empty key.
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    String inputContent = searchView.getText().toString();
                    if (!TextUtils.isEmpty(inputContent)) {
                        hiddenSoftKeyboard();
                        searchAppsAndFindsOnePageData();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 存储搜索历史内容
     *
     * @param searchContent 搜索内容
     */
    private void storeSearchContentHistoryInfo(String searchContent) {
        // Empty keys are not recorded. This includes whitespace-only input, because the caller
        // passes the trimmed key.
        if (TextUtils.isEmpty(searchContent)) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        // The new key always goes first, and each entry is stored with a trailing '^'.
        sb.append(searchContent + "^");
        String orgSearchContentHistoryInfo = AppSpecializedInfoStoreManager.getSearchContentHistoryInfo();
        if (!TextUtils.isEmpty(orgSearchContentHistoryInfo)) {
            // Every entry equal to the text is removed before the older entries are appended, so
            // repeating a search moves it to the front. For example, with "a^b^" stored, searching
            // "b" stores "b^a^", while "ab^" is kept whole.
            if (("^" + orgSearchContentHistoryInfo).contains("^" + searchContent + "^")) {
                orgSearchContentHistoryInfo = ("^" + orgSearchContentHistoryInfo).replace("^" + searchContent + "^", "^").substring(1);
            }
            // split drops trailing empty strings, so the closing '^' of the stored text does not
            // add an empty entry.
            String[] split = orgSearchContentHistoryInfo.split("\\^");
            if (split != null && split.length > 0) {
                // Keeps at most 7 older entries after the new one, so the history never holds more
                // than 8. For example, with "1^2^3^4^5^6^7^8^" stored, searching "9" stores
                // "9^1^2^3^4^5^6^7^".
                for (int i = 0; i < 7 && i < split.length; i++) {
                    sb.append(split[i] + "^");
                }
            }
        }
        AppSpecializedInfoStoreManager.setSearchContentHistoryInfo(sb.toString());
    }

    /**
     * 显示搜索历史Flow容器
     */
    private void showSearchHistoryView() {
        // Clearing the history stores an empty string, which makes this hide the whole container.
        String searchContentHistoryInfo = AppSpecializedInfoStoreManager.getSearchContentHistoryInfo();
        if (TextUtils.isEmpty(searchContentHistoryInfo)) {
            searchHistoryContainer.setVisibility(View.GONE);
        } else {
            searchHistoryFlowViewGroup.removeAllViews();
            searchHistoryContainer.setVisibility(View.VISIBLE);
            // Limits the history cells to two lines. The cells are rebuilt from scratch each time,
            // after removeAllViews.
            searchHistoryFlowViewGroup.setLimitLineCount(2);
            // Each '^'-separated entry becomes one cell, kept in stored order, so the most recent
            // search comes first.
            String[] split = searchContentHistoryInfo.split("\\^");
            if (split != null && split.length > 0) {
                List<SearchFlowViewGroupCell> searchFlowViewGroupCells = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    SearchFlowViewGroupCell searchFlowViewGroupCell = new SearchFlowViewGroupCell();
                    searchFlowViewGroupCell.label = split[i];
                    searchFlowViewGroupCells.add(searchFlowViewGroupCell);
                }
                inflateFlowViewGroupCellUI(searchFlowViewGroupCells, searchHistoryFlowViewGroup);
            }
        }
    }

    /**
     * 向Flow容器中填充单元格视图，点击单元格即按其内容搜索
     */
    private void inflateFlowViewGroupCellUI(List<SearchFlowViewGroupCell> dataList, FlowViewGroup flowViewGroup) {
        // A null list adds nothing. This is the case when the hot-search reply has no "data"
        // array.
        if (dataList == null) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            // Inflated without attaching; the cell is added to the target group further down.
            LinearLayout searchFlowViewGroupCellView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_search_flowgroupview, searchHistoryFlowViewGroup, false);
            SearchFlowViewGroupCell cell = dataList.get(i);
            ((TextView) searchFlowViewGroupCellView.findViewById(R.id.label)).setText(cell.label);
            // Cells without an iconUrl, such as history entries, which only set a label, keep the
            // icon view as the layout defines it.
            if (!TextUtils.isEmpty(cell.iconUrl)) {
                ImageView icon = (ImageView) searchFlowViewGroupCellView.findViewById(R.id.icon);
                Glide.with(this).load(cell.iconUrl).dontAnimate().into(icon);
            }
            // Tapping a cell puts its label into the search box and runs a full search. That
            // search also records the label in history again, moving it to the front.
            searchFlowViewGroupCellView.setOnClickListener(v -> {
                this.searchView.setText(cell.label);
                this.searchAppsAndFindsOnePageData();
            });
            flowViewGroup.addView(searchFlowViewGroupCellView);
        }
    }

    /**
     * Old hot-search cells are cleared first, so a null reply leaves the group empty.
     */
    private void showHotSearchView(List<SearchFlowViewGroupCell> data) {
        hotSearchFlowViewGroup.removeAllViews();
        inflateFlowViewGroupCellUI(data, hotSearchFlowViewGroup);
    }

    /**
     * The presenter answers asynchronously through onSuccess with the api name "system/hotSearch".
     */
    private void requestHotSearchInfo() {
        mPresenter.hotSearch();
    }

    /**
     * 分别请求搜索更多应用和更多发现的第一页数据，并存储搜索历史
     */
    private void searchAppsAndFindsOnePageData() {
        // History is written right away, before the results arrive, so a search is recorded even
        // if its requests fail or find nothing.
        hiddenSoftKeyboard();
        searchAppsOnePageData();
        storeSearchContentHistoryInfo(getSearchKey());
    }

    /**
     * Every request and history entry uses this trimmed text, while the title highlighting uses
     * the untrimmed box text.
     */
    public String getSearchKey() {
        return searchView.getText().toString().trim();
    }

    /**
     * 搜索更多应用的第一页数据
     */
    private void searchAppsOnePageData() {
        // Requests page "1" with page size "10". AutoDispose ends the subscription when the
        // activity is destroyed, so no callbacks run after that.
        RetrofitClient.getInstance().getApi().searchApp(getSearchKey(), "1", "10")
                .compose(RxScheduler.Obs_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object value) {
                        try {
                            // The response object is turned into a JSON string by fastjson and
                            // then read with org.json, so only the "success" and "data" fields are
                            // relied on.
                            JSONObject jsonObject = new JSONObject(JSON.toJSONString(value));
                            // Cleared first, so a failed answer shows no apps of the previous search.
                            onePageAppsBeanListData = null;
                            if (jsonObject.optBoolean("success")) {
                                // optJSONArray returns null when "data" is missing, which means no apps.
                                JSONArray data = jsonObject.optJSONArray("data");
                                onePageAppsBeanListData = data == null ? null : JSON.parseArray(data.toString(), SearchResultAppBean.class);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The articles request starts here, after the apps result has been stored,
                        // even when parsing failed. That ordering is what lets the articles
                        // callback combine both results.
                        searchFindsOnePageData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the error is only logged. The articles request is never
                        // started, so the screen keeps whatever it showed before.
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Both footers are closed, whichever list triggered the load.
                        moreFindSearchResultPullToRefreshLayout.finishLoadMore();
                        moreAppSearchResultPullToRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * 搜索更多发现的第一页数据
     */
    private void searchFindsOnePageData() {
        // Requests article page "1" of size "10", with an empty third argument and the trimmed
        // key.
        RetrofitClient.getInstance().getApi().system_listArticle("1", "10", "", getSearchKey())
                .compose(RxScheduler.Obs_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object value) {
                        try {
                            Logger.e(JSON.toJSONString(value));
                            JSONObject jsonObject = new JSONObject(JSON.toJSONString(value));
                            // Stays null unless the reply succeeds with a non-empty data array. A
                            // null or empty result counts as "no articles".
                            List<SearchResultFindBean> onePageFindBean = null;
                            if (jsonObject.optBoolean("success")) {
                                JSONArray data = jsonObject.optJSONArray("data");
                                List<FindFragmentNewsBean> findFragmentNewsBeanList = data == null ? null : JSON.parseArray(data.toString(), FindFragmentNewsBean.class);
                                if (findFragmentNewsBeanList != null && !findFragmentNewsBeanList.isEmpty()) {
                                    SearchResultFindBean searchResultFindBean;
                                    onePageFindBean = new ArrayList<>();
                                    for (FindFragmentNewsBean findFragmentNewsBean : findFragmentNewsBeanList) {
                                        // Each article is reduced to a search bean, using its
                                        // first image URL or null when the image list is empty.
                                        searchResultFindBean = new SearchResultFindBean(findFragmentNewsBean.title,
                                                findFragmentNewsBean.author, findFragmentNewsBean.time,
                                                findFragmentNewsBean.imgUrls.isEmpty() ? null : findFragmentNewsBean.imgUrls.get(0),
                                                findFragmentNewsBean.innerAppId, findFragmentNewsBean.h5Info);
                                        onePageFindBean.add(searchResultFindBean);
                                    }
                                    findFragmentNewsBeanList.clear();
                                }
                            }
                            // The "no results" panel is shown only when both apps and articles are
                            // null or empty. If either one has results, the summary is built, and
                            // it skips the empty section.
                            if ((onePageAppsBeanListData == null || onePageAppsBeanListData.isEmpty()) && (onePageFindBean == null || onePageFindBean.isEmpty())) {//无搜索数据
                                switchToCorrespondingView("noSearchResultView", null, null);
                            } else {//至少某一种有搜索数据
                                switchToCorrespondingView("searchResultScrollView", onePageAppsBeanListData, onePageFindBean);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        moreFindSearchResultPullToRefreshLayout.finishLoadMore();
                        moreAppSearchResultPullToRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * 加载更多搜索应用
     */
    private void searchMoreAppsData() {
        hiddenSoftKeyboard();
        // Requests the page held in currentMoreAppsPageNo, which is 1 right after a "more" tap and
        // goes up with each non-empty page.
        RetrofitClient.getInstance().getApi().searchApp(getSearchKey(), this.currentMoreAppsPageNo + "", "10")
                .compose(RxScheduler.Obs_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object value) {
                        try {
                            JSONObject jsonObject = new JSONObject(JSON.toJSONString(value));
                            if (jsonObject.optBoolean("success")) {
                                List<SearchResultAppBean> searchResultAppBeans = null;
                                JSONArray data = jsonObject.optJSONArray("data");
                                searchResultAppBeans = data == null ? null : JSON.parseArray(data.toString(), SearchResultAppBean.class);
                                // The page counter only advances when a page brings results, so an
                                // empty page leaves it unchanged and the next load-more asks for
                                // the same page again. For example, after two full pages the
                                // counter is 3.
                                if (searchResultAppBeans != null && !searchResultAppBeans.isEmpty()) {
                                    moreAppSearchResultDatas.addAll(searchResultAppBeans);
                                    currentMoreAppsPageNo++;
                                }
                                // The list view is shown after every successful reply, even an
                                // empty one, so the first tap opens the apps list even when
                                // nothing came back.
                                switchToCorrespondingView("moreAppSearchResultView", moreAppSearchResultDatas, null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        moreFindSearchResultPullToRefreshLayout.finishLoadMore();
                        moreAppSearchResultPullToRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * 加载更多发现
     */
    private void searchMoreFindsData() {
        hiddenSoftKeyboard();
        // Paging follows the apps list: it uses currentMoreFindsPageNo, page size "10" and the
        // trimmed key.
        RetrofitClient.getInstance().getApi().system_listArticle(this.currentMoreFindsPageNo + "", "10", "", getSearchKey())
                .compose(RxScheduler.Obs_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object value) {
                        try {
                            Logger.e(JSON.toJSONString(value));
                            JSONObject jsonObject = new JSONObject(JSON.toJSONString(value));
                            if (jsonObject.optBoolean("success")) {
                                List<FindFragmentNewsBean> findFragmentNewsBeanList = null;
                                JSONArray data = jsonObject.optJSONArray("data");
                                findFragmentNewsBeanList = data == null ? null : JSON.parseArray(data.toString(), FindFragmentNewsBean.class);
                                // An empty or failed page changes nothing: no rows are added, the
                                // page counter stays the same and the view is not switched.
                                if (findFragmentNewsBeanList != null && !findFragmentNewsBeanList.isEmpty()) {
                                    SearchResultFindBean searchResultFindBean;
                                    for (FindFragmentNewsBean findFragmentNewsBean : findFragmentNewsBeanList) {
                                        searchResultFindBean = new SearchResultFindBean(findFragmentNewsBean.title,
                                                findFragmentNewsBean.author, findFragmentNewsBean.time,
                                                findFragmentNewsBean.imgUrls.isEmpty() ? null : findFragmentNewsBean.imgUrls.get(0),
                                                findFragmentNewsBean.innerAppId, findFragmentNewsBean.h5Info);
                                        moreFindSearchResultDatas.add(searchResultFindBean);
                                    }
                                    currentMoreFindsPageNo++;
                                    findFragmentNewsBeanList.clear();
                                    // Unlike the apps list, the view is switched only after a
                                    // non-empty page, so a "more" tap that returns nothing leaves
                                    // the summary showing.
                                    switchToCorrespondingView("moreFindSearchResultView", null, moreFindSearchResultDatas);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());

                    }

                    @Override
                    public void onComplete() {
                        moreFindSearchResultPullToRefreshLayout.finishLoadMore();
                        moreAppSearchResultPullToRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Dispatches by view id. Back and cancel both hide the keyboard before finishing. The delete
     * button empties the box, which hides itself through the text watcher.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pageBack:
            case R.id.cancelButton:
                hiddenSoftKeyboard();
                finish();
                break;
            case R.id.deleteButton:
                searchView.setText(null);
                break;
            case R.id.clearSearchHistory:
                // History is cleared only after the confirm action, and the panel is then
                // refreshed, which hides it because the stored text is now empty.
                DialogsHelper.showEnsureDialog(this, "是否清空搜索历史?", null, null, null, v -> {
                    AppSpecializedInfoStoreManager.setSearchContentHistoryInfo("");
                    showSearchHistoryView();
                });
                break;
            case R.id.searchView:
                searchView.setCursorVisible(true);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen puts the focus back in the search box
        // and opens the keyboard.
        searchView.setFocusable(true);
        searchView.setFocusableInTouchMode(true);
        searchView.requestFocus();
        showSoftKeyboard(searchView);
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden after the default back handling has run.
        super.onBackPressed();
        hiddenSoftKeyboard();
    }

    @Override
    public boolean isHiddenDefaultHead() {
        return true;
    }

    @Override
    public void showLoading(String from) {

    }

    @Override
    public void hideLoading(String from) {
        // Closes the load-more footers on both lists, whichever request the presenter was loading
        // for.
        moreFindSearchResultPullToRefreshLayout.finishLoadMore();
        moreAppSearchResultPullToRefreshLayout.finishLoadMore();
    }

    @Override
    public void onSuccess(String apiName, String jsonstr) {
        try {
            final JSONObject json = new JSONObject(jsonstr);
            switch (apiName) {
                // Only the hot-search reply is handled; other api names are ignored. A reply
                // without success leaves the current hot cells as they are, and a missing "data"
                // array empties them.
                case "system/hotSearch":
                    if (json.optBoolean("success")) {
                        List<SearchFlowViewGroupCell> hotSearchEntrancesData = null;
                        JSONArray data = json.optJSONArray("data");
                        hotSearchEntrancesData = data == null ? null : JSON.parseArray(data.toString(), SearchFlowViewGroupCell.class);
                        showHotSearchView(hotSearchEntrancesData);
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String apiName, String error) {

    }
}
