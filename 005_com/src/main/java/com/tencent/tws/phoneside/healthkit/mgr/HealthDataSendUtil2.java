/*
 * Uploads step records the phone has not yet sent to the server. commitAllNotSendHealthData posts
 * work to a HandlerThread that starts on first use, so uploads run one at a time in the order they
 * were requested. Each run reads undelivered records from HealthDataHandler2, logs a
 * phone-to-server history entry and turns the records into a SyncDataCommitReq. It wraps that
 * request with device and account info in a CommitReq, packs it into a UniPacket and sends it
 * through HealthDataWubManager without retry. It then asks HealthDataHandler2 to move those
 * records from status -1 to 0.
 */
package com.tencent.tws.phoneside.healthkit.mgr;

import TRom.CommitReq;
import TRom.RomAccountInfo;
import TRom.RomBaseInfo;
import TRom.StepCounterData;
import TRom.SyncData;
import TRom.SyncDataCommitReq;

import android.os.Handler;
import android.os.HandlerThread;

import com.qq.jce.wup.UniPacket;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.WatchDeviceInfo;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.WatchDeviceInfoHelper;
import com.tencent.tws.phoneside.healthkit.database.HealthHistoryManager;
import com.tencent.tws.phoneside.healthkit.utils.LogConfig;
import com.tencent.tws.phoneside.healthkit.utils.TimeUtils2;
import com.tencent.tws.proto.HealthData;
import com.tencent.tws.proto.HealthDataArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import qrom.component.wup.apiv2.RomBaseInfoBuilder;

import tws.component.log.TwsLog;

public class HealthDataSendUtil2 {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object.
     */
    private static volatile HealthDataSendUtil2 instance = null;
    private static Object lock = new Object();
    public static final String TAG = "HealthDataSendUtil" + LogConfig.TAG_SUFFIX;
    /**
     * Null until ensureHandlerThread runs; commitAllNotSendHealthData calls that method before
     * posting.
     */
    private Handler handler;
    /**
     * Only gates the last log line of each upload.
     */
    private boolean debugLog = true;

