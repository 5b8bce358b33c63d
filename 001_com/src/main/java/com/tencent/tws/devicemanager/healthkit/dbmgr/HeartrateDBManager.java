/*
 * Stores heart-rate samples received from a device in the heartrate_increment table and reads them
 * back, using the app-wide ContentResolver and the content URI from DBConstant. Saving runs
 * synchronousSaveHeartRate, then insertOneHealthData, which asks isHealthDataExExist whether a row
 * with the same six matching fields exists and then updates that row or inserts a new one. Each
 * saved row starts with delivery status -1; getAllNotSendHeartRateData selects rows at or below
 * zero, and updateHeartRateDataDeliveryStatus moves rows from one status to another. Reads,
 * deletes and status updates are limited to the device id that DeviceModelHelper reports as
 * current, while saves write each record's own device id. The class is a lazily created singleton,
 * and uninit drops it so the next getInstance builds a fresh one.
 */
package com.tencent.tws.devicemanager.healthkit.dbmgr;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.healthkit.db.DBConstant;
import com.tencent.tws.devicemanager.healthkit.db.HealthKitDBHelper;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.proto.HealthDataEx;
import com.tencent.tws.proto.HealthDataExArray;
import com.tencent.tws.util.TimeUtils;

import java.util.ArrayList;

import tws.component.log.TwsLog;

public class HeartrateDBManager {

    /**
     * Singleton held for the whole process; it is created on the first getInstance call and reset
     * to null by uninit.
     */
    private static HeartrateDBManager instance = null;
    private static final String TAG = "HeartrateDBManager";
    
    /**
     * Used only by updateHeartRateDataDeliveryStatus for a raw query and a transaction, and
     * checked for null in isNeedPullHRHistoryData; every other method goes through the
     * ContentResolver instead.
     */
    private HealthKitDBHelper mHealthKitDBHelper = null;
    /**
     * Written on every save, so new and re-saved rows fall in the deliverystatus <= 0 range that
     * getAllNotSendHeartRateData reads.
     */
    private static final int INIT_DELIVERY_STATUS = -1;
    /**
     * Value stored in the deliver_hearth_history column of every saved row; no method here reads
     * that column back.
     */
    private static final int INIT_DELIVERY_HEALTH_HISTORY = -1;
    
    /**
     * Private so that instances come only from getInstance.
     */
    private HeartrateDBManager(){
        mHealthKitDBHelper = HealthKitDBHelper.getInstance();
    }
    
    /**
     * Creates the manager on the first call, and again on the first call after uninit, then
     * returns that one instance.
     */
    public static HeartrateDBManager getInstance() {
        if (instance == null) {
            instance = new HeartrateDBManager();
        }
        return instance;
    }

    /**
     * Supplied by callers of synchronousSaveHeartRate; the save path shown here never invokes it.
     */
    public interface Callback {
        public void inserted();
    }

    /**
     * Saves the samples on the calling thread before returning; a null array is ignored and
     * nothing is written.
     */
    public void synchronousSaveHeartRate(final HealthDataExArray healthDatas, Callback cb) {
        TwsLog.w(TAG, "synchronousSaveHeartRate");
        if (healthDatas == null) {
            return;
        }
        insertOneHealthData(healthDatas);
    }

