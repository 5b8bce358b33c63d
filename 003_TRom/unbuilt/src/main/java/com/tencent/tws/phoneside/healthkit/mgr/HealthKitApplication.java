/*
 * Wires up the health kit when the process starts and tears it down in onTerminate. onCreate
 * publishes the application context in g_Context, which the send utilities use for their WUP
 * requests, then initializes managers and handlers. It clears local health tables when the
 * logged-in account differs from the one stored last time. It then starts the LTO file check,
 * triggers a health report and registers a command-handler map with the message dispatcher.
 * onTerminate releases those components and closes the databases last.
 */
package com.tencent.tws.phoneside.healthkit.mgr;

import TRom.RomAccountInfo;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.SparseArray;

import com.tencent.tws.devicemanager.healthkit.datahandler.HealthDataHandler;
import com.tencent.tws.devicemanager.healthkit.datahandler.HealthDeviceInfoHandler;
import com.tencent.tws.devicemanager.healthkit.datahandler.HealthHeartRateDataHandler;
import com.tencent.tws.devicemanager.healthkit.dbmgr.HealthIncrementDbManager;
import com.tencent.tws.devicemanager.healthkit.dbmgr.HealthKitDBManager;
import com.tencent.tws.devicemanager.healthkit.dbmgr.HeartrateDBManager;
import com.tencent.tws.devicemanager.healthkit.mgr.DataBuilderManager;
import com.tencent.tws.devicemanager.healthkit.mgr.HealthKitManager;
import com.tencent.tws.devicemanager.healthkit.mgr.HealthKitQQManager;
import com.tencent.tws.devicemanager.healthkit.mgr.HealthReceiverManager;
import com.tencent.tws.devicemanager.healthkit.mgr.HealthSendSvrReceiversManager;
import com.tencent.tws.devicemanager.healthkit.utils.HealthDeviceInfoPreference;
import com.tencent.tws.framework.common.CommandHandler;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.healthkit.mgr.lto.LTOFileDownloadManager;
import com.tencent.tws.phoneside.healthkit.mgr.lto.LTOFileSend2WatchManager;
import com.tencent.tws.phoneside.healthkit.utils.Constants;
import com.tencent.tws.util.SharedPreferencesUtils;

import java.util.List;

import tws.component.log.TwsLog;

public class HealthKitApplication extends Application {

  /**
   * Static and assigned in onCreate; the send utilities read it at send time, so it is null before
   * onCreate runs.
   */
  public static Context g_Context;
  private static final String TAG = "HealthKitApplication"+ Constants.WATCHTAG;
  private HealthKitManager mHealthKitManager;
  private HealthDeviceInfoHandler mGetDevInfoHander;
  private HealthSendSvrReceiversManager mReceiversManager;
  private HealthReceiverManager mBandreceiverManager;
  private LTOFileDownloadManager ltoFileDownloadManager;
  private LTOFileSend2WatchManager ltoFileSend2WatchManager;
  private SparseArray<CommandHandler> mCommandHandler;
   /**
    * Filled in attachBaseContext, which runs before onCreate, so isApplicationProcess can compare
    * against it.
    */
   private String packageName;

