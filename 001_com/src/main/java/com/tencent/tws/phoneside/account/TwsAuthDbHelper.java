/*
 * Creates the local SQLite table that stores a signature digest and an integer API permission
 * value for each app package. The table is made once, when the database is first created, and the
 * public name and column constants let other code build queries against it.
 */
package com.tencent.tws.phoneside.account;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TwsAuthDbHelper extends SQLiteOpenHelper{
	
	private final String CREATE_TABLE = "CREATE TABLE ";
	
	public static final String TWSAUTH_TABLE = "TwsAuthTable";
	
	public final static String PKGNAME_FIELD = "PkgName";
	public final static String SIGMD5_FIELD = "SigMd5";
	public final static String APIPERM_FIELD = "ApiPerm";
	
	public final static String PKGNAME_DATA_TYPE = " NVARCHAR(30)";
	public final static String SIG_DATA_TYPE = " NVARCHAR(32)";
	public final static String INTEGER_DATA_TYPE = " INTEGER";
	
	private final static String PRIMARY_KEY = " PRIMARY KEY";


	public TwsAuthDbHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version,
			DatabaseErrorHandler errorHandler) {
		super(context, name, factory, version, errorHandler);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createAuthTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

	private void createAuthTable(SQLiteDatabase db){
		// Each type string starts with a space, so plain concatenation gives CREATE TABLE
		// TwsAuthTable(PkgName NVARCHAR(30) PRIMARY KEY,SigMd5 NVARCHAR(32),ApiPerm INTEGER); the
		// primary key allows one row per package, so a second insert for the same package
		// conflicts.
		db.execSQL(CREATE_TABLE+TWSAUTH_TABLE
				+"("+PKGNAME_FIELD+PKGNAME_DATA_TYPE+PRIMARY_KEY
				+","+SIGMD5_FIELD+SIG_DATA_TYPE
				+","+APIPERM_FIELD+INTEGER_DATA_TYPE
				+")");
	}
}
