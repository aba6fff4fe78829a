package com.synelio.repository.base.component.countdowntimer;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on a TextView, e.g. a "get code again" button: while it runs the view shows
 * prefix + seconds left + suffix and cannot be clicked; at the end it shows the finish text and
 * can be clicked again. The same timer can be started again after it finished or was cancelled.
 * Set the texts and colours before start().
 */
public class CustomCountDownTimer extends CountDownTimer {
    private final TextView target;
    private String textPrefixDuringTick;
    private String textSuffixDuringTick;
    private int textColorDuringTick;
    private String textOnFinish;
    private int textColorOnFinish;

    public CustomCountDownTimer(long millisInFuture, long countDownInterval, TextView target) {
        super(millisInFuture, countDownInterval);
        this.target = target;
    }

    public void setTextPrefixDuringTick(String prefix) {
        textPrefixDuringTick = prefix;
    }

    public void setTextSuffixDuringTick(String suffix) {
        textSuffixDuringTick = suffix;
    }

    /** A colour as Color.parseColor reads it, e.g. "#ff999999". */
    public void setTextColorDuringTick(String colorString) {
        textColorDuringTick = Color.parseColor(colorString);
    }

    public void setTextOnFinish(String text) {
        textOnFinish = text;
    }

    /** A colour as Color.parseColor reads it, e.g. "#038BFD". */
    public void setTextColorOnFinish(String colorString) {
        textColorOnFinish = Color.parseColor(colorString);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        target.setClickable(false);
        // Rounded up, so the first tick shows the full count (60, not 59).
        target.setText(textPrefixDuringTick + (millisUntilFinished + 999) / 1000 + textSuffixDuringTick);
        target.setTextColor(textColorDuringTick);
    }

    @Override
    public void onFinish() {
        target.setText(textOnFinish);
        target.setTextColor(textColorOnFinish);
        target.setClickable(true);
    }
}
