/*
 * Builds and upgrades the SQLite schema for sports data. It covers running tracks, running
 * records, per-kilometer speeds, hidden tracks, medals with their image and video downloads, and
 * fitness sessions. It also creates swim, ride, BLE running, walk and free-training tables whose
 * SQL comes from other constant classes. The Android framework calls onCreate for a new file,
 * onUpgrade when the stored version is below DATABASE_VERSION, and onDowngrade when it is above.
 * Each of those paths ends by running the same create helpers, so adding a table means adding its
 * create call to onCreate and its drop-and-create pair to onUpgrade.
 */
package com.tencent.tws.devicemanager.sports.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.alvalin.tws.ble.freetraining.FreeTrainningConstants;
import com.alvalin.tws.ble.running.BleRunningConstants;
import com.alvalin.tws.ble.walking.WalkConstants;
import com.alvalin.tws.ride.gps.RideConstant;
import com.alvalin.tws.swim.data.SwimConstant;

import qrom.component.log.QRomLog;

public class LocalSQLiteOpenHelper extends SQLiteOpenHelper {
    private static final String TAG = "LocalSQLiteOpenHelper";
    /**
     * Raising this value makes the framework call onUpgrade on every existing database at its next
     * open, and that rebuild discards the rows of nearly every table listed here.
     */
    private static final int DATABASE_VERSION = 44 ;
    /**
     * File name used by the one-argument constructor; the two-argument constructor replaces it but
     * keeps the same schema version and callbacks.
     */
    private static final String DATABASE_NAME = "ftsports.db";

    /**
     * 针对单次跑步
     */
    public static final String CREATE_TABLE_TRACK = String.format(//
            "CREATE TABLE IF NOT EXISTS %s (" + //
                    "%s INTEGER PRIMARY KEY," + //
                    "%s INTEGER NOT NULL," + // trackId
                    "%s TEXT NOT NULL," + // userId
                    "%s INTEGER NOT NULL," + //year
                    "%s INTEGER NOT NULL," + //month
                    "%s TEXT NOT NULL," + // device_id
                    "%s LONG ," + // startTime
                    "%s LONG ," + // endTime
                    "%s FLOAT ," + // distance
                    "%s LONG ," + // duration
                    "%s INTEGER ," + // steps
                    "%s INTEGER ," + // calories
                    "%s FLOAT ," + // average speed
                    "%s INTEGER ," + // average Heartrate
                    "%s INTEGER ," +   // deliver_status 上报状态
                    "%s INTEGER ," +    // medal_count, 奖章数量
                    "%s INTEGER " +  // indoor
                    ",%s INTEGER " + // locate data count   定位点个数
                    ",%s FLOAT " + // max_inspeed
                    ",%s INTEGER " + // max_heartrate
                    ",%s TEXT " +// range_heartrate
                    ",%s INTEGER " + // run_type
                    ",%s INTEGER " +  // isDelete
                    ",%s INTEGER " +  //run_inchina
                    ");", //
            "run_track", //
            "_id", //
            "trackId", //
            "userId", //
            "year",//
            "month",//
            "device_id", //
            "startTime", //
            "endTime", //
            "distance", //
            "duration", //
            "steps", //
            "calories", //
            "averageSpeed", //
            "averageHeartRate", //
            "deliver_status",//
            "medal_count",
            "indoor",
            "locationCount",
            "max_inspeed",
            "max_heartrate",
            "range_heartrate",
            "run_type",
            "isDelete",
            "run_inchina"
    );

    /**
     * 已跑过里程设置隐藏
     */
    public static final String CREATE_TABLE_TRACK_HIDE = String.format(//
            "CREATE TABLE IF NOT EXISTS %s (" + //
                    "%s INTEGER PRIMARY KEY," + //
                    "%s INTEGER NOT NULL," + // trackId
                    "%s TEXT NOT NULL," + // userId
                    "%s TEXT ," + // device_id, 可以为空
                    "%s INTEGER" +  // isHide
                    ");", //
            "run_track_hide", //
            "_id", //
            "trackId", //
            "userId", //
            "device_id", //
            "isHide"
    );

