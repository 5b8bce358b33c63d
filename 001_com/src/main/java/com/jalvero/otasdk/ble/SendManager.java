/*
 * Turns commands into queued BLE frames and starts the queue. Each public send first passes the
 * busy check. Commands builds the body, and a fresh sequence byte is put in front of it.
 * PacketCodec then frames the result, as one frame or several depending on its size and whether an
 * extended MTU is in use. ReceiveHandler clears the busy flag through resetBusy once a reply
 * completes or fails.
 */
package com.jalvero.otasdk.ble;

import com.jalvero.otasdk.api.OtaCallback;

public final class SendManager {
    public void resetBusy(boolean auth) {
        suspended = false;
    }

    public void setExtendedMtu(boolean has) {
        extendedMtu = has;
    }

    public boolean isOtaMode() {
        return otaMode;
    }

    public void setOtaMode(boolean mode) {
        otaMode = mode;
    }

    public void sendPlain(boolean auth, OtaCallback callback) {
        if (!checkBusy(callback)) {
            sendFrames(Commands.buildSettingFrame(false), callback);
        }
    }

    public void sendCommand(int command, OtaCallback callback) {
        if (!checkBusy(callback)) {
            sendFrames(Commands.buildFrame(command), callback);
        }
    }

    public void sendCommandData(int command, byte[] data, byte[] rawPayload, int version, OtaCallback callback) {
        if (!checkBusy(callback)) {
            sendFrames(Commands.buildSendFrame(command, data, rawPayload, version), callback);
        }
    }

    public void sendDefault(OtaCallback callback) {
        if (!checkBusy(callback)) {
            sendFrames(Commands.buildQueryFrame(), callback);
        }
    }

    public static SendManager instance() {
        return SendManagerHolder.instance;
    }

    /**
     * Static, so consecutive busy rejections are counted across all calls; any accepted call
     * resets it to 0.
     */
    private static int retryCount = 0;

    private volatile boolean suspended = false;
    private volatile boolean otaMode = false;
    private boolean extendedMtu = false;

    SendManager() {
        // singleton
    }

    private void sendFrames(byte[] payload, OtaCallback callback) {
        byte seq = Commands.nextSequence();
        byte[] raw = ByteUtils2.prepend(seq, payload);
        RequestQueue2 queue = RequestQueue2.getInstance();
        // Example: without an extended MTU, a 121-byte sequenced body goes out as one frame, while
        // 122 bytes is split.
        int maxSingle = extendedMtu ? (PacketCodec.maxPayload - 7) : 121;
        if (raw.length <= maxSingle) {
            byte[] frame = extendedMtu
                    ? PacketCodec.packSingle(raw)
                    : PacketCodec.packSingleFixed(raw);
            queue.addCommand(seq, frame, callback);
            queue.processNext();
        } else {
            byte[][] frames = extendedMtu
                    ? PacketCodec.packMulti(raw)
                    : PacketCodec.packMultiFixed(raw);

            int total = frames.length;
            if (20 >= total) {
                // Every frame of one message shares the sequence byte and the callback. All but
                // the last are queued with true, and the last with false.
                for (int i = 0; i < total - 1; i++) {
                    queue.addCommandRemoveAfterSend(seq, frames[i], callback, true);
                }
                queue.addCommandRemoveAfterSend(seq, frames[total - 1], callback, false);
                queue.processNext();
            }
        }
    }

    /**
     * While suspended, returns true and fails the callback with code 6. The third consecutive
     * rejection clears the flag, so the next call goes through.
     */
    private boolean checkBusy(OtaCallback callback) {
        if (suspended) {
            callback.onFailed(6);
            retryCount++;
            if (retryCount >= 3) {
                suspended = false;
            }
            return true;
        }
        retryCount = 0;
        return suspended;
    }
}
