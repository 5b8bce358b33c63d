/*
 * One queued command: its id, the bytes to write, the callback to notify and whether processNext
 * drops it once written.
 */
package com.jalvero.otasdk.ble;

import com.jalvero.otasdk.api.OtaCallback;

public final class Request2 {
    public int commandId;
    public byte[] payload;
    public OtaCallback callback;
    /**
     * When true, processNext removes the first command with this id right after writing it and
     * switches SendManager into OTA mode; when false the command stays queued.
     */
    public boolean removeAfterSend;

    /**
     * Leaves removeAfterSend false.
     */
    public Request2(RequestQueue2 queue, int commandId, byte[] payload, OtaCallback callback) {
        this.commandId = 0;
        this.removeAfterSend = false;
        this.commandId = commandId;
        this.payload = payload;
        this.callback = callback;
    }

    public Request2(RequestQueue2 queue, int commandId, byte[] payload, OtaCallback callback, boolean removeAfterSend) {
        this.commandId = 0;
        this.removeAfterSend = false;
        this.commandId = commandId;
        this.payload = payload;
        this.callback = callback;
        this.removeAfterSend = removeAfterSend;
    }
}