    /**
     * 统计所有的信息
     */
    public static final String CREATE_TABLE_RECORD = String.format(//
            "CREATE TABLE IF NOT EXISTS %s (" + //
                    "%s INTEGER PRIMARY KEY," + //
                    "%s TEXT ," + // userId
                    "%s INTEGER ," + //totalcounts
                    "%s INTEGER ," + // maxdistance
                    "%s TEXT," + // device_id
                    "%s INTEGER ," + // maxspeed
                    "%s INTEGER ," + // latest_trackid
                    "%s LONG ," + // totalCostTime
                    "%s DOUBLE ," + // totalCostDistance
                    "%s INTEGER ," + // maxCalories
                    "%s INTEGER ," + //maxCaloriesID
                    "%s INTEGER ," + //maxCostTimeID
                    "%s INTEGER ," + //totalCalories
                    "%s DOUBLE ," + //MaxDistance
                    "%s DOUBLE ," + //MaxSpeed
                    "%s DOUBLE ," + //lastDistance
                    "%s INTEGER ," + //deleted run count
                    "%s LONG ," + //deleted duration
                    "%s DOUBLE ," + //deleted total distance
                    "%s INTEGER ," + //deleted total calories
                    "%s LONG " +  // 用户跑时间最长纪录
                    ");", //
            "run_record", //
            "_id",//
            "userId", //
            "counts", //
            "maxdistance_id", //
            "device_id", //
            "maxspeed_id",
            "latest_trackid", //
            "totalCostTime", //
            "totalDistance", //
            "maxCalories",
            "maxCaloriesTrackid", //
            "max_time_trackid", //
            "totalCalories", //
            "maxDistance", //
            "maxSpeed",
            "last_distance",
            "del_run_count",
            "del_duration",
            "del_total_distance",
            "del_total_calories",
            "max_time"
    );

    /**
     * One row per kilometer of a track, with trackId and userId linking it to its run and
     * perkilometer giving which kilometer the inspeed value belongs to.
     */
    public static final String CREATE_TABLE_INSPEED = String.format(//
            "CREATE TABLE IF NOT EXISTS %s (" + //
                    "%s INTEGER PRIMARY KEY," + //
                    "%s INTEGER NOT NULL," + // trackId  运动id
                    "%s TEXT NOT NULL," + // userId  用户id
                    "%s INTEGER ," + //  DELIVER_STATUS，上报状态
                    "%s INTEGER ," + // per kilometer， 第几公里
                    "%s DOUBLE" + //  inspeed
                    ");", //
            "kmspeed_sport_data", //
            "_id", //
            "trackId", //
            "userId", //
            "deliver_status", //
            "perkilometer",
            "inspeed"
    );

    /**
     * 奖牌
     */
    public static final String CREATE_TABLE_MEDAL = String.format(//
            "CREATE TABLE IF NOT EXISTS %s (" + //
                    "%s INTEGER PRIMARY KEY," + //
                    "%s TEXT ," + // medal_id
                    "%s TEXT ," + // device_id
                    "%s TEXT ," + // userId
                    "%s INTEGER ," + // trackId
                    "%s INTEGER ," + // standard
                    "%s INTEGER ," + // category
                    "%s INTEGER ," + // threshold
                    "%s TEXT ," + // medalTxt
                    "%s TEXT ," + // medalIcon
                    "%s INTEGER ," + // isSync
                    "%s INTEGER ," + // isGet
                    "%s INTEGER " + // get_time
                    ");", //
            "medal_data", //
            "_id", //
            "medal_id", //
            "device_id", //
            "userId", //
            "trackId", //
            "standard", //
            "category", //
            "threshold", //
            "medalTxt", //
            "medalIcon", //
            "isSync", //
            "isGet", //
            "get_time"//
    );


    /*
     * 奖牌图片表
     */
    public static final String CREATE_TABLE_MEDAL_IMAGE = String.format(//
            "CREATE TABLE IF NOT EXISTS %s (" + //
                    "%s TEXT NOT NULL PRIMARY KEY," + // device_id

                    "%s TEXT ," +     //medal_image_filename
                    "%s TEXT NOT NULL," +  //medal_image_folder
                    "%s TEXT NOT NULL," +  //medal_image_url
                    "%s TEXT NOT NULL," +  //medal_md5
                    "%s INTEGER NOT NULL" + //medal_download
                    ");", //
            "medal_image", //
            "device_id", //

            "medal_image_filename",
            "medal_image_folder",
            "medal_image_url",
            "medal_md5",
            "medal_download"
    );

