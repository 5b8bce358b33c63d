/*
 * Adapts the protocol library's Logger.LoggerInterface to QRomLog by forwarding each level and its
 * arguments unchanged, so protocol code logs through the app's logger.
 */
package com.alvalin.devicemanager.common.utils;

import com.alvalin.protocal.utils.Logger;

import qrom.component.log.QRomLog;

public class SmartBleLogImp implements Logger.LoggerInterface{
    @Override
    public void d(String tag, String msg) {
        QRomLog.d(tag,msg);
    }

    @Override
    public void d(String tag, String msg, Throwable throwable) {
        QRomLog.d(tag,msg,throwable);
    }

    @Override
    public void i(String tag, String msg) {
        QRomLog.i(tag,msg);
    }

    @Override
    public void w(String tag, String msg) {
        QRomLog.w(tag,msg);
    }

    @Override
    public void e(String tag, String msg) {
        QRomLog.e(tag,msg);
    }

    /**
     * Error call that carries only a throwable: no message text is passed on.
     */
    @Override
    public void e(String tag, Throwable throwable) {
        QRomLog.e(tag,throwable);
    }
}
