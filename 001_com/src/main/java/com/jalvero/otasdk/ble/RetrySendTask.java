/*
 * Posted by OtaSender.onAck to send the next window, reading lastIndex and windowCount when it
 * runs.
 */
package com.jalvero.otasdk.ble;

final class RetrySendTask implements Runnable {
    private OtaSender owner;

    RetrySendTask(OtaSender owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.sendPackets(this.owner.lastIndex, this.owner.windowCount, 60);
    }
}
