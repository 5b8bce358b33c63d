/*
 * Bound service that exposes the device manager's Bluetooth connection through an IConnectService
 * binder. Queries return the address of the current or the last connected device. Connect requests
 * are checked against the caller, and then a new wrapper for a bonded device goes to DevMgr.
 */
package com.tencent.tws.framework.common;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.tencent.tws.api.IConnectService;
import com.tencent.tws.util.BluetoothUtils;

import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

public class DevConnectService extends Service {
	public static final String SERVICE_NAME = "com.tencent.tws.framework.common.DevConnectService";
	private final String TAG = "DevConnectService";

	public DevConnectService() {
	}

	public IConnectService.Stub m_oBinder = new IConnectService.Stub() {

		@Override
		public List<String> getConnectedBtDevs(String packageName)
				throws RemoteException {
			Device oDev = DevMgr.getInstance().connectedDev();
			// Returns null, not an empty list, when nothing is connected or the device is not
			// Bluetooth.
			if (oDev != null
					&& oDev.deviceType() == Device.enumDeviceType.DEVICE_BLUETOOTH) {
				List<String> list = new ArrayList<String>();
				list.add(((BluetoothDevice) oDev.deviceObj()).getAddress());
				return list;
			}
			return null;
		}

		@Override
		public int asyncStartConnectBtDev(String strAddress, String packageName)
				throws RemoteException {

			if (TextUtils.isEmpty(strAddress)) {
				QRomLog.e(TAG,
						"strAddress is empty");
				return 4;
			}

			QRomLog.d(TAG, "packageName is :" + packageName);

			// A caller outside this app's package or uid may only reconnect the last connected
			// device: a different address, or no last device, returns 4. A call with this app's
			// own package name and uid skips that check.
			if (packageName == null
					|| !packageName.equals(getPackageName())
					|| Binder.getCallingUid() != android.os.Process.myUid()) {
				Device wraper = DevMgr.getInstance().lastConnectedDev();
				if (wraper == null) {
					QRomLog.e(TAG,
							"lastConnectedDev is null");
					return 4;
				} else {
					BluetoothDevice device = ((BluetoothDevice) wraper
							.deviceObj());
					if (!device.getAddress().equalsIgnoreCase(strAddress)) {
						QRomLog.e(TAG,
								"lastConnectedDev does not match dev address!");
						return 4;
					}
				}
			}
			// The address must also be in the bonded list, or the result is 4; a fresh wrapper is
			// built instead of reusing the last device.
			BluetoothDevice device = getBtDevWithAddr(strAddress);
			if (device != null) {
				BluetoothDeviceWraper newWraper = new BluetoothDeviceWraper(
						device);
				return DevMgr.getInstance().asyncConnectDev(newWraper);
			}
			return 4;
		}

		@Override
		public int asyncDisConnecteBtDev(String strAddress, String packageName)
				throws RemoteException {
			// Both arguments are ignored, and whatever device is connected gets disconnected.
			return DevMgr.getInstance().asyncDisconnectDev();
		}

		@Override
		public String getLastConnectedBtDevs(String packageName)
				throws RemoteException {
			Device oDev = DevMgr.getInstance().lastConnectedDev();
			if (oDev != null
					&& oDev.deviceType() == Device.enumDeviceType.DEVICE_BLUETOOTH) {
				return ((BluetoothDevice) oDev.deviceObj()).getAddress();
			}
			return null;
		}

		@Override
		public boolean isDevConnected(String packageName)
				throws RemoteException {
			return ConnectionStrategy.getInstance().isConnected();
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return m_oBinder;
	}

	/**
	 * Looks through BluetoothUtils' bonded list without regard to case and returns null when no
	 * address matches.
	 */
	private BluetoothDevice getBtDevWithAddr(String address) {
		ArrayList<BluetoothDevice> bondedlistArr = BluetoothUtils
				.getBondedDevices();

		int iCount = bondedlistArr.size();
		for (int i = 0; i < iCount; i++) {
			BluetoothDevice oDev = bondedlistArr.get(i);
			if (address.equalsIgnoreCase(oDev.getAddress())) {
				return oDev;
			}
		}
		return null;
	}

}
