/*
 * Uploads the phone's unsent heart-rate records to the health server, following the same steps as
 * the step sender. commitAllNotSendHeartRateData starts one worker thread and posts a task that
 * reads the unsent records. Each value goes, with its accuracy, motion type and rate-value type,
 * into a HeartRateData inside one SyncDataCommitReq. The task sends that as a WUP packet and then
 * changes delivery status from -1 to 0. uninit drops the handler, the thread reference and the
 * shared instance, so the next getInstance builds a fresh object that starts its own worker
 * thread.
 */
package com.tencent.tws.phoneside.healthkit.mgr;

import TRom.CommitReq;
import TRom.HeartRateData;
import TRom.RomAccountInfo;
import TRom.RomBaseInfo;
import TRom.SyncData;
import TRom.SyncDataCommitReq;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.qq.jce.wup.UniPacket;
import com.tencent.tws.devicemanager.healthkit.datahandler.HealthHeartRateDataHandler;
import com.tencent.tws.devicemanager.healthkit.mgr.DataBuilderManager;
import com.tencent.tws.devicemanager.healthkit.mgr.HealthDataWupManager;
import com.tencent.tws.devicemanager.healthkit.utils.HealthkitWupDataFactory;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.healthkit.utils.Constants;
import com.tencent.tws.proto.HealthDataEx;
import com.tencent.tws.proto.HealthDataExArray;
import com.tencent.tws.util.TimeUtils;

import java.util.ArrayList;

import qrom.component.wup.apiv2.RomBaseInfoBuilder;

import tws.component.log.TwsLog;

/**
 * Description: 发送心率数据到服务器
 **/

public class HealthHeartRateDataSendUtil {

  public static final String TAG = "HealthHeartRateDataSendUtil" + Constants.WATCHTAG;
  private static volatile HealthHeartRateDataSendUtil g_instance = null;
  private static Object g_lock = new Object();
  private boolean isDebug = true;

  private static final String HEARTRATE_SERVER_NAME = "healthprx";
  private static final String HEARTRATE_FUNCTION_NAME = "commit";
  private static final String HEARTRATE_REQ_NAME = "req";

  /**
   * -1 marks records not yet sent and 0 marks records a request has been made for.
   */
  private static final int HEALTH_DATA_SEND_STATUS_FRESH = -1;
  private static final int HEALTH_DATA_SEND_STATUS_DEPENDING = 0;

  Context mContext;
  private Handler mWorkerHandler;
  HandlerThread handlerThread;

  private static final String HEARTRATE_WATCH_INFO_KEY = "W-QUA";
  private static final String HEARTRATE_ERDT_WATCH_KEY = "WID";

  /**
   * Only clears references. A later commitAllNotSendHeartRateData on this same object finds
   * handlerThread null and starts a new thread.
   */
  public void uninit() {
    TwsLog.d(TAG, "### ### uninit");
    mWorkerHandler = null;
    handlerThread = null;
    g_instance = null;

  }

  /**
   * Creates the thread once per instance; getLooper waits for the started thread, so the handler
   * is bound before anything is posted.
   */
  private void initHandler() {
    if (handlerThread == null) {
      handlerThread = new HandlerThread(TAG);
      handlerThread.start();
      if (handlerThread.getLooper() != null) {
        mWorkerHandler = new Handler(handlerThread.getLooper());
      }
    }
  }

  /**
   * Double-checked locking on g_lock, so concurrent first calls still produce one instance.
   */
  public static HealthHeartRateDataSendUtil getInstance() {
    if (g_instance == null) {
      synchronized (g_lock) {
        if (g_instance == null) {
          g_instance = new HealthHeartRateDataSendUtil();
          TwsLog.d(TAG, "HealthHeartRateDataSendUtil");
        }
      }
    }
    return g_instance;
  }

