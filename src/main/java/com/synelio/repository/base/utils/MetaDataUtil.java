/*
 * Reads one value from the application's manifest meta-data.
 */
package com.synelio.repository.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MetaDataUtil {

    /**
     * The application's manifest <meta-data> value of that name as text, or null when absent.
     */
    public static String getMetaData(Context context, String name) {
        try {
            // Without the GET_META_DATA flag, info.metaData comes back null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null || info.metaData.get(name) == null) {
                return null;
            }
            // Non-string values are turned into text, so an integer 5 becomes "5" and a boolean
            // true becomes "true".
            return String.valueOf(info.metaData.get(name));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
