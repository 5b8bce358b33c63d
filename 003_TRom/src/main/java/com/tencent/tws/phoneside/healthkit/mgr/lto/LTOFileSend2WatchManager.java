/*
 * Copies the downloaded LTO file from the phone to the connected watch, no more often than once
 * every 24 hours. Construction runs init, which takes the plugin context from
 * HealthKitApplication.g_Context and registers a receiver for connect and passive-disconnect
 * broadcasts. A connect broadcast calls sendFile, which starts the transfer, and the listener's
 * callbacks then write the outcome into the "health_history" preferences. The
 * "lto_send2watch_state" flag and the "lto_send2watch_time" stamp stored there are the state that
 * the receiver, sendFile and the listener share.
 */
package com.tencent.tws.phoneside.healthkit.mgr.lto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.qq.taf.jce.JceStruct;
import com.tencent.tws.api.FileTransferManager;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.utils.Constants;
import com.tencent.tws.proto.HealthUpdateDataCmd;
import com.tencent.tws.util.SharedPreferencesUtils;

import tws.component.log.TwsLog;

/**
 * 发送lto文件到手表
 */
public class LTOFileSend2WatchManager {

    private static final String TAG = "LTOFileSend2WatchManager" + Constants.WATCHTAG;
    /**
     * Volatile so that a thread reading instance outside the lock in getInstance sees a fully
     * constructed object.
     */
    private static volatile LTOFileSend2WatchManager instance = null;

    private static Object lock = new Object();

    private static final String srcPath = LTOFileDownloadManager.LTO_PATH;
    private static final String desPath = "/data/gps/lto2.dat";
    private BTConnectBroadcastReceiver btConnectBroadcastReceiver;
    private Context pluginContext;
    private FileTransferManager fileTransferManager;
    /**
     * 1000 * 60 * 60 * 24 = 86,400,000 ms, one day; the product fits in an int.
     */
    private static final int LTO_ALARM_PERIOD = 1000 * 60 * 60 * 24;


