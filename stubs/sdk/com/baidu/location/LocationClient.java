/*
 * Stand-in for the Baidu location SDK (com.baidu.lbsyun:BaiduMapSDK_Location, not served by any
 * registry). It locates with Android itself: the newest last known fix of LocationManager's
 * network provider (and GPS provider when the option allows it), or, when there is none, the first
 * fix one of them reports; the district comes from android.location.Geocoder (the address's
 * sub-locality).
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Answers each start() once, from a stored fix or the first live one, and stop() only drops a
 * pending wait for a live fix; start() calls it first so that no earlier request stays registered.
 * Latitude and longitude go out exactly as Android's providers give them, with no conversion into
 * the coordinate types that Baidu's own SDK reports.
 */
public class LocationClient {

    private final Context context;
    private final LocationManager locationManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private LocationListener waitingListener;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    /** Locates once; the result goes to the listeners on the main thread. */
    public void start() {
        stop();
        List<String> providers = new ArrayList<>();
        for (String provider : locationManager.getAllProviders()) {
            if (LocationManager.NETWORK_PROVIDER.equals(provider) || (option.openGps && LocationManager.GPS_PROVIDER.equals(provider))) {
                providers.add(provider);
            }
        }
        try {
            Location newest = null;
            for (String provider : providers) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                    newest = last;
                }
            }
            if (newest != null) {
                final Location fix = newest;
                mainHandler.post(() -> report(fix));
                return;
            }
            waitingListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    stop();
                    report(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            for (String provider : providers) {
                if (locationManager.isProviderEnabled(provider)) {
                    locationManager.requestLocationUpdates(provider, 0, 0, waitingListener, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            stop();
            mainHandler.post(() -> dispatch(new BDLocation(BDLocation.TypeCriteriaException, 0, 0, null)));
        }
    }

    /** Stops waiting for a fix. */
    public void stop() {
        if (waitingListener != null) {
            locationManager.removeUpdates(waitingListener);
            waitingListener = null;
        }
    }

    private void report(Location location) {
        String district = null;
        if (option.isNeedAddress) {
            try {
                List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    district = addresses.get(0).getSubLocality();
                }
            } catch (IOException | IllegalArgumentException e) {
                // no geocoder service or no address: the fix is reported without a district
            }
        }
        int type = LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        dispatch(new BDLocation(type, location.getLatitude(), location.getLongitude(), district));
    }

    private void dispatch(BDLocation location) {
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
