package com.tencent.tws.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.tencent.tws.pipe.utils.BluetoothConstantUtils;

import java.util.ArrayList;
import java.util.Set;

/**
 * The pipe constants (inherited from BluetoothConstantUtils) and the adapter helpers the pipes use.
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
		if (adapter != null) {
			adapter.enable();
		}
	}

	public static void closeBluetooth() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter != null) {
			adapter.disable();
		}
	}

	/** the bonded devices, empty without an adapter */
	public static ArrayList<BluetoothDevice> getBondedDevices() {
		ArrayList<BluetoothDevice> bondedDevices = new ArrayList<BluetoothDevice>();
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter != null) {
			Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
			if (pairedDevices != null) {
				bondedDevices.addAll(pairedDevices);
			}
		}
		return bondedDevices;
	}

	public static boolean isInBondedDevices(String strAddress) {
		for (BluetoothDevice dev : getBondedDevices()) {
			if (dev.getAddress().equals(strAddress)) {
				return true;
			}
		}
		return false;
	}
}
