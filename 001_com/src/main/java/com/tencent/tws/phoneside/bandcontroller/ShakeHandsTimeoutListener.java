package com.tencent.tws.phoneside.bandcontroller;

import qrom.component.log.QRomLog;

/**
 * Runs when the band has not answered the handshake in time: the handshake fails.
 */
class ShakeHandsTimeoutListener implements Runnable {
    private final ShakeBindHands shakeBindHands;

    ShakeHandsTimeoutListener(ShakeBindHands shakeBindHands) {
        this.shakeBindHands = shakeBindHands;
    }

    @Override
    public void run() {
        QRomLog.e(ShakeBindHands.TAG, "setShakeHandsTimeout timeout!");
        shakeBindHands.onShakeHandsFailed();
    }
}
