package com.tencent.tws.phoneside.bandcontroller;

import com.tencent.tws.framework.common.MsgSender;

import qrom.component.log.QRomLog;

/**
 * Send result of the bind request 10025: a lost request fails the handshake.
 */
class BindResponseHandler implements MsgSender.MsgSendCallBack {
    private final ShakeBindHands shakeBindHands;

    BindResponseHandler(ShakeBindHands shakeBindHands) {
        this.shakeBindHands = shakeBindHands;
    }

    @Override
    public void onSendResult(boolean isSuccess, long regId) {
        QRomLog.d(ShakeBindHands.TAG, "sendBindData onSendResult");
    }

    @Override
    public void onLost(int nReason, long msgId) {
        QRomLog.d(ShakeBindHands.TAG, "sendBindData onLost");
        shakeBindHands.onShakeHandsFailed();
    }
}
