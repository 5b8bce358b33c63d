package com.alvalin.http.router;

import android.content.Context;

import com.alvalin.http.common.DeviceUtil;

/**
 * Picks the way of an HTTP call: through the own network when there is one, else through the
 * connected device over the pipe.
 */
public class HttpRouter {
    private static final HttpRouter sInstance = new HttpRouter();

    public static HttpRouter get() {
        return sInstance;
    }

    public boolean isLocalHttpCall(Context context) {
        return DeviceUtil.isNetOn(context);
    }

    public boolean isRemoteHttpCall(Context context) {
        return !DeviceUtil.isNetOn(context) && DeviceUtil.isBluetoothOn(context);
    }
}
