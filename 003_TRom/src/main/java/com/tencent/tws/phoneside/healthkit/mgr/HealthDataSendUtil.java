/*
 * Uploads the phone's unsent step records to the health server. commitAllNotSendHealthData starts
 * one worker thread on its first call and posts a task to it. The task reads every record the data
 * handler reports as unsent and wraps each one in a SyncData inside a single SyncDataCommitReq. It
 * sends that through commitReqHealthData as a WUP packet, then moves the records' delivery status
 * from -1 to 0. Callers share one instance from getInstance, so they share one worker thread and
 * queue, and tasks run one at a time in post order.
 */
package com.tencent.tws.phoneside.healthkit.mgr;

import TRom.CommitReq;
import TRom.RomAccountInfo;
import TRom.RomBaseInfo;
import TRom.StepCounterData;
import TRom.SyncData;
import TRom.SyncDataCommitReq;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.qq.jce.wup.UniPacket;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.healthkit.datahandler.HealthDataHandler;
import com.tencent.tws.devicemanager.healthkit.mgr.DataBuilderManager;
import com.tencent.tws.devicemanager.healthkit.mgr.HealthDataWupManager;
import com.tencent.tws.devicemanager.healthkit.utils.HealthkitWupDataFactory;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.healthkit.utils.Constants;
import com.tencent.tws.proto.HealthData;
import com.tencent.tws.proto.HealthDataArray;
import com.tencent.tws.util.TimeUtils;

import java.util.ArrayList;

import qrom.component.wup.apiv2.RomBaseInfoBuilder;

import tws.component.log.TwsLog;

/**
 * Description: 发送健康数据到服务器
 **/

public class HealthDataSendUtil {

  /**
   * Created lazily; volatile so the unlocked first check in getInstance sees a fully built object.
   */
  private static volatile HealthDataSendUtil g_instance = null;
  private static Object g_lock = new Object();
  public static final String TAG = "HealthDataSendUtil" + Constants.WATCHTAG;
  private boolean isDebug = true;
  private static final String HEALTH_DATA_SERVER_NAME = "healthprx";
  private static final String HEALTH_DATA_FUNCTION_COMMIT_NAME = "commit";
  private static final String HEALTH_DATA_REQ_NAME = "req";
  /**
   * Delivery status values used when marking records: -1 for records not yet sent, 0 once a
   * request has been made for them.
   */
  private static final int HEALTH_DATA_SEND_STATUS_FRESH = -1;
  private static final int HEALTH_DATA_SEND_STATUS_DEPENDING = 0;
  private static final String HEALTH_DATA_WATCH_INFO_KEY = "W-QUA";
  private static final String HEALTH_DATA_ERDT_WATCH_KEY = "WID";
  Context mContext;
  HandlerThread handlerThread;
  private Handler mWorkerHandler;

  /**
   * Starts the worker thread only while handlerThread is null, and later calls reuse it. getLooper
   * waits until the started thread has its looper, so mWorkerHandler is bound to that thread
   * before this returns, unless the thread has already ended.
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
   * Double-checked locking: the lock is taken only while no instance exists, and the second check
   * stops two threads that both saw null from each building one.
   */
  public static HealthDataSendUtil getInstance() {
    if (g_instance == null) {
      synchronized (g_lock) {
        if (g_instance == null) {
          g_instance = new HealthDataSendUtil();
          TwsLog.d(TAG, "HealthDataSendUtil");
        }
      }
    }
    return g_instance;
  }

  /**
   * 封装一个步数上传服务器的包
   *
   * @param healthDataArray 未发送的健康数据
   * @return 组装好后的Commit请求数据包
   */
  private SyncDataCommitReq syncCommitStepSendData(HealthDataArray healthDataArray) {
    // Stays null for a null or empty array, so a request exists only when there is at least one
    // record.
    SyncDataCommitReq syncDataCommitReq = null;
    if (healthDataArray != null && healthDataArray.getHealthDatas().size() != 0) {
      ArrayList<HealthData> healthDatas = healthDataArray.getHealthDatas();

      syncDataCommitReq = new SyncDataCommitReq();
      ArrayList<SyncData> syncDatasList = new ArrayList<SyncData>();
      for (int k = 0; k < healthDatas.size(); k++) {
        HealthData healthData = healthDatas.get(k);
        // Each record's value is wrapped in a StepCounterData and serialized. For example, three
        // records with values 120, 340 and 56 give three SyncData entries, each with its own
        // device id and timestamp, the two zero fields and those bytes.
        StepCounterData mStepData = new StepCounterData(healthData.getValue());
        TwsLog.d(TAG, "syncCommitStepSendData " + healthData.getValue());
        SyncData syncData = new SyncData(healthData.getDeviceid(), healthData.getTimestamp(), 0L, 0, mStepData.toByteArray());
        syncDatasList.add(syncData);
      }

      // 19 is the type set on every step commit; the heart-rate sender sets 21 on its own.
      syncDataCommitReq.setEType(19);
      syncDataCommitReq.setVtDatas(syncDatasList);
    }

    return syncDataCommitReq;
  }

