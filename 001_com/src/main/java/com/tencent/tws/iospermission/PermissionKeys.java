/*
 * Names the two Settings.System keys under which IOSPermissionStoreHandler stores the
 * calendar-sync and weather-GPS permission values.
 */
package com.tencent.tws.iospermission;

/**
 * Description: 写入Settings.System的key
 */
public final class PermissionKeys {

    public static final String CALENDAR_SYNC_PERMISSION_KEY = "CALENDAR_SYNC_PERMISSION";

    public static final String WEATHER_GPS_PERMISSION_KEY = "WEATHER_GPS_PERMISSION";
}
