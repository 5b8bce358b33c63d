package com.alvalin.devicemanager.band.test;

import android.util.SparseIntArray;

import qrom.component.log.QRomLog;

/**
 * Test helper: logs each command the band client hands to the band, with how often it came.
 */
public class TestCommandReporter {
    private static final String TAG = "TestCommandReporter";

    private static volatile TestCommandReporter sInstance = null;

    private final SparseIntArray mCounts = new SparseIntArray();

    public static TestCommandReporter getInstance() {
        if (sInstance == null) {
            synchronized (TestCommandReporter.class) {
                if (sInstance == null) {
                    sInstance = new TestCommandReporter();
                }
            }
        }
        return sInstance;
    }

    public synchronized void reportCommand(int cmd) {
        int count = mCounts.get(cmd) + 1;
        mCounts.put(cmd, count);
        QRomLog.i(TAG, "cmd " + cmd + " #" + count);
    }
}
