/*
 * Exposes five sport track tables of the local database through a content provider, with one URI
 * path per sport under AUTHORITY. onCreate must run first: it hands the context to GlobelDef and
 * DataBaseController, then caches the write database in a static field that query, insert, delete
 * and update all use. Each of those methods matches the URI to a code, maps the code to a table
 * name and runs the operation on that table, throwing IllegalArgumentException for any other URI.
 * Writes notify the content resolver, so cursors returned by query, which watch their request URI,
 * can refresh.
 */
package com.tencent.tws.devicemanager.sports.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.alvalin.tws.sports.DataBaseController;
import com.tencent.running.utils.GlobelDef;

import java.util.HashMap;

import tws.component.log.TwsLog;

public class SportTypeSelectProvider extends ContentProvider {
    public static final String AUTHORITY = "com.alvalin.tws.sport.typeselect";

    /**
     * Type strings returned by getType, one for each match code.
     */
    private static final String CONTENT_RUNNING_TYPE = "com.alvalin.tws.sport.typeselect.running";
    private static final String CONTENT_RIDING_TYPE = "com.alvalin.tws.sport.typeselect.riding";
    private static final String CONTENT_SWIMING_TYPE = "com.alvalin.tws.sport.typeselect.swiming";
    private static final String CONTENT_WALK_TYPE = "com.alvalin.tws.sport.typeselect.walk";
    private static final String CONTENT_FREE_TRAIM_TYPE = "com.alvalin.tws.sport.typeselect.freetrain";

    /**
     * Match codes returned by sUriMatcher; each code picks the same table in query, insert, delete
     * and update, so adding a sport needs a code, a pattern and a case in every switch.
     */
    private static final int SPORT_RUNNING = 1;
    private static final int SPORT_RIDING = 2;
    private static final int SPORT_SWIMING = 3;
    private static final int SPORT_WALK = 4;
    private static final int SPORT_FREE_TRAIN = 5;

    /**
     * Built once in the static block; a URI that fits none of its five paths matches NO_MATCH (-1)
     * and falls to the default branches.
     */
    private static final UriMatcher sUriMatcher;

    //data
    private static HashMap<String,String> sporttypeMap;
    /**
     * Static, so every provider instance shares it; it stays null until onCreate has run.
     */
    private static SQLiteDatabase mLocalWriteDatabase;

    private static final String TAG = "SportTypeSelectProvider";

    @Override
    public boolean onCreate() {
        TwsLog.d(TAG, "provider onCreate run." + this);
        // The write handle is read only after initDatabase has been given the context; onCreate
        // returns true even if that handle comes back null, which query then guards against.
        GlobelDef.getInstance().setContext(this.getContext());
        DataBaseController.getInstance().initDatabase(this.getContext());
        mLocalWriteDatabase = DataBaseController.getInstance()
                .getLocaWriteDatabase();
        return true;
    }

