/*
 * Polls the connected device over BLE for its step counts and current heart rate, and stores valid
 * readings in the health databases. readStepsTarget uses the device's own GMT time when it is no
 * older than ten years. Otherwise it asks the profile server for UTC time and falls back to the
 * phone clock. readHeartRate drops implausible values and takes its time only from the server or
 * the phone. Both paths end in save helpers that match those of BandS8SportHandler and attach the
 * current device id from DeviceModelHelper.
 */
package com.tencent.tws.devicemanager.healthkit.datahandler;

import TRom.paceprofile.GetUtcTimeRsp;

import com.alvalin.SmartBle;
import com.alvalin.future.FailCallback;
import com.alvalin.future.SuccessCallback;
import com.alvalin.protocal.model.health.StepsInfo;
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

import norvaria.BandStepData;

import qrom.component.log.QRomLog;

import tws.component.log.TwsLog;

public class CommonSportHandler implements ICommandHandler {
    public static final String TAG = "CommonSportHandler";

    /**
     * The last step record handed to the step database, replaced after each save that gets past
     * the zero-count check.
     */
    private BandStepData mLastStepData;

    //////////////////////////////////////Instance//////////////////////////////////////////////////
    private static volatile CommonSportHandler g_instance = null;
    private static Object g_lock = new Object();

    /**
     * Double-checked lazy creation; the volatile field lets threads that skip the lock see a fully
     * built instance.
     */
    public static CommonSportHandler getInstance() {
        if (g_instance == null) {
            synchronized (g_lock) {
                if (g_instance == null) {
                    g_instance = new CommonSportHandler();
                }
            }
        }
        return g_instance;
    }

    /**
     * Handles no message and always returns false; readings enter only through readStepsTarget and
     * readHeartRate.
     */
    @Override
    public boolean doCommand(TwsMsg msg, Device device) {
        return false;
    }


