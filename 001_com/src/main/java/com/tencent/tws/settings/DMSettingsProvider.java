/*
 * Exposes the single settings table through a content provider. Only one URI is matched: the
 * authority plus "settings". Queries from any process read the table and register for change
 * notification. Insert, delete and update run only when the binder caller's process id equals this
 * process's. Each successful write notifies observers, and update notifies a per-key URI built
 * from its first selection argument.
 */
package com.tencent.tws.settings;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Binder;
import android.os.Process;

import qrom.component.log.QRomLog;

public class DMSettingsProvider extends ContentProvider {
    private static final String TAG = DMSettingsProvider.class.getSimpleName();

    private static final int MATCH_SETTINGS = 100;

    /**
     * Static and rebuilt on every onCreate. Only the exact table path matches, so per-key URIs
     * from getSettingUri get a null cursor or zero rows here.
     */
    private static UriMatcher uriMatcher;
    private SettingsDbHelper dbHelper;

    public DMSettingsProvider() {
    }

    @Override
    public boolean onCreate() {
        QRomLog.d(TAG, "[onCreate]");
        initComponents();
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Stays null for any URI other than the settings table.
        Cursor cursor = null;
        switch (uriMatcher.match(uri)) {
            case MATCH_SETTINGS:
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                cursor = db.query(SettingsContract.TABLE_SETTINGS, projection, selection, selectionArgs, null, null, sortOrder);
                // Lets cursors from this URI refresh when notifyChange is called for it.
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
                break;
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri resultUri = null;
        // A call made directly inside this process, not over binder, reports this process's own id
        // and passes.
        if (!isCalledBySelf()) { //only used in current process
            return resultUri;
        }
        if (values == null) {
            return resultUri;
        }

        switch (uriMatcher.match(uri)) {
            case MATCH_SETTINGS:
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // replace deletes any row with the same name and inserts a new one, so inserting
                // an existing key updates it. replace returns -1 on failure, which the id check
                // catches.
                long id = db.replace(SettingsContract.TABLE_SETTINGS, null, values);
                if (id > 0) {
                    String key = values.getAsString(SettingsContract.COLUMN_NAME);
                    // Example: a name of "sleep_remind_time" returns the settings URI ending in
                    // "/sleep_remind_time".
                    resultUri = Uri.withAppendedPath(SettingsContract.SETTINGS_URI, key);
                    getContext().getContentResolver().notifyChange(uri, null);
                } else {
                    QRomLog.e(TAG, "[insert] error" + uri);
                }
                break;
        }
        return resultUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int rowsAffected = 0;
        if (!isCalledBySelf()) { //only used in current process
            return rowsAffected;
        }

        switch (uriMatcher.match(uri)) {
            case MATCH_SETTINGS: {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                int ret = db.delete(SettingsContract.TABLE_SETTINGS, selection, selectionArgs);
                if (ret > 0) {
                    getContext().getContentResolver().notifyChange(uri, null);
                    rowsAffected = ret;
                } else {
                    QRomLog.e(TAG, "[delete] error" + uri);
                }
                break;
            }
        }
        return rowsAffected;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int rowsAffected = 0;
        if (!isCalledBySelf()) { //only used in current process
            return rowsAffected;
        }

        switch (uriMatcher.match(uri)) {
            case MATCH_SETTINGS: {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                int ret = db.update(SettingsContract.TABLE_SETTINGS, values, selection, selectionArgs);
                if (ret > 0) {
                    // Observers of one key are notified only when the first selection argument is
                    // that key's name, e.g. selection "name=?" with {"sleep_duration"}. Without
                    // arguments no notification is sent, though the rows still change.
                    if (selectionArgs != null && selectionArgs.length >= 1) {
                        Uri notifyUri = Uri.withAppendedPath(SettingsContract.SETTINGS_URI, selectionArgs[0]);
                        QRomLog.d(TAG, "[update] notify uri=" + uri.toString() + "selectionArgs[0]=" + selectionArgs[0]);
                        getContext().getContentResolver().notifyChange(notifyUri, null);
                    }
                    rowsAffected = ret;
                } else {
                    QRomLog.e(TAG, "[update] error" + uri);
                }
                break;
            }
        }
        return rowsAffected;
    }

    private void initComponents() {
        createDbHelper();
        createUriMatcher();
    }

    private void createDbHelper() {
        dbHelper = new SettingsDbHelper(getContext());
    }

    private void createUriMatcher() {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(SettingsContract.AUTHORITY, SettingsContract.TABLE_SETTINGS, MATCH_SETTINGS);
    }

    /**
     * Binder.getCallingPid returns the caller's process id during a binder call and this process's
     * own id otherwise.
     */
    public boolean isCalledBySelf() {
        boolean self = Binder.getCallingPid() == Process.myPid();
        QRomLog.d(TAG, "[isCalledBySelf] self=" + self);
        return self;
    }
}
