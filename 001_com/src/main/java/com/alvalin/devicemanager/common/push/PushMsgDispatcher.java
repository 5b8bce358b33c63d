package com.alvalin.devicemanager.common.push;

import com.alvalin.devicemanager.common.heartrate.HeartRatePushHandler;
import com.tencent.tws.phoneside.push.PushDataListener;

import java.util.concurrent.CopyOnWriteArrayList;

import qrom.component.log.QRomLog;

/**
 * Hands each command pushed from the back end to the registered listeners, in order, until one
 * takes it.
 */
public class PushMsgDispatcher {
    private static final String TAG = "PushMsgDispatcher";
    private static final PushMsgDispatcher INSTANCE = new PushMsgDispatcher();

    private final CopyOnWriteArrayList<PushDataListener> listeners = new CopyOnWriteArrayList<PushDataListener>();

    public static PushMsgDispatcher getInstance() {
        return INSTANCE;
    }

    public void init() {
        listeners.addIfAbsent(HeartRatePushHandler.getInstance());
    }

    public void unInit() {
        listeners.clear();
    }

    public void dispatchCmd(int id, String cmd, byte[] param, long timestamp) {
        QRomLog.d(TAG, "dispatchCmd id = " + id + ", cmd = " + cmd);
        for (PushDataListener listener : listeners) {
            if (listener.onPushData(id, cmd, param, timestamp)) {
                return;
            }
        }
        QRomLog.w(TAG, "no listener for cmd " + cmd);
    }
}