    /**
     * Builds the query with SQLiteQueryBuilder on the table chosen by the URI and passes
     * projection, selection, arguments and sort order through unchanged, with no grouping or
     * having clause.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        TwsLog.d(TAG, "current Provider " + this);

        // Returns null instead of a cursor when no database handle exists, so callers must cope
        // with a null cursor.
        if (mLocalWriteDatabase == null){
            TwsLog.d(TAG, "LocalWriteDatabase is null " + this);
            return cursor;
        }

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        switch (sUriMatcher.match(uri)) {
            case SPORT_RUNNING:
                qb.setTables("ble_running_track");
                break;
            case SPORT_RIDING:
                qb.setTables("ride_track");
                break;
            case SPORT_SWIMING:
                qb.setTables("swim_track");
                break;
            case SPORT_WALK:
                qb.setTables("walk_track");
                break;
            case SPORT_FREE_TRAIN:
                qb.setTables("freetrain_track");
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Every known code installs sporttypeMap, which the static block leaves null; with a null
        // projection map the builder uses the requested column names as given.
        switch (sUriMatcher.match(uri)) {
            case SPORT_RUNNING:
                qb.setProjectionMap(sporttypeMap);
                break;
            case SPORT_RIDING:
                qb.setProjectionMap(sporttypeMap);
                break;
            case SPORT_SWIMING:
                qb.setProjectionMap(sporttypeMap);
                break;
            case SPORT_WALK:
                qb.setProjectionMap(sporttypeMap);
                break;
            case SPORT_FREE_TRAIN:
                qb.setProjectionMap(sporttypeMap);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        cursor = qb.query(mLocalWriteDatabase, projection, selection, selectionArgs, null, null, sortOrder);

        // Tell the cursor what uri to watch, so it knows when its source data changes
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /**
     * Returns the type string for the matched code; an unknown URI throws instead of yielding
     * null.
     */
    @Override
    public String getType(Uri uri) {
        String ret = null;
        switch (sUriMatcher.match(uri)) {
            case SPORT_RUNNING:
                ret = CONTENT_RUNNING_TYPE;
                break;
            case SPORT_RIDING:
                ret = CONTENT_RIDING_TYPE;
                break;
            case SPORT_SWIMING:
                ret = CONTENT_SWIMING_TYPE;
                break;
            case SPORT_WALK:
                ret = CONTENT_WALK_TYPE;
                break;
            case SPORT_FREE_TRAIN:
                ret = CONTENT_FREE_TRAIM_TYPE;
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return ret;
    }

    /**
     * Inserts into the table chosen by the URI and returns the URI of the new row.
     */
    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        ContentValues values;
        // Copies the caller's values so the caller's object is not modified; null input becomes an
        // empty set of values.
        if (initialValues != null) {
            values = new ContentValues(initialValues);
        } else {
            values = new ContentValues();
        }

        String dbTableName = null;
        switch (sUriMatcher.match(uri)) {
            case SPORT_RUNNING:
                dbTableName = "ble_running_track";
                break;
            case SPORT_RIDING:
                dbTableName = "ride_track";
                break;
            case SPORT_SWIMING:
                dbTableName = "swim_track";
                break;
            case SPORT_WALK:
                dbTableName = "walk_track";
                break;
            case SPORT_FREE_TRAIN:
                dbTableName = "freetrain_track";
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Unlike query, there is no null check here, so this relies on onCreate having set
        // mLocalWriteDatabase.
        long rowId = mLocalWriteDatabase.insert(dbTableName, null, values);
        // SQLiteDatabase.insert returns -1 on failure, so only a positive row id counts as
        // success; example: new row 12 in walk_track yields .../walk/12, and that row URI, not the
        // table URI, is the one notified.
        if (rowId > 0) {
            Uri noteUri = ContentUris.withAppendedId(uri, rowId);
            getContext().getContentResolver().notifyChange(noteUri, null);
            return noteUri;
        }

        // A failed insert surfaces as SQLException, never as a null return.
        throw new SQLException("Failed to insert row into " + uri);
    }

    /**
     * Deletes the rows matching where and whereArgs in the mapped table and returns how many were
     * removed; a null where removes every row, as SQLiteDatabase.delete does.
     */
    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        int count = 0;
        switch (sUriMatcher.match(uri)) {
            case SPORT_RUNNING:
                count = mLocalWriteDatabase.delete("ble_running_track", where, whereArgs);
                break;
            case SPORT_RIDING:
                count = mLocalWriteDatabase.delete("ride_track", where, whereArgs);
                break;
            case SPORT_SWIMING:
                count = mLocalWriteDatabase.delete("swim_track", where, whereArgs);
                break;
            case SPORT_WALK:
                count = mLocalWriteDatabase.delete("walk_track", where, whereArgs);
                break;
            case SPORT_FREE_TRAIN:
                count = mLocalWriteDatabase.delete("freetrain_track", where, whereArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Notifies the request URI even when count is 0, so observers of that table URI hear about
        // every delete call.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /**
     * Applies values to the rows matching where and whereArgs in the mapped table and returns the
     * number of rows changed.
     */
    @Override
    public int update(Uri uri, ContentValues values, String where,
                      String[] whereArgs) {
        int count= 0;
        switch (sUriMatcher.match(uri)) {
            case SPORT_RUNNING:
                count = mLocalWriteDatabase.update("ble_running_track", values, where, whereArgs);
                break;
            case SPORT_RIDING:
                count = mLocalWriteDatabase.update("ride_track", values, where, whereArgs);
                break;
            case SPORT_SWIMING:
                count = mLocalWriteDatabase.update("swim_track", values, where, whereArgs);
                break;
            case SPORT_WALK:
                count = mLocalWriteDatabase.update("walk_track", values, where, whereArgs);
                break;
            case SPORT_FREE_TRAIN:
                count = mLocalWriteDatabase.update("freetrain_track", values, where, whereArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // As in delete, the table URI is notified whatever the count.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    //static  block to init data
    static {
        // The five paths are exact, with no # or * wildcard, so only whole-table URIs match.
        sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        sUriMatcher.addURI(AUTHORITY, "running", SPORT_RUNNING);
        sUriMatcher.addURI(AUTHORITY, "riding", SPORT_RIDING);
        sUriMatcher.addURI(AUTHORITY, "swiming", SPORT_SWIMING);
        sUriMatcher.addURI(AUTHORITY, "walk", SPORT_WALK);
        sUriMatcher.addURI(AUTHORITY, "freetrain", SPORT_FREE_TRAIN);

        sporttypeMap = null;
    }
}
