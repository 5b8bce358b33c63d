package com.alvalin.blecore.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.alvalin.blecore.util.Callback;
import com.alvalin.protocal.utils.Logger;

import java.util.UUID;

/**
 * Turns a characteristic's notifications on or off, locally and in its client configuration
 * descriptor on the peer.
 */
class GattSetNotificationCommand extends GattCommand {

    private static final String TAG = "GattSetNotificationCommand";
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final BluetoothGattCharacteristic mCharacteristic;
    private final boolean mEnable;
    private final Callback<Void> mCallback;

    GattSetNotificationCommand(BluetoothGattCharacteristic characteristic, boolean enable, Callback<Void> callback) {
        super("setNotification");
        mCharacteristic = characteristic;
        mEnable = enable;
        mCallback = callback;
    }

    @Override
    public void execute(BluetoothGatt gatt) {
        gatt.setCharacteristicNotification(mCharacteristic, mEnable);
        BluetoothGattDescriptor descriptor = mCharacteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor == null) {
            Logger.e(TAG, "no client configuration descriptor on " + mCharacteristic.getUuid());
            return;
        }
        descriptor.setValue(mEnable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        gatt.writeDescriptor(descriptor);
    }

    @Override
    public void onDescriptorWrite() {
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
