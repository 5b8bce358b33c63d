package com.jalvero.otasdk.ble;

import com.jalvero.otasdk.api.OtaCallback;

/**
 * @description ota信息返回状态回调
 */
final class OtaInfoCallback implements OtaCallback {
    private OtaSender tmp;
    OtaInfoCallback(OtaSender manager, OtaCallback handler) {
        tmp = manager;
        callback = handler;
    }

    @Override
    public final void onFailed(int errCode) {
        callback.onFailed(errCode);
    }
    final @Override public void onSuccess(Object ota) {
        OtaInfo otaInfo = (OtaInfo)ota;
        new StringBuilder().append("OTAInfo: ").append(otaInfo.toString());

        tmp.setAckDelay(10 * 1000);
        tmp.windowCount = otaInfo.getSendNum();
        tmp.packetSize = otaInfo.getSendSize();
        new StringBuilder().append("transfer size: ").append(tmp.packetSize);

        tmp.wholeIndex = tmp.fileBytes.length / tmp.packetSize;
        new StringBuilder().append("whole index num: ").append(tmp.wholeIndex);
        tmp.loadFile(tmp.fileBytes);
        tmp.resetSendFinished(false);
        tmp.queryFileState(callback);
    }
    private final OtaCallback callback;
}
