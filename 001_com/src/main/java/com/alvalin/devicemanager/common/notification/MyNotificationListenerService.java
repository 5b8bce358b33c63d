package com.alvalin.devicemanager.common.notification;

import android.content.Intent;
import android.media.RemoteController;
import android.os.Binder;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.alvalin.devicemanager.hype.notification.HypeNotificationListener;
import com.tencent.tws.phoneside.notification.KronabyNotificationProvider;
import com.tencent.tws.phoneside.notification.NotificationListenerServiceCallback;
import com.tencent.tws.phoneside.notification.RemoteControlListener;

import qrom.component.log.QRomLog;

/**
 * The phone's notification listener: hands posted and removed notifications, and the music players'
 * remote control, to the current model's callback (KronabyNotificationProvider).
 */
public class MyNotificationListenerService extends NotificationListenerService {
    private static final String TAG = "MyNotificationListenerService";

    /** Bind action of the music remote control (RemoteMusicManager). */
    public static final String ACTION_DM_MUSIC_REMOTE_SERVICE = "com.alvalin.devicemanager.action.DM_MUSIC_REMOTE_SERVICE";

    private NotificationListenerServiceCallback callback;
    private RemoteController remoteController;

    /** The local binder the music manager reaches the remote control through. */
    public class NotificationServiceBinder extends Binder {
        public RemoteControlListener getService() {
            return callback instanceof RemoteControlListener ? (RemoteControlListener) callback : null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        callback = KronabyNotificationProvider.getInstance().getNotificaitonCallback();
        QRomLog.d(TAG, "onCreate callback = " + callback);
        if (callback instanceof HypeNotificationListener) {
            // the hype listener cancels on the phone the notifications the watch removed
            HypeNotificationListener.getInstance(this);
        }
        if (callback != null) {
            remoteController = new RemoteController(this, callback);
            callback.onCreate();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (ACTION_DM_MUSIC_REMOTE_SERVICE.equals(intent.getAction())) {
            if (callback != null) {
                callback.onBind(intent, remoteController);
            }
            return new NotificationServiceBinder();
        }
        return super.onBind(intent);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (callback != null) {
            callback.onNotificationPosted(sbn);
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        if (callback != null) {
            callback.onNotificationRemoved(sbn);
        }
    }

    @Override
    public void onDestroy() {
        if (callback != null) {
            callback.onDestroy();
        }
        super.onDestroy();
    }
}
