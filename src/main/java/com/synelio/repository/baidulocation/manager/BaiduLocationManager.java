package com.synelio.repository.baidulocation.manager;

import android.content.Context;
import android.os.Handler;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's location through the Baidu location SDK. After initConfig, each
 * requestLocationUpdates(handler) locates once and, on a fix, sends Message what == 0 to every
 * handler waiting; the fix is then read with getDistrict, getLatLocation and getLngLocation (0.0 and
 * "" before any fix). Before initConfig (privacy policy not accepted) nothing is located.
 */
public class BaiduLocationManager {

    public static final int MSG_LOCATION = 0;

    private static final BaiduLocationManager instance = new BaiduLocationManager();

    private LocationClient locationClient;
    private final List<Handler> waitingHandlers = new ArrayList<>();
    private double latLocation;
    private double lngLocation;
    private String district = "";

    private BaiduLocationManager() {
    }

    /** Sets up the SDK for {@code context}'s application, forgetting any earlier fix. */
    public static void initConfig(Context context) {
        instance.bind(context.getApplicationContext());
    }

    public static BaiduLocationManager getInstance() {
        return instance;
    }

    private void bind(Context context) {
        if (locationClient != null) {
            locationClient.stop();
        }
        waitingHandlers.clear();
        latLocation = 0;
        lngLocation = 0;
        district = "";
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        locationClient = new LocationClient(context);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                onLocation(location);
            }
        });
    }

    public void requestLocationUpdates(Handler handler) {
        if (locationClient == null) {
            return;
        }
        if (!waitingHandlers.contains(handler)) {
            waitingHandlers.add(handler);
        }
        locationClient.start();
    }

    private void onLocation(BDLocation location) {
        int type = location.getLocType();
        if (type != BDLocation.TypeGpsLocation && type != BDLocation.TypeNetWorkLocation) {
            return;
        }
        latLocation = location.getLatitude();
        lngLocation = location.getLongitude();
        district = location.getDistrict() == null ? "" : location.getDistrict();
        List<Handler> handlers = new ArrayList<>(waitingHandlers);
        waitingHandlers.clear();
        for (Handler handler : handlers) {
            handler.sendEmptyMessage(MSG_LOCATION);
        }
    }

    /** The district of the last fix ("" when unknown). */
    public String getDistrict() {
        return district;
    }

    public double getLatLocation() {
        return latLocation;
    }

    public double getLngLocation() {
        return lngLocation;
    }
}
