/*
 * Stand-in for the Baidu location SDK (com.baidu.lbsyun:BaiduMapSDK_Location, not served by any
 * registry): one location result of LocationClient.
 */
package com.baidu.location;

public class BDLocation {

    /** A fix from the GPS provider. */
    public static final int TypeGpsLocation = 61;
    /** No fix: the app may not read the location (permission missing). */
    public static final int TypeCriteriaException = 62;
    /** A fix from a network (or other non-GPS) provider. */
    public static final int TypeNetWorkLocation = 161;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String district;

    BDLocation(int locType, double latitude, double longitude, String district) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.district = district;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The district of the fix, or null when it is not known. */
    public String getDistrict() {
        return district;
    }
}
