package com.tencent.tws.phoneside.bandcontroller;

import qrom.component.log.QRomLog;

/**
 * Logs the band's battery reports under one tag.
 */
public class BatteryLog {
    final private static String TAG = "BatteryLog";

    public static void log(String msg) {
        QRomLog.d(TAG, msg);
    }
}