  /**
   * 封装一个心率值上传服务器的包
   *
   * @param healthDataArray 未发送的心率数据
   * @return 组装好后的Commit请求数据包
   */
  private SyncDataCommitReq syncCommitHeartRateSendData(HealthDataExArray healthDataArray) {
    // Null for a null or empty array; the worker task only calls this with a non-empty one.
    SyncDataCommitReq syncDataCommitReq = null;
    if (healthDataArray != null && healthDataArray.getHealthDatasEx().size() != 0) {
      ArrayList<HealthDataEx> healthDatas = healthDataArray.getHealthDatasEx();

      syncDataCommitReq = new SyncDataCommitReq();
      ArrayList<SyncData> syncDatasList = new ArrayList<SyncData>();
      for (int k = 0; k < healthDatas.size(); k++) {
        HealthDataEx healthData = healthDatas.get(k);
        TwsLog.d(TAG, "heartratesend2back syncCommitHeartRateSendData: deviceId = " + healthData.getDeviceid());

        // Four fields of each record are packed and serialized as the SyncData payload. For
        // example, two readings give two entries in the list, both sent under the eType set below.
        HeartRateData mHRData = new HeartRateData(
                healthData.getValue(),
                healthData.getAccuracy(),
                healthData.getMotiontype(),
                healthData.getRateValueType());

        SyncData syncData = new SyncData(
                healthData.getDeviceid(),
                healthData.getTimestamp(),
                0L,
                0,
                mHRData.toByteArray()
        );

        syncDatasList.add(syncData);
      }

      // 21 is the type set on every heart-rate commit; the step sender sets 19.
      syncDataCommitReq.setEType(21);
      syncDataCommitReq.setVtDatas(syncDatasList);

    }

    return syncDataCommitReq;
  }

  /**
   * 心率数据提交服务器
   * @param syncDataCommitReq
   */
  private void commitReqHeartRateData(ArrayList<SyncDataCommitReq> syncDataCommitReq) {
    /**
     * 组装Rom基础信息
     */
    RomBaseInfo romBaseInfo = new RomBaseInfoBuilder().build();
    DataBuilderManager.convert2NewRomInfo(romBaseInfo); // 转换为新的RomBaseInfo对象

    /**
     * 组装账号信息
     */
    if (romBaseInfo != null) {
      // Account read at send time and passed on without a null check.
      RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
      CommitReq commitReq = new CommitReq(romBaseInfo, accountInfo, syncDataCommitReq);

      // Same service, function and key names as the step sender; a null packet means no send.
      UniPacket unipacket = HealthkitWupDataFactory.getInstance().createReqUnipackage(HEARTRATE_SERVER_NAME, HEARTRATE_FUNCTION_NAME, HEARTRATE_REQ_NAME, commitReq);
      if (unipacket != null) {
        // Passes 1001 as the second argument where the step sender passes 2.
        HealthDataWupManager.getInstance(HealthKitApplication.g_Context).requestWupNoRetry(19911011, 1001, unipacket);
      }

    }
  }

  public void commitAllNotSendHeartRateData() {
    initHandler();
    // Read, send and status update run in this order on the worker thread.
    mWorkerHandler.post(new Runnable() {
      @Override
      public void run() {
        /**
         * 读取本地未发送的心率数据
         */
        HealthDataExArray healthDataArray = HealthHeartRateDataHandler.getInstance().getAllNotSendHeartRateData();
        // Only a non-empty array leads to a send; otherwise just a log line is written.
        if (healthDataArray != null && healthDataArray.getHealthDatasEx().size() != 0) {
          TwsLog.d("STEPALARM", "commitAllNotSendHeartRateData data =  " + healthDataArray.toString());
          TwsLog.d(TAG, "heartratesend2back commitAllNotSendHeartRateData size != 0 time:" + TimeUtils.getTimeDayString(System.currentTimeMillis()));
          ArrayList<SyncDataCommitReq> commitReq = new ArrayList<SyncDataCommitReq>();
          commitReq.add(syncCommitHeartRateSendData(healthDataArray));

          commitReqHeartRateData(commitReq);
          // Runs right after the request call, with no check of its result, and is given only the
          // old and new status values, not the array that was read.
          HealthHeartRateDataHandler.getInstance().updateHeartRateDeliveryStatus(HEALTH_DATA_SEND_STATUS_FRESH, HEALTH_DATA_SEND_STATUS_DEPENDING);
          if (isDebug) {
            TwsLog.d(TAG, "heartratesend2back commitAllNotSendHeartRateData phone send to server time:" + TimeUtils.getTimeDayString(System.currentTimeMillis()));
          }
        } else {
          TwsLog.d(TAG, "heartratesend2back commitAllNotSendHeartRateData size = 0 time:" + TimeUtils.getTimeDayString(System.currentTimeMillis()));
        }
      }
    });

  }

}
