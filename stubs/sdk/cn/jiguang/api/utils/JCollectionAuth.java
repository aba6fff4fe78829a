/*
 * Stand-in for JCore's cn.jiguang.api.utils.JCollectionAuth (JPush/JCore is served by no registry): records the
 * user's consent to data collection and does nothing else.
 */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    private static volatile boolean auth;

    public static void setAuth(Context context, boolean isAuth) {
        auth = isAuth;
    }
}
