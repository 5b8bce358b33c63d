/*
 * Broadcast action names for notification removal and trigger events, for both regular and Q
 * notifications. The command handlers send these only to this app's own package.
 */
package com.tencent.tws.phoneside.notification;

public class NotificationActions {
    public static final String ACTION_NOTIFICATION_REMOVED = "Action.Tws.NotificationRemoved";
    public static final String ACTION_NOTIFICATION_TRIGGER = "Action.Tws.NotificationTrigger";
    public static final String ACTION_QNOTIFICATION_REMOVED = "Action.Tws.QNotificationRemoved";
    public static final String ACTION_QNOTIFICATION_TRIGGER = "Action.Tws.QNotificationTrigger";
}
