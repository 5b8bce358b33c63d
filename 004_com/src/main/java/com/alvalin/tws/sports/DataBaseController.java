/*
 * Keeps the app's two writable SQLite databases, one opened through LocalSQLiteOpenHelper and one
 * through SDCardDBSQLiteOpenHelper, behind a lazily created singleton. initDatabase must run first
 * with a Context. It builds both helpers and opens a writable database from each, and the getters
 * hand back those cached handles, asking the helper again only when a handle is null.
 */
package com.alvalin.tws.sports;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.tws.devicemanager.sports.data.LocalSQLiteOpenHelper;
import com.tencent.tws.devicemanager.sports.data.SDCardDBSQLiteOpenHelper;

import tws.component.log.TwsLog;

public class DataBaseController {

    private static final String TAG = "DataBaseController";

    /**
     * Empty array used only as the lock object for getInstance.
     */
    private static final byte[] DB_SYNC_STATUS = new byte[0];
    private static DataBaseController mInstance = null;

    private SDCardDBSQLiteOpenHelper mSdCardDBSQLiteOpenHelper = null;
    private LocalSQLiteOpenHelper mLocalSQLiteOpenHelper;

    private SQLiteDatabase mSdcardWriteDatabase;
    private SQLiteDatabase mLocalWriteDatabase;

    private DataBaseController() {

    }

    /**
     * Each call creates new helpers and reopens both databases, after logging the state of any
     * previous handles. An exception is logged and swallowed. If the SD card open throws after the
     * local one succeeded, the local handle is new while the SD card handle keeps its previous
     * value.
     */
    public void initDatabase(Context context) {
        try {
            TwsLog.d(TAG, "initDatabase");
            TwsLog.d(TAG, "mSdCardDBSQLiteOpenHelper:"+mSdCardDBSQLiteOpenHelper+" mLocalSQLiteOpenHelper:"+mLocalSQLiteOpenHelper);
            if (mSdcardWriteDatabase != null)
            {
                TwsLog.d(TAG, "mSdcardWriteDatabase:"+mSdcardWriteDatabase+", isOpen:"+mSdcardWriteDatabase.isOpen());
            }
            if (mLocalWriteDatabase != null)
            {
                TwsLog.d(TAG, "mLocalWriteDatabase:"+mLocalWriteDatabase+", isOpen:"+mLocalWriteDatabase.isOpen());
            }
            mSdCardDBSQLiteOpenHelper = new SDCardDBSQLiteOpenHelper(context);
            mLocalSQLiteOpenHelper = new LocalSQLiteOpenHelper(context);
            mLocalWriteDatabase = mLocalSQLiteOpenHelper.getWritableDatabase();
            mSdcardWriteDatabase = mSdCardDBSQLiteOpenHelper.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            TwsLog.d(TAG, "initDatabase exception:"+e);
        }
    }

    /**
     * Double-checked locking on DB_SYNC_STATUS, so concurrent first calls create only one
     * controller.
     */
    public static DataBaseController getInstance() {
        if (mInstance == null) {
            synchronized (DB_SYNC_STATUS) {
                if (mInstance == null) {
                    mInstance = new DataBaseController();
                }
            }
        }
        return mInstance;
    }

    public LocalSQLiteOpenHelper getLocalSQLiteOpenHelper() {
        return mLocalSQLiteOpenHelper;
    }

    public SDCardDBSQLiteOpenHelper getSdCardDBSQLiteOpenHelper() {
        return mSdCardDBSQLiteOpenHelper;
    }

    /**
     * Reuses the handle opened by initDatabase. It asks the helper only when that handle is null,
     * which requires initDatabase to have set the helper first.
     */
    public SQLiteDatabase getLocaWriteDatabase() {
        if (mLocalWriteDatabase == null )
        {
            mLocalWriteDatabase = mLocalSQLiteOpenHelper.getWritableDatabase();
        }
        return mLocalWriteDatabase;
    }

    /**
     * Same lazy reopen as getLocaWriteDatabase, for the SD card database.
     */
    public SQLiteDatabase getSdcardWriteDatabase() {
        if (mSdcardWriteDatabase == null )
        {
            mSdcardWriteDatabase = mSdCardDBSQLiteOpenHelper.getWritableDatabase();
        }
        return mSdcardWriteDatabase;
    }

    public void uninit() {
    }
}
