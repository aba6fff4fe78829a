/*
 * Stand-in for the Baidu location SDK (com.baidu.lbsyun:BaiduMapSDK_Location, not served by any
 * registry): the listener of LocationClient.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    /** A location result, on the main thread. */
    public abstract void onReceiveLocation(BDLocation location);
}
