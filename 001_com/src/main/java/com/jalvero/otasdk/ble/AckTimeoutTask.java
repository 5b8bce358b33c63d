/*
 * Runs when an ack from the device is overdue. If the link dropped while not busy, or the miss
 * limit is reached, it reports failure code 2 and unregisters. Otherwise it counts one more miss
 * and asks the device for its receive bitmap, and BmpRequestCallback handles the reply.
 */
package com.jalvero.otasdk.ble;

final class AckTimeoutTask implements Runnable {
    OtaSender owner;

    AckTimeoutTask(OtaSender owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // A dropped link while busy is true, which finish(true) sets, produces no callback at all.
        if (!this.owner.gattWriter.isConnected()) {
            if (!this.owner.busy) {
                if (this.owner.listener != null) {
                    this.owner.listener.onFailed(2);
                }
                BleManager.getInstance().unregister();
            }
        } else if (this.owner.noRspCount >= this.owner.maxNoRspTimes) {
            if (this.owner.listener != null) {
                new StringBuilder("no rsp ").append(this.owner.maxNoRspTimes)
                        .append("  times --> DISCONNECTED.");
                this.owner.handler.removeCallbacks(this.owner.ackTimeoutTask);
                this.owner.listener.onFailed(2);
                BleManager.getInstance().unregister();
            }
        } else {
            OtaSender sender = this.owner;
            sender.noRspCount = sender.noRspCount + 1;
            new StringBuilder("no rsp, req file bmp times: ")
                    .append(this.owner.noRspCount);
            SendManager.instance().sendDefault(new BmpRequestCallback(this));
        }
    }
}
