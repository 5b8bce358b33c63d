package com.alvalin.devicemanager.band.notification.handler;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import com.alvalin.protocal.IPaceProtocal;
import com.tencent.tws.phoneside.notification.util.AppNotifyRegistry;

import tws.component.log.TwsLog;

/**
 * Turns one posted phone notification into a band notification item: a subclass says whether its
 * kind is switched on, whether the notification is worth sending, and where the item goes.
 */
public abstract class BandNotificationHandler {
    private static final String TAG = "BandNotificationHandler";

    /** The band's kind for this handler's items; set by BandNotificationHandlers. */
    IPaceProtocal.MessageType messageType;

    /**
     * Title and text of one phone notification, with the band's kind for it.
     */
    public static class BandNotificationItem {
        public final String title;
        public final String content;
        public final IPaceProtocal.MessageType type;

        public BandNotificationItem(String title, String content, IPaceProtocal.MessageType type) {
            this.title = title;
            this.content = content;
            this.type = type;
        }

        @Override
        public String toString() {
            return "BandNotificationItem[" + type + ", " + title + ", " + content + "]";
        }
    }

    protected abstract boolean isEnabled();

    protected abstract boolean isValid(Notification notification);

    protected abstract void onDispatch(BandNotificationItem item);

    public void handle(Notification notification) {
        if (!isEnabled()) {
            TwsLog.d(TAG, "[handle] disabled, return");
            return;
        }
        if (!isValid(notification)) {
            TwsLog.d(TAG, "[handle] invalid notification, return");
            return;
        }
        Bundle extras = notification.extras;
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
        onDispatch(new BandNotificationItem(title == null ? "" : title.toString(),
                text == null ? "" : text.toString(), messageType));
    }

    public void handleNotification(Notification notification) {
        handle(notification);
    }

    /** An app's notification, forwarded only while the app's switch (the band's notification screen) is on. */
    public void handleStatusBarNotification(StatusBarNotification notification) {
        if (!AppNotifyRegistry.isNotifyEnabled(notification.getPackageName())) {
            TwsLog.d(TAG, "[handleStatusBarNotification] app switched off, return");
            return;
        }
        handle(notification.getNotification());
    }
}