    /*
     *收集所有需要下载的视频表格
     */
    public static final String CREATE_TABLE_MEDAL_VIDEO = String.format(//
            "CREATE TABLE IF NOT EXISTS %s (" + //
                    "%s INTEGER PRIMARY KEY," + //

                    "%s TEXT ," +     //DEVICE_ID
                    "%s TEXT ," +     //medal_video_filename
                    "%s TEXT ," +  //medal_video_folder
                    "%s TEXT ," +  //MEDAL_VIDEO_URL
                    "%s TEXT ," +  //medal_video_md5
                    "%s INTEGER " + //medal_video_download
                    ");", //
            "medal_video", //
            "_id", //

            "device_id",
            "medal_video_filename",
            "medal_video_folder",
            "medal_video_url",
            "medal_video_md5",
            "medal_video_download"

    );

    /**
     * fit运动数据 统计记录
     */
    public static final String CREATE_TABLE_FIT_RECORD = String.format(//
            "CREATE TABLE IF NOT EXISTS %s (" + //
                    "%s INTEGER PRIMARY KEY," + //
                    "%s TEXT NOT NULL," + //userId
                    "%s INTEGER NOT NULL," + //totalcounts
                    "%s LONG ," + //totalTime
                    "%s LONG ," + //singleMaxValue
                    "%s INTEGER ," + // singleMaxValueId
                    "%s LONG ," + // 最新的记录的时间
                    "%s INTEGER ," + // lastTimeId
                    "%s INTEGER ," + // maxCalories
                    "%s INTEGER " + // maxCaloriesId
                    ",%s INTEGER " + // delCalories
                    ",%s LONG " + // delDuration
                    ",%s INTEGER " + // recordCount
                    ",%s INTEGER "  + // totalCalories
                    ");", //
            "fit_record", //
            "_id", //
            "userId", //
            "fit_total_counts", //
            "fit_total_time", //
            "fit_single_max_value", //
            "fit_single_max_value_id",
            "fit_last_time",
            "fit_last_time_id",
            "fit_max_calories",
            "fit_max_calories_id",
            "fit_delete_total_calories", // 被删除运动数据 所包含的总卡路里
            "fit_delete_duration", // 被删除运动数据 所包含的总时长
            "fit_record_count",
            "fit_total_calories"

            );

    /**
     * fit运动数据
     */
    public static final String CREATE_TABLE_FIT_TRACK = String.format(//
            "CREATE TABLE IF NOT EXISTS %s (" + //
                    "%s INTEGER PRIMARY KEY," + //主键， 自增

                    "%s INTEGER NOT NULL," + //类型相关trackId
                    "%s TEXT NOT NULL," + // userId
                    "%s INTEGER NOT NULL," + //year
                    "%s INTEGER NOT NULL," + //month

                    "%s INTEGER ," + //ACTION_NAME
                    "%s INTEGER ," + //ACTION_TYPE
                    "%s LONG ," + //起始时间
                    "%s LONG ," + //结束时间
                    "%s LONG ," + //运动时长
                    "%s INTEGER ," + //心率
                    "%s INTEGER ," + //卡路里
                    "%s INTEGER ," + //是否已删除
                    "%s INTEGER ," + //是否已上传
                    "%s TEXT ," + //RANGE_HEARTRATE
                    "%s LONG " + //RECOVERY_TIME
                    ");", //
            "fit_track", //
            "_id", //
            "trackId", //
            "userId", //
            "year",//
            "month",//
            "fit_track_action_name",//
            "fit_track_action_type",//
            "fit_track_start_time",//
            "fit_single_stop_time",//
            "fit_work_time",//
            "fit_avg_heart",//
            "fit_track_calories",//
            "fit_track_delete",//
            "fit_track_network",//
            "range_heartrate",//
            "fit_recover_time"
            );

    /**
     * Nothing is opened or created here; the framework runs onCreate, onUpgrade or onDowngrade
     * when getReadableDatabase or getWritableDatabase is first called.
     */
    public LocalSQLiteOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Lets a caller keep the same schema in a separate database file, for example one per account,
     * with every file upgraded by the same version number.
     */
    public LocalSQLiteOpenHelper(Context context, String name) {
        super(context, name, null, DATABASE_VERSION);
    }

    /**
     * The create statements defined in this class all use IF NOT EXISTS, so onDowngrade can call
     * this method again after dropping only some tables without failing on the ones it kept.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(TAG, "db onCreate.");
        createRecordAndTrackDatabase(db);
        createMedalDataBase(db);
        createFitDataBase(db);
        createSwimDataBaseData(db);
        createRideDataBaseData(db);
        createBleRunningData(db);
        createFreeTraningDataBase(db);
        createWalkDataBaseData(db);
    }

    /**
     * Record table first, then track table, the same order used by the other sport helpers.
     */
    private void createFreeTraningDataBase( SQLiteDatabase db ){
        db.execSQL(FreeTrainningConstants.CREATE_TABLE_RECORD);
        db.execSQL(FreeTrainningConstants.CREATE_TABLE_TRACK);
    }

