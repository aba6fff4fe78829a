package com.synelio.yb_rongetong.basics.base;

import android.os.Handler;
import android.os.Looper;

/**
 * A main-thread handler for a page. It keeps no reference of its own to the page it is given, which
 * may be null (a fragment field built before the fragment has an activity). Subclasses handle the
 * messages; none is dropped.
 */
public class BaseHandler extends Handler {

    public BaseHandler(YBRETBaseActivity activity) {
        super(Looper.getMainLooper());
    }
}
