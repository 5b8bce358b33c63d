/*
 * Wraps android.util.Log info and error calls behind one static switch. Each method returns
 * whether the message was passed on, which is false only when LOG_ENABLE is off.
 */
package com.tencent.tws.voiceservice.plugin.qutil;

import android.util.Log;

public class LogControlUtil {

    private static boolean LOG_ENABLE = true;

    public static boolean logi(String tag, String msg) {
        if(!LOG_ENABLE) {
            return false;
        }

        Log.i(tag, msg);
        return true;
    }

    public static boolean loge(String tag, String msg) {
        if(!LOG_ENABLE) {
            return false;
        }

        Log.e(tag, msg);
        return true;
    }
}
