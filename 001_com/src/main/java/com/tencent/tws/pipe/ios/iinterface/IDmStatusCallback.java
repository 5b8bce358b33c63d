/*
 * Callback pair: onDmRestart carries the BluetoothDevice; onDmIsKilled carries nothing.
 */
package com.tencent.tws.pipe.ios.iinterface;

import android.bluetooth.BluetoothDevice;

public interface IDmStatusCallback {
    void onDmRestart(BluetoothDevice bluetoothDevice);

    void onDmIsKilled();

}
