/*
 * Reads the newest health record from the local SQLite store through a lazily created shared
 * manager. getInstance builds one manager under a lock, and that manager creates a
 * HealthDataDbHelper and fetches the HeartrateDbHelper instance from the application context.
 * queryLatestHealthData sorts the health table by timestamp, copies the last row into a HealthData
 * and closes the cursor in every path. It returns null when the table is empty or when any read
 * step throws.
 */
package com.tencent.tws.phoneside.healthkit.mgr.history;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.tws.phoneside.healthkit.database.HealthDataDbHelper;
import com.tencent.tws.phoneside.healthkit.database.HeartrateDbHelper;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.utils.LogConfig;
import com.tencent.tws.proto.HealthData;

public class PedometerDbManager {
    private static final String TAG = "PedHeartDBManager" + LogConfig.TAG_SUFFIX;
    HealthDataDbHelper dbHelper = null;
    HeartrateDbHelper dbProvider = null;

    private static Object LOCK = new Object();

    /**
     * Declared volatile so that the double-checked lock in getInstance hands other threads a fully
     * built manager.
     */
    private volatile static PedometerDbManager instance;

    public PedometerDbManager() {
        // Both helpers are built from HealthKitApplication.appContext, so that context has to be
        // set before the first manager is created.
        dbHelper = new HealthDataDbHelper(HealthKitApplication.appContext);
        dbProvider = HeartrateDbHelper.getInstance(HealthKitApplication.appContext);
    }

    public static PedometerDbManager getInstance() {
        if (null == instance) {
            synchronized (LOCK) {
                if (null == instance) {
                    instance = new PedometerDbManager();
                }
            }
        }
        return instance;
    }

    private void closeCursor(Cursor cursor) {
        if (cursor != null)
            cursor.close();
    }

    public HealthData queryLatestHealthData() {
        Cursor cursor = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        try {
            // The "1=1" selection matches every row, and ascending order followed by moveToLast
            // selects the row with the greatest timestamp.
            cursor = db.query("health", null, "1=1", null, null, null,
                    "timestamp ASC ");

            if (cursor != null) {

                if (cursor.moveToLast()) {

                    long timestamp = cursor.getLong(cursor
                            .getColumnIndex("timestamp"));
                    String deviceid = cursor.getString(cursor
                            .getColumnIndex("deviceid"));
                    int healthType = cursor.getInt(cursor
                            .getColumnIndex("healthtype"));
                    int value = cursor.getInt(cursor
                            .getColumnIndex("value"));
                    int accuracy = cursor.getInt(cursor
                            .getColumnIndex("accuracy"));
                    int deliveryStatus = cursor.getInt(cursor
                            .getColumnIndex("deliverystatus"));

                    HealthData healthData = new HealthData(deviceid, healthType, value, timestamp,
                            accuracy, deliveryStatus);

                    return healthData;

                }
            }
        } catch (Exception e) {
            // Any exception raised while reading is printed, and the method falls through to the
            // null return.
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return null;
    }

}
