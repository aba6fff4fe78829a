package com.synelio.yb_rongetong.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.synelio.repository.base.component.pulltorefresh.view.HeadView;

/**
 * Head of the pull-to-refresh lists: a hint that follows the pull, and a spinner while refreshing.
 */
public class NBSMTRefreshView extends LinearLayout implements HeadView {
    private final ProgressBar progressBar;
    private final TextView hint;

    public NBSMTRefreshView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (56 * getResources().getDisplayMetrics().density));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        hint = new TextView(context);
        hint.setTextColor(Color.parseColor("#ff999999"));
        hint.setTextSize(14);
        hint.setPadding((int) (8 * getResources().getDisplayMetrics().density), 0, 0, 0);
        addView(hint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void begin() {
        progressBar.setVisibility(GONE);
        hint.setText("下拉刷新");
    }

    @Override
    public void progress(float distance, float trigger) {
        hint.setText(distance >= trigger ? "释放立即刷新" : "下拉刷新");
    }

    @Override
    public void loading() {
        progressBar.setVisibility(VISIBLE);
        hint.setText("正在刷新...");
    }

    @Override
    public void normal() {
        progressBar.setVisibility(GONE);
        hint.setText("下拉刷新");
    }

    @Override
    public View getView() {
        return this;
    }
}
