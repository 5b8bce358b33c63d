/*
 * Reads and writes the phone platform, OS version and DM version as entries in the system-wide
 * Settings.System table, keyed by BluetoothConstantUtils names. Each getter returns null when its
 * key was never written.
 */
package com.tencent.tws.pipe.utils;

import android.content.Context;
import android.provider.Settings;

public class DeviceInfoUtil {

    public static void savePhonePlat(Context context, int platCode) {
        // Settings stores the int as text, so getPhonePlat returns it as a String: 2 comes back as
        // "2".
        Settings.System.putInt(context.getContentResolver(), BluetoothConstantUtils.PHONE_PLATFORM_TYPE, platCode);
    }

    public static String getPhonePlat(Context context) {
        return Settings.System.getString(context.getContentResolver(), BluetoothConstantUtils.PHONE_PLATFORM_TYPE);
    }

    public static void savePhoneOSVersion(Context context, String iosOSVersion) {
        // Writes need permission to modify system settings; without it the platform throws
        // SecurityException.
        Settings.System.putString(context.getContentResolver(), BluetoothConstantUtils.OS_VERSION, iosOSVersion);
    }

    public static String getPhoneOSVersion(Context context) {
        return Settings.System.getString(context.getContentResolver(), BluetoothConstantUtils.OS_VERSION);
    }

    /**
     * 存储DM版本号
     */
    public static void saveDmVersion(Context context, String dmVersion) {
        Settings.System.putString(context.getContentResolver(), BluetoothConstantUtils.DM_VERSION, dmVersion);
    }

    /**
     * 获取DM版本号
     */
    public static String getDmVersion(Context context) {
        return Settings.System.getString(context.getContentResolver(), BluetoothConstantUtils.DM_VERSION);
    }
}
