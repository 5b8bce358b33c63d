/*
 * Handles crash reports that arrive as device messages. doCommand decodes a CrashReportReq from
 * the message's UTF-8 input stream. doReportWearCrash copies its package, version and raw bytes
 * into a CrashItemData and passes that to QStatExecutor.triggerExternalCrashData.
 */
package com.tencent.tws.phoneside.stat;

import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.proto.CrashReportReq;

import qrom.component.log.QRomLog;
import qrom.component.statistic.CrashItemData;
import qrom.component.statistic.QStatExecutor;

public class CrashReportHandler implements ICommandHandler {
    private final String RESULT_ACTION = "Action.Tws.CrashReport";

    public CrashReportHandler() {
    }

    /**
     * Returns true even when decoding or reporting throws. The exception is only logged.
     */
    @Override
    public boolean doCommand(final TwsMsg msg, final Device dev) {
        try {
            CrashReportReq req = new CrashReportReq();
            req.readFrom(msg.getInputStreamUTF8());
            doReportWearCrash(req);
        } catch (Exception e) {
            QRomLog.e("CrashReportHandler", "Error:" + e);
        }
        return true;
    }

    private void doReportWearCrash(CrashReportReq req) {
        // The crash bytes are turned into a String here only for the debug log, using the platform
        // default charset. The unconverted bytes are what get reported.
        QRomLog.d("CrashReportHandler", "apppkg :::::::: " + req.getStrAppPkg() + " ,apppver :::::::: "
                + req.getStrAppVer() + " ,crashData ::::: " + new String(req.getBytesData()));

        CrashItemData crashData = new CrashItemData();
        crashData.setAppPkg(req.getStrAppPkg());
        crashData.setAppVer(req.getStrAppVer());
        crashData.setData(req.getBytesData());
        QStatExecutor.triggerExternalCrashData(crashData);
    }
}
