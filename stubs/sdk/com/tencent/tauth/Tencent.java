/*
 * Stand-in for the Tencent QQ open SDK (com.tencent.tauth.Tencent), which no registry serves. The stand-in collects
 * nothing, so the user's consent has nothing to allow: setting it does nothing.
 */
package com.tencent.tauth;

public class Tencent {

    public static void setIsPermissionGranted(boolean granted) {
    }
}
