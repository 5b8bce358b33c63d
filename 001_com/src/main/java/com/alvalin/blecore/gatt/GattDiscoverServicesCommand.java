package com.alvalin.blecore.gatt;

import android.bluetooth.BluetoothGatt;

import com.alvalin.blecore.util.Callback;
import com.alvalin.protocal.utils.Logger;

/**
 * Discovers the peer's services.
 */
class GattDiscoverServicesCommand extends GattCommand {

    private final Callback<Void> mCallback;

    GattDiscoverServicesCommand(Callback<Void> callback) {
        super("discoverServices");
        mCallback = callback;
    }

    @Override
    public void execute(BluetoothGatt gatt) {
        if (!gatt.discoverServices()) {
            Logger.e("GattDiscoverServicesCommand", "discoverServices not started");
        }
    }

    @Override
    public void onServicesDiscovered() {
        mCallback.onSuccess(null);
    }

    @Override
    public void onError(Throwable throwable) {
        mCallback.onError(throwable);
    }
}
