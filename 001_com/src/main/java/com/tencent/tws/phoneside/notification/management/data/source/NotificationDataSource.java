package com.tencent.tws.phoneside.notification.management.data.source;

/**
 * The per-app notification switches: loading them and changing one.
 */
public interface NotificationDataSource {
    void requestNotifications(DataCallback callback);

    void requestSwitchChange(String packageName, boolean checked);

    void reload();
}
