/*
 * Holds one app's notification-forwarding settings and converts them to and from two forms. The
 * first is a database row, through fromCursor and toContentValues, which use the same column
 * names. The second is the NotifyItem exchanged with the watch, through fromNotifyItem and
 * toNotifyItem. For a paired app, packageName holds the phone package and
 * mappingWatchAppPackageName the watch package. NotifyItem carries the two the other way round, in
 * mPackageName and mMappingPhoneAppPackageName. createDefault builds an enabled entry flagged as
 * the default.
 */
package com.tencent.tws.phoneside.notification;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.tencent.tws.proto.NotifyItem;

public class AppNotificationInfo {
    public String packageName = "";
    public CharSequence label = "";
    /**
     * 1 means granted; isGranted and toString treat any other value as denied.
     */
    public int switchStatus = 0;
    public String signature = "";
    public String mappingWatchAppPackageName = "";

    public String uin = "";
    public boolean isTwsWatchApp = false;
    public boolean hasTwsNotificationPermission = false;
    public int appPlatformType = 12;
    public int syncCommandType = 0;
    /**
     * notifyMode and isDefaultEntry are neither written by toContentValues or toNotifyItem nor
     * read back by fromCursor or fromNotifyItem, so they live only in memory.
     */
    public int notifyMode = 2;
    public boolean isDefaultEntry = false;

    public AppNotificationInfo() {

    }

