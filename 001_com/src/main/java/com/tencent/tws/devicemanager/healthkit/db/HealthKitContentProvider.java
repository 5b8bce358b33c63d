/*
 * Exposes a health database (daily activity, sedentary periods, sleep, health and heart-rate
 * increments, sleep/sport status points, run records and step syncs) through Android's
 * ContentProvider interface. Each request URI is resolved by the static UriMatcher to a match
 * code, and that code picks both the SQLite table name and, for queries, the projection map that
 * limits which columns may be read. Writes go through getOperateTableName and the writable
 * database from HealthKitDBHelper, and each write sends a change notification on the request URI.
 * applyBatch wraps the inherited batch loop in one database transaction, so the insert, update and
 * delete calls it makes commit or roll back together.
 */
package com.tencent.tws.devicemanager.healthkit.db;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.tencent.tws.devicemanager.healthkit.entity.Constants;
import com.tencent.tws.framework.global.GlobalObj;

import java.util.ArrayList;
import java.util.HashMap;

import qrom.component.log.QRomLog;

import tws.component.log.TwsLog;

public class HealthKitContentProvider extends ContentProvider
{
    /**
     * Log tag shared by every log call in this provider, with Constants.WATCHTAG appended to the
     * class name.
     */
    private final static String TAG = "HealthKitContentProvider" +  Constants.WATCHTAG;

    /**
     * Passing -1 (the value of UriMatcher.NO_MATCH) as the root code makes unregistered URIs match
     * -1, which no case below handles, so they reach the default branches.
     */
    private static final UriMatcher sMatcher = new UriMatcher( -1 );
    /**
     * Match codes 1 to 8 registered below; getType, buildSqLiteqd and getOperateTableName each
     * switch on all eight, so a new code must be added to all three.
     */
    private static final int DAYHEALTH_DIR = 1;
    private static final int SEDENTARYLISTS_DIR = 2;
    private static final int SLEPLIST_DIR = 3;
    private static final int HEALTHINCRE_DIR = 4;
    private static final int HEARTRATEINCRE_DIR = 5;
    private static final int SLEEPSPORTSTATUE_DIR = 6;
    private static final int RUNRECORD_DIR = 7;
    private static final int SYNCSTEP_DIR = 8;

    static
    {
        // Only bare collection paths are registered, with no "#" id segment, so a URI such as the
        // one insert returns with an appended row id does not match and is rejected by the
        // switches below.
        sMatcher.addURI( "com.alvalin.devicemanager.healthkit", "dayhealthlists", DAYHEALTH_DIR );
        sMatcher.addURI( "com.alvalin.devicemanager.healthkit", "sedentarylists", SEDENTARYLISTS_DIR );
        sMatcher.addURI( "com.alvalin.devicemanager.healthkit", "daysleeplists", SLEPLIST_DIR );
        sMatcher.addURI( "com.alvalin.devicemanager.healthkit", "healthincrementlists", HEALTHINCRE_DIR );
        sMatcher.addURI( "com.alvalin.devicemanager.healthkit", "heartrateincrementlists", HEARTRATEINCRE_DIR );
        sMatcher.addURI( "com.alvalin.devicemanager.healthkit", "pointsleepsport", SLEEPSPORTSTATUE_DIR );
        sMatcher.addURI( "com.alvalin.devicemanager.healthkit", "runrecord", RUNRECORD_DIR );
        sMatcher.addURI( "com.alvalin.devicemanager.healthkit", "sycnsteplists", SYNCSTEP_DIR );
    }

    /**
     * Projection maps for SQLiteQueryBuilder: each key is a column name a caller may request and
     * each value is the SQL put in its place. With a map set, a null projection selects every
     * mapped value, and a requested column absent from the map makes the query throw
     * IllegalArgumentException.
     */
    private final static HashMap<String, String> dayhealthProjectionMap = new HashMap<String, String>();
    static
    {
        // projection map for movement data

        dayhealthProjectionMap.put( "_id", "_id" );
        dayhealthProjectionMap.put( "userId", "userId" );
        dayhealthProjectionMap.put( "bgStep", "bgStep" );
        dayhealthProjectionMap.put( "curStep", "curStep" );
        dayhealthProjectionMap.put( "totalDistance", "totalDistance" );
        dayhealthProjectionMap.put( "heartRateMin", "heartRateMin" );
        dayhealthProjectionMap.put( "heartRateMax", "heartRateMax" );
        dayhealthProjectionMap.put( "staticHeartRate", "staticHeartRate" );
        dayhealthProjectionMap.put( "stepTarget", "stepTarget" );
        dayhealthProjectionMap.put( "deliverStatus", "deliverStatus" );
        dayhealthProjectionMap.put( "dayTime", "dayTime" );
        dayhealthProjectionMap.put( "calories", "calories" );
        dayhealthProjectionMap.put( "activityDuration", "activityDuration" );
        dayhealthProjectionMap.put( "hourStepData", "hourStepData" );
        dayhealthProjectionMap.put( "hourHRData", "hourHRData" );
        dayhealthProjectionMap.put( "deviceid", "deviceid" );
    }