    /**
     * These table names are hard-coded and must stay equal to the names FreeTrainningConstants
     * creates, or an upgrade keeps the old table layout.
     */
    private void deleteFreeTraningDataBase( SQLiteDatabase db ){
        db.execSQL("DROP TABLE IF EXISTS freetrain_record;");
        db.execSQL("DROP TABLE IF EXISTS freetrain_track;");
    }

    private void createWalkDataBaseData( SQLiteDatabase db ){
        db.execSQL(WalkConstants.CREATE_TABLE_RECORD);
        db.execSQL(WalkConstants.CREATE_TABLE_TRACK);
    }

    /**
     * Hard-coded names must match the tables that WalkConstants creates for the drop-then-create
     * upgrade to replace them.
     */
    private void deleteWalkDataBaseData( SQLiteDatabase db ){
        db.execSQL("DROP TABLE IF EXISTS walk_record;");
        db.execSQL("DROP TABLE IF EXISTS walk_track;");
    }

    private void createRideDataBaseData(SQLiteDatabase db ){
        db.execSQL(RideConstant.CREATE_TABLE_RECORD);
        db.execSQL(RideConstant.CREATE_TABLE_TRACK);
    }


    /**
     * Swim has no matching drop helper; onUpgrade drops swim_record and swim_track inline before
     * calling this.
     */
    private void createSwimDataBaseData(SQLiteDatabase db ){
        db.execSQL(SwimConstant.CREATE_TABLE_RECORD);
        db.execSQL(SwimConstant.CREATE_TABLE_TRACK);
    }

    /**
     * Counterpart of createRecordAndTrackDatabase, covering the same four running tables.
     */
    private void deleteRecordAndTrackDatabase( SQLiteDatabase db ){
        db.execSQL("DROP TABLE IF EXISTS kmspeed_sport_data;");
        db.execSQL("DROP TABLE IF EXISTS run_track;");
        db.execSQL("DROP TABLE IF EXISTS run_record;");
        db.execSQL("DROP TABLE IF EXISTS run_track_hide;");
    }


    /**
     * Creates the per-kilometer speed, track, record and hidden-track tables for running.
     */
    private void createRecordAndTrackDatabase(SQLiteDatabase db ){
        db.execSQL(CREATE_TABLE_INSPEED);
        db.execSQL(CREATE_TABLE_TRACK);
        db.execSQL(CREATE_TABLE_RECORD);
        db.execSQL(CREATE_TABLE_TRACK_HIDE);
    }

    /**
     * medal_image uses device_id as its primary key, so it holds at most one image row per device,
     * while medal_data and medal_video use an _id key.
     */
    private void createMedalDataBase( SQLiteDatabase db){
        db.execSQL(CREATE_TABLE_MEDAL);
        db.execSQL(CREATE_TABLE_MEDAL_IMAGE);
        db.execSQL(CREATE_TABLE_MEDAL_VIDEO);
    }

    private void deleteMedalDataBase( SQLiteDatabase db ){
        db.execSQL("DROP TABLE IF EXISTS medal_data;");
        db.execSQL("DROP TABLE IF EXISTS medal_image;");
        db.execSQL("DROP TABLE IF EXISTS medal_video;");
    }

    /**
     * The fit tables have no drop helper; onUpgrade and onDowngrade drop fit_record and fit_track
     * inline.
     */
    private void createFitDataBase( SQLiteDatabase db ){
        db.execSQL(CREATE_TABLE_FIT_RECORD);
        db.execSQL(CREATE_TABLE_FIT_TRACK);
    }


    private void createBleRunningData( SQLiteDatabase db ){
        db.execSQL(BleRunningConstants.CREATE_TABLE_RECORD);
        db.execSQL(BleRunningConstants.CREATE_TABLE_TRACK);
    }

    /**
     * Hard-coded names must match the tables that BleRunningConstants creates.
     */
    private void deleteBleRunningData( SQLiteDatabase db ){
        db.execSQL("DROP TABLE IF EXISTS ble_running_record;");
        db.execSQL("DROP TABLE IF EXISTS ble_running_track;");
    }

    /**
     * Hard-coded names must match the tables that RideConstant creates.
     */
    private void deleteRideDataBaseData( SQLiteDatabase db ){
        db.execSQL("DROP TABLE IF EXISTS ride_record;");
        db.execSQL("DROP TABLE IF EXISTS ride_track;");
    }

