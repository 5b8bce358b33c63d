/*
 * Base for GATT operations that carry a command label. Subclasses must implement execute and
 * onError. The write, discovery and descriptor hooks and the test log do nothing by default, and
 * onRead returns false unless a subclass overrides it.
 */
package com.alvalin.blecore.gatt;

import android.bluetooth.BluetoothGatt;

abstract class GattCommand {

    String mCmd;

    public GattCommand(String cmd) {
        mCmd = cmd;
    }

    public abstract void execute(BluetoothGatt gatt);

    public abstract void onError(Throwable throwable);

    public void onWrite() {
    }

    public void onServicesDiscovered() {

    }

    protected void doTestLog(String msg, byte[] value) {}

    public boolean onRead(byte[] value) {
        return false;
    }

    public void onDescriptorWrite() {

    }
}
