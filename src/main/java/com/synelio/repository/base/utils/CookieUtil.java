/*
 * Clears every WebView cookie, picking the cookie API that matches the platform level.
 */
package com.synelio.repository.base.utils;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

public class CookieUtil {

    /**
     * Removes every WebView cookie.
     */
    public static void removeCookie(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        // From Lollipop on, CookieManager removes and flushes by itself; earlier levels need
        // CookieSyncManager created first, and its sync() writes the removal to storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        } else {
            CookieSyncManager.createInstance(context);
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
    }
}
