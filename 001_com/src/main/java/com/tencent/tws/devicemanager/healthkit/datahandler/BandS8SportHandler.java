/*
 * Handles three device messages that carry step or heart-rate readings, gives each a time and
 * stores it in the health databases. doCommand reacts only to commands 10035, 10053 and 10033. It
 * asks the profile server for the current UTC time and defers all decoding to the callback, which
 * uses the phone clock when the request fails. processSaveCurSportData decodes the message body by
 * command. It hands step records to HealthDataHandler and a single heart-rate sample to
 * HealthHeartRateDataHandler, and tags both with the device id from DeviceModelHelper.
 */
package com.tencent.tws.devicemanager.healthkit.datahandler;

import TRom.paceprofile.GetUtcTimeRsp;

import com.qq.taf.jce.JceInputStream;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.phoneside.wup.IProfileWupManager;
import com.tencent.tws.phoneside.wup.ProfielWupManager;
import com.tencent.tws.proto.HealthDataEx;
import com.tencent.tws.proto.HealthDataExArray;

import java.util.ArrayList;
import java.util.Calendar;

import norvaria.BandSportValue;
import norvaria.BandStepData;

import qrom.component.log.QRomLog;

import tws.component.log.TwsLog;

public class BandS8SportHandler implements ICommandHandler {

    /**
     * Log tag for this class
     */
    public static final String TAG = "BandS8SportHandler";

    /**
     * The last step record handed to the step database, replaced after each save that gets past
     * the zero-count check.
     */
    private BandStepData mLastStepData;

    //////////////////////////////////////Instance//////////////////////////////////////////////////
    private static volatile BandS8SportHandler g_instance = null;
    private static Object g_lock = new Object();

    /**
     * Double-checked lazy creation; the volatile field lets threads that skip the lock see a fully
     * built instance.
     */
    public static BandS8SportHandler getInstance() {
        if (g_instance == null) {
            synchronized (g_lock) {
                if (g_instance == null) {
                    g_instance = new BandS8SportHandler();
                }
            }
        }
        return g_instance;
    }