    /**
     * 旧版本升级时重建所有表
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        QRomLog.d(TAG, String.format("onUpgrade oldVersion=%s newVersion=%s", oldVersion, newVersion));
        // If db is null, nothing is logged as failed and the schema is left as it was.
        if( null == db ){
            return;
        }
        // Only one threshold is checked, so every older version gets the same full rebuild:
        // oldVersion 43 and oldVersion 1 both run every step below when moving to 44.
        if ( oldVersion < DATABASE_VERSION ){
            // Creates the hidden-track table only when tabIsExist reports it missing;
            // deleteRecordAndTrackDatabase below also drops and recreates it.
            if (!tabIsExist("run_track_hide", db)) db.execSQL(CREATE_TABLE_TRACK_HIDE);
            // Each group is dropped before it is created, because CREATE TABLE IF NOT EXISTS alone
            // would keep an old table with its old columns and leave new columns missing.
            deleteMedalDataBase( db );
            createMedalDataBase( db );
            db.execSQL( "DROP TABLE IF EXISTS fit_record;" );
            db.execSQL( "DROP TABLE IF EXISTS fit_track;" );
            createFitDataBase( db );
            // Running tracks, records, per-kilometer speeds and hidden tracks are all recreated
            // empty, so earlier local run history in these tables is removed.
            deleteRecordAndTrackDatabase( db );
            createRecordAndTrackDatabase( db );
            db.execSQL("DROP TABLE IF EXISTS swim_record;");
            db.execSQL("DROP TABLE IF EXISTS swim_track;");
            createSwimDataBaseData( db );
            deleteRideDataBaseData( db );
            createRideDataBaseData( db );
            deleteBleRunningData( db );
            createBleRunningData( db );
            deleteWalkDataBaseData( db );
            createWalkDataBaseData( db );
            deleteFreeTraningDataBase( db );
            createFreeTraningDataBase( db );

        }
    }

    /**
     * Counts the sqlite_master rows of type table that have the trimmed name, so "  run_track_hide
     * " and "run_track_hide" give the same answer. It returns false for a null name, for a count
     * of zero, or when the query throws.
     */
    public boolean tabIsExist(String tabName, SQLiteDatabase db) {
        boolean result = false ;
        Cursor cursor = null ;
        if(tabName == null){
            return result;
        }
        try {
            // count(*) with no GROUP BY always returns exactly one row, holding 0 or 1 for a given
            // table name.
            String sql = "select count(*) as c from sqlite_master where type ='table' and name =? ";
            cursor =db.rawQuery( sql , new String[]{tabName.trim()});
            if(cursor != null && cursor.getCount() > 0){
                // The loop reads only the first row and then breaks, which is enough because the
                // aggregate returns a single row.
                while (cursor.moveToNext()) {
                    int count =cursor.getInt(0);
                    if ( count > 0 ){
                        result = true;
                    }
                    break;
                }
            }
        }catch (Exception e) {
            return result;
        } finally {
            // Runs on every exit, including the early return from the catch block, so the cursor
            // is always released.
            closeCursor( cursor);
        }
        return result;
    }

    /**
     * Accepts a null or already closed cursor, which happens when rawQuery throws before assigning
     * one.
     */
    private void closeCursor( Cursor cursor ){
        if( null != cursor && !cursor.isClosed( )){
            cursor.close();
        }
    }

    /**
     * The framework's default onDowngrade throws, so this override lets the database open when the
     * stored version is higher than DATABASE_VERSION.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if( null != db ){
            // Only these eight tables are dropped; medal_video and the swim, ride, BLE running,
            // walk and free-training tables keep their rows and their current columns.
            db.execSQL("DROP TABLE IF EXISTS run_track;");
            db.execSQL("DROP TABLE IF EXISTS run_track_hide;");
            db.execSQL("DROP TABLE IF EXISTS kmspeed_sport_data;");
            db.execSQL("DROP TABLE IF EXISTS run_record;");
            db.execSQL("DROP TABLE IF EXISTS medal_data;");
            db.execSQL("DROP TABLE IF EXISTS medal_image;");
            db.execSQL("DROP TABLE IF EXISTS fit_record;");
            db.execSQL("DROP TABLE IF EXISTS fit_track;");
            // Recreates the dropped tables, and onCreate's other statements leave the tables that
            // still exist untouched.
            onCreate(db);
        }
    }
}
