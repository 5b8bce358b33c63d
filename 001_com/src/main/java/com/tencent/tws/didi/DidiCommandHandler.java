package com.tencent.tws.didi;

import qrom.component.log.QRomLog;

/**
 * Holds the taxi order info the push channel delivers (push type 4, plain text).
 */
public class DidiCommandHandler {

    private static final String TAG = "DidiCommandHandler";

    private static volatile DidiCommandHandler instance = null;

    /** The order info of the latest push. */
    volatile String pusherInfo = null;

    private DidiCommandHandler() {
    }

    public static DidiCommandHandler getInstance() {
        if (instance == null) {
            synchronized (DidiCommandHandler.class) {
                if (instance == null) {
                    instance = new DidiCommandHandler();
                }
            }
        }
        return instance;
    }

    public void updatePusherInfo(String orderInfo) {
        QRomLog.d(TAG, "updatePusherInfo: " + orderInfo);
        pusherInfo = orderInfo;
    }
}