    private final static HashMap<String, String> sedentaryProjectionMap = new HashMap<String, String>();
    static
    {
        // projection map for sedentary data

        sedentaryProjectionMap.put( "_id", "_id" );
        sedentaryProjectionMap.put( "userId", "userId" );
        sedentaryProjectionMap.put( "deviceid", "deviceid" );
        sedentaryProjectionMap.put( "dayTime", "dayTime" );
        sedentaryProjectionMap.put( "sedentaryDuration", "sedentaryDuration" );
        sedentaryProjectionMap.put( "sedentaryStartTime", "sedentaryStartTime" );
        sedentaryProjectionMap.put( "sedentaryStopTime", "sedentaryStopTime" );
        sedentaryProjectionMap.put( "sedentaryPoints", "sedentaryPoints" );
        sedentaryProjectionMap.put( "deliverystatus", "deliverystatus" );
    }

    private final static HashMap<String, String> daySleepProjectionMap = new HashMap<String, String>();
    static
    {

        daySleepProjectionMap.put( "_id", "_id" );
        daySleepProjectionMap.put( "userId", "userId" );
        daySleepProjectionMap.put( "dayTime", "dayTime" );
        daySleepProjectionMap.put( "totalSleepDuration", "totalSleepDuration" );
        daySleepProjectionMap.put( "deepDuration", "deepDuration" );
        daySleepProjectionMap.put( "lightDuration", "lightDuration" );
        daySleepProjectionMap.put( "wakeDuration", "wakeDuration" );
        daySleepProjectionMap.put( "startSleepIndex", "startSleepIndex" );
        daySleepProjectionMap.put( "stopSleepIndex", "stopSleepIndex" );
        daySleepProjectionMap.put( "sleepPoints", "sleepPoints" );
        daySleepProjectionMap.put( "deliverStatus", "deliverStatus" );
        daySleepProjectionMap.put( "deviceid", "deviceid" );

    }

    /**
     * Holds no "_id" key, so a query on health_increment that names "_id" in its projection is
     * refused by the builder.
     */
    private final static HashMap<String, String> healthIncrementProjectionMap = new HashMap<String, String>();
    static
    {

        healthIncrementProjectionMap.put( "timestamp", "timestamp" );
        healthIncrementProjectionMap.put( "deviceid", "deviceid" );
        healthIncrementProjectionMap.put( "healthtype", "healthtype" );
        healthIncrementProjectionMap.put( "value", "value" );
        healthIncrementProjectionMap.put( "accuracy", "accuracy" );
        healthIncrementProjectionMap.put( "deliverystatus", "deliverystatus" );

    }

    private final static HashMap<String, String> daySyncStepsProjectionMap = new HashMap<String, String>();
    static
    {

        daySyncStepsProjectionMap.put( "_id", "_id" );
        daySyncStepsProjectionMap.put( "userId", "userId" );
        daySyncStepsProjectionMap.put( "deviceid", "deviceid" );
        daySyncStepsProjectionMap.put( "dayTime", "dayTime" );
        daySyncStepsProjectionMap.put( "syncTime", "syncTime" );
        daySyncStepsProjectionMap.put( "curStep", "curStep" );
        daySyncStepsProjectionMap.put( "bgStep", "bgStep" );
        daySyncStepsProjectionMap.put( "increStep", "increStep" );

    }

