package com.tencent.tws.phoneside.notification.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.tencent.tws.assistant.support.v4.util.ArrayMap;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.notification.AppNotificationInfo;
import com.tencent.tws.phoneside.notification.data.NotificationTable;
import com.tencent.tws.proto.NotifyItem;

import java.util.ArrayList;

import qrom.component.log.QRomLog;

/**
 * The signed-in account's notification settings, one row per package in NotificationProvider's
 * notify_params: the apps allowed to notify the watch, and the switches ("notification_switch",
 * "notification_switch_when_using_phone", ...) kept as rows under their key.
 */
public class AppNotifyRegistry {
    private static final String TAG = "AppNotifyRegistry";

    public static final Uri URI = Uri.parse("content://com.tencent.tws.db.notify/notify_params");

    private static final String BY_PACKAGE = NotificationTable.PACKAGE_NAME + "=? and " + NotificationTable.UIN + "=?";

    private static ContentResolver resolver() {
        return GlobalObj.g_appContext.getContentResolver();
    }

    public static AppNotificationInfo getApp(String packageName) {
        Cursor cursor = resolver().query(URI, null, BY_PACKAGE, new String[] {packageName, AccountHelper.getUin()}, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? AppNotificationInfo.fromCursor(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    public static AppNotificationInfo getByPackageName(String packageName) {
        return getApp(packageName);
    }

    public static ArrayMap<String, AppNotificationInfo> getAllApps() {
        ArrayMap<String, AppNotificationInfo> apps = new ArrayMap<String, AppNotificationInfo>();
        Cursor cursor = resolver().query(URI, null, NotificationTable.UIN + "=?", new String[] {AccountHelper.getUin()}, null);
        if (cursor == null) {
            return apps;
        }
        try {
            while (cursor.moveToNext()) {
                AppNotificationInfo app = AppNotificationInfo.fromCursor(cursor);
                apps.put(app.packageName, app);
            }
        } finally {
            cursor.close();
        }
        return apps;
    }

    /** The apps (not the switches) as the watch takes them. */
    public static ArrayList<NotifyItem> getAppropriateApps() {
        ArrayList<NotifyItem> items = new ArrayList<NotifyItem>();
        for (AppNotificationInfo app : getAllApps().values()) {
            if (!isSwitchKey(app.packageName)) {
                items.add(AppNotificationInfo.toNotifyItem(app));
            }
        }
        return items;
    }

    /** Stores the app under the signed-in account, replacing its row. */
    public static void saveApp(AppNotificationInfo app) {
        app.uin = AccountHelper.getUin();
        resolver().insert(URI, AppNotificationInfo.toContentValues(app));
    }

    public static void deleteApp(String packageName) {
        resolver().delete(URI, BY_PACKAGE, new String[] {packageName, AccountHelper.getUin()});
    }

    public static void updateLabel(String packageName, CharSequence label) {
        AppNotificationInfo app = getApp(packageName);
        if (app != null) {
            app.label = label;
            saveApp(app);
        }
    }

    /** Adds the package, granted or denied, when it has no entry yet. */
    public static void registerPackage(String packageName, boolean granted) {
        if (getApp(packageName) == null) {
            AppNotificationInfo app = AppNotificationInfo.createDefault(packageName, "");
            app.switchStatus = granted ? AppNotificationInfo.STATUS_GRANTED : AppNotificationInfo.STATUS_DENIED;
            saveApp(app);
        }
    }

    public static boolean isNotifyEnabled(String packageName) {
        AppNotificationInfo app = getApp(packageName);
        return app != null && app.isGranted();
    }

    public static boolean isOpenPush(String packageName) {
        return isNotifyEnabled(packageName);
    }

    /** A switch's state; a switch never set reads as its default (res bools). */
    public static boolean isSwitchOn(String key) {
        AppNotificationInfo app = getApp(key);
        if (app != null) {
            return app.isGranted();
        }
        boolean def = "notification_switch_when_using_phone".equals(key)
                ? NotificationUtils.getDefaultNotificationSwitchWhenUsingPhone()
                : NotificationUtils.getDefaultMasterNotificationSwitch();
        QRomLog.v(TAG, "isSwitchOn " + key + " not set, default " + def);
        return def;
    }

    public static boolean isSwitchEnabled(String key) {
        return isSwitchOn(key);
    }

    public static boolean getBoolean(String key) {
        return isSwitchOn(key);
    }

    private static boolean isSwitchKey(String key) {
        return "notification_switch".equals(key) || "system_notification_permission".equals(key)
                || "notification_switch_when_using_phone".equals(key);
    }
}
