/*
 * An enum-like pair of permission kinds, each instance holding an int value and a name, with
 * convert mapping either one back to the shared instance.
 */
package com.tencent.tws.proto;

import java.io.Serializable;

public final class SYNCPERMISSIONPOOLCONTENT implements Serializable {
	public final static int _CONTENT_CALENDAR_SYNC_PERMISSION = 0;
	public final static int _CONTENT_WEATHER_GPS_PERMISSION = 1;
	
	/**
	 * The private constructor fills this as each constant is created, at the index given as its
	 * first argument. It is declared before the constants so it is already non-null when they
	 * register.
	 */
	private static SYNCPERMISSIONPOOLCONTENT[] __values = new SYNCPERMISSIONPOOLCONTENT[2];
	
	public final static SYNCPERMISSIONPOOLCONTENT CONTENT_CALENDAR_SYNC_PERMISSION = new SYNCPERMISSIONPOOLCONTENT(0, _CONTENT_CALENDAR_SYNC_PERMISSION, "CONTENT_CALENDAR_SYNC_PERMISSION");	
	public final static SYNCPERMISSIONPOOLCONTENT CONTENT_WEATHER_GPS_PERMISSION = new SYNCPERMISSIONPOOLCONTENT(1, _CONTENT_WEATHER_GPS_PERMISSION, "CONTENT_WEATHER_GPS_PERMISSION");
	
	public int value() {
		return __value;
	}
	
	public static SYNCPERMISSIONPOOLCONTENT convert(int value) {
		for (int i = 0; i < __values.length; ++i) {
			if (__values[i].value() == value) {
				return __values[i];
			}
		}
		// Reached when no constant matches; with assertions disabled the caller gets null.
		assert(false);
		return null;
	}
	
	public static SYNCPERMISSIONPOOLCONTENT convert(String name) {
		for (int i = 0; i < __values.length; ++i) {
			if (__values[i].toString().equals(name)) {
				return __values[i];
			}
		}
		assert(false);
		return null;
	}

	private int __value;
	private String __T = new String();

	private SYNCPERMISSIONPOOLCONTENT(int index, int value, String T) {
		__T = T;
		__value = value;
		__values[index] = this;
	}
	
	public String toString() {
		return __T;
	}
}
