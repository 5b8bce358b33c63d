package com.tencent.tws.phoneside.bandcontroller;

import com.tencent.tws.framework.common.MsgSender;

import qrom.component.log.QRomLog;

/**
 * Send result of the unbind request 10026; the band's answer comes as 10024.
 */
class UnbindResponseHandler implements MsgSender.MsgSendCallBack {
    UnbindResponseHandler(ShakeBindHands shakeBindHands) {
    }

    @Override
    public void onSendResult(boolean isSuccess, long regId) {
        QRomLog.d(ShakeBindHands.TAG, "sendUnbind onSendResult " + isSuccess);
    }

    @Override
    public void onLost(int nReason, long msgId) {
        QRomLog.d(ShakeBindHands.TAG, "sendUnbind onLost " + nReason);
    }
}
