package com.alvalin.blecore.common;

import com.alvalin.protocal.utils.Logger;

/**
 * Settings of the BLE libraries; setters chain.
 */
public class BleConfig {

    private static final BleConfig sInstance = new BleConfig();

    /** How often a failed connection attempt is started again before it is reported. */
    private int mConnectRetryCount = 0;

    public static BleConfig getInstance() {
        return sInstance;
    }

    public BleConfig setConnectRetryCount(int count) {
        mConnectRetryCount = count;
        return this;
    }

    public int getConnectRetryCount() {
        return mConnectRetryCount;
    }

    public BleConfig setLoggerInterface(Logger.LoggerInterface loggerInterface) {
        Logger.setLoggerInterface(loggerInterface);
        return this;
    }
}
