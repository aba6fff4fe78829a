/*
 * Stand-in for JCore's cn.jiguang.api.utils.JCollectionAuth (JPush/JCore is served by no registry). The stand-in
 * collects no data, so the user's consent has nothing to allow: setting it does nothing.
 */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    public static void setAuth(Context context, boolean isAuth) {
    }
}
