/*
 * Runs on BleManager's single-thread executor and hands one received reply to the shared receive
 * handler; any exception is logged under "ota_sdk" instead of leaving run.
 */
package com.jalvero.otasdk.ble;

import android.util.Log;

final class ProcessTask implements Runnable {
    private final byte[] data;

    ProcessTask(BleManager manager, byte[] data) {
        this.data = data;
    }

    @Override
    public final void run() {
        try {
            ReceiveHandlerHolder.instance.receive(data);
        } catch (Exception e) {
            Log.e("ota_sdk", e.getMessage() + "");
        }

    }
}
