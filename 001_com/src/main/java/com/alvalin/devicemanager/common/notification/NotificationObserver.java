package com.alvalin.devicemanager.common.notification;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.tencent.tws.phoneside.notification.management.data.source.NotificationDataSourceProvider;

import qrom.component.log.QRomLog;

/**
 * Watches the notification settings store (the per-app switches the notification screens write) and
 * has the notification data source reload them when they change.
 */
public class NotificationObserver extends ContentObserver {
    private static final String TAG = "NotificationObserver";

    /** The whole notification settings store. */
    public static final Uri OBSERVED_URI = Uri.parse("content://com.tencent.tws.db.notify");
    /** The per-app switch table. */
    public static final Uri CONTENT_URI = Uri.parse("content://com.tencent.tws.db.notify/notify_params");

    private final Context context;

    public NotificationObserver(Context context, Handler handler) {
        super(handler);
        this.context = context;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        QRomLog.d(TAG, "onChange uri = " + uri);
        NotificationDataSourceProvider.getInstance().reload();
    }
}
