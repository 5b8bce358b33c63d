package com.tencent.tws.util;

import com.tencent.tws.framework.global.GlobalObj;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import qrom.component.log.QRomLog;

/**
 * Log of the OTA steps: each line goes to the log and is appended, with its time, to ota_log.txt
 * in the app's files folder (opened by init).
 */
public class OTALogUtil {
	private static final String TAG = "OTALogUtil";
	private static File sLogFile;

	public static synchronized void init() {
		if (GlobalObj.g_appContext != null) {
			sLogFile = new File(GlobalObj.g_appContext.getFilesDir(), "ota_log.txt");
		}
	}

	public static synchronized void d(String tag, String msg) {
		QRomLog.d(tag, msg);
		if (sLogFile == null) {
			return;
		}
		try (FileWriter writer = new FileWriter(sLogFile, true)) {
			writer.write(TimeUtils.getTimeDayMilesecondsString(System.currentTimeMillis()) + " " + tag + ": " + msg + "\n");
		} catch (IOException e) {
			QRomLog.e(TAG, "write ota log failed", e);
		}
	}
}
