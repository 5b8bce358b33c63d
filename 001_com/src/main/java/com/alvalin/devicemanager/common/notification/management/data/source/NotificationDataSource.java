/*
 * Declares an asynchronous query contract for per-app notification settings. Results arrive
 * through AppListCallback or AppCallback instead of return values, and refresh and clear act on
 * the underlying data without returning anything.
 */
package com.alvalin.devicemanager.common.notification.management.data.source;

import android.support.annotation.NonNull;

import com.tencent.tws.phoneside.notification.AppNotificationInfo;

import java.util.List;

/**
 * 应用通知数据源.
 */
public interface NotificationDataSource {

    interface AppListCallback {
        void onAppListLoaded(List<AppNotificationInfo> appList);
    }

    interface AppCallback {
        void onAppLoaded(AppNotificationInfo app);
    }

    /**
     * 查询所有应用
     *
     * @param callback
     */
    void queryAll(@NonNull AppListCallback callback);

    /**
     * 按包名查询应用
     *
     * @param packageName
     * @param callback
     */
    void queryApp(String packageName, @NonNull AppCallback callback);

    /**
     * 刷新数据
     */
    void refresh();

    /**
     * 清空数据
     */
    void clear();
}
