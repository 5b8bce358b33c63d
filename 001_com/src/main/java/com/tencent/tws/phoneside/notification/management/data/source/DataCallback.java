package com.tencent.tws.phoneside.notification.management.data.source;

import com.tencent.tws.phoneside.notification.AppNotificationInfo;

import java.util.List;

/**
 * Receives the sorted per-app switches on the main thread.
 */
public interface DataCallback {
    void onNotificationsLoaded(List<AppNotificationInfo> notifications);
}
