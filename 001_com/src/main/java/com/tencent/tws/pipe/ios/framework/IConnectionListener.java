/*
 * Callbacks for a BaseHelper's connection events: connected with a device, lost with an int
 * reason, aborted, and onWatchIsConnectedWithAnotherPhone.
 */
package com.tencent.tws.pipe.ios.framework;

import android.bluetooth.BluetoothDevice;

public interface IConnectionListener {

	public void onDeviceConnected(BluetoothDevice device, BaseHelper baseHelper);

	public void onConnectLost(BaseHelper baseHelper, int reason);

	public void onWatchIsConnectedWithAnotherPhone(BluetoothDevice bluetoothDevice);

	public void onConnectionAbort(BaseHelper helper);
}
