/*
 * Stand-in for the Tencent QQ open SDK (com.tencent.tauth.Tencent), which no registry serves: records the user's
 * consent flag and does nothing else.
 */
package com.tencent.tauth;

public class Tencent {

    private static volatile boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }
}
