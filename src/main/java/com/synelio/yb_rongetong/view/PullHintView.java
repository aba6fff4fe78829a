/*
 * Lays out a centred row of a small spinner and a grey hint, at least 56 dp high. Subclasses pass
 * in three hint strings, and the hint switches among them. progress() picks the hint from the pull
 * distance, loading() shows the spinner, and normal(), also reached through begin(), hides it and
 * restores the pull hint.
 */
package com.synelio.yb_rongetong.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * What the head and the foot of the pull-to-refresh lists share: a hint that follows the pull, and a
 * spinner while the list loads. Each names its three hints.
 */
abstract class PullHintView extends LinearLayout {
    private final ProgressBar progressBar;
    private final TextView hint;
    private final String pullHint;
    private final String releaseHint;
    private final String loadingHint;

    PullHintView(Context context, String pullHint, String releaseHint, String loadingHint) {
        super(context);
        this.pullHint = pullHint;
        this.releaseHint = releaseHint;
        this.loadingHint = loadingHint;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 56 dp in pixels, e.g. 112 px at density 2.0, so the row keeps its height while the
        // spinner is gone.
        setMinimumHeight((int) (56 * getResources().getDisplayMetrics().density));
        // The spinner starts visible and the hint empty until begin() or normal() runs.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        hint = new TextView(context);
        hint.setTextColor(Color.parseColor("#ff999999"));
        hint.setTextSize(14);
        hint.setPadding((int) (8 * getResources().getDisplayMetrics().density), 0, 0, 0);
        addView(hint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void begin() {
        normal();
    }

    public void progress(float distance, float trigger) {
        // Reaching the trigger exactly already shows the release hint: distance 80 with trigger 80
        // gives releaseHint, 79 gives pullHint. Spinner visibility is left unchanged.
        hint.setText(distance >= trigger ? releaseHint : pullHint);
    }

    public void loading() {
        progressBar.setVisibility(VISIBLE);
        hint.setText(loadingHint);
    }

    public void normal() {
        progressBar.setVisibility(GONE);
        hint.setText(pullHint);
    }

    /**
     * The row itself is the view handed out.
     */
    public View getView() {
        return this;
    }
}
