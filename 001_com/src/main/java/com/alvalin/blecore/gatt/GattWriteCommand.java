package com.alvalin.blecore.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.alvalin.blecore.util.ByteUtils;
import com.alvalin.blecore.util.Callback;
import com.alvalin.protocal.utils.Logger;

/**
 * Writes one value to a characteristic; done when the peer acknowledges the write.
 */
class GattWriteCommand extends GattCommand {

    private static final String TAG = "GattWriteCommand";

    private final BluetoothGattCharacteristic mCharacteristic;
    private final byte[] mValue;
    private final Callback<Void> mCallback;
    private final boolean mIsDebugEnabled;

    GattWriteCommand(BluetoothGattCharacteristic characteristic, byte[] value, Callback<Void> callback,
                     boolean debug, String from) {
        super(from);
        mCharacteristic = characteristic;
        mValue = value;
        mCallback = callback;
        mIsDebugEnabled = debug;
    }

    @Override
    public void execute(BluetoothGatt gatt) {
        if (mIsDebugEnabled) {
            Logger.i(TAG, "write " + mCmd + ": " + ByteUtils.bytesToHex(mValue));
        }
        mCharacteristic.setValue(mValue);
        // A refused write gets no answer; the command timeout then fails it.
        if (!gatt.writeCharacteristic(mCharacteristic)) {
            Logger.e(TAG, "writeCharacteristic refused: " + mCmd);
        }
    }

    @Override
    public void onWrite() {
        if (mCallback != null) {
            mCallback.onSuccess(null);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (mCallback != null) {
            mCallback.onError(throwable);
        }
    }
}