    private final static HashMap<String, String> heartRateIncrementProjectionMap = new HashMap<String, String>();
    static
    {

        heartRateIncrementProjectionMap.put( "_id", "_id" );
        heartRateIncrementProjectionMap.put( "timestamp", "timestamp" );
        heartRateIncrementProjectionMap.put( "accuracy", "accuracy" );
        heartRateIncrementProjectionMap.put( "value", "value" );
        heartRateIncrementProjectionMap.put( "type", "type" );
        heartRateIncrementProjectionMap.put( "motionType", "motionType" );
        heartRateIncrementProjectionMap.put( "deliverystatus", "deliverystatus" );
        heartRateIncrementProjectionMap.put( "deviceid", "deviceid" );

        // These three columns are readable through the heart-rate projection just like the ones
        // above; a column missing from this map cannot be queried even if the table has it.
        heartRateIncrementProjectionMap.put( "location", "location" );
        heartRateIncrementProjectionMap.put( "valuetype", "valuetype" );
        heartRateIncrementProjectionMap.put( "deliver_hearth_history", "deliver_hearth_history" );

    }

    private final static HashMap<String, String> sleepSportStatusProjectionMap = new HashMap<String, String>();
    static
    {

        sleepSportStatusProjectionMap.put( "_id", "_id" );
        sleepSportStatusProjectionMap.put( "userId", "userId" );
        sleepSportStatusProjectionMap.put( "deviceid", "deviceid" );
        sleepSportStatusProjectionMap.put( "timestamp", "timestamp" );
        sleepSportStatusProjectionMap.put( "type", "type" );
        sleepSportStatusProjectionMap.put( "value", "value" );
    }

    /**
     * Run records are keyed by "trackId" and carry no "_id" entry, so callers must request trackId
     * to identify a row.
     */
    private final static HashMap<String, String> runTrackMap = new HashMap<String, String>();
    static
    {

        runTrackMap.put( "trackId", "trackId" );
        runTrackMap.put( "userId", "userId" );
        runTrackMap.put( "year", "year" );
        runTrackMap.put( "month", "month" );
        runTrackMap.put( "startTime", "startTime" );
        runTrackMap.put( "endTime", "endTime" );
        runTrackMap.put( "distance", "distance" );
        runTrackMap.put( "duration", "duration" );
        runTrackMap.put( "steps", "steps" );
        runTrackMap.put( "calories", "calories" );
        runTrackMap.put( "averageSpeed", "averageSpeed" );
        runTrackMap.put( "averageHeartRate", "averageHeartRate" );
        runTrackMap.put( "country", "country" );
        runTrackMap.put( "dev_type", "dev_type" );
        runTrackMap.put( "dev_name", "dev_name" );
        runTrackMap.put( "deviceid", "deviceid" );
    }

    /**
     * Does no setup; the database is obtained lazily from HealthKitDBHelper.getInstance() inside
     * each operation.
     */
    @Override
    public boolean onCreate()
    {
        QRomLog.d( TAG, "onCreate" );
        return false;
    }

    /**
     * Returns a directory MIME type for each of the eight registered paths; any other URI,
     * including one with an appended row id, throws IllegalArgumentException.
     */
    @Override
    public String getType( Uri uri )
    {
        QRomLog.d( TAG, String.format( "getType uri = %s", uri ) );

        switch( sMatcher.match( uri ) )
        {
            case DAYHEALTH_DIR :
                return "vnd.android.cursor.dir/day_health_list";
            case SEDENTARYLISTS_DIR :
                return "vnd.android.cursor.dir/sedentary_list";
            case SLEPLIST_DIR :
                return "vnd.android.cursor.dir/day_sleep_list";
            case HEALTHINCRE_DIR :
                return "vnd.android.cursor.dir/health_increment_list";
            case HEARTRATEINCRE_DIR :
                return "vnd.android.cursor.dir/heartrate_increment_list";
            case SLEEPSPORTSTATUE_DIR :
                return "vnd.android.cursor.dir/point_sleep_sport_list";
            case RUNRECORD_DIR :
                return "vnd.android.cursor.dir/run_record_list";
            case SYNCSTEP_DIR :
                return "vnd.android.cursor.dir/sync_step_list";

            default :
                throw new IllegalArgumentException( "Unknown URI: " + uri );
        }

    }

    /**
     * Runs the whole batch inside one SQLite transaction on the writable database, so rows written
     * by earlier operations are rolled back if a later one makes the batch throw.
     */
    @Override
    public ContentProviderResult[] applyBatch( ArrayList<ContentProviderOperation> operations ) throws OperationApplicationException
    {
        SQLiteDatabase db = HealthKitDBHelper.getInstance().getWritableDatabase();
        ContentProviderResult[] results = null;
        // The transaction starts before any operation runs, so the insert, update and delete calls
        // made by super.applyBatch happen inside it.
        db.beginTransaction();
        try
        {

            // The inherited implementation applies each operation in order through this provider's
            // insert, update and delete and throws OperationApplicationException when, for
            // example, an expected count does not match.
            results = super.applyBatch( operations );
            // Marked successful only when every operation returned; if super.applyBatch throws,
            // this line is skipped and endTransaction rolls back.
            db.setTransactionSuccessful();

        }
        finally
        {

            // Runs on both paths, committing when the transaction was marked successful and
            // rolling back otherwise, and any exception still propagates to the caller.
            db.endTransaction();
        }

        return results;

    }

