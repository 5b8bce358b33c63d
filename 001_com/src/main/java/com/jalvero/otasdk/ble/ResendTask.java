/*
 * Runs on the main looper 100 ms after a whole -69 write was refused and writes the characteristic
 * again without setting a new value, so it sends whatever value the characteristic holds then.
 */
package com.jalvero.otasdk.ble;

final class ResendTask implements Runnable {
    private BleManager manager;
    private final String message;

    ResendTask(BleManager manager, String message) {
        this.manager = manager;
        this.message = message;
    }

    @Override
    public final void run() {
        boolean success = this.manager.gatt.writeCharacteristic(this.manager.characteristic);
        new StringBuilder("ble send failed, send again success: ")
                .append(success)
                .append(",bytes: ")
                .append(this.message);
    }
}
