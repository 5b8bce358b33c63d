package com.alvalin.devicemanager.band.notification;

import com.tencent.tws.phoneside.notification.KronabyNotificationProvider;

import qrom.component.log.QRomLog;

/**
 * Makes the band's collector the one the notification listener service hands phone notifications to.
 */
public class BandNotificationManager {
    private static final String TAG = "BandNotificationManager";
    private static final BandNotificationManager INSTANCE = new BandNotificationManager();

    public static BandNotificationManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        QRomLog.d(TAG, "init");
        KronabyNotificationProvider.getInstance().setNotificationServiceCallback(BandNotificationCollector.getInstance());
    }
}