    /**
     * Builds a query builder whose table and projection map follow the URI's match code; for
     * example, a ".../daysleeplists" URI yields table day_sleep limited to the columns in
     * daySleepProjectionMap.
     */
    public SQLiteQueryBuilder buildSqLiteqd( Uri uri )
    {

        final int match = sMatcher.match( uri );
        TwsLog.d( TAG, "buildSqLiteqd   match== " + match );
        final SQLiteQueryBuilder builder = new SQLiteQueryBuilder();

        switch( match )
        {
            case DAYHEALTH_DIR :
                builder.setTables( "day_health" );
                builder.setProjectionMap( dayhealthProjectionMap );
                break;
            case SEDENTARYLISTS_DIR :
                builder.setTables( "sedentary_data" );
                builder.setProjectionMap( sedentaryProjectionMap );
                break;
            case SLEPLIST_DIR :
                builder.setTables( "day_sleep" );
                builder.setProjectionMap( daySleepProjectionMap );
                break;
            case HEALTHINCRE_DIR :
                builder.setTables( "health_increment" );
                builder.setProjectionMap( healthIncrementProjectionMap );
                break;
            case HEARTRATEINCRE_DIR :
                builder.setTables( "heartrate_increment" );
                builder.setProjectionMap( heartRateIncrementProjectionMap );
                break;
            case SLEEPSPORTSTATUE_DIR :
                builder.setTables( "sleepSportStatus" );
                builder.setProjectionMap( sleepSportStatusProjectionMap );
                break;
            case RUNRECORD_DIR :
                builder.setTables( "run_record" );
                builder.setProjectionMap( runTrackMap );
                break;
            case SYNCSTEP_DIR :
                builder.setTables( "sync_data" );
                builder.setProjectionMap( daySyncStepsProjectionMap );
                break;
            default :
                // Thrown, not caught here, so query lets an unmatched URI propagate to its caller
                // instead of returning null.
                throw new IllegalArgumentException( "buildSqLitqd_Unknown URI: " + uri );
        }

        return builder;
    }

    /**
     * Maps a URI to the table used by insert, delete and update; operateType only appears in the
     * log line. The table names must stay identical to those chosen in buildSqLiteqd so reads and
     * writes hit the same table.
     */
    public String getOperateTableName( String operateType, Uri uri )
    {
        String tableName = null;
        QRomLog.d( TAG, "getOperateTableName:operateType = " + operateType + ", uri = " + uri );
        switch( sMatcher.match( uri ) )
        {
            case DAYHEALTH_DIR :
                tableName = "day_health";
                break;
            case SEDENTARYLISTS_DIR :
                tableName = "sedentary_data";
                break;
            case SLEPLIST_DIR :
                tableName = "day_sleep";
                break;
            case HEALTHINCRE_DIR :
                tableName = "health_increment";
                break;
            case HEARTRATEINCRE_DIR :
                tableName = "heartrate_increment";
                break;
            case SLEEPSPORTSTATUE_DIR :
                tableName = "sleepSportStatus";
                break;
            case RUNRECORD_DIR :
                tableName = "run_record";
                break;
            case SYNCSTEP_DIR :
                tableName = "sync_data";
                break;

            default :
                throw new IllegalArgumentException( "getOperateTableName_Unknown URI: " + uri );
        }

        return tableName;
    }

