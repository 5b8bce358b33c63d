package com.alvalin.devicemanager.common.utils;

import android.os.Build;

/**
 * The phone's system: maker and version.
 */
public class RomUtils {

    public static boolean isSamsung() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static String getName() {
        return "Android";
    }

    public static String getVersion() {
        return Build.VERSION.RELEASE;
    }
}
