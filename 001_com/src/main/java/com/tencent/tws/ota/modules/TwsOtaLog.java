/*
 * Passes messages to QRomLog at debug, info or error level under one shared tag, so these lines
 * filter together.
 */
package com.tencent.tws.ota.modules;

import qrom.component.log.QRomLog;

public class TwsOtaLog {
    final private static String TAG = "TwsOTA";

    public static void log(String msg) {
        QRomLog.d(TAG, msg);
    }

    public static void logInfo(String msg) {
        QRomLog.i(TAG, msg);
    }

    public static void logError(String msg) {
        QRomLog.e(TAG, msg);
    }
}