    /**
     * Takes arrays as varargs, but the only caller passes one. Each sample with a positive value
     * is written as one row, and a sample that matches an existing row overwrites that row instead
     * of adding a duplicate.
     */
    private void insertOneHealthData(HealthDataExArray... healthDatas) {
        long timestamp = 0;
        // Used only in log output here; the stored row takes its device id from the sample itself.
        String deviceid = DeviceModelHelper.getInstance().getCurrentDeviceId();
        // The try wraps all loops, so an exception on one sample, such as a null sample list,
        // stops the remaining samples and arrays; rows written before that point stay written.
        try {
            for (int i = 0; i < healthDatas.length; i++) {
                ArrayList<HealthDataEx> healthDatasEx = healthDatas[i].getHealthDatasEx();
                int nrecord = healthDatasEx.size();
                // Logs only the last sample of each list, as a summary of the batch.
                if (nrecord > 0) {
                    TwsLog.d(TAG, "insertOneHealthData..............h.getValue() = "
                            + healthDatasEx.get(nrecord - 1).getValue()
                            + ", h.getTimestamp() = "
                            + healthDatasEx.get(nrecord - 1).getTimestamp()
                            + ", size = " + nrecord);
                }
                for (HealthDataEx h : healthDatasEx) {
                    // Null entries and readings of zero or less are skipped, so a sample with
                    // value 0 is never stored.
                    if (h != null && h.getValue() > 0) {
                        // timestamp is reused for the update key below, so it must hold the
                        // current sample's time before the where arguments are built.
                        timestamp = h.getTimestamp();
                        ContentValues values = new ContentValues();
                        values.put("timestamp", timestamp);
                        values.put("accuracy", h.getAccuracy());
                        values.put("value", h.getValue());
                        values.put("type", h.getHealthtype());
                        values.put("motionType", h.getMotiontype());
                        // An update rewrites this column too, so saving a sample that was already
                        // marked delivered sets it back to -1 and makes it unsent again.
                        values.put("deliverystatus", INIT_DELIVERY_STATUS);
                        values.put("deviceid", h.getDeviceid());
                        values.put("location", "none");
                        values.put("valuetype", h.getRateValueType());
                        values.put("deliver_hearth_history", INIT_DELIVERY_HEALTH_HISTORY);
                        // Calls isHealthDataExExist, which runs one query per sample. A query
                        // failure there returns false, so the sample is inserted.
                        if (isHealthDataExExist(h)) {
                            String where = "timestamp = ? AND type = ? AND motionType = ? AND "
                                    + "valuetype = ? AND value = ? AND deviceid = ?";
                            // The update is keyed on the same fields as the existence check,
                            // including the record's own device id.
                            String whereArgs[] = new String[]{String.valueOf(timestamp),
                                    String.valueOf(h.getHealthtype()),
                                    String.valueOf(h.getMotiontype()),
                                    String.valueOf(h.getRateValueType()),
                                    String.valueOf(h.getValue()),
                                    h.getDeviceid()};
                            // The where clause matches every row with identical key fields, so
                            // existing duplicates are all overwritten with the same values.
                            GlobalObj.g_appContext.getContentResolver().update(DBConstant.CONTENT_HEARTRATE_INCREMENT_URI,
                                    values, where, whereArgs);
                            TwsLog.d(TAG, "[update]synchronousSaveHealth:" + " DB_TABLE = "
                                    + "heartrate_increment"
                                    + ", KEY_TIMESTAMP = "
                                    + timestamp
                                    + ", KEY_DEVICE_ID = "
                                    + deviceid
                                    + ", contentValues = "
                                    + values.toString());
                        } else {
                            // The returned Uri is used only for logging; a null result is neither
                            // checked nor retried.
                            Uri uri = GlobalObj.g_appContext.getContentResolver().insert(DBConstant.CONTENT_HEARTRATE_INCREMENT_URI,
                                    values);
                            TwsLog.d(TAG, "[insert]synchronousSaveHealth:" + " DB_TABLE = "
                                    + "heartrate_increment" + ", KEY_DEVICE_ID = "
                                    + deviceid + ", values = " + values.toString() + ", uri : " + uri);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Errors are only printed; callers get no signal that part of the batch was not saved.
            e.printStackTrace();
        }
    }

    /**
     * Returns true when at least one row matches all six fields: timestamp, type, motionType,
     * valuetype, value and deviceid. Numbers are bound as their decimal strings.
     */
    private boolean isHealthDataExExist(HealthDataEx h) {
        TwsLog.d(TAG, "isHealthDataExExist..............");
        boolean flag = false;
        // A null sample counts as already present, which stops a caller from writing it.
        if (h == null) {
            return true;
        }
        Cursor cur = null;
        try {

            String where = "timestamp = ? AND " 
                + "type = ? AND " 
                + "motionType = ? AND " 
                + "valuetype = ? AND "
                + "value = ? AND "
                + "deviceid = ?";

            String whereArgs[] = new String[]{String.valueOf(h.getTimestamp()),
                            String.valueOf(h.getHealthtype()),
                            String.valueOf(h.getMotiontype()),
                            String.valueOf(h.getRateValueType()),
                            String.valueOf(h.getValue()),
                            h.getDeviceid()
                            };
            // A null projection returns all columns; only the row count is used.
            cur = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_HEARTRATE_INCREMENT_URI, null,
                    where, whereArgs, null);
            TwsLog.d(TAG, "[query]isHealthDataExExist:" + 
                    "DB_TABLE = "
                    + "heartrate_increment"
                    + ","
                    + "KEY_TIMESTAMP ="
                    + h.getTimestamp()
                    + ", KEY_HEALTHTYPE <= "
                    + h.getHealthtype()
                    + ", KEY_DEVICE_ID = "
                    + ", KEY_MOTION_TYPE = "
                    + h.getMotiontype() + ", " +
                    "KEY_VALUETYPE = " + 
                    h.getRateValueType() + ", " + 
                    "KEY_RATE = " + 
                    h.getValue() + ", " + 
                    "KEY_DEVICE_ID = " + 
                    h.getDeviceid() + 
                    ", cursor.getCount() = "
                    + (cur == null ? -1 : cur.getCount()));

            // Returning from inside the try still runs the finally block, so the cursor is closed
            // on this path too.
            if (cur != null && cur.getCount() > 0) {
                return true;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null && !cur.isClosed())
                cur.close();
        }
        // Reached when no row matches, when the cursor is null, or when the query threw.
        TwsLog.d(TAG,"isHealthDataExExist..............false......");
        return flag;
    }
    
    /**
     * Returns true only when the query ran and found no rows for the current device in a
     * five-minute window, meaning the history for that window still has to be fetched. It returns
     * false when the window starts before the day of currentTimeStamp, when the query fails, or
     * when rows exist.
     */
    public boolean isNeedPullHRHistoryData(long currentTimeStamp,boolean isNeedfixHeartRate){
        boolean flag = false;
        // Restores the helper after uninit has cleared it on an instance that a caller still
        // holds.
        if(mHealthKitDBHelper == null){
            mHealthKitDBHelper = HealthKitDBHelper.getInstance();
        }
        TwsLog.d(TAG,"isNeedPullHRHistoryData:mHealthKitDBHelper = "+mHealthKitDBHelper);
        String deviceid = DeviceModelHelper.getInstance().getCurrentDeviceId();
        long start = 0,end = 0;
        // For example, with the fix flag and currentTimeStamp at 10:00:00.000, the window is
        // 09:54:00 to 09:59:00; without it, the window is the five minutes ending at TimeUtils'
        // day end for that timestamp.
        if(isNeedfixHeartRate){
            // five minutes ending one minute before currentTimeStamp
            end = currentTimeStamp - 60000L;
            start = currentTimeStamp - 360000L;
        } else{
            // last five minutes of the day
            end = TimeUtils.getInstance().getDayEndTime(currentTimeStamp);
            start = end - 300000L;
        }

        // Keeps the window within one day. At 00:03 with the fix flag, start is 23:57 of the
        // previous day, so the method returns false without querying.
        if(start<TimeUtils.getInstance().getDayStartTime(currentTimeStamp)){
            return false;
        }
        Cursor cur = null;
        try {
            String where = "timestamp>=? AND " 
                    + "timestamp<=? AND "  
                    + "deviceid=?";

            String whereArgs[] = new String[]{String.valueOf(start),String.valueOf(end),deviceid};
            cur = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_HEARTRATE_INCREMENT_URI, null,
                    where, whereArgs, null);
            TwsLog.d(TAG, "[query]isNeedPullHRHistoryData:" + 
                    "DB_TABLE = heartrate_increment," 
                    + "KEY_TIMESTAMP >=" + start + ", " 
                    + "KEY_TIMESTAMP <= " + end 
                    + ", KEY_DEVICE_ID = " 
                    + deviceid + ", cursor.getCount() = " 
                    + (cur == null ? -1 : cur.getCount()));

            // A null cursor leaves flag false, so a failed query never triggers a pull.
            if (cur != null && cur.getCount() == 0) {
                flag = true;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null && !cur.isClosed())
                cur.close();
        }
        return flag;
    }
    
    /**
     * 根据提交状态修改获取的Heartrate状态
     * @param originStatus 从哪个状态修改
     * @param targetStatus 目标状态
     */
    public void updateHeartRateDataDeliveryStatus(int originStatus,int targetStatus){
        // Selects every row with deliverystatus equal to originStatus across all devices, then
        // updates each row by _id through the ContentResolver, limited to the current device. Rows
        // of other devices are read but keep their status.
        SQLiteDatabase database = mHealthKitDBHelper.getWritableDatabase();
        String sql = String.format("select * from heartrate_increment where "
                + "deliverystatus = " + String.valueOf(originStatus)
                + ";");
     
        Cursor cursor = null;
        try{
            // If the raw query throws, cursor stays null and the method returns at the next check
            // without changing any rows.
            cursor = database.rawQuery(sql, null);
        }catch(Exception e){
            e.printStackTrace();
        }
     
        // An empty result leaves all rows untouched.
        if (cursor == null || cursor.getCount() == 0) {
            return;
        }

        if (cursor.moveToFirst()) {
            try {
                    String deviceid = DeviceModelHelper.getInstance().getCurrentDeviceId();
                    // The transaction is opened on the helper's database, while the updates go
                    // through the ContentResolver. Ending it in the catch block as well means an
                    // exception during the loop ends the transaction without marking it
                    // successful.
                    database.beginTransaction();
                    do {
                        int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                        // Matching on _id together with the current device id means each update
                        // changes at most the one row read from the cursor.
                        String where = "_id =?  AND deviceid=?";
                        String whereArgs[] = new String[] {String.valueOf(id),deviceid };
                        ContentValues values = new ContentValues();
                        values.put("deliverystatus",targetStatus);
                        GlobalObj.g_appContext.getContentResolver().update(DBConstant.CONTENT_HEARTRATE_INCREMENT_URI,
                                values, where, whereArgs);
                        TwsLog.d(TAG,"[update]updateHeartRateDataDeliveryStatus:" 
                                + "DB_TABLE = heartrate_increment, " 
                                + "HeartRateListColumns._ID = " + id + ", " 
                                + "KEY_DEVICE_ID = " + deviceid
                                + ", contentValues = " + values.toString());
                    } while (cursor.moveToNext());
                    // Marked successful only after every row has been updated; endTransaction then
                    // commits.
                    database.setTransactionSuccessful();
                    database.endTransaction();
            } catch (Exception e) {
                e.printStackTrace();
                database.endTransaction();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }        
    }
    
    /**获取健康数据最近N天数据 
     * @param dayCount
     */
    public ArrayList<HealthDataEx> getHeartRateHistoryForDays(int dayCount) {
        // Returns samples for the current device whose timestamps run from the value of
        // TimeUtils.getDateBeforeDays(dayCount) up to now, inclusive. It returns null when there
        // are none, and the rows read so far when reading fails.
        Cursor cur = null;
        HealthDataExArray healthDataExArray = new HealthDataExArray();
        ArrayList<HealthDataEx> healthDatas = new ArrayList<HealthDataEx>();
        String deviceid = DeviceModelHelper.getInstance().getCurrentDeviceId();

        long start = 0;
        long end = 0;
        end = TimeUtils.getCurrentTimestamp();
        // The boundary of the window depends on TimeUtils; this method adds no rounding of its
        // own.
        start = TimeUtils.getDateBeforeDays(dayCount);

        String where = "timestamp>=? AND " 
                + "timestamp<=? AND " 
                + "deviceid=?";

        String whereArgs[] = new String[] {String.valueOf(start),String.valueOf(end), deviceid};
        try {
            cur = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_HEARTRATE_INCREMENT_URI, null,
                    where, whereArgs, null);
            TwsLog.d(TAG, "[query]getHeartRateHistoryForDays:" + "DB_TABLE = "
                    + "heartrate_increment" + "," + "KEY_TIMESTAMP >="
                    + start + ", " + "KEY_TIMESTAMP <= "
                    + end + ", " + "KEY_DEVICE_ID = " + deviceid
                    + ", cursor.getCount() = " + (cur == null ? -1 : cur.getCount()));
            
            // Unlike getDailyHeartRate, this method returns null when nothing matches, so callers
            // must check for null.
            if (cur == null || !cur.moveToFirst()) {
                return null;
            }

            do {
                // Each column is looked up by name, so a renamed column makes the lookup throw,
                // and the catch then returns the rows built before it.
                long timestamp = cur.getLong(cur.getColumnIndexOrThrow("timestamp"));
                int accuracy = cur.getInt(cur.getColumnIndexOrThrow("accuracy"));
                int value = cur.getInt(cur.getColumnIndexOrThrow("value"));
                int type = cur.getInt(cur.getColumnIndexOrThrow("type"));
                int motiontype = cur.getInt(cur.getColumnIndexOrThrow("motionType"));
                int delivyerystatus = cur.getInt(cur.getColumnIndexOrThrow("deliverystatus"));
                String devid = cur.getString(cur.getColumnIndexOrThrow("deviceid"));
                int valuetype = cur.getInt(cur.getColumnIndexOrThrow("valuetype"));

                HealthDataEx h = new HealthDataEx();
                h.setTimestamp(timestamp);
                h.setAccuracy(accuracy);
                h.setValue(value);
                h.setHealthtype(type);
                h.setMotiontype(motiontype);
                h.setDeliverystatus(delivyerystatus);
                h.setDeviceid(devid);
                h.setRateValueType(valuetype);
                healthDatas.add(h);
            } while (cur.moveToNext());
            healthDataExArray.setHealthDatasEx(healthDatas);
        } 
        catch (Exception e) {
            e.printStackTrace();
            // The list may hold only part of the rows, since the exception can happen partway
            // through the loop.
            return healthDatas;
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return healthDatas;
    }

    /**
     * 查询所有未提交的数据
     */
    public HealthDataExArray getAllNotSendHeartRateData() {
        // Gathers every sample of the current device whose deliverystatus is zero or negative into
        // one HealthDataExArray. It returns null when none match, and on failure an array whose
        // sample list has not been set by this method.
        Cursor cur = null;
        HealthDataExArray healthDataExArray = new HealthDataExArray();
        ArrayList<HealthDataEx> healthDatas = new ArrayList<HealthDataEx>();
        String deviceid = DeviceModelHelper.getInstance().getCurrentDeviceId();

        String where = "deliverystatus <= ? AND " 
                + "deviceid=?";

        // The bound is 0, so freshly saved rows at -1 and any rows set to 0 both count as not
        // sent.
        String whereArgs[] = new String[] {String.valueOf(0), deviceid};
        try {
            cur = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_HEARTRATE_INCREMENT_URI, null,
                    where, whereArgs, null);

            TwsLog.d(TAG, "[query]getAllNotSendHeartRateData:" + "DB_TABLE = "
                    + "heartrate_increment" + ", DELIVERY_STATUS <=0, KEY_DEVICE_ID = "
                    + deviceid + ", cursor.getCount() = "
                    + (cur == null ? -1 : cur.getCount()));

            if (cur != null && cur.moveToFirst()) {
                do {
                    long timestamp = cur.getLong(cur.getColumnIndexOrThrow("timestamp"));
                    int accuracy = cur.getInt(cur.getColumnIndexOrThrow("accuracy"));
                    int value = cur.getInt(cur.getColumnIndexOrThrow("value"));
                    int type = cur.getInt(cur.getColumnIndexOrThrow("type"));
                    int motiontype = cur.getInt(cur.getColumnIndexOrThrow("motionType"));
                    int delivyerystatus = cur.getInt(cur.getColumnIndexOrThrow("deliverystatus"));
                    String devid = cur.getString(cur.getColumnIndexOrThrow("deviceid"));
                    int valuetype = cur.getInt(cur.getColumnIndexOrThrow("valuetype"));

                    HealthDataEx h = new HealthDataEx();
                    h.setTimestamp(timestamp);
                    h.setAccuracy(accuracy);
                    h.setValue(value);
                    h.setHealthtype(type);
                    h.setMotiontype(motiontype);
                    h.setDeliverystatus(delivyerystatus);
                    h.setDeviceid(devid);
                    h.setRateValueType(valuetype);
                    healthDatas.add(h);
                } while (cur.moveToNext());
                // The list is attached only after the loop finishes, so an exception inside the
                // loop returns the array without it.
                healthDataExArray.setHealthDatasEx(healthDatas);
            } 
            else {
                return null;
            }
        } 
        catch (SQLException e) {
            e.printStackTrace();
            return healthDataExArray;
        } catch (Exception e) { 
            e.printStackTrace();
            return healthDataExArray;
        } 
        finally {
            if (cur != null) {
                cur.close();
            }
        }
        return healthDataExArray;
    }

    /**
     * Clear health data Table before days
     * @param days 往前推的天数
     */
    public void clearTableDataBefore(final int days) {
        TwsLog.d(TAG, "clearTableDataBefore ......");
       
        try {
            String deviceid = DeviceModelHelper.getInstance().getCurrentDeviceId();
            // Rows strictly older than this timestamp are deleted; a row stamped exactly at it is
            // kept.
            long start = TimeUtils.getDateBeforeDays(days);
            // Deletion covers only the current device, so older rows of other devices remain.
            String where = "timestamp< ? AND " + 
                    "deviceid = ?";
            String whereArgs[] = new String[]{String.valueOf(start), deviceid};
            int rows = GlobalObj.g_appContext.getContentResolver().delete(DBConstant.CONTENT_HEARTRATE_INCREMENT_URI,
                    where, whereArgs);
            TwsLog.d(TAG, "[delete]clearTableDataBefore:" + " DB_TABLE = "
                    + "heartrate_increment" + ", KEY_TIMESTAMP = "
                    + start + ", KEY_DEVICE_ID = " + deviceid
                    + ", rows = " + rows);
        } catch (Exception e) { 
            TwsLog.d(TAG, "clearTableDataBefore Exception...");
            e.printStackTrace();
        }
    }
    
    /**
     * Deletes every row of the current device whatever its delivery status, including samples not
     * yet sent; failures are only logged.
     */
    public void clearTableData() {
        TwsLog.d(TAG, "clearTableData .....");
       
        try {
            String deviceid = DeviceModelHelper.getInstance().getCurrentDeviceId();
            String where = "deviceid = ?";
            String whereArgs[] = new String[]{deviceid};
            int rows = GlobalObj.g_appContext.getContentResolver().delete(DBConstant.CONTENT_HEARTRATE_INCREMENT_URI,
                    where, whereArgs);
            TwsLog.d(TAG, "[delete]clearTableData:" + " DB_TABLE = "
                    + "heartrate_increment" + ", KEY_DEVICE_ID = "
                    + deviceid + ", rows = " + rows);
           
        } 
        catch (Exception e) { 
            TwsLog.d(TAG, "clearTableData Exception...");
            e.printStackTrace();
        }
    }
  
    /**
     * Returns samples of the current device with start <= timestamp <= end in cursor order. It
     * returns an empty list when nothing matches and the rows read so far on failure, never null.
     */
    public ArrayList<HealthDataEx> getDailyHeartRate(long start, long end) {
        HealthDataExArray healthDataExArray = new HealthDataExArray();
        ArrayList<HealthDataEx> healthDatas = new ArrayList<HealthDataEx>();
        String deviceid = DeviceModelHelper.getInstance().getCurrentDeviceId();
        String where = "timestamp>=? AND " + 
                "timestamp<=? AND " + 
                "deviceid=?";
        String whereArgs[] = new String[] {String.valueOf(start), String.valueOf(end), deviceid};
        Cursor cur = null;
        try {
            cur = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_HEARTRATE_INCREMENT_URI, null,
                    where, whereArgs, null);

            TwsLog.d(TAG, "[query]getDailyHeartRate:" + "DB_TABLE = "
                    + "heartrate_increment" + "," + "KEY_TIMESTAMP >="
                    + start + ", " + "KEY_TIMESTAMP <= "
                    + end + ", " + "KEY_DEVICE_ID = " + deviceid
                    + ", cursor.getCount() = " + (cur == null ? -1 : cur.getCount()));
            
            if (cur == null || !cur.moveToFirst()) {
                return healthDatas;
            }

            do {
                long timestamp = cur.getLong(cur.getColumnIndexOrThrow("timestamp"));
                int accuracy = cur.getInt(cur.getColumnIndexOrThrow("accuracy"));
                int value = cur.getInt(cur.getColumnIndexOrThrow("value"));
                int type = cur.getInt(cur.getColumnIndexOrThrow("type"));
                int motiontype = cur.getInt(cur.getColumnIndexOrThrow("motionType"));
                int delivyerystatus = cur.getInt(cur.getColumnIndexOrThrow("deliverystatus"));
                String devid = cur.getString(cur.getColumnIndexOrThrow("deviceid"));
                int valuetype = cur.getInt(cur.getColumnIndexOrThrow("valuetype"));

                HealthDataEx h = new HealthDataEx();
                h.setTimestamp(timestamp);
                h.setAccuracy(accuracy);
                h.setValue(value);
                h.setHealthtype(type);
                h.setMotiontype(motiontype);
                h.setDeliverystatus(delivyerystatus);
                h.setDeviceid(devid);
                h.setRateValueType(valuetype);
                healthDatas.add(h);
            } while (cur.moveToNext());
            healthDataExArray.setHealthDatasEx(healthDatas);
        } 
        catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return healthDatas;
    }
    
    /**
     * Returns resting samples of the current device with start <= timestamp < end. The end is
     * exclusive, unlike getDailyHeartRate, so adjacent windows such as consecutive days do not
     * share a sample. It returns an empty list when nothing matches.
     */
    public ArrayList<HealthDataEx> getRestingHeartRate(long start, long end) {
        HealthDataExArray healthDataExArray = new HealthDataExArray();
        ArrayList<HealthDataEx> healthDatas = new ArrayList<HealthDataEx>();
        String deviceid = DeviceModelHelper.getInstance().getCurrentDeviceId();
        String where = "timestamp>=? AND " + 
                "timestamp<? AND " + 
                "valuetype=? AND " +
                "deviceid=?";
        // value type 100 marks resting heart rate records
        String whereArgs[] = new String[] {String.valueOf(start), String.valueOf(end),String.valueOf(100), deviceid};
        Cursor cur = null;
        try {
            cur = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_HEARTRATE_INCREMENT_URI, null,
                    where, whereArgs, null);

            TwsLog.d(TAG, "[query]getRestingHeartRate:" + "DB_TABLE = "
                    + "heartrate_increment" + "," + "KEY_TIMESTAMP >="
                    + start + ", " + "KEY_TIMESTAMP <="
                    + end + ", " + "KEY_VALUETYPE <= "
                    + 100 + ", " + "KEY_DEVICE_ID = " + deviceid
                    + ", cursor.getCount() = " + (cur == null ? -1 : cur.getCount()));
            
            // An empty result returns the empty list rather than null, as getDailyHeartRate does.
            if ((cur == null || !cur.moveToFirst())) {
                return healthDatas;
            }

            do {
                long timestamp = cur.getLong(cur.getColumnIndexOrThrow("timestamp"));
                int accuracy = cur.getInt(cur.getColumnIndexOrThrow("accuracy"));
                int value = cur.getInt(cur.getColumnIndexOrThrow("value"));
                int type = cur.getInt(cur.getColumnIndexOrThrow("type"));
                int motiontype = cur.getInt(cur.getColumnIndexOrThrow("motionType"));
                int delivyerystatus = cur.getInt(cur.getColumnIndexOrThrow("deliverystatus"));
                String devid = cur.getString(cur.getColumnIndexOrThrow("deviceid"));
                int valuetype = cur.getInt(cur.getColumnIndexOrThrow("valuetype"));

                HealthDataEx h = new HealthDataEx();
                h.setTimestamp(timestamp);
                h.setAccuracy(accuracy);
                h.setValue(value);
                h.setHealthtype(type);
                h.setMotiontype(motiontype);
                h.setDeliverystatus(delivyerystatus);
                h.setDeviceid(devid);
                h.setRateValueType(valuetype);
                healthDatas.add(h);
            } while (cur.moveToNext());
            healthDataExArray.setHealthDatasEx(healthDatas);
        } 
        catch (Exception e) {
            e.printStackTrace();
        } 
        finally {
            if ((cur != null)) {
                cur.close();
            }
        }
        return healthDatas;
    }

    /**
     * Clears both the helper and the singleton, so the next getInstance builds a new manager that
     * fetches HealthKitDBHelper again.
     */
    public void uninit(){
        TwsLog.w(TAG, "### ### uninit ");
        mHealthKitDBHelper = null;
        instance = null;
    }

}
