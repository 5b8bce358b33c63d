/*
 * Handles the reply to the bitmap request sent by AckTimeoutTask. A failed request either gives up
 * after maxNoRspTimes misses or re-arms the timeout for another try. A successful reply passes the
 * device's receive bitmap to OtaSender.onAckReceived, which resends gaps or moves on.
 */
package com.jalvero.otasdk.ble;

import com.jalvero.otasdk.api.OtaCallback;

final class BmpRequestCallback implements OtaCallback {
    private AckTimeoutTask owner;

    BmpRequestCallback(AckTimeoutTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailed(int code) {
        new StringBuilder("no rsp, req file bmp failed and the req times: ")
                .append(this.owner.owner.noRspCount);
        if (this.owner.owner.noRspCount >= this.owner.owner.maxNoRspTimes) {
            if (this.owner.owner.listener != null) {
                new StringBuilder("no rsp > ")
                        .append(this.owner.owner.maxNoRspTimes).append(" times --> DISCONNECTED.");
                this.owner.owner.handler.removeCallbacks(this.owner.owner.ackTimeoutTask);
                this.owner.owner.listener
                        .onFailed(2);
                BleManager.getInstance().unregister();
            }
        } else {
            // This reposts the shared timeout task itself, so its next run increments noRspCount
            // again; the 10000 ms delay is fixed here rather than read from ackDelay.
            this.owner.owner.handler.postDelayed(this.owner.owner.ackTimeoutTask, 10000L);
        }
    }

    @Override
    public final void onSuccess(Object result) {
        UpdateFileStatus status = (UpdateFileStatus) result;
        new StringBuilder("ota file state: ").append(status.toString());
        this.owner.owner.onAckReceived(status.getReceiveBmp());
    }
}
