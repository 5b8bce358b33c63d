package com.alvalin.blecore.gatt;

import android.bluetooth.BluetoothGatt;

import com.alvalin.protocal.utils.Logger;

import java.lang.reflect.Method;

/**
 * Clears the platform's cached services of a GATT (hidden BluetoothGatt.refresh()).
 */
class GattRefresh {

    static boolean refreshServices(BluetoothGatt gatt) {
        if (gatt == null) {
            return false;
        }
        try {
            Method refresh = gatt.getClass().getMethod("refresh");
            return (Boolean) refresh.invoke(gatt);
        } catch (Exception e) {
            Logger.e("GattRefresh", e);
            return false;
        }
    }
}
