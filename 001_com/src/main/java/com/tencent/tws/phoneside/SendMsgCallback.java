package com.tencent.tws.phoneside;

import com.tencent.tws.framework.common.MsgSender;

import qrom.component.log.QRomLog;

/**
 * Logs the result of the test command 9999 sent to the watch.
 */
class SendMsgCallback implements MsgSender.MsgSendCallBack {

    private final NotificationActivity activity;

    SendMsgCallback(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSendResult(boolean isSuccess, long reqId) {
        QRomLog.d(activity.logTag, "clickWatchSendMsgForRealTime, send result = " + isSuccess);
    }

    @Override
    public void onLost(int reason, long reqId) {
        QRomLog.e(activity.logTag, "clickWatchSendMsgForRealTime, onLost reason = " + reason + ", reqId = " + reqId);
    }
}
