/*
 * Stand-in for the Baidu location SDK (com.baidu.lbsyun:BaiduMapSDK_Location, not served by any
 * registry): the options of LocationClient.
 */
package com.baidu.location;

public class LocationClientOption {

    boolean isNeedAddress;
    boolean openGps;

    /** Whether a result carries its address (the district). */
    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    /** Whether the GPS provider may be used besides the network one. */
    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }
}