  @Override
  public void onCreate() {
    super.onCreate();
    TwsLog.d(TAG, "HealthKitApplication onCreate");
    Context appContext = getApplicationContext();
    if(isApplicationProcess()){
    }

    // Assigned before any manager below is created, so code reading g_Context during their setup
    // gets the application context.
    g_Context = appContext;
    mHealthKitManager = HealthKitManager.getInstance();
    mHealthKitManager.init(appContext);

    mGetDevInfoHander = HealthDeviceInfoHandler.getInstance(appContext);
    // Only logged here; an account switch below resets this flag to false.
    boolean alreadyPull = SharedPreferencesUtils.getBoolean(g_Context, "health_history",
            "already_pull_health_data_from_server",false);
    TwsLog.d(TAG,"[onCreate].............alreadyPull = " + alreadyPull );
    //帐号切换时清除本地数据
    RomAccountInfo romAccountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
    // With no logged-in account, the switch check and the saving of the account id are both
    // skipped.
    if (romAccountInfo != null){
      String accountId = romAccountInfo.getSAccount();
     String lastAccountId = HealthDeviceInfoPreference.getString(g_Context,"health_sp_last_login_account");
      TwsLog.d(TAG,"onCreate lastAccountId:" + lastAccountId+", accountId = "+accountId);
      // No stored id (first run) clears nothing; only a stored id that differs counts as a switch.
      // For example, stored A and current B clears the tables and stores B, while stored B and
      // current B only stores B again.
      if (lastAccountId != null){
        if (!lastAccountId.equals(accountId)){
          //用户切换
          HealthDeviceInfoPreference.putBoolean(g_Context, "health_sp_fresh_banding_flag", false);
         DataBuilderManager.getInstance().refreshAuthInfo();//用户切换重新生成Authinfo信息

         // Drops the previous account's local step-increment and heart-rate rows.
         HealthIncrementDbManager.getInstance().clearTableData();
          HeartrateDBManager.getInstance().clearTableData();
          SharedPreferencesUtils.putBoolean(g_Context, "health_history",
                  "already_pull_health_data_from_server",false).apply();//清除步数数据下载标志位
        }
      }
      // Saved on every start; a null account string leaves the old value, so the next start
      // compares against the older id.
      if (accountId != null){
        HealthDeviceInfoPreference.putString(g_Context, "health_sp_last_login_account",accountId);
      }
    }
    mReceiversManager = HealthSendSvrReceiversManager.getInstance(appContext);
    mBandreceiverManager = HealthReceiverManager.getInstance(appContext);

    // Creates both data-handler singletons here rather than at first use.
    HealthHeartRateDataHandler.getInstance();
    HealthDataHandler.getInstance();
    /**
     * 初始化LTO模块
     */
    ltoFileDownloadManager = LTOFileDownloadManager.getInstance();
    ltoFileSend2WatchManager = LTOFileSend2WatchManager.getInstance();
    // Runs after both LTO managers have been obtained.
    LTOFileDownloadManager.getInstance().checkLtoFile();

    HealthKitManager.getInstance().trigger2ReportHealth(true);

    // The dispatcher receives this empty map; onTerminate later drops the field's reference.
    mCommandHandler = new SparseArray<CommandHandler>();
    MsgDispatcher.getInstance().appendPluginRecvMsg(mCommandHandler);
    TwsLog.d(TAG, "appendPluginRecvMsg");

    HealthKitQQManager.getInstance().init(g_Context);

  }

  /**
   * Looks for the running-process entry whose pid is this process. It returns true only if that
   * entry's name equals the package name; a different name, or no matching entry, gives false.
   */
  private boolean isApplicationProcess(){
    ActivityManager mActivityManager =(ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> mRunningProcess = mActivityManager.getRunningAppProcesses();
     for (ActivityManager.RunningAppProcessInfo amProcess : mRunningProcess) {
      if (amProcess.pid == android.os.Process.myPid()) {
        if (amProcess.processName.equals(packageName)){
          return true;
        }
      }
    }
    return false;
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Cached here because attachBaseContext runs before onCreate.
    packageName = this.getPackageName();
  }

  @Override
  public void onTerminate() {
    super.onTerminate();
    TwsLog.d(TAG, "onTerminate");
    // Each field is null-checked because it is assigned only in onCreate.
    if (mGetDevInfoHander != null) {
      mGetDevInfoHander.unInit();
    }
    if (mReceiversManager != null) {
      mReceiversManager.unInit();
    }
    if (mBandreceiverManager != null) {
      mBandreceiverManager.unInit();
    }
    if (mHealthKitManager != null) {
      mHealthKitManager.uninit();
    }
    if (ltoFileDownloadManager != null) {
      ltoFileDownloadManager.unRegisterAllReceiver();
    }
    if (ltoFileSend2WatchManager != null) {
      ltoFileSend2WatchManager.unregisterAllBroadcast();
    }
    if (mCommandHandler != null) {
      mCommandHandler = null;
    }
    // Reached through getInstance; for HealthHeartRateDataSendUtil that builds an instance if none
    // exists, which uninit then clears again.
    HealthDataHandler.getInstance().unInit();
    HealthHeartRateDataHandler.getInstance().unInit();
    HealthHeartRateDataSendUtil.getInstance().uninit();
    HealthKitQQManager.getInstance().removeObserverOrListener();
    /**
     * 关闭数据库
     */
    HealthKitDBManager.getInstance().uninit();
    HeartrateDBManager.getInstance().uninit();
  }


}
