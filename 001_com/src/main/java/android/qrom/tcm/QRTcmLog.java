package android.qrom.tcm;

import android.util.Log;

/**
 * Log of the TCM service.
 */
public class QRTcmLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, Throwable e) {
        Log.e(tag, "", e);
    }
}
