/*
 * Singleton command handler that turns incoming log messages into listener callbacks. doCommand
 * selects a handler by the message's cmd. Each handler decodes the payload from a UTF-8 input
 * stream into a request struct and then notifies every registered LogStatusListener in turn.
 * Listeners join and leave through the register and unregister methods. They all share the one
 * listener list held by the single instance.
 */
package com.tencent.tws.phoneside.logshare;

import com.alvalin.devicemanager.common.logshare.LogCatReq;
import com.alvalin.devicemanager.common.logshare.LogInfo;
import com.alvalin.devicemanager.common.logshare.LogItem;
import com.alvalin.devicemanager.common.logshare.LogShareReq;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;

import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

public class LogApiModule implements ICommandHandler {

    private LogApiModule() {
    }

    /**
     * Always returns false, whatever the command and even when it is 5002 or 5003. Other command
     * ids are ignored.
     */
    public boolean doCommand(TwsMsg oMsg, Device orgDevice) {
        QRomLog.i("LogApiModule", "oMsg.msgId()=" + oMsg.msgId() + ",oMsg.msgByte()=" + oMsg.msgByte().toString());
        switch (oMsg.cmd()) {
            // Command 5002 carries a list of log descriptions, and command 5003 carries one shared
            // log.
            case 5002:
                catLog(oMsg);
                break;
            case 5003:
                shareLog(oMsg);
                break;
        }
        return false;
    }

    private void shareLog(TwsMsg oMsg) {
        QRomLog.i("LogApiModule", "share");
        LogShareReq info = new LogShareReq();
        info.readFrom(oMsg.getInputStreamUTF8());

        for (LogStatusListener mLogStatusUpdateListener : mLogStatusUpdateListeners) {
            mLogStatusUpdateListener.onLogShared(info.mLogInfo);
        }

    }

    /**
     * Builds one LogItem for each received LogInfo. A request with a null list still notifies
     * listeners, but with an empty list.
     */
    private void catLog(TwsMsg oMsg) {
        LogCatReq request = new LogCatReq();
        request.readFrom(oMsg.getInputStreamUTF8());

        ArrayList<LogItem> list = new ArrayList<LogItem>();
        if (request.mLogInfoList != null) {
            for (LogInfo info : request.mLogInfoList) {
                // Each item is marked type 1 before it is wrapped, overwriting whatever type
                // arrived in the message.
                info.type = 1;
                LogItem item = new LogItem(info);
                list.add(item);
            }
        }
        for (LogStatusListener mLogStatusUpdateListener : mLogStatusUpdateListeners) {
            mLogStatusUpdateListener.onLogsCatted(list);
        }

    }


    /**
     * The holder class creates the instance on first use of getInstance, through the JVM's class
     * initialization.
     */
    private static class SingletonHolder {
        private static final LogApiModule INSTANCE = new LogApiModule();
    }

    public static LogApiModule getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Plain ArrayList with no synchronization. Adding the same listener twice makes it receive
     * each event twice.
     */
    private ArrayList<LogStatusListener> mLogStatusUpdateListeners = new ArrayList<LogStatusListener>();

    /**
     * 手表log状态更新
     */
    public interface LogStatusListener {
        public void onLogsCatted(List<LogItem> infos);

        public void onLogShared(LogInfo src);
    }

    public void registerLogStatusUpdateListener(LogStatusListener listener) {
        mLogStatusUpdateListeners.add(listener);
    }

    public void unRegisterLogStatusUpdateListener(LogStatusListener listener) {
        mLogStatusUpdateListeners.remove(listener);
    }


}
