package com.tencent.tws.devicemanager.sports.data;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import tws.component.log.TwsLog;

@Deprecated
public class SportDataProvider extends ContentProvider {
    private final String TAG = "SportDataProvider";

    public static final Uri CONTENT_URI = Uri.parse("content://com.alvalin.tws.sport.track");

    private static final String TABLE_NAME = "run_track";

    private LocalSQLiteOpenHelper mHelper;

    private SQLiteDatabase dbReader;
    private SQLiteDatabase dbWriter;
    @Override
    public boolean onCreate() {
        mHelper = new LocalSQLiteOpenHelper(getContext());
        // Opening the database here makes SQLiteOpenHelper run any schema creation or upgrade when
        // the provider is created, not on the first query.
        dbReader = mHelper.getReadableDatabase();
        dbWriter = mHelper.getReadableDatabase();

        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        TwsLog.d(TAG, "query " + uri);
        // Passes null as the column list, so projection is ignored and every run_track column is
        // returned. No grouping or having is applied.
        return dbReader.query(TABLE_NAME, null, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return uri.toString();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        TwsLog.d(TAG, "insert " + uri);
        // The result of insert is not used, and the uri that was passed in is returned as is.
        dbWriter.insert(TABLE_NAME, null, values);

        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        TwsLog.d(TAG, "delete " + uri);

        // Returns the number of rows removed. With a null selection, SQLiteDatabase deletes every
        // row of run_track.
        return dbWriter.delete(TABLE_NAME, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        TwsLog.d(TAG, "update " + uri);

        return dbWriter.update(TABLE_NAME, values, selection, selectionArgs);
    }
}
