package com.alvalin.devicemanager.band.notification;

import com.tencent.tws.framework.common.MsgSender;

import qrom.component.log.QRomLog;

/**
 * The callback of settings sent to the band from the health screens: logs whether the band got them.
 */
public class BandNotificationHelper {
    private static final String TAG = "BandNotificationHelper";

    private static final MsgSender.MsgSendCallBack SEND_CALLBACK = new MsgSender.MsgSendCallBack() {
        @Override
        public void onSendResult(boolean isSendSuccess, long msgId) {
            QRomLog.d(TAG, "onSendResult " + isSendSuccess + ", msgId = " + msgId);
        }

        @Override
        public void onLost(int reason, long msgId) {
            QRomLog.e(TAG, "onLost reason = " + reason + ", msgId = " + msgId);
        }
    };

    public static MsgSender.MsgSendCallBack getSendCallback() {
        return SEND_CALLBACK;
    }
}