    /**
     * Double-checked locking: the unlocked check skips synchronisation once the instance exists,
     * and the second check inside the lock stops two threads that both saw null from each building
     * one, which would register the receiver twice.
     */
    public static LTOFileSend2WatchManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new LTOFileSend2WatchManager();
                }
            }
        }
        return instance;
    }

    public LTOFileSend2WatchManager() {
        init();
    }

    /**
     * Returns the message id from MsgSender, or -1 without sending when no device is connected;
     * the caller in this class ignores the value.
     */
    private long sendCmd2Watch(int nCmdId, JceStruct rsp) {
        Device oDev = DevMgr.getInstance().connectedDev();
        long lMsgId = -1;
        if (oDev == null) {
            return lMsgId;
        }

        lMsgId = MsgSender.getInstance().sendCmd(oDev, nCmdId, rsp, null);
        TwsLog.d(TAG, String.format("sendCmd2Watch msgId=%s", lMsgId));
        return lMsgId;
    }

    /**
     * HealthKitApplication.g_Context must be set before the first getInstance call, because
     * registerBTConnectReceiver calls registerReceiver on it.
     */
    private void init() {
        TwsLog.d(TAG, "lto : LTOFileSend2WatchManager init");
        pluginContext = HealthKitApplication.g_Context;
        fileTransferManager = FileTransferManager.getInstance(pluginContext);
        registerAllBroadcast();
    }

    public void registerAllBroadcast() {
        registerBTConnectReceiver();
    }

    public void unregisterAllBroadcast() {
        unRegisterBTConnectReceiver();
    }
    private void registerBTConnectReceiver(){
        TwsLog.d(TAG, "lto : LTOFileSend2WatchManager registerBTConnectReceiver");
        btConnectBroadcastReceiver = new BTConnectBroadcastReceiver();
        IntentFilter btFilter = new IntentFilter();
        btFilter.addAction("Action.Tws.device_connected");
        btFilter.addAction("Action.Tws.device_passive_disconnected");
        pluginContext.registerReceiver(btConnectBroadcastReceiver, btFilter);
    }

    private void unRegisterBTConnectReceiver(){
        TwsLog.d(TAG, "lto : LTOFileSend2WatchManager unRegisterBTConnectReceiver");
        // Skips unregistering when the context or the receiver was never set.
        if (pluginContext != null && btConnectBroadcastReceiver != null) {
            pluginContext.unregisterReceiver(btConnectBroadcastReceiver);
        }
    }

    class BTConnectBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the connect broadcast triggers work; sendFile is skipped when the stored flag
            // already says the file reached the watch, and sendFile checks the same flag again
            // itself.
            if (action.equals("Action.Tws.device_connected")) {
                TwsLog.d(TAG, "lto : LTOFileSend2WatchManager bluetooth DEVICE_CONNECTED");
                boolean sendState = SharedPreferencesUtils.getBoolean(pluginContext, "health_history", "lto_send2watch_state", false);
                TwsLog.d(TAG, "sendState=" + sendState);
                if (!sendState) {
                    sendFile();
                }
            } else if (action.equals("Action.Tws.device_passive_disconnected")) {
                TwsLog.d(TAG, "lto : LTOFileSend2WatchManager bluetooth DIS_CONNECTED");
            }
        }
    }


    private FileTransferManager.FileTransferListener mFileTransferListener = new FileTransferManager.FileTransferListener() {

        @Override
        public void onTransferProgress(long requestID, String taskID, long progress) {
            TwsLog.d(TAG, "lto : LTOFileSend2WatchManager onTransferProgress "
                    + String.format("requestId=%d , fileName=%s , progress=%d", requestID, taskID, progress));
        }

        @Override
        public void onTransferError(long requestID, String taskID, int errorCode) {
            TwsLog.d(TAG, "lto : LTOFileSend2WatchManager onTransferError "
                    + String.format("requestId=%d , fileName=%s , errorCode=%d", requestID, taskID, errorCode));
            // Clearing the flag lets the next connect broadcast retry the transfer.
            SharedPreferencesUtils.putBoolean(pluginContext, "health_history", "lto_send2watch_state", false).apply();
        }

        @Override
        public void onTransferComplete(long requestID, String taskID) {
            TwsLog.d(TAG,"lto : LTOFileSend2WatchManager onTransferComplete "
                    + String.format("requestId=%d , filePath=%s", requestID, taskID));
            // Order: set the flag, send command 9140 with an empty HealthUpdateDataCmd to the
            // watch, then store the time stamp that sendFile compares against LTO_ALARM_PERIOD.
            SharedPreferencesUtils.putBoolean(pluginContext, "health_history", "lto_send2watch_state", true).apply();
            sendCmd2Watch(9140, new HealthUpdateDataCmd());
            long curTime = System.currentTimeMillis();
            SharedPreferencesUtils.putLong(pluginContext, "health_history", "lto_send2watch_time", curTime).apply();
        }

        @Override
        public void onTransferCancel(long requestID, int reason) {
            TwsLog.d(TAG,"lto : LTOFileSend2WatchManager onTransferCancel "
                    + String.format("requestId=%d , reason=%d ", requestID, reason));
            // A cancelled transfer is treated like an error, so the next connect broadcast can try
            // again.
            SharedPreferencesUtils.putBoolean(pluginContext, "health_history", "lto_send2watch_state", false).apply();
        }
    };

    /**
     * 发送lto文件到手表
     */
    public void sendFile() {
        TwsLog.d(TAG,"lto : LTOFileSend2WatchManager sendFile");
        Device device = DevMgr.getInstance().connectedDev();
        // Defaults to 0 when nothing was ever sent, so the first interval check always passes.
        long lSendTime = SharedPreferencesUtils.getLong(pluginContext, "health_history", "lto_send2watch_time", 0);
        long curTime = System.currentTimeMillis();
        // While the flag stays true, sendFile returns here before the time check is reached.
        if (device == null || fileTransferManager == null || SharedPreferencesUtils.getBoolean(pluginContext, "health_history", "lto_send2watch_state", false)) {
            TwsLog.d(TAG, "device = null or already send and not to send again");
            return;
        }
        // Example: last sent at time T, now T plus 25 hours gives 90,000,000 ms, above 86,400,000,
        // so the transfer starts; at T plus 23 hours nothing is sent and nothing is logged.
        if (curTime - lSendTime > LTO_ALARM_PERIOD) {
            fileTransferManager.sendFile(srcPath, desPath, mFileTransferListener);
        }
    }
}
