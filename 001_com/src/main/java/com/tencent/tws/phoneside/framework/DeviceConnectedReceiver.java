package com.tencent.tws.phoneside.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import qrom.component.log.QRomLog;

/**
 * Receiver WatchDeviceInfoHelper registers for "Action.Tws.device_connected". The device info
 * itself arrives with the handshake, so a connect only gets logged.
 */
public class DeviceConnectedReceiver extends BroadcastReceiver {
	private static final String TAG = "DeviceConnectedReceiver";

	private final WatchDeviceInfoHelper helper;

	public DeviceConnectedReceiver(WatchDeviceInfoHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		QRomLog.d(TAG, "onReceive " + intent.getAction() + " helper " + helper);
	}
}
