/*
 * Receives log commands from a connected device and passes their decoded contents to every
 * registered LogStatusListener. doCommand dispatches on the command number. For 5002 it decodes a
 * LogCatReq, sets each entry's type to 1, wraps each entry in a LogItem and hands the whole list
 * on. For 5003 it decodes a LogShareReq and hands on its single LogInfo. One lazily created
 * instance owns the listener list, so all callers share it; LogListActivity registers in onCreate
 * and unregisters in onDestroy.
 */
package com.alvalin.devicemanager.common.logshare;

import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;

import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

public class LogApiModule implements ICommandHandler {

    /**
     * Listeners are kept in registration order and duplicates are allowed: a listener added twice
     * is called twice, and each remove drops only its first occurrence.
     */
    private ArrayList<LogStatusListener> mLogStatusUpdateListeners = new ArrayList<>();

    private LogApiModule() {

    }

    /**
     * Class initialization of this holder runs once, on the first getInstance call, so the single
     * instance is built only when first needed.
     */
    private static class InstanceHolder {
        private static final LogApiModule INSTANCE = new LogApiModule();
    }


    /**
     * 获取LogApiModule实例
     *
     * @return
     */
    public static LogApiModule getInstance() {
        return LogApiModule.InstanceHolder.INSTANCE;
    }

    @Override
    public boolean doCommand(TwsMsg oMsg, Device device) {
        QRomLog.i("LogApiModule", "oMsg.msgId()=" + oMsg.msgId() + ",oMsg.msgByte()=" + oMsg.msgByte().toString());
        boolean result = false;
        // Any command other than 5002 or 5003 is ignored.
        switch (oMsg.cmd()) {
            case 5002:
                catLog(oMsg);
                break;
            case 5003:
                shareLog(oMsg);
                break;
            default:
                break;
        }
        // result is never reassigned, so every command, handled or not, returns false.
        return result;
    }

    private void shareLog(TwsMsg oMsg) {
        QRomLog.i("LogApiModule", "share");
        LogShareReq req = new LogShareReq();
        req.readFrom(oMsg.getInputStreamUTF8());
        // Listeners are called synchronously inside doCommand, on whatever thread delivered the
        // message.
        for (LogStatusListener listener : mLogStatusUpdateListeners) {
            listener.onShareLog(req.mLogInfo);
        }

    }

    private void catLog(TwsMsg oMsg) {
        LogCatReq req = new LogCatReq();
        req.readFrom(oMsg.getInputStreamUTF8());
        List<LogItem> logItemList = new ArrayList<>();
        // A reply without a list leaves mLogInfoList null, and listeners then receive an empty
        // list.
        if (req.mLogInfoList != null) {
            for (LogInfo logInfo : req.mLogInfoList) {
                // Type 1 is the marker LogListActivity checks to decide which entries must be
                // requested from the device before zipping.
                logInfo.type = 1;
                logItemList.add(new LogItem(logInfo));
            }
        }
        for (LogStatusListener listener : mLogStatusUpdateListeners) {
            listener.onCatLog(logItemList);
        }

    }

    public void registerLogStatusUpdateListener(LogStatusListener li) {
        mLogStatusUpdateListeners.add(li);
    }

    public void unRegisterLogStatusUpdateListener(LogStatusListener li) {
        mLogStatusUpdateListeners.remove(li);
    }

    public interface LogStatusListener {
        void onCatLog(List<LogItem> logItems);

        void onShareLog(LogInfo info);

    }

}
