/*
 * Writes one summary row per call into the history database. saveWatch2PhoneHistory stores the
 * last reading of a watch batch in watch2phone. savePhone2ServerHistory stores the last reading
 * plus a sending or success marker in phone2server. getInstance returns a lazily created shared
 * instance, though the constructor is also public. Both writers do nothing when the database file
 * is not yet on disk.
 */
package com.tencent.tws.phoneside.healthkit.database;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.utils.LogConfig;
import com.tencent.tws.proto.HealthData;
import com.tencent.tws.proto.HealthDataArray;

import java.util.ArrayList;

import tws.component.log.TwsLog;

/**
 * 心跳数据存储历史记录
 */
public class HealthHistoryManager {

    private final static String logTag = "HealthHistoryManager" + LogConfig.TAG_SUFFIX;

    /**
     * volatile lets the double-checked read in getInstance see a fully constructed instance.
     */
    private static volatile HealthHistoryManager instance = null;
    /**
     * The same lock guards singleton creation and serializes savePhone2ServerHistory.
     */
    private static Object lock = new Object();

    private HealthHistoryDbHelper dbHelper = null;

    private static String sendHistoryKey = "send_history";

    public HealthHistoryManager() {
        // Built from the application context, so the helper does not hold a shorter-lived context.
        dbHelper = new HealthHistoryDbHelper(HealthKitApplication.appContext);
    }

    /**
     * DCL实现单例
     *
     * @return
     */
    public static HealthHistoryManager getInstance() {
        // The first unlocked check avoids locking once the instance exists. The second check,
        // inside the lock, stops two threads from both creating it.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new HealthHistoryManager();
                }
            }
        }
        return instance;
    }

    /**
     * 存储 Watch 端收到的 data （每次只存储最后一条数据） ==> 手机sqlite db
     *
     * @param timestamp
     * @param data
     */
    public void saveWatch2PhoneHistory(long timestamp, HealthDataArray data) {
        //取最后一条数据来存储
        if (null == dbHelper) {
            TwsLog.d(logTag, "dbHelper=null");
            return;
        }

        //判断数据库是否已经存在，不存在则不进行任何操作，直接返回
        if (!isDatabaseExists(HealthHistoryDbHelper.dbName)) {
            TwsLog.d(logTag, "saveWatch2PhoneHistory:" + HealthHistoryDbHelper.dbName + " is not exists, so return!");
            return;
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The transaction starts before the empty check. An early return ends it without
        // committing, which is harmless because nothing was written.
        db.beginTransaction();
        try {
            ArrayList<HealthData> healthDatas = data.getHealthDatas();
            if (healthDatas == null || healthDatas.size() == 0)
                return;

            // 只存储最后一条数据
            if (healthDatas.size() >= 1) {
                HealthData healthData = healthDatas.get(healthDatas.size() - 1);
                TwsLog.d(logTag, "watch2phone size=" + healthDatas.size() + " time=" + timestamp + " value=" + healthData.getValue());
                // Stores the caller's timestamp, not the record's own. Since _id is omitted, every
                // call adds a new row, which the 30-day trigger later prunes by that time.
                db.execSQL("INSERT OR REPLACE INTO watch2phone(time,value) VALUES(?,?) ",
                        new Object[]{timestamp, healthData.getValue()});
            }
            TwsLog.d(logTag, "saveWatch2PhoneHistory size:" + healthDatas.size());

            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 存储 Phone to Server 端收到的 data （每次只存储最后一条数据） ==> 手机sqlite db
     * @param timestamp
     * @param data
     * @param isSending if sending, add "(committing)", else add "(commit success)"
     */
    public void savePhone2ServerHistory(long timestamp, HealthDataArray data, boolean isSending) {
        //取最后一条数据来存储
        if (null == dbHelper) {
            TwsLog.d(logTag, "dbHelper=null");
            return;
        }

        //判断数据库是否已经存在，不存在则不进行任何操作，直接返回
        if (!isDatabaseExists(HealthHistoryDbHelper.dbName)) {
            TwsLog.d(logTag, "savePhone2ServerHistory:" + HealthHistoryDbHelper.dbName + " is not exists, so return!");
            return;
        }

        // This method holds the shared lock and uses no explicit transaction, so the single insert
        // commits by itself.
        synchronized (lock) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            try {
                ArrayList<HealthData> healthDatas = data.getHealthDatas();
                if (healthDatas == null || healthDatas.size() == 0) {
                    String msg = isSending ? "commit, but no data" : "commit and return, but no data";
                    // An empty batch still records a row, with a text note in place of a reading.
                    db.execSQL("INSERT OR REPLACE INTO phone2server(time,value) VALUES(?,?) ", new Object[]{timestamp, msg});
                } else {
                    // 只存储最后一条数据
                    if (healthDatas.size() >= 1) {
                        HealthData healthData = healthDatas.get(healthDatas.size() - 1);
                        String msg = isSending ? "(committing)" : "(commit success)";
                        // The reading is joined to the marker as text. For example, value 72 while
                        // sending is stored as "72(committing)".
                        db.execSQL("INSERT OR REPLACE INTO phone2server(time,value) VALUES(?,?) ",
                                new Object[]{timestamp, healthData.getValue() + msg});
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * check database exists or not
     *
     * @param databaseName
     * @return
     */
    public boolean isDatabaseExists(String databaseName) {
        // Resolves the path through the application context and reports whether the file is on
        // disk.
        return HealthKitApplication.appContext.getDatabasePath(databaseName).exists();
    }
}
