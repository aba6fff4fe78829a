/*
 * Common contract: each initializer sets up its components from a Context.
 */
package com.synelio.yb_rongetong.basics.init;

import android.content.Context;

public interface IAppInit {
    void init(Context context);
}
