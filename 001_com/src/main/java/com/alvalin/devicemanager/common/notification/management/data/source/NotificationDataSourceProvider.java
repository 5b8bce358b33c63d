package com.alvalin.devicemanager.common.notification.management.data.source;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.alvalin.devicemanager.common.notification.management.data.NotificationDataSender;
import com.tencent.tws.phoneside.notification.AppNotificationInfo;
import com.tencent.tws.phoneside.notification.util.AppNotifyRegistry;

import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

/**
 * The band's notification data (singleton): the apps and switches kept in AppNotifyRegistry, one
 * row per package or switch key. Query results are handed to the callbacks on the main thread.
 */
public class NotificationDataSourceProvider implements NotificationDataSource {
    private static final String TAG = "NotificationDataSourceProvider";

    private static final NotificationDataSourceProvider sInstance = new NotificationDataSourceProvider();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Gets the results of queries made without a callback of their own. */
    private AppListCallback appListCallback;
    /** Told when the watch sends the icon of an app. */
    private ProviderListener providerListener;

    public interface ProviderListener {
        void onIconUpdated(String notificationPackageName, String appPackageName);
    }

    public static NotificationDataSourceProvider getInstance() {
        return sInstance;
    }

    public static NotificationDataSourceProvider getDataSource() {
        return sInstance;
    }

    public void setAppListCallback(AppListCallback callback) {
        appListCallback = callback;
    }

    public void addAppListCallback(AppListCallback callback) {
        setAppListCallback(callback);
    }

    public void addProviderListener(ProviderListener listener) {
        providerListener = listener;
    }

    /** Drops the callback and the listener if they are still these. */
    public void removeListeners(AppListCallback callback, ProviderListener listener) {
        if (appListCallback == callback) {
            appListCallback = null;
        }
        if (providerListener == listener) {
            providerListener = null;
        }
    }

    /** Stores a switch and sends the change to the connected watch. */
    public void setAppSwitch(String key, boolean checked) {
        saveBoolean(key, checked);
        NotificationDataSender.sendSwitchChangeToWatch(key, checked ? AppNotificationInfo.STATUS_GRANTED : AppNotificationInfo.STATUS_DENIED);
    }

    public void loadAppList(AppListCallback callback) {
        queryAll(callback);
    }

    /** Allows or denies an app's notifications on the band. */
    public void setAppNotificationEnabled(String packageName, boolean enabled) {
        setAppSwitch(packageName, enabled);
    }

    /** Stores a switch (or an app's permission) under its key. */
    public void saveBoolean(String key, boolean value) {
        QRomLog.d(TAG, "saveBoolean " + key + " = " + value);
        AppNotificationInfo app = AppNotifyRegistry.getApp(key);
        if (app == null) {
            app = AppNotificationInfo.createDefault(key, "");
        }
        app.switchStatus = value ? AppNotificationInfo.STATUS_GRANTED : AppNotificationInfo.STATUS_DENIED;
        AppNotifyRegistry.saveApp(app);
    }

    /** With a null callback the result goes to the one set by setAppListCallback, if any. */
    @Override
    public void queryAll(final AppListCallback callback) {
        final List<AppNotificationInfo> apps = new ArrayList<AppNotificationInfo>(AppNotifyRegistry.getAllApps().values());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppListCallback target = callback != null ? callback : appListCallback;
                if (target != null) {
                    target.onAppListLoaded(apps);
                }
            }
        });
    }

    @Override
    public void queryApp(String packageName, @NonNull final AppCallback callback) {
        final AppNotificationInfo app = AppNotifyRegistry.getApp(packageName);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onAppLoaded(app);
            }
        });
    }

    @Override
    public void refresh() {
        queryAll(null);
    }

    /** Drops the results of queries still waiting for the main thread. */
    @Override
    public void clear() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}
