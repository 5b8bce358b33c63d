package com.tencent.tws.api;

import android.net.Uri;

/**
 * The notification provider's per-app switch table (NotificationProvider, notify_params).
 */
public class Notification {
    public static final Uri URI = Uri.parse("content://com.tencent.tws.db.notify/notify_params");
}
