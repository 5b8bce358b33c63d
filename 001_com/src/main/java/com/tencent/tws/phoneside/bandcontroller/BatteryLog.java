package com.tencent.tws.phoneside.bandcontroller;

import qrom.component.log.QRomLog;

/**
 * Log of the band's battery readings.
 */
public class BatteryLog {
    private static final String TAG = "BatteryLog";

    public static void log(String msg) {
        QRomLog.i(TAG, msg);
    }
}
