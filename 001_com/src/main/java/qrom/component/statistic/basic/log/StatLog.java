package qrom.component.statistic.basic.log;

import qrom.component.log.QRomLog;

/**
 * Log of the statistic component's helpers, written through QRomLog.
 */
public class StatLog {

    public static void log(String tag, String msg) {
        QRomLog.d(tag, msg);
    }

    public static void logError(String tag, String msg) {
        QRomLog.e(tag, msg);
    }

    public static void logException(String tag, Throwable e) {
        QRomLog.e(tag, e);
    }
}
