package com.alvalin.devicemanager.common.notification;

import android.app.PendingIntent;
import android.support.v4.app.NotificationCompat;

import com.tencent.tws.phoneside.notification.util.NotificationUtils;
import com.tencent.tws.proto.NotificationRemovedNotify;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import qrom.component.log.QRomLog;

/**
 * The phone notifications pushed to the watch: which are there, and the watch's action on one
 * (the action at an index of the list sent with it: the wearable actions, else the notification's).
 */
public class NotificationItemManager {
    private static final String TAG = "NotificationItemManager";
    private static final NotificationItemManager instance = new NotificationItemManager();
    private final ConcurrentHashMap<NotificationItemEntryId, NotificationItemEntry> items = new ConcurrentHashMap<NotificationItemEntryId, NotificationItemEntry>();

    public static NotificationItemManager getInstance() {
        return instance;
    }

    public void addItem(NotificationItemEntry entry) {
        items.put(entry.entryId, entry);
    }

    public void removeItem(NotificationItemEntryId entryId) {
        items.remove(entryId);
    }

    public boolean isAlreadyPushed(NotificationRemovedNotify removedNotify) {
        return items.containsKey(new NotificationItemEntryId(removedNotify.getStrPackageName(), removedNotify.getStrTag(), removedNotify.getIntId()));
    }

    public void triggerAction(NotificationItemEntryId entryId, int actionIndex) {
        NotificationItemEntry entry = items.get(entryId);
        if (entry == null) {
            QRomLog.d(TAG, "triggerAction: not pushed " + entryId);
            return;
        }
        PendingIntent intent = null;
        List<NotificationCompat.Action> wearActions = NotificationUtils.buildWearableExtender(entry.notification).getActions();
        if (wearActions != null && wearActions.size() > 0) {
            if (actionIndex >= 0 && actionIndex < wearActions.size()) {
                intent = wearActions.get(actionIndex).actionIntent;
            }
        } else if (actionIndex >= 0 && actionIndex < NotificationCompat.getActionCount(entry.notification)) {
            intent = NotificationCompat.getAction(entry.notification, actionIndex).actionIntent;
        }
        if (intent == null) {
            QRomLog.d(TAG, "triggerAction: no action " + actionIndex + " on " + entryId);
            return;
        }
        try {
            intent.send();
        } catch (PendingIntent.CanceledException e) {
            QRomLog.e(TAG, "triggerAction: canceled " + entryId);
        }
    }
}
