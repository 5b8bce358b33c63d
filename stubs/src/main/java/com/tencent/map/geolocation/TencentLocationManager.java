// Stands in for Tencent location's manager (com.tencent.map.geolocation): relays the phone's LocationManager fixes.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TencentLocationManager {
    private static TencentLocationManager sInstance;

    private final LocationManager mLocationManager;
    private final Map<TencentLocationListener, LocationListener> mListeners = new HashMap<>();

    private TencentLocationManager(Context context) {
        mLocationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TencentLocationManager(context);
        }
        return sInstance;
    }

    /** 0 when the listener is registered; 1 when no location provider is on or allowed. */
    public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener) {
        List<String> providers = mLocationManager.getProviders(true);
        if (providers.isEmpty()) {
            return 1;
        }
        LocationListener relay = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(new Fix(location), TencentLocation.ERROR_OK, "OK");
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                listener.onStatusUpdate(provider, status, "");
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        try {
            for (String provider : providers) {
                mLocationManager.requestLocationUpdates(provider, request.getInterval(), 0, relay, looper);
            }
        } catch (SecurityException e) {
            mLocationManager.removeUpdates(relay);
            return 1;
        }
        synchronized (mListeners) {
            mListeners.put(listener, relay);
        }
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        LocationListener relay;
        synchronized (mListeners) {
            relay = mListeners.remove(listener);
        }
        if (relay != null) {
            mLocationManager.removeUpdates(relay);
        }
    }

    private static final class Fix implements TencentLocation {
        private final Location mLocation;

        Fix(Location location) {
            mLocation = location;
        }

        @Override
        public double getLatitude() {
            return mLocation.getLatitude();
        }

        @Override
        public double getLongitude() {
            return mLocation.getLongitude();
        }

        @Override
        public String toString() {
            return "TencentLocation[" + mLocation.getLatitude() + "," + mLocation.getLongitude() + "]";
        }
    }
}