    //////////////////////////////////////命令执行//////////////////////////////////////////////////
    @Override
    public boolean doCommand(final TwsMsg msg, Device device) {
        // Any other command is ignored, and the method returns false in every case, even after it
        // has scheduled a save.
        if(msg.cmd() == 10035 ||
                msg.cmd() == 10053 ||
                msg.cmd() == 10033){
            // Copied into a final local so the anonymous callback can still read it after
            // doCommand has returned.
            final int cmd = msg.cmd();
            try {
                // The request sends the phone time in seconds; any exception thrown while sending
                // it is caught and printed here.
                ProfielWupManager.getInstance().getUtcTime(System.currentTimeMillis()/1000, new IProfileWupManager.IProfileWupGetUtcTimeCallback(){

                    @Override
                    public void onGetMessageSuc(GetUtcTimeRsp rsp) {   
                        // The server answers in seconds; multiplying by 1000L does the math in
                        // long and gives milliseconds, e.g. 1,600,000,000 s becomes
                        // 1,600,000,000,000 ms.
                        long timeGMT = rsp.utc_time*1000L;
                        
                        QRomLog.d(TAG, "doCommand timeGMT = " + timeGMT + ", clientTime = " + rsp.client_time * 1000L);                        
                        processSaveCurSportData(cmd, timeGMT, msg);
                    }   

                    @Override
                    public void onGetMessageFail(int errorCode, int msgRet) {
                        QRomLog.d(TAG, "doCommand onGetMessageFail user curtime = " + System.currentTimeMillis());
                        // Falls back to the phone clock, which is already in milliseconds, so both
                        // callback paths pass the same unit.
                        processSaveCurSportData(cmd, System.currentTimeMillis(), msg);
                    }
                });                 
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private void processSaveCurSportData(int cmd, long timeGMT, TwsMsg msg){
        switch (cmd) {
            // Decodes the body as BandSportValue and stores its bgStep field as the heart-rate
            // value.
            case 10035:
                BandSportValue heartRateInfo = convertSportValue(msg);
                savaHRData2DB(heartRateInfo.bgStep, timeGMT);
                break;
            // Builds a step record from the same BandSportValue layout, using the looked-up time
            // and an empty history list.
            case 10033: {
                BandStepData bandStepData = new BandStepData();
                bandStepData.timestamp = timeGMT;
                BandSportValue sportValue = convertSportValue(msg);
                bandStepData.bgStep = sportValue.bgStep;
                bandStepData.curStep = sportValue.curStep;
                bandStepData.historyStepDiffs = new ArrayList<>();

                savePedoMeterData2DB(bandStepData);
            }
                break;
            // The body already holds a whole BandStepData, which is saved as decoded; timeGMT is
            // not applied here, so the record keeps its own timestamp field.
            case 10053: {
                JceInputStream jis = msg.getInputStreamUTF8();
                BandStepData bandStepData = new BandStepData();
                bandStepData.readFrom(jis);

                StringBuilder sb = new StringBuilder();
                bandStepData.display(sb, 1);
                QRomLog.d(TAG, "bandStepData=" + sb.toString());

                savePedoMeterData2DB(bandStepData);
            }
                break;
            default:
                break;
        }
    }

    private BandSportValue convertSportValue(TwsMsg msg){
        JceInputStream jis = msg.getInputStreamUTF8();
        BandSportValue sportValue = new BandSportValue();
        sportValue.readFrom(jis);

        StringBuilder sb = new StringBuilder();
        sportValue.display(sb, 1);
        QRomLog.d(TAG, "sportValue = " + sb.toString());
        return sportValue;
    }

    private void savePedoMeterData2DB(BandStepData bandStepData) {
        // Skips the record only when both counts are zero or negative; bgStep 0 with curStep 120
        // is still saved.
        if (bandStepData.bgStep <= 0 && bandStepData.curStep <= 0) {
               	QRomLog.d(TAG, "savePedoMeterData2DB..............step <= 0");
            return;
        }
        TwsLog.d(TAG, "savePedoMeterData2DB..............");

        // The id is looked up at save time from the currently stored model, not read from the
        // message.
        String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
        bandStepData.deviceid = deviceId;

        HealthDataHandler.getInstance().saveHealthData2DB(bandStepData, false, true);
        mLastStepData = bandStepData;
    }

    private void savaHRData2DB(int value, long timeGMT) {
        // Zero or negative readings are dropped before any record is built.
        if (value <= 0){
            TwsLog.d(TAG, "savaHRData2DB..............value <=0 return.... ");
            return;
        }
        HealthDataExArray exArray = new HealthDataExArray();
        ArrayList<HealthDataEx> healthDataExs = new ArrayList<HealthDataEx>();
        //确定心率是否处于打酱油平稳的状态. 如果在8点后到14点之前的心率值小于等于90就认定是静息心率.
        int hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int typeOfConstantHeartRate = 1;
        // Worked example: 72 at 13:30 is tagged 100, while the same 72 at 14:00 or at 7:59 stays
        // 1, and 95 at 10:00 stays 1. The hour comes from the phone's local calendar, not from
        // timeGMT.
        if(hourOfDay >= 8 && hourOfDay < 14 && value <= 90){
            typeOfConstantHeartRate = 100;
        }
        HealthDataEx dataEx = new HealthDataEx(DeviceModelHelper.getInstance().getCurrentDeviceId(),
                1, value, timeGMT, 1, -1,
                1, typeOfConstantHeartRate);
        healthDataExs.add(dataEx);
        exArray.setHealthDatasEx(healthDataExs);
        TwsLog.d(TAG, "savaHRData2DB..............value = " + value);
        HealthHeartRateDataHandler.getInstance().saveHealthRateData2DB(exArray, false);
    }

}
