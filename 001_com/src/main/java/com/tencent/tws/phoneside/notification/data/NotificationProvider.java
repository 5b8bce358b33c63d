/*
 * Exposes the notification settings table and the whitelist table through a content provider for
 * the authority com.tencent.tws.db.notify. A UriMatcher maps each table's collection URI and
 * numeric-id URI to a table name. insert, delete and update accept only calls whose Binder calling
 * pid equals this process, while query has no pid check. Successful writes notify observers of the
 * given URI. Queries run through a strict SQLiteQueryBuilder whose projection map limits the
 * selectable columns, and they register the cursor for change notifications.
 */
package com.tencent.tws.phoneside.notification.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Binder;
import android.os.Process;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import qrom.component.log.QRomLog;

public class NotificationProvider extends ContentProvider {

    public static final String DB_NAME = "tws_notify";

    public static final String TAG = "NotificationProvider";
    private NotificationDbHelper mDbHelper;
    /**
     * Filled by two static blocks in declaration order: notify URIs first, whitelist URIs in a
     * later block. Both run before any provider instance exists.
     */
    private static UriMatcher sUriMatcher = null;

    /**
     * Matches the WL_PARAMS pattern registered below.
     */
    public static final Uri WHITE_LIST_URI = Uri
            .parse("content://com.tencent.tws.db.notify/notify_white_list");

    public static final String NOTIFY_CONTENT_TYPE = "vnd.android.cursor.dir/vnd.notify";
    public static final String NOTIFY_CONTNET_ITEM_TYPE = "vnd.android.cursor.item/vnd.notify";
    public static final String WL_CONTENT_TYPE = "vnd.android.cursor.dir/vnd.whitelist";
    public static final String WL_CONTNET_ITEM_TYPE = "vnd.android.cursor.item/vnd.whitelist";

    /**
     * Match codes returned by sUriMatcher; UriMatcher.NO_MATCH falls to the default branches.
     */
    private static final int NOTIFY_PARAMS = 1;
    private static final int NOTIFY_ITEM_PARAMS = 2;
    private static final int WL_PARAMS = 3;
    private static final int WL_ITEM_PARAMS = 4;
    private static final String WL_PARAMS_STR = "notify_white_list";

    static {
        sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        sUriMatcher.addURI("com.tencent.tws.db.notify", "notify_params",
                NOTIFY_PARAMS);
        sUriMatcher.addURI("com.tencent.tws.db.notify", "notify_params/#",
                NOTIFY_ITEM_PARAMS);
    }

    /**
     * Identity map of notification column names; when it is set on the query builder, columns not
     * listed here are rejected.
     */
    private static Map<String, String> sPorjectMaps = null;
    static {
        sPorjectMaps = new HashMap<String, String>();
        sPorjectMaps.put(NotificationTable.PACKAGE_NAME,
                NotificationTable.PACKAGE_NAME);
        sPorjectMaps.put(NotificationTable.SWITCH_STATUSE,
                NotificationTable.SWITCH_STATUSE);
        sPorjectMaps.put(NotificationTable.SIGNATURE,
                NotificationTable.SIGNATURE);
        sPorjectMaps.put(NotificationTable.MAPPPING_WATCH_APP_PACKAGENAME,
                NotificationTable.MAPPPING_WATCH_APP_PACKAGENAME);
        sPorjectMaps.put(NotificationTable.IS_TWS_WATCH_APP,
                NotificationTable.IS_TWS_WATCH_APP);
        sPorjectMaps.put(NotificationTable.HAS_TWS_NOTIFICATION_PERMISSION,
                NotificationTable.HAS_TWS_NOTIFICATION_PERMISSION);
        sPorjectMaps.put(NotificationTable.UIN, NotificationTable.UIN);
        sPorjectMaps.put(NotificationTable.APP_PLATFORM_TYPE, NotificationTable.APP_PLATFORM_TYPE);
        sPorjectMaps.put(NotificationTable.LABEL, NotificationTable.LABEL);
        sPorjectMaps.put(NotificationTable.SYNC_COMMAND_TYPE,
                NotificationTable.SYNC_COMMAND_TYPE);
    }

    static {
        sUriMatcher.addURI("com.tencent.tws.db.notify", WL_PARAMS_STR,
                WL_PARAMS);
        sUriMatcher.addURI("com.tencent.tws.db.notify", WL_PARAMS_STR + "/#",
                WL_ITEM_PARAMS);
    }

