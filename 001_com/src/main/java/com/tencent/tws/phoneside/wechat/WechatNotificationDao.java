/*
 * Stores contacts in one SQLite table through the WechatDbHelper singleton, looking rows up by
 * nick name. createTableSql gives the schema. insertContact and updateContact each query the nick
 * name first and hand off to the other when the row is already there or missing, so either call
 * acts as insert-or-update. Rows are written only for contacts whose isValid holds. Every database
 * call obtains the helper from GlobalObj.g_appContext; the context parameter is only passed on to
 * queryContact and the sibling methods.
 */
package com.tencent.tws.phoneside.wechat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.util.StringUtils;

import java.io.File;

import qrom.component.log.QRomLog;

public class WechatNotificationDao {

    public static final String TABLE_NAME = "wechat_notification_contact_table";

    /**
     * row_id is the INTEGER PRIMARY KEY; the schema puts no unique constraint on nick_name.
     */
    public static final String COLUMN_ROW_ID = "row_id";

    public static final String COLUMN_NICK_NAME = "nick_name";

    public static final String COLUMN_CONTACT_TYPE = "contact_type";

    public static final String COLUMN_ICON_PATH = "icon_path";

    public static final String COLUMN_ICON_REFRESH_TIME = "icon_refresh_time";

    public static final String COLUMN_ICON_SYNC_STATUS = "icon_sync_status";

    private static final String TAG = "WechatNotificationDao";