    public AppNotificationInfo(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Gives pkgName a granted entry (switchStatus 1) with empty label, signature and watch
     * mapping, and isDefaultEntry set to true.
     */
    public static AppNotificationInfo createDefault(String pkgName, String signature) {
        AppNotificationInfo info =  new AppNotificationInfo();
        info.label = "";
        info.packageName = pkgName;
        info.switchStatus = 1;
        info.hasTwsNotificationPermission = false;
        info.isTwsWatchApp = false;
        info.mappingWatchAppPackageName = "";
        info.signature = "";
        info.notifyMode = 2;
        info.isDefaultEntry = true;
        info.appPlatformType = 12;
        return info;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Debug text of the stored fields, with switch status also shown as GRANTED when it is 1
        // and DENIED otherwise.
        sb.append("[ ");
        sb.append("mPackageName = ").append(packageName);
        sb.append(", mLabel = ").append(label);
        sb.append(", mSwitchStatus = ").append(switchStatus);
        sb.append("(")
          .append( switchStatus== 1 ? "GRANTED" : "DENIED" )
          .append(")");
        sb.append(", mSignature = ").append(signature);
        sb.append(", mMappingWatchAppPackageName = ").append(mappingWatchAppPackageName);
        sb.append(", mUin = ").append(uin);
        sb.append(", mIsTwsWatchApp = ").append(isTwsWatchApp);
        sb.append(", hasTwsNotificationPermission = ").append(hasTwsNotificationPermission);
        sb.append(", mAppPlatformType = ").append(appPlatformType);
        sb.append(", mSyncCommandType = ").append(syncCommandType);
        sb.append(" ]");
        return sb.toString();
    }

    /**
     * Only STATUS_GRANTED is compared in this class; 2 and any other value other than 1 both count
     * as not granted.
     */
    @Deprecated
    public static final int STATUS_GRANTED = 1;

    @Deprecated
    public static final int STATUS_DENIED = 2;

    public boolean isGranted() {
        return switchStatus == STATUS_GRANTED; // deprecated, but still use
    }

    /**
     * Reads the current row only, so the cursor must already sit on a row. Each column named here
     * must exist, since getColumnIndex returns -1 for an absent column.
     */
    public static AppNotificationInfo fromCursor(Cursor cursor) {
        AppNotificationInfo info = new AppNotificationInfo();
        info.packageName = cursor.getString(cursor.getColumnIndex("package_name"));
        info.label = cursor.getString(cursor.getColumnIndex("label"));
        info.switchStatus = cursor.getInt(cursor.getColumnIndex("switch_status"));
        info.signature = cursor.getString(cursor.getColumnIndex("signature"));
        info.mappingWatchAppPackageName = cursor.getString(cursor.getColumnIndex("mappping_watch_app_packagename"));
        info.uin = cursor.getString(cursor.getColumnIndex("uin"));
        // A stored flag becomes true only when its column holds exactly 1.
        info.isTwsWatchApp = cursor.getInt(cursor.getColumnIndex("is_tws_watch_app")) == 1;
        info.hasTwsNotificationPermission = cursor.getInt(cursor.getColumnIndex("has_tws_notification_permission")) == 1;
        info.appPlatformType= cursor.getInt(cursor.getColumnIndex("app_platform_type"));
        info.syncCommandType = cursor.getInt(cursor.getColumnIndex("sync_command_type"));
        return info;
    }

    /**
     * label is turned into a String, so it must not be null. ContentValues stores the two
     * booleans, which SQLite keeps as 1 or 0; fromCursor compares them with 1.
     */
    public static ContentValues toContentValues(AppNotificationInfo notificationInfo) {
        ContentValues cv = new ContentValues();
        cv.put("package_name", notificationInfo.packageName);
        cv.put("label", notificationInfo.label.toString());
        cv.put("switch_status", notificationInfo.switchStatus);
        cv.put("signature", notificationInfo.signature);
        cv.put("mappping_watch_app_packagename", notificationInfo.mappingWatchAppPackageName);
        cv.put("uin", notificationInfo.uin);
        cv.put("is_tws_watch_app", notificationInfo.isTwsWatchApp);
        cv.put("has_tws_notification_permission", notificationInfo.hasTwsNotificationPermission);
        cv.put("app_platform_type", notificationInfo.appPlatformType);
        cv.put("sync_command_type", notificationInfo.syncCommandType);
        return cv;
    }

    public static AppNotificationInfo fromNotifyItem(NotifyItem item) {
        AppNotificationInfo notificationInfo = new AppNotificationInfo();
        // Example: an item with mPackageName w.app and mMappingPhoneAppPackageName p.app gives
        // packageName p.app and mappingWatchAppPackageName w.app. With an empty mapping,
        // packageName is w.app and the mapping stays empty.
        if(TextUtils.isEmpty(item.mMappingPhoneAppPackageName)) {
            notificationInfo.packageName = item.mPackageName;
        } else {
            notificationInfo.packageName = item.mMappingPhoneAppPackageName;
            notificationInfo.mappingWatchAppPackageName = item.mPackageName;
        }
        notificationInfo.label = item.mLabel;
        notificationInfo.signature = item.mSignature;
        notificationInfo.isTwsWatchApp = item.mIsTwsWatchApp;
        notificationInfo.hasTwsNotificationPermission = item.hasTwsNotificationPermission;
        notificationInfo.switchStatus = item.mSwitchStatus;
        notificationInfo.appPlatformType = item.mAppPlatformType;
        notificationInfo.syncCommandType = item.mSyncCommandType;
        return notificationInfo;
    }

    public static NotifyItem toNotifyItem(AppNotificationInfo notificationInfo) {
        NotifyItem watchItem = new NotifyItem();
        // Mirrors fromNotifyItem, so a round trip keeps the pairing; an empty watch mapping leaves
        // mMappingPhoneAppPackageName unset on the item.
        if (TextUtils.isEmpty(notificationInfo.mappingWatchAppPackageName)) {
            watchItem.mPackageName = notificationInfo.packageName;
        } else {
            watchItem.mPackageName = notificationInfo.mappingWatchAppPackageName;
            watchItem.mMappingPhoneAppPackageName = notificationInfo.packageName;
        }
        watchItem.mLabel = notificationInfo.label.toString();
        watchItem.mSwitchStatus = notificationInfo.switchStatus;
        watchItem.mSignature = notificationInfo.signature;
        watchItem.mIsTwsWatchApp = notificationInfo.isTwsWatchApp;
        watchItem.hasTwsNotificationPermission = notificationInfo.hasTwsNotificationPermission;
        watchItem.mSyncCommandType = notificationInfo.syncCommandType;
        watchItem.mAppPlatformType = notificationInfo.appPlatformType;
        return watchItem;
    }
}
