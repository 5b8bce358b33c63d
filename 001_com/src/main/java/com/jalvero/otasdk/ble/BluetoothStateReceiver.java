/*
 * Listens for Bluetooth adapter state broadcasts and, when the adapter turns off, stops
 * BleManager's queued work and reports failure code 2 to the upgrade listener.
 */
package com.jalvero.otasdk.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvero.otasdk.api.UpgradeListener;

final class BluetoothStateReceiver extends BroadcastReceiver {
    private BleManager manager;

    BluetoothStateReceiver(BleManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch(intent.getAction()) {
            case "android.bluetooth.adapter.action.STATE_CHANGED":
                // A missing state extra reads as 0, which matches no case here.
                switch(intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 0)) {
                    // Bluetooth turned off
                    case BluetoothAdapter.STATE_OFF:
                        // shutdownNow interrupts any running ProcessTask; BleManager.register
                        // later creates a new executor.
                        if (this.manager.executor != null && !this.manager.executor.isShutdown()) {
                            this.manager.executor.shutdownNow();
                        }

                        // Drops all pending timeout and resend posts; the handler exists only
                        // after BleManager.init.
                        this.manager.handler.removeCallbacksAndMessages(null);
                        SendManager.instance().resetBusy(false);
                        RequestQueue2.getInstance().reset();
                        ReceiveHandlerHolder.instance.reset();
                        this.manager.timedOut = false;
                        OtaManagerHolder.manager.stopAckTimeout();
                        UpgradeListener listener = OtaManagerHolder.manager.getListener();
                        if (listener != null) {
                            // Code 2 is also what TimeoutTask reports to pending requests;
                            // sendFinished is set only when a listener is present.
                            listener.onFailed(2);
                            OtaManagerHolder.manager.sendFinished = true;
                        }
                    default:
                        break;
                }
            default:
                break;
        }
    }
}
