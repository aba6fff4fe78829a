/*
 * Exercises the search page against the test backend. It covers hot searches, a results view split
 * into an app section and a find section (each with a head row), the paged "more" lists that load
 * further pages on pull-up, answers lacking data, and the search history. Most tests start with
 * open(), which waits until the hot searches have arrived. The field page is shared by the helpers
 * and is set by open() or by the test itself. The history is stored as one string of entries, each
 * ended by '^', holding at most eight entries, newest first.
 */
package com.synelio.yb_rongetong.main.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.factory.greendao.utils.GreendaoUtils;
import com.synelio.yb_rongetong.AppTestSupport;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.constants.RETConstants;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;
import com.synelio.yb_rongetong.webview.YBRETWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class SearchActivityTest extends AppTestSupport {

    private SearchActivity page;

    private void open() {
        page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The hot-search labels come from the backend, so waiting for one known label shows the
        // first request has finished.
        waitFor("hot searches", () -> visibleTexts(page.hotSearchFlowViewGroup).contains("挂号"));
    }

    /** Types the keyword and presses the keyboard's search key. */
    private void search(String keyword) {
        EditText box = page.findViewById(R.id.searchView);
        box.setText(keyword);
        // Firing the search editor action runs the same path as the keyboard's search key.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    @Test
    public void hotSearchShowsMatchingAppsAndArticlesThatOpen() throws Exception {
        // The local database is set up because opening an app records it there, and the last
        // assertion reads that record.
        GreendaoUtils.getInstance().initGreenDao(app());
        logIn();
        open();
        ViewGroup hot = page.hotSearchFlowViewGroup;
        // Every hot-search child is checked, and the one whose texts include the keyword is
        // clicked.
        for (int i = 0; i < hot.getChildCount(); i++) {
            if (visibleTexts(hot.getChildAt(i)).contains("公积金")) hot.getChildAt(i).performClick();
        }
        waitFor("results", () -> shown(page.searchResultScrollView));

        ViewGroup results = (ViewGroup) page.searchResultScrollView.getChildAt(0);
        // Child 0 of the results is the app section and child 1 the find section, each starting
        // with its head row.
        ViewGroup apps = (ViewGroup) results.getChildAt(0), finds = (ViewGroup) results.getChildAt(1);
        assertEquals(Arrays.asList("应用服务", "公积金查询"), visibleTexts(apps));
        assertEquals(Arrays.asList("发现", "公积金提取流程再简化"), visibleTexts(finds).subList(0, 2));
        // Both sections hold few enough matches that neither shows a "more" link.
        assertFalse(visibleTexts(results).contains("更多 >"));
        Spanned title = (Spanned) ((TextView) apps.getChildAt(1).findViewById(R.id.item_name)).getText();
        ForegroundColorSpan highlight = title.getSpans(0, title.length(), ForegroundColorSpan.class)[0];
        // The keyword is highlighted with the ARGB colour 0xff0076ff over characters 0 to 3,
        // exactly the three-character keyword at the start of the app title.
        assertEquals(0xff0076ff, highlight.getForegroundColor());
        assertEquals(0, title.getSpanStart(highlight));
        assertEquals(3, title.getSpanEnd(highlight));

        finds.getChildAt(1).performClick();
        assertTrue(awaitStarted(YBRETWebViewActivity.class).getStringExtra(RETConstants.ORIGINALURL).endsWith("/static/h5/bridge.html?article=1003"));
        apps.getChildAt(1).performClick();
        assertTrue(awaitStarted(YBRETWebViewActivity.class).getStringExtra(RETConstants.ORIGINALURL).endsWith("/static/h5/bridge.html?app=104"));
        // Opening the app stores its innerAppId as the user's first database record, keyed by the
        // mobile number.
        assertEquals("104", GreendaoUtils.getInstance().queryUserAll(AppSpecializedInfoStoreManager.getUserMobileNumber()).get(0).getInnerAppId());
    }

    @Test
    public void emptyKeywordIsIgnoredAndNoMatchShowsTheEmptyPanel() {
        open();
        search("");
        // An empty keyword makes no request, so the test idles instead of waiting for a change.
        // The options stay shown and nothing enters the history.
        idleFor(100);
        assertTrue(shown(page.searchOptionContainerView));
        assertEquals("", AppSpecializedInfoStoreManager.getSearchContentHistoryInfo());

        search("不存在的内容");
        waitFor("no result", () -> shown(page.noSearchResultView));
        assertFalse(shown(page.searchResultScrollView));
    }

    @Test
    public void moreOpensThePagedListThatLoadsMore() {
        open();
        search("发现");
        waitFor("results", () -> shown(page.searchResultScrollView));
        // This keyword matches only finds, so the find section is the first child here.
        ViewGroup finds = (ViewGroup) ((ViewGroup) page.searchResultScrollView.getChildAt(0)).getChildAt(0);
        assertEquals(6, finds.getChildCount()); // head + 5 of the first 10
        finds.findViewById(R.id.moreClickArea).performClick();

        RecyclerView list = page.moreFindSearchResultRecyclerView;
        // The paged list holds a head row plus the first 10 finds.
        waitFor("first page", () -> shown(page.moreFindSearchResultView) && list.getAdapter().getItemCount() == 1 + 10);
        list.scrollToPosition(10);
        idleFor(100);
        // The list is scrolled to its end and then dragged upward from 600 to 100 on the pull
        // layout, which asks for the next page. That page adds 2 finds, making 12.
        drag(page.moreFindSearchResultPullToRefreshLayout, 600, 100);
        waitFor("second page", () -> list.getAdapter().getItemCount() == 1 + 12);

        list.scrollToPosition(1);
        idleFor(100);
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        first.performClick();
        // The clicked item's title is handed to the web page as its title extra.
        assertEquals(((TextView) first.findViewById(R.id.title)).getText().toString(),
                awaitStarted(YBRETWebViewActivity.class).getStringExtra(RETConstants.ORIGINALTITLE));
    }

    /** Answers of success without their data array show nothing from them, and the page goes on. */
    @Test
    public void answersWithoutDataShowEmptyListsInsteadOfCrashing() {
        StringBuilder apps = new StringBuilder();
        for (int i = 1; i <= 6; i++) {
            // Six apps, titled 发现1 to 发现6 with ids 101 to 106, give the app section a "more" area
            // to click.
            apps.append(i > 1 ? "," : "").append("{\"title\":\"发现").append(i).append("\",\"innerAppId\":\"10").append(i).append("\"}");
        }
        answer("application/searchApp", "{\"success\":true,\"data\":[" + apps + "]}");
        answer("system/hotSearch", "{\"success\":true}");
        // open() is not used because its wait needs hot-search labels, and this hot-search answer
        // has none.
        page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search("发现");
        waitFor("results", () -> shown(page.searchResultScrollView));
        ViewGroup results = (ViewGroup) page.searchResultScrollView.getChildAt(0);
        View moreApps = results.getChildAt(0).findViewById(R.id.moreClickArea);
        View moreFinds = results.getChildAt(1).findViewById(R.id.moreClickArea);

        answer("application/searchApp", "{\"success\":true}");
        answer("system/listArticle", "{\"success\":true}");
        moreFinds.performClick();
        moreApps.performClick();
        waitFor("the app list", () -> shown(page.moreAppSearchResultView));
        // With no data in the app answer, the more-apps list holds only its head row.
        assertEquals(1, page.moreAppSearchResultRecyclerView.getAdapter().getItemCount());
        search("发现");
        waitFor("no result", () -> shown(page.noSearchResultView));
    }

    @Test
    public void historyKeepsTheLastEightNewestFirstAndClears() {
        AppSpecializedInfoStoreManager.setSearchContentHistoryInfo("a^b^c^d^e^f^g^h^");
        open();
        assertTrue(shown(page.searchHistoryContainer));

        search("e");
        // Searching an entry already in the history moves it to the front without duplicating it.
        assertEquals("e^a^b^c^d^f^g^h^", AppSpecializedInfoStoreManager.getSearchContentHistoryInfo());
        search(" 社保 ");
        // The keyword is trimmed before it is stored. The ninth entry, h, drops off the end so
        // that eight remain.
        assertEquals("社保^e^a^b^c^d^f^g^", AppSpecializedInfoStoreManager.getSearchContentHistoryInfo());

        page.findViewById(R.id.clearSearchHistory).performClick();
        assertTrue(dialogTexts().contains("是否清空搜索历史?"));
        // The history is cleared only after the confirm dialog's sure button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals("", AppSpecializedInfoStoreManager.getSearchContentHistoryInfo());
        assertFalse(shown(page.searchHistoryContainer));
    }
}
