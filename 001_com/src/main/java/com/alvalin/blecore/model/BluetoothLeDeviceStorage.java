package com.alvalin.blecore.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers the paired band across starts (shared preferences); saving null forgets it.
 */
public class BluetoothLeDeviceStorage {

    private static final String SP_NAME = "smartble_device";
    private static final String KEY_ADDRESS = "address";

    public static void saveDevice(Context context, BluetoothLeDevice device) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
        if (device == null) {
            editor.remove(KEY_ADDRESS);
        } else {
            editor.putString(KEY_ADDRESS, device.getAddress());
        }
        editor.apply();
    }

    public static BluetoothLeDevice loadDevice(Context context) {
        String address = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(KEY_ADDRESS, null);
        return address == null ? null : new BluetoothLeDevice(address);
    }
}
