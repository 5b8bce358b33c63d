/*
 * Pushes the downloaded LTO file from LTO_PATH to a fixed path on the connected watch and records
 * the outcome in preferences. sendFile runs after a download succeeds, and on a device-connected
 * broadcast while lto_send2watch_state is false. It transfers only when a device is connected,
 * that flag is false and more than a day has passed since the last completed transfer. The
 * transfer listener writes the flag and, on completion, the time, then sends an update command to
 * the watch.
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
import com.tencent.tws.phoneside.healthkit.utils.HealthHistoryPrefs;
import com.tencent.tws.phoneside.healthkit.utils.LogConfig;
import com.tencent.tws.proto.HealthUpdateDataCmd;

import tws.component.log.TwsLog;

public class LTOFileSend2WatchManager {

	private static final String TAG = "LTOFileSend2WatchManager" + LogConfig.TAG_SUFFIX;

	private static volatile LTOFileSend2WatchManager instance;

	private Context pluginContext;

	private static Object lock = new Object();

	private static final String srcPath = LTOFileDownloadManager.LTO_PATH;
	private static final String desPath = "/data/gps/lto2.dat";

	/**
	 * 86,400,000 ms, one day; here it is the minimum gap after a completed transfer.
	 */
	private static final int LTO_ALARM_PERIOD = 24 * 60 * 60 * 1000;
	private BTConnectBroadcastReceiver btConnectBroadcastReceiver;

	private FileTransferManager fileTransferManager;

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
	 * Cancel and error both clear the flag, so the next device-connected broadcast tries again;
	 * progress events are only logged.
	 */
	private FileTransferManager.FileTransferListener mFileTransferListener = new FileTransferManager.FileTransferListener() {

		@Override
		public void onTransferCancel(long requestId, int reason) {
			TwsLog.d(TAG, "lto : LTOFileSend2WatchManager onTransferCancel "
					+ String.format("requestId=%d , reason=%d ", requestId, reason));
			HealthHistoryPrefs.setBoolean(pluginContext, "lto_send2watch_state", false);
		}

		@Override
		public void onTransferComplete(long requestId, String filePath) {
			TwsLog.d(TAG, "lto : LTOFileSend2WatchManager onTransferComplete "
					+ String.format("requestId=%d , filePath=%s", requestId, filePath));
			HealthHistoryPrefs.setBoolean(pluginContext, "lto_send2watch_state", true);
			HealthUpdateDataCmd updateCmd = new HealthUpdateDataCmd();
			// Sends the update command with an empty HealthUpdateDataCmd after the file arrives.
			sendCmd2Watch(9140, updateCmd);
			long currTime = System.currentTimeMillis();
			// The time is recorded only on completion, and this is the value that the one-day gate
			// in sendFile measures against.
			HealthHistoryPrefs.setLong(pluginContext, "lto_send2watch_time", currTime);
		}

		@Override
		public void onTransferError(long requestId, String fileName, int errorCode) {
			TwsLog.d(TAG, "lto : LTOFileSend2WatchManager onTransferError "
					+ String.format("requestId=%d , fileName=%s , errorCode=%d", requestId, fileName, errorCode));
			HealthHistoryPrefs.setBoolean(pluginContext, "lto_send2watch_state", false);
		}

		@Override
		public void onTransferProgress(long requestId, String fileName, long progress) {
			TwsLog.d(TAG, "lto : LTOFileSend2WatchManager onTransferProgress "
					+ String.format("requestId=%d , fileName=%s , progress=%d", requestId, fileName, progress));
		}

	};

	private void init() {
		TwsLog.d(TAG, "lto : LTOFileSend2WatchManager init");
		this.pluginContext = HealthKitApplication.appContext;
		fileTransferManager = FileTransferManager.getInstance(pluginContext);
		// The receiver is registered in init, so the singleton listens for connect events from its
		// first getInstance call.
		registerAllBroadcast();
	}

	private void registerBTConnectReceiver() {
		TwsLog.d(TAG, "lto : LTOFileSend2WatchManager registerBTConnectReceiver");
		btConnectBroadcastReceiver = new BTConnectBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("Action.Tws.device_connected");
		filter.addAction("Action.Tws.device_passive_disconnected");
		pluginContext.registerReceiver(btConnectBroadcastReceiver, filter);
	}

	private long sendCmd2Watch(int cmdId, JceStruct jceObj) {
		Device dev = DevMgr.getInstance().connectedDev();
		// The method returns -1 when no device is connected; otherwise it returns the id that
		// MsgSender gives back.
		long requestId = -1L;
		if (dev != null) {
			requestId = MsgSender.getInstance().sendCmd(dev, cmdId, jceObj, null);
			TwsLog.d(TAG, String.format("sendCmd2Watch msgId=%s", requestId));
		}
		return requestId;
	}

	private void unRegisterBTConnectReceiver() {
		TwsLog.d(TAG, "lto : LTOFileSend2WatchManager unRegisterBTConnectReceiver");
		if (pluginContext != null) {
			if (btConnectBroadcastReceiver != null) {
				pluginContext.unregisterReceiver(btConnectBroadcastReceiver);
			}
		}
	}

	public void registerAllBroadcast() {
		registerBTConnectReceiver();
	}

	public void sendFile() {
		TwsLog.d(TAG, "lto : LTOFileSend2WatchManager sendFile");
		Device dev = DevMgr.getInstance().connectedDev();
		// The default of 0 lets a first send pass the gate, since currTime - 0 is far above
		// 86,400,000.
		long lastTime = HealthHistoryPrefs.getLong(pluginContext, "lto_send2watch_time", 0L);
		long currTime = System.currentTimeMillis();
		if (dev == null || fileTransferManager == null
				|| HealthHistoryPrefs.getBoolean(pluginContext, "lto_send2watch_state", false)) {
			TwsLog.d(TAG, "device = null or already send and not to send again");
		} else {
			// For example, with the last completion 23 hours ago the gap is 82,800,000, which is
			// below 86,400,000, so nothing is sent and nothing is scheduled to retry.
			if (currTime - lastTime > LTO_ALARM_PERIOD) {
				fileTransferManager.sendFile(srcPath, desPath, mFileTransferListener);
			}
		}
	}

	public void unregisterAllBroadcast() {
		unRegisterBTConnectReceiver();
	}

	class BTConnectBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// A connect event with the flag false calls sendFile, which checks the flag again
			// along with the device and the time gap; a disconnect is only logged.
			if (action.equals("Action.Tws.device_connected")) {
				TwsLog.d(TAG, "lto : LTOFileSend2WatchManager bluetooth DEVICE_CONNECTED");
				boolean sendState = HealthHistoryPrefs.getBoolean(pluginContext, "lto_send2watch_state", false);
				TwsLog.d(TAG, "sendState="+sendState);
				if (!sendState) {
					sendFile();
				}				
			} else if (action.equals("Action.Tws.device_passive_disconnected")) {
				TwsLog.d(TAG, "lto : LTOFileSend2WatchManager bluetooth DIS_CONNECTED");
			}
		}

	}
}