  /**
   * 步数数据提交服务器
   *
   * @param syncDataCommitReq
   */
  private void commitReqHealthData(ArrayList<SyncDataCommitReq> syncDataCommitReq) {
    /**
     * 组装rom基础信息
     */
    RomBaseInfo romBaseInfo = new RomBaseInfoBuilder().build();
    DataBuilderManager.convert2NewRomInfo(romBaseInfo); // 转换为新的RomBaseInfo对象

    /**
     * 组装账号信息
     */
    if (romBaseInfo != null) {
      // The account is read again here rather than taken from the worker task, so the request
      // carries whoever is logged in at send time; it is not checked for null before use.
      RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
      CommitReq commitReq = new CommitReq(romBaseInfo, accountInfo, syncDataCommitReq);

      // Packs the request for the healthprx service's commit function under the key req; nothing
      // is sent when the factory returns null.
      UniPacket unipacket = HealthkitWupDataFactory.getInstance().createReqUnipackage(HEALTH_DATA_SERVER_NAME, HEALTH_DATA_FUNCTION_COMMIT_NAME, HEALTH_DATA_REQ_NAME, commitReq);
      if (unipacket != null) {
        // Uses the application's shared static context; this sender passes 2 as the second
        // argument where the heart-rate sender passes 1001.
        HealthDataWupManager.getInstance(HealthKitApplication.g_Context).requestWupNoRetry(19911011, 2, unipacket);
      }
    }
  }

  public void commitAllNotSendHealthData() {
    initHandler();
    // Everything below runs on the worker thread, so the database read, the network call and the
    // status update stay off the caller's thread and happen in that order.
    mWorkerHandler.post(new Runnable() {
      @Override
      public void run() {
        /**
         * 获取登录账号信息
         */
        RomAccountInfo romAccountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
        // The account and device id are only logged here; a missing one does not stop the upload.
        if (romAccountInfo != null && deviceId != null) {
          TwsLog.d(TAG, "commitAllNotSendHealthData unionId:" + romAccountInfo.getSUnionId() + "   deviceId:" + deviceId);
        }

        TwsLog.d(TAG, "HealthDataHandler.getInstance()  " + TAG + "  commitAllNotSendHealthData() ");
        HealthDataArray healthDataArray = HealthDataHandler.getInstance().getAllNotSendHealthData();
        TwsLog.d("STEP", "commitAllNotSendHealthData  data = " + healthDataArray);
        // Also rejects an array whose list is null, so such an array counts as nothing to send and
        // only the size-0 line is logged.
        if (healthDataArray != null && healthDataArray.getHealthDatas() != null && healthDataArray.getHealthDatas().size() != 0) {
          TwsLog.d(TAG, "commitAllNotHealthData size != 0 time:" + TimeUtils.getTimeDayString(System.currentTimeMillis()));
          ArrayList<SyncDataCommitReq> commitReq = new ArrayList<SyncDataCommitReq>();
          // The list always holds exactly one request, covering all records read.
          commitReq.add(syncCommitStepSendData(healthDataArray));

          commitReqHealthData(commitReq);
          // The records sent move from -1 to 0 right after the request call returns, without
          // checking any result; records stored since the read stay -1. Keep this after the send
          // so records are only marked once a request was made for them.
          HealthDataHandler.getInstance().updateDeliveryStatus(healthDataArray, HEALTH_DATA_SEND_STATUS_FRESH, HEALTH_DATA_SEND_STATUS_DEPENDING);
          if (isDebug) {
            TwsLog.d(TAG, "commitAllNotSendHealthData phone send to server time:" + TimeUtils.getTimeDayString(System.currentTimeMillis()));
          }
        } else {
          TwsLog.d(TAG, "commitAllNotHealthData size = 0 time:" + TimeUtils.getTimeDayString(System.currentTimeMillis()));
        }
      }
    });
  }
}
