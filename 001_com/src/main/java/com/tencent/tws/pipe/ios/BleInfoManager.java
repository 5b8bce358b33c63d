package com.tencent.tws.pipe.ios;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import com.tencent.tws.pipe.ios.ancs.NotificationData;
import com.tencent.tws.pipe.ios.framework.TargetDevice;

import qrom.component.log.QRomLog;

/**
 * Shared state of the BLE pipe: the name of the server to connect to, the chosen target device,
 * the handler that takes the pipe's events (BleCommandHelper's), and when the pipe last connected.
 */
public class BleInfoManager {
	private static final String TAG = "BleInfoManager";

	private static volatile BleInfoManager sInstance = null;

	private String mServerName;
	private TargetDevice mTargetDevice;
	private Handler mCommandHandler;
	private long mPipeConnectTime;

	public static BleInfoManager getInstance() {
		if (sInstance == null) {
			synchronized (BleInfoManager.class) {
				if (sInstance == null) {
					sInstance = new BleInfoManager();
				}
			}
		}
		return sInstance;
	}

	public synchronized String getServerName() {
		return mServerName;
	}

	public synchronized void setServerName(String serverName) {
		QRomLog.d(TAG, "setServerName:" + serverName);
		mServerName = serverName;
	}

	public synchronized TargetDevice getTargetDevice() {
		return mTargetDevice;
	}

	public synchronized void setTargetDevice(TargetDevice targetDevice) {
		mTargetDevice = targetDevice;
	}

	public synchronized void clearTargetDevice() {
		mTargetDevice = null;
	}

	/** the target's device, null when none is chosen */
	public synchronized BluetoothDevice getBluetoothDevice() {
		return mTargetDevice == null ? null : mTargetDevice.getDevice();
	}

	public synchronized String getTargetAddress() {
		BluetoothDevice device = getBluetoothDevice();
		return device == null ? null : device.getAddress();
	}

	public Handler getCommandHandler() {
		return mCommandHandler;
	}

	void setCommandHandler(Handler commandHandler) {
		mCommandHandler = commandHandler;
	}

	/** Called when the BLE link is ready; notifications dated before it count as expired. */
	public synchronized void notifyBlePipeConnect() {
		mPipeConnectTime = System.currentTimeMillis();
	}

	public synchronized boolean isExpired(NotificationData notificationData) {
		return notificationData.getTime() < mPipeConnectTime;
	}
}
