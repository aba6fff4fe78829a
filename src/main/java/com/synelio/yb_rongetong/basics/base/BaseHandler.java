package com.synelio.yb_rongetong.basics.base;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that holds its page only weakly. The page may be null (a fragment field
 * built before the fragment has an activity). Subclasses handle the messages; none is dropped.
 */
public class BaseHandler extends Handler {

    private final WeakReference<YBRETBaseActivity> activityReference;

    public BaseHandler(YBRETBaseActivity activity) {
        super(Looper.getMainLooper());
        activityReference = new WeakReference<>(activity);
    }
}
