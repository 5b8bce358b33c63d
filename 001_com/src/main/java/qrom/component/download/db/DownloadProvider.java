/*
 * Exposes the download table through a ContentProvider that accepts a single URI, the table path
 * under this provider's authority. It maps query, insert, update and delete straight onto the
 * SQLite table. Successful writes notify observers of CONTENT_URI so cursors and listeners can
 * refresh. On creation the provider opens the helper and rewrites the status of rows in states 0,
 * 1 or 2 to 5 before any client call.
 */
package qrom.component.download.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteReadOnlyDatabaseException;
import android.net.Uri;

import tws.component.log.TwsLog;

public abstract class DownloadProvider extends ContentProvider {

    public static final String TAG = "DownloadProvider";

    /**
     * CONTENT_URI and the matcher read this value during class initialization, so assigning
     * AUTHORITY later changes neither of them.
     */
    public static String AUTHORITY = getPackageName() + ".db.DownloadProvider";

    private static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, DownloadDBHelper.TABLE_DOWNLOAD);

    private static final int DOWNLOAD_URI = 1;

    /**
     * Only the bare table path matches. A row URI with an id appended, such as the one insert
     * returns, falls to the default branch and throws UnsupportedOperationException.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    
    private DownloadDBHelper mDBHelper = null;

    static {
        URI_MATCHER.addURI(AUTHORITY, DownloadDBHelper.TABLE_DOWNLOAD, DOWNLOAD_URI);
    }

    @Override
    public boolean onCreate() {
        mDBHelper = new DownloadDBHelper(getContext());
        // This must run after mDBHelper is set, because it goes through update, which uses the
        // helper. Opening the writable database here also creates the table on first launch.
        resetDownloadItemSAbnormalStatus();
        return true;
    }

    @Override
    public String getType(Uri uri) {
    	return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = null;

        // Reads also open the writable database. The returned cursor has no notification URI set
        // here.
        SQLiteDatabase db = mDBHelper.getWritableDatabase();

        switch (URI_MATCHER.match(uri)) {
            case DOWNLOAD_URI:
            	table = DownloadDBHelper.TABLE_DOWNLOAD;
                return db.query(table, projection, selection, selectionArgs,
                        null, null, sortOrder);
            default:
                throw new UnsupportedOperationException("Unknown URI "
                        + uri.toString());
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = null;

        SQLiteDatabase db = mDBHelper.getWritableDatabase();

        switch (URI_MATCHER.match(uri)) {
            case DOWNLOAD_URI:
            	table = DownloadDBHelper.TABLE_DOWNLOAD;
                // This holds the new row id, which is -1 if SQLite rejected the row; the change
                // notification is sent either way.
                long newID = db.insert(table, null, values);
                getContext().getContentResolver().notifyChange(CONTENT_URI, null);
                return ContentUris.withAppendedId(uri, newID);
            default:
                throw new UnsupportedOperationException("Unknown URI "
                        + uri.toString());
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = null;

        SQLiteDatabase db = mDBHelper.getWritableDatabase();

        switch (URI_MATCHER.match(uri)) {
            case DOWNLOAD_URI:
                table = DownloadDBHelper.TABLE_DOWNLOAD;
                // The value is the number of rows removed, not an id.
                int id = db.delete(table, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(CONTENT_URI, null);
                return id;
            default:
                throw new UnsupportedOperationException("Unknown URI "
                        + uri.toString());
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table = null;

        SQLiteDatabase db = mDBHelper.getWritableDatabase();

        switch (URI_MATCHER.match(uri)) {
            case DOWNLOAD_URI:
                table = DownloadDBHelper.TABLE_DOWNLOAD;
                int id = 0;
                // If the database is read-only, the exception is logged and 0 is returned without
                // notifying observers. Callers then see the same result as an update that matched
                // no rows.
                try {
                    id = db.update(table, values, selection, selectionArgs);
                    getContext().getContentResolver().notifyChange(CONTENT_URI, null);
                } catch (SQLiteReadOnlyDatabaseException e) {
                    e.printStackTrace();
                    TwsLog.e(TAG,
                            "SQLiteReadOnlyDatabaseException throwed , may the download task is ongoing , but app force stoped !");
                }
                return id;
            default:
                throw new UnsupportedOperationException("Unknown URI "
                        + uri.toString());
        }
    }
	    
    /**
     * 将数据库中状态为 0、1、2 的下载任务重置为状态 5
     */
    public void resetDownloadItemSAbnormalStatus() {
        ContentValues values = new ContentValues();
        values.put(DownloadDBHelper.DownloadColumns.STATUS, (byte) 5);
        // The status values are written into the where clause itself, so selectionArgs is null.
        // The byte 5 is stored as an integer in the status column.
        update(CONTENT_URI, values, "status=" + 0 + " OR status=" + 1 + " OR status=" + 2, null);
    }

    public static String getPackageName() {
        return "com.tencent.tws.gdevicemanager";
    }

}
