/*
 * Holds location-request options in a Bundle, made through create() and changed with chainable
 * setters. The update interval lives under one key and starts at 2000 ms.
 */
package com.tencent.tws.api;

import android.os.Bundle;

public class  LocationRequest{
    private Bundle mBundle;
    private static final String UPDATE_FREQUENCY_MILLIS_KEY = "UPDATE_FREQUENCY_MILLIS";
    private static final int DEFAULT_UPDATE_FREQUENCY = 2000;

    private LocationRequest(){
        mBundle = new Bundle();
        setIntervalMillis(DEFAULT_UPDATE_FREQUENCY);
    }

    public static LocationRequest create(){
        return new LocationRequest();
    }

    /**
     * Returns the live Bundle rather than a copy, so later setter calls show up through it.
     */
    Bundle asBundle(){
        return mBundle;
    }

    public int getIntervalMillis(){
        return mBundle.getInt(UPDATE_FREQUENCY_MILLIS_KEY);
    }

    public LocationRequest setIntervalMillis(int interval){
        mBundle.putInt(UPDATE_FREQUENCY_MILLIS_KEY, interval);
        return this;
    }

    @Override
    public String toString() {
        return mBundle.toString();
    }
}
