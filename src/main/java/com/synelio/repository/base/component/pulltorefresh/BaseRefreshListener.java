package com.synelio.repository.base.component.pulltorefresh;

/**
 * Told by {@link PullToRefreshLayout} when a pull has been released far enough. Each call comes
 * once per gesture on the main thread; the layout stays busy until the matching finish call.
 */
public interface BaseRefreshListener {

    /** Pulled down at the top: reload. End it with {@link PullToRefreshLayout#finishRefresh()}. */
    void refresh();

    /** Pulled up at the bottom: fetch the next page. End it with {@link PullToRefreshLayout#finishLoadMore()}. */
    void loadMore();
}
