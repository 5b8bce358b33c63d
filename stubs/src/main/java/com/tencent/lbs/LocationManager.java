// Stands in for the ROM's location service (com.tencent.lbs): answers with the phone's last known fix, its address from the phone's geocoder (one for the process).
package com.tencent.lbs;

import android.app.ActivityThread;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import java.util.List;

public class LocationManager {
    private static final LocationManager INSTANCE = new LocationManager();
    private Geocoder mGeocoder;

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    /** The platform's geocoder every fix takes its address from; what it answers is what the phone's geocoder is set to. */
    public synchronized Geocoder getGeocoder() {
        if (mGeocoder == null) {
            mGeocoder = new Geocoder(ActivityThread.currentApplication());
        }
        return mGeocoder;
    }

    /** One fix, delivered on the main thread. */
    public void requestAMapLocationInfoOnline(final AMapLocationListener listener) {
        final AMapLocation location = locate(ActivityThread.currentApplication());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(location);
            }
        });
    }

    private AMapLocation locate(Context context) {
        android.location.LocationManager lm =
                (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        try {
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation("lbs", AMapLocation.ERROR_CODE_FAILURE_LOCATION, e.getMessage());
        }
        if (last == null) {
            return new AMapLocation("lbs", AMapLocation.ERROR_CODE_FAILURE_LOCATION, "no location");
        }
        AMapLocation location = new AMapLocation(last);
        try {
            List<Address> addresses = getGeocoder().getFromLocation(last.getLatitude(), last.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                location.setAddress(addresses.get(0));
            }
        } catch (Exception e) {
            // no address: the fix is still reported
        }
        return location;
    }
}
