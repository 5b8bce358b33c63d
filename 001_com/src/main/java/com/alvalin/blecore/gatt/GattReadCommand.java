package com.alvalin.blecore.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.alvalin.protocal.utils.Logger;

/**
 * Reads one characteristic; the value goes to the callback.
 */
class GattReadCommand extends GattCommand {

    private static final String TAG = "GattReadCommand";

    private final BluetoothGattCharacteristic mCharacteristic;
    private final ReadCallback mCallback;

    GattReadCommand(BluetoothGattCharacteristic characteristic, ReadCallback callback, String from) {
        super(from);
        mCharacteristic = characteristic;
        mCallback = callback;
    }

    @Override
    public void execute(BluetoothGatt gatt) {
        if (!gatt.readCharacteristic(mCharacteristic)) {
            Logger.e(TAG, "readCharacteristic not started: " + mCmd);
        }
    }

    @Override
    public boolean onRead(byte[] value) {
        return mCallback != null && mCallback.onSuccess(value);
    }

    @Override
    public void onError(Throwable throwable) {
        if (mCallback != null) {
            mCallback.onError(throwable);
        }
    }
}