    /**
     * Identity map for the whitelist columns, _id and pkg.
     */
    private static Map<String, String> sWLPorjectMaps = null;

    static {
        sWLPorjectMaps = new HashMap<String, String>();
        sWLPorjectMaps.put(NotifyWhiteListTable._ID, NotifyWhiteListTable._ID);
        sWLPorjectMaps.put(NotifyWhiteListTable.PKG, NotifyWhiteListTable.PKG);
    }

    /**
     * Only builds the helper; the database file is opened lazily by the first getReadableDatabase
     * or getWritableDatabase call.
     */
    @Override
    public boolean onCreate() {
        mDbHelper = new NotificationDbHelper(getContext(), DB_NAME, null);
        return true;
    }

    /**
     * Unlike the data methods, which return null or 0 for an unknown URI, this throws.
     */
    @Override
    public String getType(Uri uri) {
        String type = null;

        switch (sUriMatcher.match(uri)) {
            case NOTIFY_PARAMS: {
                type = NOTIFY_CONTENT_TYPE;
                break;
            }
            case NOTIFY_ITEM_PARAMS: {
                type = NOTIFY_CONTNET_ITEM_TYPE;
                break;
            }
            case WL_PARAMS: {
                type = WL_CONTENT_TYPE;
                break;
            }
            case WL_ITEM_PARAMS: {
                type = WL_CONTNET_ITEM_TYPE;
                break;
            }
            default:
                throw new IllegalArgumentException("unknow uri:" + uri);
        }

        return type;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // For a direct in-process call not made over Binder, getCallingPid returns this process's
        // own pid, so such calls pass the check.
        int pid = Binder.getCallingPid();

        int selfPid = Process.myPid();

        // only calls from this app's own process are accepted
        if (pid != selfPid) {
            QRomLog.w(TAG, "insert调用者不是本应用,error");
            return null;
        }

        if (null == values) {
            return null;
        }

        String tableName = null;
        // Item URIs resolve to the same table as collection URIs; the id in the path plays no part
        // in an insert.
        switch (sUriMatcher.match(uri)) {
            case NOTIFY_PARAMS:
                tableName = NotificationTable.TABLE_NAME;
                break;
            case NOTIFY_ITEM_PARAMS:
                tableName = NotificationTable.TABLE_NAME;
                break;
            case WL_PARAMS:
                tableName = NotifyWhiteListTable.TABLE_NAME;
                break;
            case WL_ITEM_PARAMS:
                tableName = NotifyWhiteListTable.TABLE_NAME;
                break;
            default:
                return null;
        }

        QRomLog.d(TAG, "insert into " + tableName);

        // Only the package_name key is checked, whichever table is targeted; other NOT NULL
        // columns are left to SQLite, and if they are missing replace returns -1.
        if (!values.containsKey(NotificationTable.PACKAGE_NAME)) {
            QRomLog.e(TAG, "insert leak of pkg or uin");
            return null;
        }

        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        // replace removes any row that conflicts on the primary key or on a unique column, then
        // inserts, so re-inserting the same app overwrites it; a returned rowid of 7 yields the
        // URI with /7 appended.
        long rowid = db.replace(tableName, null, values);
        if (rowid > 0) {
            Uri newUri = ContentUris.withAppendedId(uri, rowid);
            // Observers are notified on the URI passed in, not on the id-appended one.
            getContext().getContentResolver().notifyChange(uri, null);
            return newUri;
        } else {
            Log.e(TAG, "insert error:" + uri.toString());
            return null;
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        int pid = Binder.getCallingPid();

        int selfPid = Process.myPid();

        if (pid != selfPid) {
            QRomLog.w(TAG, "del调用者不是本应用,error");
            return 0;
        }

        int rowid = 0;
        String tableName = null;
        // Selection and its arguments are passed through unchanged, and an item URI's id is not
        // added, so a null selection deletes every row of the table.
        switch (sUriMatcher.match(uri)) {
            case NOTIFY_PARAMS:
                tableName = NotificationTable.TABLE_NAME;
                break;
            case NOTIFY_ITEM_PARAMS:
                tableName = NotificationTable.TABLE_NAME;
                break;
            case WL_PARAMS:
                tableName = NotifyWhiteListTable.TABLE_NAME;
                break;
            case WL_ITEM_PARAMS:
                tableName = NotifyWhiteListTable.TABLE_NAME;
                break;
            default:
                return rowid;
        }

        QRomLog.d(TAG, "delete from " + tableName);

        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        try {
            rowid = db.delete(tableName, selection, selectionArgs);
            // Zero deleted rows is logged and returns 0 without notifying; any exception, such as
            // a malformed selection, is caught and also yields 0.
            if (rowid > 0) {
                getContext().getContentResolver().notifyChange(uri, null);
            } else {
                Log.e(TAG, "delete error:" + uri.toString());
                return 0;
            }
        } catch (Exception e) {
            return 0;
        }

        return rowid;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        String tableName = null;
        Cursor ret = null;
        switch (sUriMatcher.match(uri)) {
            case NOTIFY_PARAMS:
                tableName = NotificationTable.TABLE_NAME;
                break;
            case NOTIFY_ITEM_PARAMS:
                tableName = NotificationTable.TABLE_NAME;
                break;
            case WL_PARAMS:
                tableName = NotifyWhiteListTable.TABLE_NAME;
                break;
            case WL_ITEM_PARAMS:
                tableName = NotifyWhiteListTable.TABLE_NAME;
                break;
            default:
                // An unmatched URI returns a null cursor instead of throwing.
                return ret;
        }

        QRomLog.d(TAG, "query from " + tableName);

        SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();

        sqLiteQueryBuilder.setTables(tableName);
        // Strict mode makes the builder validate the caller's selection before running the query.
        sqLiteQueryBuilder.setStrict(true);

        // Matched a second time to choose the projection map. Only the whitelist item URI adds a
        // WHERE on _id; a notify item URI is filtered only by the caller's selection.
        switch (sUriMatcher.match(uri)) {
            case NOTIFY_PARAMS: {
                sqLiteQueryBuilder.setProjectionMap(sPorjectMaps);
                break;
            }
            case NOTIFY_ITEM_PARAMS: {
                sqLiteQueryBuilder.setProjectionMap(sPorjectMaps);
                break;
            }
            case WL_PARAMS:
                sqLiteQueryBuilder.setProjectionMap(sWLPorjectMaps);
                break;
            case WL_ITEM_PARAMS:
                // The id is the second path segment, so notify_white_list/5 appends "_id = 5",
                // which is ANDed with any caller selection.
                sqLiteQueryBuilder.appendWhere(NotifyWhiteListTable._ID
                        + " = " + uri.getPathSegments().get(1));
                sqLiteQueryBuilder.setProjectionMap(sWLPorjectMaps);
                break;
            default:
                break;
        }

        SQLiteDatabase sqldb = mDbHelper.getReadableDatabase();
        ret = sqLiteQueryBuilder.query(sqldb, projection, selection,
                selectionArgs, null, null, sortOrder);
        // Ties the cursor to the URI so notifyChange from the write methods signals its observers.
        ret.setNotificationUri(getContext().getContentResolver(), uri);

        return ret;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {

        int pid = Binder.getCallingPid();

        int selfPid = Process.myPid();

        if (pid != selfPid) {
            QRomLog.w(TAG, "update调用者不是本应用,error");
            return 0;
        }

        int rowid = 0;

        // Null values return 0 before any table lookup.
        if (null == values) {
            return 0;
        }

        String tableName = null;
        switch (sUriMatcher.match(uri)) {
            case NOTIFY_PARAMS:
                tableName = NotificationTable.TABLE_NAME;
                break;
            case NOTIFY_ITEM_PARAMS:
                tableName = NotificationTable.TABLE_NAME;
                break;
            case WL_PARAMS:
                tableName = NotifyWhiteListTable.TABLE_NAME;
                break;
            case WL_ITEM_PARAMS:
                tableName = NotifyWhiteListTable.TABLE_NAME;
                break;
            default:
                return rowid;
        }

        QRomLog.d(TAG, "update  " + tableName);

        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        // As in delete, an item URI's id is not applied, so a null selection updates every row.
        rowid = db.update(tableName, values, selection, selectionArgs);

        // Zero updated rows returns 0 and sends no change notification.
        if (rowid > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        } else {
            Log.e(TAG, "update error:" + uri.toString());
            return 0;
        }

        return rowid;
    }

}