    /**
     * Returns at once, and the fail or success callback runs when the device answers; a failed
     * read only logs and saves nothing.
     */
    public void readStepsTarget() {
        TwsLog.d(TAG, "readStepsTarget................");
        SmartBle.getInstance().getProtocal().
                readStepsTarget().fail(new FailCallback() {
            @Override
            public void onFail(Throwable throwable) {
                TwsLog.d(TAG, "readStepsTarget.......读取步数失败");
            }
        }).success(new SuccessCallback<StepsInfo>() {
            @Override
            public void onSuccess(StepsInfo stepsInfo) {
                TwsLog.d(TAG, "readStepsTarget.......当前步数为：" + stepsInfo);
                // The device reports seconds; multiplying by 1000L gives milliseconds in long
                // arithmetic.
                final long timeGMT = stepsInfo.getGmtTime() * 1000L;
                // Ten years in milliseconds: 60*60*24*1000 = 86,400,000 per day, times 365 times
                // 10 = 315,360,000,000.
                final long store_year = 60L * 60 * 24 * 1000 * 365 * 10;
                final long ok_time = System.currentTimeMillis() - store_year;
                TwsLog.d(TAG, "readStepsTarget.......System.currentTimeMillis() = " + System.currentTimeMillis() + ", diff = " + store_year +
                        ", timeGMT = " + timeGMT);

                // A device time after now minus ten years counts as set and is used directly. A
                // device that reports 0, for instance, gives 0 ms, which is older than the cutoff,
                // so the server time is requested instead. Times in the future pass this check
                // unchanged.
                if(timeGMT > ok_time) {
                        processSaveCurStepData(timeGMT, stepsInfo);
                        TwsLog.d(TAG, "readStepsTarget.......gmt time is ok");
                } else {
                    try {
                        ProfielWupManager.getInstance().getUtcTime(System.currentTimeMillis()/1000, new IProfileWupManager.IProfileWupGetUtcTimeCallback(){

                            @Override
                            public void onGetMessageSuc(GetUtcTimeRsp rsp) {
                                // Server time replaces the device time, but the step counts still
                                // come from the stepsInfo captured by the callback.
                                long timeGMT = rsp.utc_time*1000L;

                                QRomLog.d(TAG, "readStepsTarget timeGMT = " + timeGMT + ", clientTime = " + rsp.client_time * 1000L);
                                processSaveCurStepData(timeGMT, stepsInfo);
                            }

                            @Override
                            public void onGetMessageFail(int errorCode, int msgRet) {
                                QRomLog.d(TAG, "readStepsTarget onGetMessageFail user curtime = " + System.currentTimeMillis());
                                // Phone clock fallback, already in milliseconds, so both paths
                                // hand processSaveCurStepData the same unit.
                                processSaveCurStepData(System.currentTimeMillis(), stepsInfo);
                            }
                        });
                    } catch (Throwable e) {
                        // An exception thrown while sending the request is caught and printed
                        // here.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Copies getStepBeijinTimezone into bgStep and getStepCurrentTimezone into curStep, with an
     * empty history list. It then forwards the record to the step save helper, which still drops
     * it when neither count is positive.
     */
    private void processSaveCurStepData(long timeGMT, StepsInfo stepsInfo){
        TwsLog.d(TAG, "processSaveCurStepData................");
        BandStepData bandStepData = new BandStepData();
        bandStepData.timestamp = timeGMT;
        bandStepData.bgStep = stepsInfo.getStepBeijinTimezone();
        bandStepData.curStep = stepsInfo.getStepCurrentTimezone();
        bandStepData.historyStepDiffs = new ArrayList<>();

        savePedoMeterData2DB(bandStepData);
    }

    /**
     * Same asynchronous pattern as readStepsTarget, except the time never comes from the device:
     * only from the UTC request or the phone clock.
     */
    public void readHeartRate() {
        TwsLog.d(TAG, "readHeartRate................");
        SmartBle.getInstance().getProtocal().
                readHeartRate().fail(new FailCallback() {
            @Override
            public void onFail(Throwable throwable) {
                TwsLog.d(TAG, "readHeartRate.......读取心率失败");
            }
        }).success(new SuccessCallback<Integer>() {
            @Override
            public void onSuccess(Integer value) {
                TwsLog.d(TAG, "readHeartRate.......当前心率为：" + value);
                // Keeps only 45 to 200 inclusive: 44 and 201 are dropped, 45 and 200 pass. Because
                // of this, the positive-value check in savaHRData2DB is always met on this path.
                if(value < 45 || value > 200){
                    TwsLog.d(TAG, "readHeartRate....return..........value = " + value);
                    return;
                }
                try {
                    ProfielWupManager.getInstance().getUtcTime(System.currentTimeMillis()/1000, new IProfileWupManager.IProfileWupGetUtcTimeCallback(){

                        @Override
                        public void onGetMessageSuc(GetUtcTimeRsp rsp) {
                            // Seconds from the server become milliseconds, matching the phone
                            // clock fallback below.
                            long timeGMT = rsp.utc_time*1000L;

                            QRomLog.d(TAG, "readStepsTarget timeGMT = " + timeGMT + ", clientTime = " + rsp.client_time * 1000L);
                            savaHRData2DB(value, timeGMT);
                        }

                        @Override
                        public void onGetMessageFail(int errorCode, int msgRet) {
                            QRomLog.d(TAG, "readStepsTarget onGetMessageFail user curtime = " + System.currentTimeMillis());
                            savaHRData2DB(value, System.currentTimeMillis());
                        }
                    });
                } catch (Throwable e) {
                    // An exception thrown while sending the request is caught and printed here.
                    e.printStackTrace();
                }
            }
        });
    }

    private void savePedoMeterData2DB(BandStepData bandStepData) {
        // Skips the record only when both counts are zero or negative; bgStep 0 with curStep 120
        // is still saved.
        if (bandStepData.bgStep <= 0 && bandStepData.curStep <= 0) {
               	QRomLog.d(TAG, "savePedoMeterData2DB..............step <= 0");
            return;
        }
        TwsLog.d(TAG, "savePedoMeterData2DB..............");

        // The id is looked up at save time from the currently stored model, not taken from the
        // device reply.
        String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
        bandStepData.deviceid = deviceId;

        HealthDataHandler.getInstance().saveHealthData2DB(bandStepData, false, true);
        mLastStepData = bandStepData;
    }

    private void savaHRData2DB(int value, long timeGMT) {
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

    /**
     * Decodes a whole BandStepData from the body for command 10053 and saves it with its own
     * timestamp field. timeGMT is not applied, and any other command does nothing.
     */
    private void processSaveCurSportData(int cmd, long timeGMT, TwsMsg msg){
        switch (cmd) {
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
}
