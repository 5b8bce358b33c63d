/*
 * Reports whether the device declares Wi-Fi and Wi-Fi Direct support by querying PackageManager
 * system features.
 */
package com.tencent.tws.wifi.connect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;

public class WifiFeature {
    public static boolean isWifiSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WIFI);
    }
    
    /**
     * Suppresses the lint warning for a constant newer than the minimum API level; the check
     * returns false wherever the feature is not declared.
     */
    @SuppressLint("InlinedApi")
    public static boolean isP2pSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WIFI_DIRECT);
    }
}
