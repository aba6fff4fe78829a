package com.synelio.yb_rongetong.view;

import android.content.Context;

import com.synelio.repository.base.component.pulltorefresh.view.FooterView;

/**
 * Foot of the pull-to-refresh lists: a hint that follows the pull up, and a spinner while the next page loads.
 */
public class NBSMTLoadMoreView extends PullHintView implements FooterView {

    public NBSMTLoadMoreView(Context context) {
        super(context, "上拉加载更多", "释放立即加载", "正在加载...");
    }
}
