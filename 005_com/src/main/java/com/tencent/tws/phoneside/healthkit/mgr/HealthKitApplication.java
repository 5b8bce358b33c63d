/*
 * Starts and stops the phone-side health module. onCreate publishes the application context
 * through two static fields, initializes the health managers and history, and starts an LTO file
 * check and a health report. It then registers command handlers with MsgDispatcher, keyed by
 * message id, each given its handler's class name. onTerminate uninitializes the managers,
 * receivers and singletons that onCreate and the handlers use.
 */
package com.tencent.tws.phoneside.healthkit.mgr;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.util.SparseArray;

import com.tencent.tws.devicemanager.healthkit.mgr.HealthKitManager;
import com.tencent.tws.devicemanager.healthkit.mgr.HealthKitQQManager;
import com.tencent.tws.devicemanager.healthkit.mgr.HealthReceiverManager;
import com.tencent.tws.framework.common.CommandHandler;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.proxy.PluginCommandHandler;
import com.tencent.tws.phoneside.healthkit.database.HeartRateDbManager;
import com.tencent.tws.phoneside.healthkit.mgr.history.HealthDBManager;
import com.tencent.tws.phoneside.healthkit.mgr.history.HealthHistoryManager;
import com.tencent.tws.phoneside.healthkit.mgr.history.QQHealthLoginManager;
import com.tencent.tws.phoneside.healthkit.mgr.history.StepGoalHandler;
import com.tencent.tws.phoneside.healthkit.mgr.lto.LTOFileDownloadManager;
import com.tencent.tws.phoneside.healthkit.mgr.lto.LTOFileSend2WatchManager;
import com.tencent.tws.phoneside.healthkit.utils.LogConfig;

import java.util.List;

import tws.component.log.TwsLog;

public class HealthKitApplication extends Application {

    private static final String logTag = "HealthKitApplication" + LogConfig.TAG_SUFFIX;
    private HealthDeviceInfoHandler2 deviceInfoHandler;
    private HealthSendReceiversManager sendReceiversManager;
    private HealthHistoryManager healthHistoryManager;
    private LTOFileDownloadManager ltoDownloadManager;
    private LTOFileSend2WatchManager ltoSend2WatchManager;

    /**
     * Set in attachBaseContext, before onCreate runs.
     */
    private String processName;

    private SparseArray<CommandHandler> commandHandlers;

    /**
     * Looks for a running process with this pid whose name equals the package name, which is the
     * default name of an app's main process.
     */
    private boolean isMainProcess() {
        boolean isMainProcess = false;
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : processInfos) {
            if (appProcess.pid == Process.myPid() && appProcess.processName.equals(processName)) {
                isMainProcess = true;
                break;
            }
        }

        return isMainProcess;
    }

    /** 在进程启动时调用，且是其他作何方法调用之前 */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        processName = this.getPackageName();
    }

    /**
     * Set in onCreate. HealthDataHandler2 reads it when constructed, so that handler must not be
     * built before onCreate.
     */
    public static Context appContext;
    /** The same context under the name the 003 screens read. */
    public static Context g_Context;

    @Override
    public void onCreate() {
        super.onCreate();
        TwsLog.d(logTag, "HealthKitApplication onCreate");
        // Both fields refer to one application context, which lives as long as the process.
        g_Context = appContext = this.getApplicationContext();
        if (isMainProcess()) {
        }
        // These managers are started before any command handler is registered below.
        QQHealthLoginManager.getInstance().init(appContext);
        HealthKitManager.getInstance().init(appContext);
        HealthKitQQManager.getInstance().init(appContext);
        HealthReceiverManager.getInstance(appContext);

        // Kept in fields so onTerminate can shut them down.
        deviceInfoHandler = HealthDeviceInfoHandler2.getInstance(appContext);

        sendReceiversManager = HealthSendReceiversManager.getInstance(appContext);
        healthHistoryManager = HealthHistoryManager.getInstance();
        healthHistoryManager.init(appContext);

        ltoDownloadManager = LTOFileDownloadManager.getInstance();
        ltoSend2WatchManager = LTOFileSend2WatchManager.getInstance();

        // Runs once for each start of the application.
        LTOFileDownloadManager.getInstance().checkLtoFile();

        HealthHistoryManager.getInstance().reportHealth(true);

        // Each id maps to a PluginCommandHandler that holds the handler's class name, not an
        // instance. For example, id 52 is paired with HealthDataHandler2, whose doCommand saves
        // the watch's health data.
        commandHandlers = new SparseArray<>();
        commandHandlers.put(52, new PluginCommandHandler(appContext, HealthDataHandler2.class.getName()));
        commandHandlers.put(7201, new PluginCommandHandler(appContext, HeartRateDataHandler.class.getName()));
        commandHandlers.put(9110, new PluginCommandHandler(appContext, StepGoalHandler.class.getName()));
        commandHandlers.put(9170, new PluginCommandHandler(appContext, TrainDataHandler.class.getName()));
        commandHandlers.put(9311, new PluginCommandHandler(appContext, SedentaryDataHandler2.class.getName()));

        // Done last, after every manager above has been set up.
        MsgDispatcher.getInstance().appendPluginRecvMsg(commandHandlers);
        TwsLog.d(logTag,"appendPluginRecvMsg");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        TwsLog.d(logTag, "onTerminate");
        if (deviceInfoHandler != null) {
            deviceInfoHandler.uninit();
        }
        if (sendReceiversManager != null) {
            sendReceiversManager.release();
        }
        if (healthHistoryManager != null) {
            healthHistoryManager.uninit();
        }

        if (ltoDownloadManager != null) {
            ltoDownloadManager.unRegisterAllReceiver();
        }

        if (ltoSend2WatchManager != null) {
            ltoSend2WatchManager.unregisterAllBroadcast();
        }

        // Only drops the reference; the map already handed to MsgDispatcher is not unregistered
        // here.
        if (commandHandlers != null) {
            commandHandlers = null;
        }

        HeartRateSendUtil.getInstance().release();
        HeartRateDataHandler.getInstance().release();
        TrainDataHandler.getInstance().release();

        SedentaryDataHandler2.getInstance().release();
        QQHealthLoginManager.getInstance().uninit();
        HealthKitQQManager.getInstance().removeObserverOrListener();
        HealthKitManager.getInstance().uninit();
        HealthReceiverManager.getInstance(appContext).unInit();
        // If no HealthDataHandler2 exists yet, getInstance builds one here just before release
        // shuts its pool down.
        HealthDataHandler2.getInstance().release();
        HealthDBManager.getInstance().release();
        HeartRateDbManager.getInstance(appContext).release();
    }
}
