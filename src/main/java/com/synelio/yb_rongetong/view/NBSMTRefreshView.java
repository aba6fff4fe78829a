package com.synelio.yb_rongetong.view;

import android.content.Context;

import com.synelio.repository.base.component.pulltorefresh.view.HeadView;

/**
 * Head of the pull-to-refresh lists: a hint that follows the pull, and a spinner while refreshing.
 */
public class NBSMTRefreshView extends PullHintView implements HeadView {

    public NBSMTRefreshView(Context context) {
        super(context, "下拉刷新", "释放立即刷新", "正在刷新...");
    }
}
