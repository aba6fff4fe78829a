/*
 * Stand-in for the Baidu map SDK's initialiser (com.baidu.mapapi.SDKInitializer), which no registry serves. The app
 * shows no map; initialising does nothing.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
