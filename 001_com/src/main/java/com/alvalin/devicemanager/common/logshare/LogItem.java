/*
 * Wraps one LogInfo record for the log list, turns its stored creation time and size into display
 * strings, and deletes the log according to its type. A local log (type 0) is removed from this
 * device's file system. A remote log (type 1) is removed by sending command 5001 with a
 * LogDeleteReq to the connected device, and nothing is sent when no device is connected.
 */
package com.alvalin.devicemanager.common.logshare;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.MsgSender;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

import qrom.component.log.QRomLog;

public class LogItem {
    public static final int TYPE_LOCAL = 0;
    public static final int TYPE_REMOTE = 1;
    public final LogInfo logInfo;

    public LogItem(LogInfo logInfo) {
        this.logInfo = logInfo;
    }

    /**
     * The multiplier 1000L makes the product a long, so a large seconds value does not overflow
     * int before formatting.
     */
    public String formatCreateTime() {
        // The int holds seconds since the epoch; format takes a Number of milliseconds.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss E", Locale.getDefault()).format(Long.valueOf(this.logInfo.getCreateTime() * 1000L));
    }

    /**
     * The thresholds are 1048576 and 1024: 1536 gives "1.5 K", 3145728 gives "3.0 M" and 500 gives
     * "500 Bit". The float quotient is printed without rounding.
     */
    public String formatSize() {
        if (this.logInfo.getSize() >= 1048576) {
            return (((float) this.logInfo.getSize()) * 1.0f) / 1048576.0f + " M";
        } else if (this.logInfo.getSize() >= 1024) {
            return (((float) this.logInfo.getSize()) * 1.0f) / 1024.0f + " K";
        } else {
            return this.logInfo.getSize() + " Bit";
        }
    }

    public String getLogName() {
        return this.logInfo.logName;
    }

    /**
     * Any type other than 0 or 1 falls through, and nothing is deleted.
     */
    public void delete() {
        switch (this.logInfo.getType()) {
            case 0:
                deleteLocal();
                return;
            case 1:
                deleteRemote();
                return;
            default:
                return;
        }
    }

    private void deleteLocal() {
        if (this.logInfo.getType() != 1) {
            new File(this.logInfo.getPath()).delete();
        }
    }

    private void deleteRemote() {
        if (this.logInfo.getType() != 0) {
            QRomLog.i("LogApiModule", "delete remote file=" + this.logInfo.path);
            final int cmd = 5001;
            LogDeleteReq req = new LogDeleteReq();
            req.mLogInfo = this.logInfo;
            // The send is fire-and-forget: both callbacks are empty, so a failed or lost delete
            // leaves no trace here.
            if (DevMgr.getInstance().connectedDev() != null) {
                MsgSender.getInstance().sendCmd(DevMgr.getInstance().connectedDev(), cmd, req, new MsgSender.MsgSendCallBack() {
                    @Override
                    public void onSendResult(boolean success, long msgId) {
                    }

                    @Override
                    public void onLost(int errCode, long msgId) {
                    }
                });
            }
        }
    }
}
