package com.tencent.tws.phoneside;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.tws.phoneside.account.AccountManager;

import qrom.component.log.QRomLog;

/**
 * The splash's messages on the main thread: 3 starts the start-up thread, 1 leaves the splash for
 * the login (signed out), the home (paired) or the pairing screen.
 */
class SplashHandler extends Handler {

    SplashHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // A stopped splash does not move on; onResume sends message 1 again.
                if (SplashScreenActivity.stopped) {
                    break;
                }
                int accountType = AccountManager.getInstance().getLoginAccountType();
                QRomLog.d(SplashScreenActivity.TAG, "handleMessage accountType = " + accountType);
                if (accountType == AccountManager.ACCOUNT_LOGOUT) {
                    SplashScreenActivity.gotoLoginActivity();
                } else if (SplashScreenActivity.hasPairSuccess()) {
                    SplashScreenActivity.gotoHomeActivity();
                } else {
                    SplashScreenActivity.gotoPairActivity();
                }
                break;
            case 3:
                // A thread starts only once: a later splash goes straight on.
                try {
                    SplashScreenActivity.startupThread.start();
                } catch (IllegalThreadStateException e) {
                    sendEmptyMessageDelayed(1, 800);
                }
                break;
            default:
                break;
        }
    }
}
