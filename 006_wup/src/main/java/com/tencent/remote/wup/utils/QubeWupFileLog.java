/*
 * Sends log output through QubeWupLog: each saveTraceLog overload emits a trace only when
 * QubeWupConstants.DEBUG_MODE is false, then always hands the same message or throwable to
 * saveFileLog, which logs it through QubeWupLog.d or QubeWupLog.e.
 */
package com.tencent.remote.wup.utils;

public class QubeWupFileLog {
    public static final String DEFAULT_FILE_NAME = "testNotifLog.log";
    public static final String FILE_LOG_FILTER = "";

    public static void saveTraceLog(int traceModule, String tag, String msg) {
        if (!QubeWupConstants.DEBUG_MODE)
            QubeWupLog.trace(traceModule, tag, "" + msg);
        saveFileLog(tag, msg);
    }

    public static void saveTraceLog(int traceModule, String tag, Throwable e) {
        if (!QubeWupConstants.DEBUG_MODE)
            QubeWupLog.trace(traceModule, tag, e);
        saveFileLog(tag, e);
    }

    public static void saveFileLog(String tag, String msg) {
        // Concatenating with "" turns a null message into the text "null".
        QubeWupLog.d(tag, "" + msg);
    }

    public static void saveFileLog(String tag, Throwable tr) {
        QubeWupLog.e(tag, tr);
    }
}
