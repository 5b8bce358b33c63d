package com.tencent.tws.api.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/**
 * The watch SDK's notification manager: posts the cards as phone notifications of the calling
 * package, which the notification listener forwards to the watch.
 */
public class NotificationManagerCompat {
    private final NotificationManager manager;

    private NotificationManagerCompat(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationManagerCompat from(Context context) {
        return new NotificationManagerCompat(context);
    }

    public void notify(int id, Notification notification) {
        manager.notify(id, notification);
    }

    /** Cancels every card the package posted; a package can only cancel its own. */
    public void cancelAll(String packageName) {
        manager.cancelAll();
    }
}
