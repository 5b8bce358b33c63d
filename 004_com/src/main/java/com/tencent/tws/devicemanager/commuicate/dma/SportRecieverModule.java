/*
 * Handles commands from the watch by number, decoding each payload into its sync structure and
 * handing it to the sport or fit controller. Commands 9033 and 9220 also append a timestamped line
 * to the SD card log before passing the data on. Commands 9036 and 9038 carry no payload and only
 * trigger a sport controller action.
 */
package com.tencent.tws.devicemanager.commuicate.dma;

import Selvatia.FitSyncData;

import TRom.RunHeartrateTrack;
import TRom.RunningSyncData;

import com.qq.taf.jce.JceInputStream;
import com.tencent.tws.devicemanager.fit.controller.FitController;
import com.tencent.tws.devicemanager.sports.controller.SportController;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;

import tws.component.log.TwsLog;

/**
 * @ClassName: SportRecieverModule
 */
public class SportRecieverModule implements ICommandHandler {
    private static final String TAG = "SportRecieverModule";

    @Override
    public boolean doCommand(TwsMsg oMsg, Device oDeviceFrom) {
        // Command numbers not listed here fall through untouched, and every path returns false.
        if (oMsg.cmd() == 9033) {// watch send the data
            // to
            // mobile
            JceInputStream oIn;
            // Commands 9033 and 9220 read through the message's UTF-8 input stream, while 9170
            // builds a stream over the raw bytes from the content start offset.
            oIn = oMsg.getInputStreamUTF8();
            RunningSyncData runningSyncData = new RunningSyncData();
            runningSyncData.readFrom(oIn);
            // The line is the command label plus the current time in milliseconds, e.g.
            // "CMD_WATCH_SET_RUNNINT_DATA:1500000000000".
            String record = "CMD_WATCH_SET_RUNNINT_DATA:"+ System.currentTimeMillis();
            TwsLog.d(TAG,record);
            SDcardLog.getInstance().writeBuffer(record);
            SportController.getInstance().getRunningSyncData(runningSyncData);
        } else if (oMsg.cmd() == 9170) {// watch send
            // data to mobile
            RunHeartrateTrack runData = new RunHeartrateTrack();
            JceInputStream stream = new JceInputStream(oMsg.msgByte(),
                    oMsg.startPosOfContent());
            runData.readFrom(stream);
            FitController.getInstance().getReducedFatSport(runData);
        } else if (oMsg.cmd() == 9220) {// update the fit data
            // from watch
            JceInputStream oIn;
            oIn = oMsg.getInputStreamUTF8();
            FitSyncData fitSyncData = new FitSyncData();
            fitSyncData.readFrom(oIn);
            String record = "CMD_FIT_RUNNINGS_DATA:" + System.currentTimeMillis();
            TwsLog.d(TAG,record);
            SDcardLog.getInstance().writeBuffer(record);
            FitController.getInstance().getFitSyncData(fitSyncData);
        } else if (oMsg.cmd() == 9036) {
            TwsLog.d(TAG, "CMD_WATCH_ACTIVE_GET_RUNNING_RECORD:");
            SportController.getInstance().sendGetRecordCommand();
        }else if(oMsg.cmd() == 9038){
            TwsLog.d(TAG, "Send Tracks:");
            SportController.getInstance().sendTracksToWatch();
        }
        return false;
    }
}
