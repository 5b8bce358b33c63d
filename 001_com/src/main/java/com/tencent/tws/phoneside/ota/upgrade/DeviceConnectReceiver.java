package com.tencent.tws.phoneside.ota.upgrade;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.tws.framework.global.GlobalObj;

import qrom.component.log.QRomLog;

/**
 * OTAUpgradeService's wait for the watch: on the first device-connected broadcast it stops
 * listening and begins the version check.
 */
class DeviceConnectReceiver extends BroadcastReceiver {
	private final Service service;

	DeviceConnectReceiver(Service service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		GlobalObj.g_appContext.unregisterReceiver(this);
		QRomLog.w("OTAUpgradeService", "device connected, beginVersionCheck for " + service);
		UpgradeManager.getInstance().beginVersionCheck();
	}
}
