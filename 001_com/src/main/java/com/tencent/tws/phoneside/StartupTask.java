package com.tencent.tws.phoneside;

/**
 * The splash's start-up work, off the main thread: the version and upgrade checks, then the splash
 * moves on (message 1) after a second.
 */
class StartupTask implements Runnable {

    @Override
    public void run() {
        // The version check runs first so that NEED_UPGRADE, cleared after an app update, is
        // already false when checkUpgrade reads it.
        SplashScreenActivity.checkVersionCode();
        SplashScreenActivity.checkUpgrade();
        SplashScreenActivity.loginReady = true;
        SplashScreenActivity.delayHandler.sendEmptyMessageDelayed(1, 1000);
    }
}
