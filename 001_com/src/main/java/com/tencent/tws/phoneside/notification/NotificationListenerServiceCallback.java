package com.tencent.tws.phoneside.notification;

import android.content.Intent;
import android.media.RemoteController;
import android.os.IBinder;
import android.service.notification.StatusBarNotification;

/**
 * Lets the notification listener service hand its lifecycle, notification and remote controller
 * client updates to one implementation.
 */
public interface NotificationListenerServiceCallback extends RemoteController.OnClientUpdateListener {
    // service life cycle
    void onCreate();

    // service life cycle
    void onDestroy();

    // service life cycle
    IBinder onBind(Intent intent, RemoteController controller);

    // notification callback
    void onNotificationPosted(StatusBarNotification sbn);

    // notification callback
    void onNotificationRemoved(StatusBarNotification sbn);

}
