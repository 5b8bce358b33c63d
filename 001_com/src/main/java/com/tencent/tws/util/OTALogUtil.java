package com.tencent.tws.util;

import qrom.component.log.QRomLog;

/**
 * Log of the firmware (OTA) upgrade steps.
 */
public class OTALogUtil {
	private static final String TAG = "OTALogUtil";

	public static void init() {
		QRomLog.d(TAG, "ota log start");
	}

	public static void d(String tag, String msg) {
		QRomLog.d(tag, msg);
	}
}