    public static HealthDataSendUtil2 getInstance() {
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new HealthDataSendUtil2();
                    TwsLog.d(TAG, "HealthDataSendUtil");
                }
            }
        }
        return instance;
    }

    HandlerThread handlerThread;

    /**
     * Returns null when baseInfo is null or no watch is connected, and commitRequest then sends
     * nothing. Otherwise eExtDataType is set to 1 and baseInfo is returned, with or without an ext
     * map.
     */
    private RomBaseInfo fillExtInfo(RomBaseInfo baseInfo) {
        if (baseInfo == null) {
            return null;
        }
        if (DevMgr.getInstance().connectedDev() == null) {
            return null;
        }

        baseInfo.eExtDataType = 1;
        Map<String, String> extData = new HashMap<>();
        if (WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo() != null) {
            String deviceId = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo().m_strDevId;
            // The QUA comes from the currently connected device, while WID comes from the last
            // connected one.
            WatchDeviceInfo deviceInfo = WatchDeviceInfoHelper.getInstance().getWatchDeviceInfo(
                    DevMgr.getInstance().connectedDev());
            String hash = null;
            if (deviceInfo != null) {
                hash = deviceInfo.m_strQua;
            }
            // May put a null value, which HashMap allows.
            extData.put("W-QUA", hash);
            // The map holding W-QUA and WID is attached only when the device id is known. With a
            // null id, baseInfo is returned without ext data but with eExtDataType still set.
            if (deviceId == null) {
                TwsLog.e(TAG, "deviceId is null,checkout blue device");
            } else {
                extData.put("WID", deviceId);
                baseInfo.setMExtData(extData);
            }
        }
        return baseInfo;
    }

    /**
     * Null or empty input gives null. Each record becomes one SyncData holding its device id, its
     * timestamp as start time, 0 for end time and data source, and its step value serialized as
     * StepCounterData bytes. For example, three records yield one request with three items.
     */
    private SyncDataCommitReq buildCommitReq(HealthDataArray data) {

        if (data == null || data.getHealthDatas().size() == 0) {
            return null;
        }
        ArrayList<HealthData> healthDatas = data.getHealthDatas();

        SyncDataCommitReq commitReq = new SyncDataCommitReq();

        ArrayList<SyncData> steps = new ArrayList<>();
        for (int i = 0; i < healthDatas.size(); i++) {
            HealthData healthData = healthDatas.get(i);
            StepCounterData stepData = new StepCounterData(healthData.getValue());

            TwsLog.d(TAG, "syncCommitStepSendData " + healthData.getValue());

            SyncData dataItem = new SyncData(healthData.getDeviceid(), // deviceid
                    healthData.getTimestamp(), // stime
                    0L, // etime
                    0, // datasource
                    stepData.toByteArray());// bytecontent
            steps.add(dataItem);
        }
        commitReq.setEType(19);
        commitReq.setVtDatas(steps);
        return commitReq;
    }

    /**
     * Returns without sending when fillExtInfo gives null. The account info is passed as returned,
     * without a null check, and the packet is sent only if the factory builds one.
     */
    private void commitRequest(ArrayList<SyncDataCommitReq> commintReqs) {

        RomBaseInfoBuilder baseInfobBuilder = new RomBaseInfoBuilder();
        RomBaseInfo baseInfo = baseInfobBuilder.build();
        baseInfo = fillExtInfo(baseInfo);

        if (baseInfo == null) {
            return;
        }

        RomAccountInfo loginAccountIdInfo = AccountManager.getInstance().getLoginAccountIdInfo();

        CommitReq commitReq = new CommitReq(baseInfo, loginAccountIdInfo, commintReqs);

        UniPacket uniPacket = UniPacketFactory.getInstance().buildPacket("healthprx", "commit", "req", commitReq);

        if (uniPacket != null) {
            HealthDataWubManager.getInstance().requestWupNoRetry(19911011, 2, uniPacket);
        }

    }

    /**
     * HandlerThread.getLooper waits until the thread's looper is ready and returns null only if
     * the thread is not alive, in which case handler stays unset.
     */
    private void ensureHandlerThread() {
        if (handlerThread == null) {
            handlerThread = new HandlerThread(TAG);
            handlerThread.start();
            if (handlerThread.getLooper() != null) {
                handler = new Handler(handlerThread.getLooper());
            }
        }
    }

    /**
     * 提交所有未上报的健康数据
     */
    public void commitAllNotSendHealthData() {
        ensureHandlerThread();
        // The runnable executes later on handlerThread, and this method returns right away.
        handler.post(new Runnable() {

            @Override
            public void run() {

                RomAccountInfo loginAccountIdInfo = AccountManager.getInstance().getLoginAccountIdInfo();
                String deviceId = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo().m_strDevId;
                // Used only for logging; the upload does not depend on this check.
                if (loginAccountIdInfo != null && deviceId != null) {
                    TwsLog.d(TAG, "healthsend2weixin unionId:" + loginAccountIdInfo.getSUnionId() + "   deviceId:"
                            + deviceId);
                }


                TwsLog.d(TAG, "HealthDataHandler.getInstance()  " + TAG + "  commitAllNotSendHealthData() ");
                // 获取未发送的健康数据
                HealthDataArray data = HealthDataHandler2.getInstance().getNotSentHealthData();

                TwsLog.d("STEP", "commitAllNotSendHealthData  data = " + data);


                // 保存同步时间
                if (data != null){
                    // Written whenever data is non-null, including an empty list, and before the
                    // emptiness check below.
                    long syncTime = System.currentTimeMillis();
                    HealthHistoryManager.getInstance().savePhone2ServerHistory(syncTime, data, false);
                }

                // With nothing to send, no request is built and no status changes.
                if (data == null || data.getHealthDatas() == null || data.getHealthDatas().size() == 0) {
                    TwsLog.d(TAG, "healthsend2weixin commitAllNotHealthData size = 0 time:" + TimeUtils2.formatTimestamp(System.currentTimeMillis()));
                    return;
                } else {
                    TwsLog.d(TAG, "healthsend2weixin commitAllNotHealthData size != 0 time:" + TimeUtils2.formatTimestamp(System.currentTimeMillis()));
                }
                // 构建协议发送到后台

                ArrayList<SyncDataCommitReq> commintReqs = new ArrayList<>();

                // 添加步数数据
                commintReqs.add(buildCommitReq(data));

                // buildCommitReq cannot return null here because the list was checked as non-empty
                // above. The status update below is requested whether or not commitRequest sent a
                // packet, and it is queued on HealthDataHandler2's executor.
                commitRequest(commintReqs);

                // 更新库中数据的上报状态
                HealthDataHandler2.getInstance().updateDeliveryStatus(data, -1, 0);
                if (debugLog) {
                    TwsLog.d(TAG, "healthsend2weixin phone send to server time:" + TimeUtils2.formatTimestamp(System.currentTimeMillis()));
                }
            }
        });
    }

}
