/*
 * Handles the OTA info reply. A failure is forwarded with its code. On success it sets the ack
 * delay, then copies the device's window count and packet size into the sender, counts the whole
 * packets in the file, reloads the file and clears the finished flag. It then queries the file
 * state, passing the caller's callback along.
 */
package com.jalvero.otasdk.ble;

import com.jalvero.otasdk.api.OtaCallback;

/**
 * @description ota信息返回状态回调
 */
final class OtaInfoCallback implements OtaCallback {
    private OtaSender sender;
    OtaInfoCallback(OtaSender manager, OtaCallback handler) {
        sender = manager;
        callback = handler;
    }

    @Override
    public final void onFailed(int errCode) {
        callback.onFailed(errCode);
    }
    final @Override public void onSuccess(Object ota) {
        OtaInfo otaInfo = (OtaInfo)ota;
        new StringBuilder().append("OTAInfo: ").append(otaInfo.toString());

        // 10 * 1000 is the ack delay that SendWindowRunnable waits after each window.
        sender.setAckDelay(10 * 1000);
        sender.windowCount = otaInfo.getSendNum();
        sender.packetSize = otaInfo.getSendSize();
        new StringBuilder().append("transfer size: ").append(sender.packetSize);

        // Integer division counts only whole packets, so 1000 bytes at packet size 128 gives 7. A
        // reported size of 0 throws ArithmeticException.
        sender.wholeIndex = sender.fileBytes.length / sender.packetSize;
        new StringBuilder().append("whole index num: ").append(sender.wholeIndex);
        sender.loadFile(sender.fileBytes);
        sender.resetSendFinished(false);
        sender.queryFileState(callback);
    }
    private final OtaCallback callback;
}
