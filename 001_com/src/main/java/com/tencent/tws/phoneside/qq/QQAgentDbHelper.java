/*
 * Owns the SQLite file twsqqagent.db and hands out one shared instance through getInstance. DAOs
 * such as BlockListDao call the synchronized query2, insertRow, updateRows and deleteRows
 * wrappers, and each wrapper fetches the writable database. onCreate builds the QQ_MSG, QQ_Contact
 * and block-list tables at the current version. onUpgrade adds QQ_Contact columns step by step.
 */
package com.tencent.tws.phoneside.qq;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class QQAgentDbHelper extends SQLiteOpenHelper {
	private static final String databaseName = "twsqqagent.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade with the stored version.
	 */
	private static int dbVersion = 4;
	private final String TAG = this.getClass().getSimpleName();
	private static QQAgentDbHelper instance;
	public QQAgentDbHelper(Context context) {
		super(context, databaseName, null, dbVersion);
		Log.d(TAG, "super(context, DATABASE_NAME, null, DB_VERSION)");
	}

	/**
	 * Only the first caller's context is used, and later contexts are ignored. Synchronization
	 * keeps concurrent first calls from creating two helpers.
	 */
	public static synchronized QQAgentDbHelper getInstance(Context context) {
		if (instance == null) {
			instance = new QQAgentDbHelper(context);
		}
		return instance;
	}

	/**
	 * Closes the open database but keeps the instance, so a later wrapper call reopens it through
	 * getWritableDatabase.
	 */
	public static synchronized void closeInstance() {
		if (instance != null) {
			instance.close();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.d(TAG, "onCreate");
		db.execSQL("CREATE TABLE IF NOT EXISTS QQ_MSG (_id INTEGER PRIMARY KEY , uin TEXT , uin_type INTEGER , msg_type INTEGER , msg_id TEXT , is_send_from_local INTEGER , msg_content TEXT ,media_path TEXT ,media_status INTEGER );");
        db.execSQL("CREATE TABLE IF NOT EXISTS QQ_Contact (id INTEGER PRIMARY KEY , uin TEXT , uin_type INTEGER , nickname TEXT , face_path TEXT ,last_get_nickname_time INTEGER , last_get_face_time INTEGER ,owner_uin TEXT ,face_md5 TEXT );");
        db.execSQL(BlockListDao.BlockListColumns.CREATE_TABLE_SQL);
	}

	/**
	 * The version checks have no else, so a version-1 database runs all three blocks in order. A
	 * version-2 database adds owner_uin and then face_md5.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if(oldVersion < 2){
			db.execSQL(" ALTER TABLE QQ_Contact ADD COLUMN last_get_nickname_time INTEGER ");
			db.execSQL(" ALTER TABLE QQ_Contact ADD COLUMN last_get_face_time INTEGER ");
		}
		if(oldVersion < 3){
			db.execSQL(" ALTER TABLE QQ_Contact ADD COLUMN owner_uin TEXT ");
		}
		if(oldVersion < 4){
			db.execSQL(" ALTER TABLE QQ_Contact ADD COLUMN face_md5 TEXT ");
		}
	}

	/**
	 * The caller owns the returned cursor and must close it. The lock covers only the query call,
	 * not the later reads.
	 */
	public synchronized Cursor query2(String tableName, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return getWritableDatabase().query(tableName, columns, selection,
				selectionArgs, groupBy, having, orderBy);
	}
	
	public synchronized long insertRow(String table,String nullColumnHack,ContentValues initialValues) {
		return getWritableDatabase().insert(table, nullColumnHack, initialValues);
	}
	
	public synchronized int updateRows(String table, ContentValues values,
			String whereClause, String[] whereArgs) {
		return getWritableDatabase().update(table, values, whereClause, whereArgs);
	}
	
	public synchronized int deleteRows(String table, String whereClause, String[] whereArgs) {
		return getWritableDatabase().delete(table, whereClause, whereArgs);
	}

}
