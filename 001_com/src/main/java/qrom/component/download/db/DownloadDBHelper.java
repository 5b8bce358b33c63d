/*
 * Defines the on-device SQLite schema for download records: one table whose column names are
 * exposed as constants, so callers build queries and ContentValues from the same strings the
 * CREATE statement uses. SQLiteOpenHelper calls onCreate only when the database file does not
 * exist yet.
 */
package qrom.component.download.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DownloadDBHelper extends SQLiteOpenHelper {

	public static final String TABLE_DOWNLOAD = "download";
	
    /**
     * These are the keys for ContentValues and selection strings. Renaming one changes the column
     * created in a new database but not in an existing file, because onUpgrade does nothing.
     */
    public static final class DownloadColumns {

        public static final String ID = "id";
        
        public static final String URL = "url";
        
        public static final String TITLE = "title";
        
        public static final String FILENAME = "filename";

        public static final String FILEFOLDER = "filefolderpath";
        
        public static final String TOTALSIZE = "totalsize";

        public static final String DOWNLOADEDSIZE = "downloadedsize";

        public static final String CREATETIME = "createtime";
        
        public static final String LASTMODIFYTIME = "lastmodifytime";

        public static final String STATUS = "status";

        public static final String TASKTYPE = "tasktype";

        public static final String ISPATCH = "ispatch";
        
        public static final String MD5 = "md5";
        
        public static final String EXTRASTR = "extrastr";
        
        public static final String PROCESSNAME = "processname";

        public static final String NETWORKRULE = "networkrule";

        public static final String PAUSEREASON = "pausereason";
    }

    public final static String DATABASE_NAME = "download_database.db";

    /**
     * This is passed to SQLiteOpenHelper. Raising it triggers onUpgrade, which leaves the existing
     * table as it is.
     */
    private static final int DATABASE_VERSION = 1;    	
	
	/**
	 * The id column uses AUTOINCREMENT, so SQLite does not reuse ids of deleted rows. Under
	 * SQLite's type-name rules the LONG columns get NUMERIC affinity. The ispatch, networkrule and
	 * pausereason columns read 0 when an insert omits them.
	 */
	private final static String SQL_CREATE_DOWNLOAD_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_DOWNLOAD
			+ " (" + DownloadColumns.ID + " INTEGER PRIMARY KEY autoincrement"
				   + ", " + DownloadColumns.URL + " TEXT"
				   + ", " + DownloadColumns.TITLE + " TEXT"
				   + ", " + DownloadColumns.FILENAME + " TEXT"
                   + ", " + DownloadColumns.FILEFOLDER + " TEXT"
				   + ", " + DownloadColumns.TOTALSIZE + " LONG"
				   + ", " + DownloadColumns.DOWNLOADEDSIZE + " LONG" 
				   + ", " + DownloadColumns.CREATETIME + " INTEGER" 
				   + ", " + DownloadColumns.LASTMODIFYTIME + " INTEGER"
				   + ", " + DownloadColumns.STATUS + " INTEGER" 
				   + ", " + DownloadColumns.TASKTYPE + " INTEGER" 
				   + ", " + DownloadColumns.ISPATCH + " INTEGER"
				   + " DEFAULT 0"
				   + ", " + DownloadColumns.MD5 + " TEXT"
				   + ", " + DownloadColumns.EXTRASTR + " TEXT"
				   + ", " + DownloadColumns.PROCESSNAME + " TEXT"
                   + "," + DownloadColumns.NETWORKRULE + " INTEGER DEFAULT 0"
                   + "," + DownloadColumns.PAUSEREASON + " INTEGER DEFAULT 0"
				   + ");";

	public DownloadDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	 
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(SQL_CREATE_DOWNLOAD_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
		
	}

    /**
     * The empty override stops SQLiteOpenHelper from throwing when the stored version is higher,
     * so the file opens with its current schema.
     */
    @SuppressLint("Override")
    @Override
    public void onDowngrade(SQLiteDatabase arg0, int arg1, int arg2) {
    }
}
