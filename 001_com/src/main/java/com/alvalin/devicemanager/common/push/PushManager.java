package com.alvalin.devicemanager.common.push;

import com.tencent.tws.phoneside.push.PushHelper;

import qrom.component.log.QRomLog;

/**
 * Registers the phone with the push channel at start-up.
 */
public class PushManager {
    private static final String TAG = "PushManager";
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        QRomLog.d(TAG, "start");
        PushHelper.getInstance().regPush();
    }
}
