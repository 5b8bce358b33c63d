/*
 * Holds one mutable static long, CALENDAR_QUERY_TIME, shared process-wide and starting at zero.
 */
package com.tencent.tws.devicemanager.healthkit.utils;

public class DateUtil {
	public static long CALENDAR_QUERY_TIME = 0;
}
