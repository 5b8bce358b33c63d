package com.alvalin.devicemanager.common.utils;

import com.alvalin.protocal.utils.Logger;

import qrom.component.log.QRomLog;

/**
 * Routes the protocol library's Logger calls to QRomLog, level for level. Arguments are passed on
 * unchanged, with no filtering here.
 */
public class SmartBleLogImp implements Logger.LoggerInterface{
    @Override
    public void d(String s, String s1) {
        QRomLog.d(s,s1);
    }

    @Override
    public void d(String s, String s1, Throwable throwable) {
        QRomLog.d(s,s1,throwable);
    }

    @Override
    public void i(String s, String s1) {
        QRomLog.i(s,s1);
    }

    @Override
    public void w(String s, String s1) {
        QRomLog.w(s,s1);
    }

    @Override
    public void e(String s, String s1) {
        QRomLog.e(s,s1);
    }

    @Override
    public void e(String s, Throwable throwable) {
        QRomLog.e(s,throwable);
    }
}
