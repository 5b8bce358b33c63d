/*
 * A content provider for reading two health tables. A URI ending in dayhealthlists queries
 * day_health, and one ending in sedentarylists queries sedentary_data. The UriMatcher maps each
 * URI to a code that selects the table, the projection map and the MIME type. The strict query
 * builder with projection maps restricts requested columns to the names listed in the static
 * block. insert, delete and update change nothing, and the cursors watch the base CONTENT_URI for
 * changes.
 */
package com.tencent.tws.phoneside.healthkit.mgr.history;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.tencent.tws.phoneside.healthkit.database.NonEmptyJoiner;
import com.tencent.tws.phoneside.healthkit.db.HealthDbHelper;
import com.tencent.tws.phoneside.healthkit.utils.LogConstants;

import java.util.HashMap;

import qrom.component.log.QRomLog;

public class HealthKitContentProvider extends ContentProvider {
   private static final String TAG = "HealthKitContentProvider" + LogConstants.TAG_SUFFIX;
   public static final Uri CONTENT_URI;
   public static final Uri DAY_HEALTH_LIST_URI;
   public static final Uri SEDENTARY_LIST_URI;
   private static final UriMatcher URI_MATCHER;
   private static final HashMap<String, String> DAY_HEALTH_PROJECTION_MAP;
   private static final HashMap<String, String> SEDENTARY_PROJECTION_MAP;
   /**
    * Created in onCreate, which must run before query uses it.
    */
   HealthDbHelper healthDbHelper;

   public HealthKitContentProvider() {
   }

   public boolean onCreate() {
      QRomLog.d(TAG, "onCreate");
      this.healthDbHelper = new HealthDbHelper(this.getContext());
      return false;
   }

   /**
    * Code 1 maps to the day-health directory type and code 2 to the sedentary type; any other URI
    * throws.
    */
   public String getType(Uri uri) {
      QRomLog.d(TAG, String.format("getType uri=%s", uri));
      String contentType = null;
      switch(URI_MATCHER.match(uri)) {
      case 1:
         contentType = "vnd.android.cursor.dir/day_health_list";
         break;
      case 2:
         contentType = "vnd.android.cursor.dir/sedentary_list";
         break;
      default:
         throw new IllegalArgumentException("Unknown URI: " + uri);
      }

      return contentType;
   }

   public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
      Cursor cursor = null;
      SQLiteDatabase db = null;
      SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
      // In strict mode, requesting a column missing from the projection map raises an exception.
      // Here that exception is caught below and turns into a null cursor.
      sqLiteQueryBuilder.setStrict(true);
      QRomLog.d(TAG, "query selection := " + selection + ", sortOrder = " + sortOrder);
      NonEmptyJoiner selectionBuilder = new NonEmptyJoiner(selection);
      switch(URI_MATCHER.match(uri)) {
      case 1:
         sqLiteQueryBuilder.setTables("day_health");
         sqLiteQueryBuilder.setProjectionMap(DAY_HEALTH_PROJECTION_MAP);
         break;
      case 2:
         sqLiteQueryBuilder.setTables("sedentary_data");
         sqLiteQueryBuilder.setProjectionMap(SEDENTARY_PROJECTION_MAP);
         break;
      default:
         throw new IllegalArgumentException("Unknown URI: " + uri);
      }

      db = this.healthDbHelper.getReadableDatabase();
      // A null database gives a null cursor, with no exception.
      if(db != null) {
         try {
            QRomLog.d(TAG, "query selectionBuilder.build() := " + selectionBuilder.join() + ", sortOrder = " + sortOrder);
            cursor = sqLiteQueryBuilder.query(db, projection, selectionBuilder.join(), selectionArgs, null, null, sortOrder, null);
         } catch (Exception e) {
            e.printStackTrace();
            cursor = null;
         }

         if(cursor != null) {
            // Registers the base URI rather than the request URI, so a change notified on
            // CONTENT_URI reaches cursors of both tables.
            cursor.setNotificationUri(this.getContext().getContentResolver(), CONTENT_URI);
         }
      }

      return cursor;
   }

   public Uri insert(Uri uri, ContentValues values) {
      // Inserts are not supported through this provider, so the result is always null.
      return null;
   }

   public int delete(Uri uri, String selection, String[] selectionArgs) {
      // Always reports zero rows deleted.
      return 0;
   }

   public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
      // Always reports zero rows updated.
      return 0;
   }

   static {
      CONTENT_URI = Uri.parse("content://com.tencent.tws.phoneside.healthkit");
      DAY_HEALTH_LIST_URI = Uri.withAppendedPath(CONTENT_URI, "dayhealthlists");
      SEDENTARY_LIST_URI = Uri.withAppendedPath(CONTENT_URI, "sedentarylists");
      // NO_MATCH (-1) makes unmatched URIs return -1, which reaches the throwing default branch.
      URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
      // Codes 1 and 2 must match the switch cases in getType and query.
      URI_MATCHER.addURI("com.tencent.tws.phoneside.healthkit", "dayhealthlists", 1);
      URI_MATCHER.addURI("com.tencent.tws.phoneside.healthkit", "sedentarylists", 2);
      DAY_HEALTH_PROJECTION_MAP = new HashMap<String, String>();
      // Each public column name maps to the column of the same name. Only these day_health columns
      // can be requested.
      DAY_HEALTH_PROJECTION_MAP.put("_id", "_id");
      DAY_HEALTH_PROJECTION_MAP.put("userId", "userId");
      DAY_HEALTH_PROJECTION_MAP.put("totalStep", "totalStep");
      DAY_HEALTH_PROJECTION_MAP.put("totalDistance", "totalDistance");
      DAY_HEALTH_PROJECTION_MAP.put("heartRateMin", "heartRateMin");
      DAY_HEALTH_PROJECTION_MAP.put("heartRateMax", "heartRateMax");
      DAY_HEALTH_PROJECTION_MAP.put("staticHeartRate", "staticHeartRate");
      DAY_HEALTH_PROJECTION_MAP.put("stepTarget", "stepTarget");
      DAY_HEALTH_PROJECTION_MAP.put("deliverStatus", "deliverStatus");
      DAY_HEALTH_PROJECTION_MAP.put("dayTime", "dayTime");
      SEDENTARY_PROJECTION_MAP = new HashMap<String, String>();
      // The columns of sedentary_data that may be requested, each mapped to itself.
      SEDENTARY_PROJECTION_MAP.put("_id", "_id");
      SEDENTARY_PROJECTION_MAP.put("userId", "userId");
      SEDENTARY_PROJECTION_MAP.put("deviceid", "deviceid");
      SEDENTARY_PROJECTION_MAP.put("starttimestamp", "starttimestamp");
      SEDENTARY_PROJECTION_MAP.put("timestamp", "timestamp");
      SEDENTARY_PROJECTION_MAP.put("sedentaryTime", "sedentaryTime");
      SEDENTARY_PROJECTION_MAP.put("deliverystatus", "deliverystatus");
   }
}
