package com.alvalin.devicemanager.common.notification.preference;

import android.content.Context;

import qrom.component.log.QRomLog;

/**
 * Holds the application context the notification settings are read and written with.
 */
public class NotificationPreference {
    private static final String TAG = "NotificationPreference";
    private static final NotificationPreference INSTANCE = new NotificationPreference();

    private Context context;

    public static NotificationPreference getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        QRomLog.d(TAG, "init");
        this.context = context.getApplicationContext();
    }
}
