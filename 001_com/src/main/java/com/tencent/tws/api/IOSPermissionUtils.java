/*
 * Holds two permission key strings for calendar sync and weather GPS.
 */
package com.tencent.tws.api;

public final class IOSPermissionUtils {
   public static final String CALENDAR_SYNC_PERMISSION = "CALENDAR_SYNC_PERMISSION";
   public static final String WEATHER_GPS_PERMISSION = "WEATHER_GPS_PERMISSION";
}
