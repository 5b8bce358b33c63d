package com.alvalin.devicemanager.common.notification;

import android.app.Notification;

/**
 * A phone notification forwarded to the watch, kept so the watch's actions on it can be carried out.
 */
public class NotificationItemEntry {
    final NotificationItemEntryId entryId;
    final Notification notification;
    final long pushTime;
    final String packageName;

    public NotificationItemEntry(NotificationItemEntryId entryId, Notification notification, long pushTime, String packageName) {
        this.entryId = entryId;
        this.notification = notification;
        this.pushTime = pushTime;
        this.packageName = packageName;
    }
}
