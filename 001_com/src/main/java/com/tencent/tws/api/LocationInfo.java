package com.tencent.tws.api;

import android.os.Bundle;

/**
 * Location handed to a SgLocationListener, kept in a Bundle like LocationRequest.
 */
public class LocationInfo {
    private static final String LATITUDE_KEY = "LATITUDE";
    private static final String LONGITUDE_KEY = "LONGITUDE";
    private static final String ALTITUDE_KEY = "ALTITUDE";
    private static final String ACCURACY_KEY = "ACCURACY";
    private static final String SPEED_KEY = "SPEED";
    private static final String BEARING_KEY = "BEARING";
    private static final String TYPE_KEY = "TYPE";
    private static final String CONFIDENCE_KEY = "CONFIDENCE";
    private static final String CREATE_TIME_KEY = "CREATE_TIME";
    private static final String PROVINCE_KEY = "PROVINCE";
    private static final String CITY_KEY = "CITY";
    private static final String COUNTY_KEY = "COUNTY";
    private static final String ADDRESS_KEY = "ADDRESS";
    private Bundle mBundle;

    private LocationInfo(Bundle bundle){
        mBundle = bundle;
    }

    public static LocationInfo fromBundle(Bundle bundle){
        return new LocationInfo(bundle);
    }

    /** Copies the public fields of an SG location result into a Bundle. */
    public static Bundle generateBundle(SGLocationInfo info){
        Bundle bundle = new Bundle();
        bundle.putDouble(LATITUDE_KEY, info.getLatitude());
        bundle.putDouble(LONGITUDE_KEY, info.getLongitude());
        bundle.putDouble(ALTITUDE_KEY, info.getAltitude());
        bundle.putFloat(ACCURACY_KEY, info.getAccuracy());
        bundle.putFloat(SPEED_KEY, info.getSpeed());
        bundle.putFloat(BEARING_KEY, info.getBearing());
        bundle.putByte(TYPE_KEY, info.getType());
        bundle.putByte(CONFIDENCE_KEY, info.getConfidence());
        bundle.putLong(CREATE_TIME_KEY, info.getCreateTime());
        bundle.putString(PROVINCE_KEY, info.getProvince());
        bundle.putString(CITY_KEY, info.getCity());
        bundle.putString(COUNTY_KEY, info.getCounty());
        bundle.putString(ADDRESS_KEY, info.getAddress());
        return bundle;
    }
}
