/*
 * Checks the discover tab's article list: paging by dragging up at the end, refreshing by dragging
 * down at the top, the tip that counts the items that changed, and opening an article or the
 * search page. count treats a list with no adapter as zero items, so waits can begin before the
 * first reply arrives.
 */
package com.synelio.yb_rongetong.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.synelio.yb_rongetong.AppTestSupport;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.constants.RETConstants;
import com.synelio.yb_rongetong.main.activity.MainActivity;
import com.synelio.yb_rongetong.main.activity.search.SearchActivity;
import com.synelio.yb_rongetong.webview.YBRETWebViewActivity;

import org.junit.Test;

import backend.BackendServer;

public class FindTabTest extends AppTestSupport {

    private static int count(FindFragment find) {
        return find.findRecyclerView.getAdapter() == null ? 0 : find.findRecyclerView.getAdapter().getItemCount();
    }

    @Test
    public void pagesRefreshesWithTheNewItemsTipAndOpensAnArticle() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.ll_main_find).performClick();
        // The idle time lets the tab switch add the fragment before it is looked up by its "find"
        // tag.
        idleFor(50);
        FindFragment find = (FindFragment) main.getSupportFragmentManager().findFragmentByTag("find");
        waitFor("page 1", () -> count(find) == 10);

        find.findRecyclerView.scrollToPosition(9);
        idleFor(50);
        // Dragging from y 600 to 100 pulls up at the end of the list, which loads the next page:
        // 10 items grow to 12.
        drag(find.pullToRefreshLayout, 600, 100);
        waitFor("page 2", () -> count(find) == 12);

        // The server's content changes (a new server writes its own address into 8 of the first 10 links).
        backend.stop();
        // A server restarted on port 0 has a different base URL, so the system property is updated
        // for the requests the app makes after this.
        backend = BackendServer.start(0);
        System.setProperty("ret.baseUrl", backend.baseUrl());
        find.findRecyclerView.scrollToPosition(0);
        idleFor(50);
        // Dragging down from y 100 to 600 at the top refreshes the first page.
        drag(find.pullToRefreshLayout, 100, 600);
        waitFor("refreshed page 1", () -> count(find) == 10);
        waitFor("tip", () -> find.updateInfoTip.getVisibility() == View.VISIBLE);
        assertEquals("戎e通推荐引擎有8条更新", find.updateInfoTip.getText().toString());

        find.findRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent web = nextStarted();
        assertEquals(YBRETWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The opened article's URL has to start with the new server's base URL, which shows the
        // list holds the refreshed links.
        assertTrue(web.getStringExtra(RETConstants.ORIGINALURL).startsWith(backend.baseUrl() + "static/h5/bridge.html?article=2001"));

        main.findViewById(R.id.seachContainer).performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aNewsReplyWithoutArticlesLeavesTheListEmpty() throws Exception {
        answer("system/listArticle", "{\"success\":true}");
        MainActivity main = startMain();
        main.findViewById(R.id.ll_main_find).performClick();
        idleFor(50);
        FindFragment find = (FindFragment) main.getSupportFragmentManager().findFragmentByTag("find");
        // A reply with no articles still sets an adapter, so the wait ends once the adapter exists
        // and its count must then be zero.
        waitFor("news list", () -> find.findRecyclerView.getAdapter() != null);
        assertEquals(0, count(find));
    }
}