    /**
     * Builds "CREATE TABLE IF NOT EXISTS wechat_notification_contact_table (row_id INTEGER PRIMARY
     * KEY , nick_name TEXT, contact_type INTEGER, icon_path TEXT, icon_refresh_time INTEGER,
     * icon_sync_status INTEGER);", so running it when the table already exists does nothing.
     */
    public static String createTableSql() {
        StringBuilder sbSql = new StringBuilder();
        sbSql.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME).append(" (").append(COLUMN_ROW_ID + " INTEGER PRIMARY KEY ").append(", " + COLUMN_NICK_NAME + " TEXT").append(", " + COLUMN_CONTACT_TYPE + " INTEGER")
                .append(", " + COLUMN_ICON_PATH + " TEXT").append(", " + COLUMN_ICON_REFRESH_TIME + " INTEGER").append(", " + COLUMN_ICON_SYNC_STATUS + " INTEGER").append(");");
        return sbSql.toString();

    }

    public void insertContact(Context context, WechatNotificationContact contact) {

        // A null contact throws, while an invalid one is only logged and skipped.
        if (contact == null) {
            throw new NullPointerException("WechatNotificationDao try to insert an null entity into db !");
        }

        if (!contact.isValid()) {
            QRomLog.w(TAG, "insert entity occur an error , coz entity is invalid !");
            return;
        }

        // An existing row with the same nick name redirects to updateContact. updateContact
        // redirects back only when the row is missing, so for a given database state the pair
        // hands off at most once.
        WechatNotificationContact note = queryContact(context, contact.getNickName());

        if (note != null) {
            QRomLog.d(TAG, "entity exist , ignore insert , excute update .");
            updateContact(context, contact);
            return;
        }

        ContentValues cv = new ContentValues();
        cv.put(COLUMN_NICK_NAME, contact.getNickName());
        cv.put(COLUMN_CONTACT_TYPE, contact.getContactType());
        cv.put(COLUMN_ICON_PATH, contact.getIconPath());
        cv.put(COLUMN_ICON_REFRESH_TIME, contact.getIconRefreshTime());
        // New rows always start with sync status 0, whatever the entity holds; row_id is left for
        // SQLite to assign.
        cv.put(COLUMN_ICON_SYNC_STATUS, 0);

        QRomLog.d(TAG, "insert into db , entity is : " + contact.toString());

        WechatDbHelper.getInstance(GlobalObj.g_appContext).insertRecord(TABLE_NAME, null, cv);
    }

    public void updateContact(Context context, WechatNotificationContact contact) {

        if (contact == null) {
            throw new NullPointerException("WechatNotificationDao try to update an null entity into db !");
        }

        if (!contact.isValid()) {
            QRomLog.w(TAG, "insert entity occur an error , coz entity is invalid !");
            return;
        }

        WechatNotificationContact note = queryContact(context, contact.getNickName());

        if (note == null) {
            QRomLog.d(TAG, "entity not exist , ignore update , excute insert .");
            insertContact(context, contact);
            return;
        }

        // The nick name is the match key and is not rewritten; the other four columns come from
        // the entity, including its sync status.
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_CONTACT_TYPE, contact.getContactType());
        cv.put(COLUMN_ICON_PATH, contact.getIconPath());
        cv.put(COLUMN_ICON_REFRESH_TIME, contact.getIconRefreshTime());
        cv.put(COLUMN_ICON_SYNC_STATUS, contact.getIconSyncStatus());

        // Every row with this nick name is updated.
        String whereClause = COLUMN_NICK_NAME + "=?";
        String[] whereArgs = new String[] { contact.getNickName() };

        WechatDbHelper.getInstance(GlobalObj.g_appContext).updateRecords(TABLE_NAME, cv, whereClause, whereArgs);
    }

    public WechatNotificationContact queryContact(Context context, String nickName) {
        WechatNotificationContact contact = null;

        // A blank name throws NullPointerException instead of returning null, so callers must
        // check the name first.
        if (StringUtils.isBlank(nickName)) {
            throw new NullPointerException("WechatNotificationDao try to query entity with an empty name !");
        }

        String selection = COLUMN_NICK_NAME + "=?";
        String[] selectionArgs = new String[] { nickName };

        Cursor cursor = WechatDbHelper.getInstance(GlobalObj.g_appContext).queryRecords(TABLE_NAME, null, selection, selectionArgs, null, null, null);

        // Only the first matching row is read, and the cursor is closed whether or not a row was
        // found.
        if (cursor != null && cursor.moveToNext()) {
            contact = new WechatNotificationContact();
            contact.setNickName(cursor.getString(cursor.getColumnIndex(COLUMN_NICK_NAME)));
            contact.setContactType(cursor.getInt(cursor.getColumnIndex(COLUMN_CONTACT_TYPE)));
            contact.setIconPath(cursor.getString(cursor.getColumnIndex(COLUMN_ICON_PATH)));
            contact.setIconPath(cursor.getString(cursor.getColumnIndex(COLUMN_ICON_PATH)));
            contact.setIconRefreshTime(cursor.getLong(cursor.getColumnIndex(COLUMN_ICON_REFRESH_TIME)));
            contact.setIconSyncStatus(cursor.getInt(cursor.getColumnIndex(COLUMN_ICON_SYNC_STATUS)));
        }
        if (cursor != null) {
            cursor.close();
        }
        return contact;
    }

    /**
     * 更新Table中的同步状态 和 同步刷新的时间
     * 
     * @param context
     * @param nickName
     * @param isSyncSuccess
     */
    public void updateSyncStatus(Context context, String nickName, boolean isSyncSuccess) {
        if (StringUtils.isBlank(nickName)) {
            throw new NullPointerException("WechatNotificationDao try to update with an empty name !");
        }

        // Returns quietly when no row exists; no row is created here.
        WechatNotificationContact note = queryContact(context, nickName);

        if (note == null) {
            QRomLog.d(TAG, "entity not exist , update sync status fail.");
            return;
        }

        int status = isSyncSuccess ? 1 : 0;

        QRomLog.i(TAG, "updateContact name : " + nickName + " , status : " + isSyncSuccess);

        ContentValues cv = new ContentValues();
        // Besides the status, the refresh time is reset to now, which restarts the one-day
        // interval checked in WechatNotificationContactBiz.
        cv.put(COLUMN_ICON_REFRESH_TIME, System.currentTimeMillis());
        cv.put(COLUMN_ICON_SYNC_STATUS, status);

        String whereClause = COLUMN_NICK_NAME + "=?";
        String[] whereArgs = new String[] { nickName };

        WechatDbHelper.getInstance(GlobalObj.g_appContext).updateRecords(TABLE_NAME, cv, whereClause, whereArgs);
    }

    /**
     * 更新icon路径
     */
    public void updateIconPath(Context context, String nickName, String iconPath) {
        if (StringUtils.isBlank(nickName)) {
            throw new NullPointerException("WechatNotificationDao try to update with an empty name !");
        }

        // An empty path, or one that does not point to an existing regular file, leaves the row
        // unchanged.
        if (StringUtils.isBlank(iconPath)) {
            QRomLog.d(TAG, " try to update with an empty icon path !");
            return;
        }

        File file = new File(iconPath);

        if (!file.exists() || !file.isFile()) {
            QRomLog.d(TAG, " try to update with an invalid icon path !");
            return;
        }

        WechatNotificationContact note = queryContact(context, nickName);

        if (note == null) {
            QRomLog.d(TAG, "entity not exist , update icon path fail.");
            return;
        }

        ContentValues cv = new ContentValues();
        cv.put(COLUMN_ICON_PATH, iconPath);
        // The refresh time is reset to now together with the new path.
        cv.put(COLUMN_ICON_REFRESH_TIME, System.currentTimeMillis());

        String whereClause = COLUMN_NICK_NAME + "=?";
        String[] whereArgs = new String[] { nickName };

        WechatDbHelper.getInstance(GlobalObj.g_appContext).updateRecords(TABLE_NAME, cv, whereClause, whereArgs);
    }
}
