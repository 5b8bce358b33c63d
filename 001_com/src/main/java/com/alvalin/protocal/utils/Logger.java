package com.alvalin.protocal.utils;

import android.util.Log;

/**
 * Log front of the BLE libraries: goes to the interface the app sets (SmartBle.config()), else to
 * android.util.Log.
 */
public class Logger {

    /**
     * Where the app wants the libraries' log lines.
     */
    public interface LoggerInterface {
        void d(String tag, String msg);

        void d(String tag, String msg, Throwable tr);

        void i(String tag, String msg);

        void w(String tag, String msg);

        void e(String tag, String msg);

        void e(String tag, Throwable tr);
    }

    private static volatile LoggerInterface sLogger;

    public static void setLoggerInterface(LoggerInterface logger) {
        sLogger = logger;
    }

    public static void d(String tag, String msg) {
        LoggerInterface l = sLogger;
        if (l != null) {
            l.d(tag, msg);
        } else {
            Log.d(tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        LoggerInterface l = sLogger;
        if (l != null) {
            l.d(tag, msg, tr);
        } else {
            Log.d(tag, msg, tr);
        }
    }

    public static void i(String tag, String msg) {
        LoggerInterface l = sLogger;
        if (l != null) {
            l.i(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        LoggerInterface l = sLogger;
        if (l != null) {
            l.w(tag, msg);
        } else {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        LoggerInterface l = sLogger;
        if (l != null) {
            l.e(tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, Throwable tr) {
        LoggerInterface l = sLogger;
        if (l != null) {
            l.e(tag, tr);
        } else {
            Log.e(tag, "", tr);
        }
    }
}