    @Override
    public Uri insert( Uri uri, ContentValues values )
    {

        // Writes use the writable database even though the request may fail before touching it,
        // for example when values is empty.
        final SQLiteDatabase db = HealthKitDBHelper.getInstance().getWritableDatabase();
        if( db != null )
        {
            try
            {
                // Null or empty values are not inserted: the method skips to the final return
                // null, and the finally block still sends a notification.
                if( values != null && values.size() > 0 )
                {
                    // insertOrThrow throws SQLException on a constraint failure, and
                    // getOperateTableName throws for an unknown URI; the catch below absorbs both,
                    // so the caller just receives null.
                    long rowId = db.insertOrThrow( getOperateTableName( "insert", uri ), null, values );
                    // 与数据库建立连接，调用此方法insert数据的时候，能够自动更新与数据库关联的Cursor
                    GlobalObj.g_appContext.getContentResolver().notifyChange( uri, null );
                    // SQLite row ids are positive, so a rowId of 42 on ".../dayhealthlists"
                    // returns ".../dayhealthlists/42"; any other value falls through to null.
                    if( rowId > 0 )
                    {

                        return ContentUris.withAppendedId( uri, rowId );
                    }
                }

            }
            catch( Exception e )
            {
                e.printStackTrace();
            }
            finally
            {
                // Runs on every path out of the try, including failures and the early return, so
                // observers of the URI are notified even when nothing changed.
                GlobalObj.g_appContext.getContentResolver().notifyChange( uri, null );
            }
        }

        return null;
    }

    /**
     * Returns the number of rows removed from the table for the URI, using the caller's selection
     * as given. An exception, including the IllegalArgumentException from an unknown URI, is
     * caught and turned into -1.
     */
    @Override
    public int delete( Uri uri, String selection, String[] selectionArgs )
    {
        SQLiteDatabase db = HealthKitDBHelper.getInstance().getWritableDatabase();
        if( db != null )
        {
            try
            {
                QRomLog.d( TAG, "delete:selection = " + selection + ", selectionArgs = " + selectionArgs );
                // A null selection deletes every row of the table, following
                // SQLiteDatabase.delete.
                return db.delete( getOperateTableName( "delete", uri ), selection, selectionArgs );
            }
            catch( Exception e )
            {
                e.printStackTrace();
            }
            finally
            {
                GlobalObj.g_appContext.getContentResolver().notifyChange( uri, null );
            }
        }

        // Reached only when the database is null or the delete threw; callers must treat -1 as
        // failure, not as a row count.
        return -1;
    }

    /**
     * Same pattern as delete: returns the number of rows changed in the URI's table, or -1 when
     * the database is null or the update throws. The finally block notifies observers of the URI
     * on every path.
     */
    @Override
    public int update( Uri uri, ContentValues values, String selection, String[] selectionArgs )
    {

        SQLiteDatabase db = HealthKitDBHelper.getInstance().getWritableDatabase();
        if( db != null )
        {
            try
            {
                QRomLog.d( TAG, "update:uri = " + uri + ", selection = " + selection + ", selectionArgs = " + selectionArgs );
                // A null selection applies values to every row of the table.
                return db.update( getOperateTableName( "update", uri ), values, selection, selectionArgs );
            }
            catch( Exception e )
            {
                e.printStackTrace();
            }
            finally
            {
                GlobalObj.g_appContext.getContentResolver().notifyChange( uri, null );
            }
        }

        return -1;
    }

    /**
     * Runs a read through the builder from buildSqLiteqd, so only columns in the matched
     * projection map can be returned. It returns null if the database is null or the query throws,
     * and an unknown URI throws to the caller because buildSqLiteqd runs outside the try.
     */
    @Override
    public Cursor query( Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder )
    {
        Cursor c = null;

        SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
        sqLiteQueryBuilder.setStrict( true );
        // The caller's selection passes through SelectionBuilder, and its build() output is what
        // is logged and used as the WHERE clause.
        SelectionBuilder selectionBuilder = new SelectionBuilder( selection );

        SQLiteQueryBuilder queryBuilder = buildSqLiteqd( uri );
        // Strict mode makes SQLiteQueryBuilder check the selection before running it, so an
        // invalid selection is refused rather than run.
        queryBuilder.setStrict( true );
        SQLiteDatabase db = HealthKitDBHelper.getInstance().getReadableDatabase();
        if( db != null )
        {

            try
            {
                QRomLog.d( TAG, "query:uri = " + uri + ", selectionBuilder.build() := " + selectionBuilder.build() + ", sortOrder = " + sortOrder );
                // Grouping, having and limit are always null, so callers can only filter with the
                // selection and order with sortOrder.
                c = queryBuilder.query( db, projection, selectionBuilder.build(), selectionArgs, null, null, sortOrder, null );
            }
            catch( Exception e )
            {
                e.printStackTrace();
            }
            if( c != null )
            {
                // The cursor watches DBConstant.AUTHORITY_URI rather than the request URI, so it
                // is told to refresh only by notifications that reach that URI.
                c.setNotificationUri( getContext().getContentResolver(), DBConstant.AUTHORITY_URI );
            }
        }
        return c;
    }

}
