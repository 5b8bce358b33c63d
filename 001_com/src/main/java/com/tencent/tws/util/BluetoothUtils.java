package com.tencent.tws.util;

import java.util.ArrayList;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.tencent.tws.pipe.utils.BluetoothConstantUtils;

/**
 * The pipe constants of BluetoothConstantUtils plus the adapter helpers.
 */
public class BluetoothUtils extends BluetoothConstantUtils {

	public static boolean isBluetoothOpened() {
		return isBluetoothOpened(BluetoothAdapter.getDefaultAdapter());
	}

	public static boolean isBluetoothOpened(BluetoothAdapter adapter) {
		return adapter != null && adapter.isEnabled();
	}

	public static void openBluetooth() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter != null && !adapter.isEnabled()) {
			adapter.enable();
		}
	}

	public static void closeBluetooth() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter != null && adapter.isEnabled()) {
			adapter.disable();
		}
	}

	public static ArrayList<BluetoothDevice> getBondedDevices() {
		ArrayList<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter != null && adapter.getBondedDevices() != null) {
			devices.addAll(adapter.getBondedDevices());
		}
		return devices;
	}

	/** True when a bonded device has this address. */
	public static boolean isInBondedDevices(String address) {
		if (address == null) {
			return false;
		}
		for (BluetoothDevice device : getBondedDevices()) {
			if (address.equalsIgnoreCase(device.getAddress())) {
				return true;
			}
		}
		return false;
	}
}
