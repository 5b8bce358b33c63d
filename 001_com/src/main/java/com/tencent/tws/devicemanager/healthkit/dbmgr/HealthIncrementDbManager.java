/*
 * Stores and reads per-timestamp step increments in the health_increment table. All access goes
 * through the app context's ContentResolver at DBConstant.CONTENT_HEALTH_INCREMENT_URI. Rows are
 * matched by timestamp plus device id, and the save paths look for an existing row before they
 * update or insert. Each row carries a delivery status: getAllNotSendHealthData and
 * queryOneDayDiffData read rows at or below 0, and the updateHealthDataDeliveryStatus overloads
 * move rows between statuses. Most calls scope to the current device id, fetched fresh from
 * DeviceModelHelper each time. Apart from the query in getTodayStep, database calls run in try
 * blocks that log and swallow exceptions, and cursors are closed in finally.
 */
package com.tencent.tws.devicemanager.healthkit.dbmgr;

import TRom.pacesportstep.StepPerMin;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.healthkit.db.DBConstant;
import com.tencent.tws.devicemanager.healthkit.entity.Constants;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.proto.HealthData;
import com.tencent.tws.proto.HealthDataArray;
import com.tencent.tws.util.TimeUtils;

import java.util.ArrayList;

import norvaria.BandStepData;
import norvaria.HistoryStepDiff;

import tws.component.log.TwsLog;

public class HealthIncrementDbManager {
	private final static String TAG = "HealthIncrementDbHelper" + Constants.WATCHTAG;
	/**
	 * Volatile so the double-checked read in getInstance never sees a partly built instance from
	 * another thread.
	 */
	private static volatile HealthIncrementDbManager instance = null;
	/**
	 * Monitor used only while creating the singleton; the synchronized save methods lock the
	 * instance instead.
	 */
	private static Object lock = new Object();
	/**
	 * Gates the extra summary log in the band save path; nothing in this class changes it.
	 */
	private boolean isDebug = true;

	private HealthIncrementDbManager(Context context) {

	}

	/**
	 * The first null check skips locking once the instance exists. The second, inside the lock,
	 * stops two threads that both saw null from each building one.
	 */
	public static HealthIncrementDbManager getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new HealthIncrementDbManager(GlobalObj.g_appContext);
				}
			}
		}
		return instance;
	}

	/**
	 * Upsert path for a watch batch: each row is written with delivery status -1, which
	 * getAllNotSendHealthData's "<= 0" filter picks up.
	 */
	public void synchronousSaveHealth(HealthDataArray healthDataArray) {
		try {
			ArrayList<HealthData> healthDataList = healthDataArray.getHealthDatas();
			// A null or empty batch writes nothing.
			if (healthDataList == null || healthDataList.size() == 0) {
				return;
			}
			String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
			// One ContentValues object is reused across the loop. This is sound because every
			// iteration puts the same six keys, overwriting the previous row's values.
			ContentValues values = new ContentValues();
			for (HealthData healthData : healthDataList) {
				// Records with value 0 or below are dropped and never reach the table.
				if (healthData.getValue() > 0) {
					values.put("timestamp", healthData.getTimestamp());
					values.put("deviceid", healthData.getDeviceid());
					values.put("healthtype", 1);
					values.put("value", healthData.getValue());
					values.put("accuracy", 1);
					values.put("deliverystatus", -1);
					// The existence check and the update use the current device id, while the
					// values written carry the record's own device id.
					if (isHealthIncrementDataExist(healthData.getTimestamp())) {
						String whereClause = "timestamp =? AND deviceid=?";
						String[] whereArgs = { String.valueOf(healthData.getTimestamp()), deviceId };
						GlobalObj.g_appContext.getContentResolver().update(DBConstant.CONTENT_HEALTH_INCREMENT_URI,
								values, whereClause, whereArgs);
						TwsLog.d(TAG, "[update]synchronousSaveHealth1: DB_TABLE = health_increment, KEY_TIMESTAMP = "
								+ healthData.getTimestamp() + ", KEY_DEVICE_ID = " + deviceId + ", contentValues = "
								+ values.toString());
					} else {
						Uri uri = GlobalObj.g_appContext.getContentResolver()
								.insert(DBConstant.CONTENT_HEALTH_INCREMENT_URI, values);
						TwsLog.d(TAG, "[insert]synchronousSaveHealth1: DB_TABLE = health_increment, KEY_DEVICE_ID = "
								+ deviceId + ", values = " + values.toString() + ", uri : " + uri);
					}
				}
			}
		} catch (Exception exception) {
			TwsLog.d(TAG, "synchronousSaveHealth1 Exception...");
		}
	}

	/**
	 * Insert-only path for band or server step diffs. Unlike the HealthDataArray overload, an
	 * existing row is left untouched rather than updated. Synchronized on the instance, so
	 * concurrent saves cannot both pass the existence check for the same timestamp and insert
	 * twice.
	 */
	public synchronized void synchronousSaveHealth(BandStepData bandStepData, int deliveryStatus, boolean isFromServer) {
		// The RuntimeException is only passed to the logger and is never thrown.
		TwsLog.d(TAG, "synchronousSaveHealth1 ......", new RuntimeException());
		try {
			ArrayList<HistoryStepDiff> list = bandStepData.getHistoryStepDiffs();
			if (list == null || list.size() == 0) {
				return;
			}
			String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
			if (isDebug) {
				// Reading index size - 1 is safe here because the empty list has already returned.
				int size = list.size();
				TwsLog.d(TAG, "synchronousSaveHealth2：getStep:" + list.get(size - 1).getStep() + ", Timestamp() = "
						+ list.get(size - 1).getTimeStamp() + ", size:" + size + ", isFromSever = " + isFromServer);
			}
			ContentValues values = new ContentValues();
			for (HistoryStepDiff historyStepDiff : list) {

				// Only server data drops non-positive steps; band data with 0 steps is still
				// stored.
				if (isFromServer && historyStepDiff.getStep() <= 0) {
					continue;
				}

				// Duplicate check uses the band data's device id, the same id written into the
				// row.
				if (isPedoDataExist(historyStepDiff.getTimeStamp(), bandStepData.getDeviceid())) {
					continue;
				}

				values.put("timestamp", historyStepDiff.getTimeStamp());
				values.put("deviceid", bandStepData.getDeviceid());
				values.put("healthtype", 1);
				values.put("value", historyStepDiff.getStep());
				values.put("accuracy", 1);
				// The caller chooses the status: 1 from synchronousSaveStepFromServer, which keeps
				// those rows out of the "<= 0" readers.
				values.put("deliverystatus", deliveryStatus);
				Uri uri = GlobalObj.g_appContext.getContentResolver().insert(DBConstant.CONTENT_HEALTH_INCREMENT_URI,
						values);
				TwsLog.d(TAG, "[insert]synchronousSaveHealth2: DB_TABLE = health_increment, KEY_DEVICE_ID = "
						+ deviceId + ", values = " + values.toString() + ", uri : " + uri
						+ ", isFromSever = " + isFromServer);
			}
		} catch (Exception exception) {
			TwsLog.d(TAG, "synchronousSaveHealth2 Exception...");
			exception.printStackTrace();
		}
	}

	/**
	 * Two-step move: it first reads every row of the current device at deliveryStatus, then
	 * updates each by timestamp and device. The update has no status condition, so a row whose
	 * status changed between the read and the write is still set to toStatus.
	 */
	public void updateHealthDataDeliveryStatus(int deliveryStatus, int toStatus) {
		TwsLog.d(TAG, "updateHealthDataDeliveryStatus toStatus = " + toStatus);
		String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
		Cursor cursor = null;
		try {
			String selection = "deliverystatus=? and deviceid=?";
			String[] selectionArgs = { String.valueOf(deliveryStatus), deviceId };
			cursor = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_HEALTH_INCREMENT_URI, null,
					selection, selectionArgs, null);
			TwsLog.d(TAG, "[query]getAllNotSendHealthData: DB_TABLE = health_increment, KEY_DELIVERY_STATUS = "
					+ deliveryStatus + ", KEY_DEVICE_ID = " + deviceId
					+ ", cursor.getCount() = " + (cursor != null ? cursor.getCount() : -1));
			// A null or empty result returns early; the finally block still closes a non-null
			// cursor.
			if (cursor == null || cursor.getCount() == 0) {
				return;
			}
			while (cursor.moveToNext()) {
				long timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
				ContentValues values = new ContentValues();
				values.put("deliverystatus", toStatus);
				String whereClause = "timestamp =? AND deviceid=?";
				String[] whereArgs = { String.valueOf(timestamp), deviceId };
				GlobalObj.g_appContext.getContentResolver().update(DBConstant.CONTENT_HEALTH_INCREMENT_URI, values,
						whereClause, whereArgs);
				TwsLog.d(TAG, "[update]updateHealthDataDeliveryStatus: DB_TABLE = health_increment, KEY_TIMESTAMP = "
						+ timestamp + ", KEY_DEVICE_ID = " + deviceId + ", contentValues = "
						+ values.toString());
			}
		} catch (Exception e) {
			TwsLog.d(TAG, "updateHealthDataDeliveryStatus Exception...");
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Deletes rows of the current device strictly older than the cut-off from
	 * TimeUtils.getDateBeforeDays(day); a row exactly at the cut-off is kept.
	 */
	public void clearTableDataBefore(int day) {
		TwsLog.d(TAG, "clearTableDataBefore ...");
		try {
			String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
			long time = TimeUtils.getDateBeforeDays(day);
			String whereClause = "timestamp< ?  AND deviceid=?";
			String[] WhereArgs = { String.valueOf(time), deviceId };
			int rows = GlobalObj.g_appContext.getContentResolver().delete(DBConstant.CONTENT_HEALTH_INCREMENT_URI,
					whereClause, WhereArgs);
			TwsLog.d(TAG, "[delete]clearTableDataBefore: DB_TABLE = health_increment, KEY_TIMESTAMP < " + time
					+ ",KEY_DEVICE_ID = " + deviceId + ",rows : " + rows);
		} catch (Exception e) {
			TwsLog.d(TAG, "clearTableDataBefore Exception...");
			e.printStackTrace();
		}
	}

	/**
	 * Deletes every row of the current device; rows of other devices remain.
	 */
	public void clearTableData() {
		TwsLog.d(TAG, " clearTableData .....");
		try {
			String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
			String whereClause = "deviceid = ?";
			String[] whereArgs = { deviceId };
			int rows = GlobalObj.g_appContext.getContentResolver().delete(DBConstant.CONTENT_HEALTH_INCREMENT_URI,
					whereClause, whereArgs);
			TwsLog.d(TAG, "[delete]clearTableData: DB_TABLE = health_increment, KEY_DEVICE_ID = " + deviceId
					+ ", rows = " + rows);
		} catch (Exception e) {
			TwsLog.d(TAG, "clearTableData Exception...");
			e.printStackTrace();
		}
	}

	/**
	 * Both bounds are inclusive and the device id comes from the caller, not from
	 * DeviceModelHelper. Rows in range are deleted whatever their delivery status.
	 */
	public void clearSomeDayData(long startTimestamp, long endTimestamp, String deviceId) {
		TwsLog.d(TAG, " clearSomeDayData .....");
		try {
			String whereClause = "timestamp >= ? AND timestamp <= ? AND deviceid = ?";
			String[] whereArgs = { String.valueOf(startTimestamp), String.valueOf(endTimestamp), deviceId };
			int rows = GlobalObj.g_appContext.getContentResolver().delete(DBConstant.CONTENT_HEALTH_INCREMENT_URI,
					whereClause, whereArgs);
			TwsLog.d(TAG, "[delete]clearSomeDayData: DB_TABLE = health_increment,KEY_DELIVERY_STATUS <= 0, KEY_DEVICE_ID = "
					+ deviceId + ", rows = " + rows);
		} catch (Exception e) {
			TwsLog.d(TAG, "clearSomeDayData Exception...");
			e.printStackTrace();
		}
	}

	/**
	 * Moves only the given records from deliveryStatus to toStatus, so records stored after they
	 * were read keep their status.
	 */
	public void updateHealthDataDeliveryStatus(HealthDataArray healthDataArray, int deliveryStatus, int toStatus) {
		TwsLog.d(TAG, "updateHealthDataDeliveryStatus records toStatus = " + toStatus);
		try {
			// Built once outside the loop since only the where arguments change per record.
			ContentValues values = new ContentValues();
			values.put("deliverystatus", toStatus);
			// The extra status condition makes each update a no-op when the row has already left
			// deliveryStatus.
			String whereClause = "timestamp =? AND deviceid=? AND deliverystatus=?";
			// A null list from getHealthDatas throws here, is caught below, and nothing is
			// updated.
			for (HealthData healthData : healthDataArray.getHealthDatas()) {
				String[] whereArgs = { String.valueOf(healthData.getTimestamp()), healthData.getDeviceid(), String.valueOf(deliveryStatus) };
				GlobalObj.g_appContext.getContentResolver().update(DBConstant.CONTENT_HEALTH_INCREMENT_URI, values,
						whereClause, whereArgs);
			}
		} catch (Exception e) {
			TwsLog.d(TAG, "updateHealthDataDeliveryStatus Exception...");
			e.printStackTrace();
		}
	}

	/**
	 * Returns all rows of the current device with delivery status 0 or below, which includes the
	 * -1 rows from the HealthDataArray save and excludes server rows saved with 1.
	 */
	public HealthDataArray getAllNotSendHealthData() {
		Cursor cursor = null;
		HealthDataArray healthDataArray = new HealthDataArray();
		try {
			String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
			String selection = "deliverystatus<=? AND deviceid=?";
			String[] selectionArgs = { String.valueOf(0), deviceId };
			cursor = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_HEALTH_INCREMENT_URI, null,
					selection, selectionArgs, null);
			TwsLog.d(TAG, "[query]getAllNotSendHealthData: DB_TABLE = health_increment, KEY_DELIVERY_STATUS <= 0, KEY_DEVICE_ID = "
					+ deviceId + ", cursor.getCount() = " + (cursor != null ? cursor.getCount() : -1));
			// A null cursor returns null, while an exception returns the empty HealthDataArray
			// built above without its list set; callers must handle both.
			if (cursor == null) {
				return null;
			}
			ArrayList<HealthData> healthDataList = new ArrayList<>();
			while (cursor.moveToNext()) {
				HealthData healthData = getDataFromCursor(cursor);
				healthDataList.add(healthData);
			}
			// The list is attached only after every row has been read, so a failing row leaves the
			// array without any of them.
			healthDataArray.setHealthDatas(healthDataList);
		} catch (Exception e) {
			TwsLog.d(TAG, "getAllNotSendHealthData Exception...");
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return healthDataArray;
	}

	/**
	 * Half-open range [startTimestamp, endTimestamp), sorted oldest first. It returns an empty
	 * list, never null, on a null cursor or an error.
	 */
	public ArrayList<HealthData> getHealthDataList(long startTimestamp, long endTimestamp) {
		ArrayList<HealthData> healthDataList = new ArrayList<>();
		Cursor cursor = null;
		String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
		try {

			String selection = "timestamp>=? AND timestamp<? AND deviceid=?";

			String[] selectionArgs = { String.valueOf(startTimestamp), String.valueOf(endTimestamp), deviceId };
			String orderBy = "timestamp ASC";
			cursor = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_HEALTH_INCREMENT_URI, null,
					selection, selectionArgs, orderBy);
			TwsLog.d(TAG, "[query]getHealthDataList: DB_TABLE = health_increment, KEY_TIMESTAMP >= " + startTimestamp
					+ ", KEY_TIMESTAMP < " + endTimestamp + ", KEY_DEVICE_ID = " + deviceId
					+ ", cursor.getCount() = " + (cursor != null ? cursor.getCount() : -1)
					+ ", orderBy = " + orderBy);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					HealthData healthData = getDataFromCursor(cursor);
					healthDataList.add(healthData);
				}
			}
		} catch (Exception exception) {
			TwsLog.d(TAG, "getHealthDataList Exception...");
			exception.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return healthDataList;
	}

	/**
	 * True only when a non-null cursor has at least one row for that timestamp and device; query
	 * errors also yield false.
	 */
	public boolean isPedoDataExist(long timestamp, String deviceID) {
		Cursor cursor = null;
		try {
			String whereArgs[] = { String.valueOf(timestamp), deviceID };
			cursor = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_HEALTH_INCREMENT_URI, null,
					"timestamp=? and deviceid=?", whereArgs, null);
			if (cursor != null && cursor.getCount() > 0) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			TwsLog.d(TAG, "isPedoDataExist Exception...");
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return false;
	}

	/**
	 * getColumnIndexOrThrow throws IllegalArgumentException on a missing column; every caller runs
	 * this inside a try block.
	 */
	private HealthData getDataFromCursor(Cursor cursor) {
		long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
		String deviceid = cursor.getString(cursor.getColumnIndexOrThrow("deviceid"));
		int type = cursor.getInt(cursor.getColumnIndexOrThrow("healthtype"));
		int value = cursor.getInt(cursor.getColumnIndexOrThrow("value"));
		int accuracy = cursor.getInt(cursor.getColumnIndexOrThrow("accuracy"));
		int status = cursor.getInt(cursor.getColumnIndexOrThrow("deliverystatus"));
		HealthData healthData = new HealthData();
		healthData.setTimestamp(timestamp);
		healthData.setDeviceid(deviceid);
		healthData.setHealthtype(type);
		healthData.setValue(value);
		healthData.setAccuracy(accuracy);
		healthData.setDeliverystatus(status);
		return healthData;
	}

	/**
	 * Returns true when no row exists in a short probe window near the given time. For today the
	 * window is [now - 6 min, now - 1 min]. For another day it is the last 5 minutes up to that
	 * day's end. The window is built from 60 * 1000 steps, one minute in milliseconds.
	 */
	public boolean isNeedPullStepHistoryData(long currentTimestamp, boolean isToday) {
		Cursor cursor = null;
		TwsLog.d(TAG, "isNeedPullStepHistoryData dayTime = " + currentTimestamp + ", isToday = " + isToday);
		String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
		boolean result = false;
		try {
			long startTimestamp = 0;
			long endTimestamp = 0;
			if (isToday) {
				endTimestamp = currentTimestamp - 60 * 1000;
				startTimestamp = currentTimestamp - 6 * 60 * 1000;
			} else {
				endTimestamp = TimeUtils.getInstance().getDayEndTime(currentTimestamp);
				startTimestamp = endTimestamp - 5 * 60 * 1000;
			}
			long dayStartTime = TimeUtils.getInstance().getDayStartTime(currentTimestamp);
			// Near midnight the window would start on the previous day. For example, now = day
			// start + 3 min gives start = day start - 3 min, so the method answers false without
			// querying.
			if (startTimestamp < dayStartTime) {
				return false;
			}
			String selection = "timestamp>=? AND timestamp<=? AND deviceid=?";
			String[] selectionArgs = { String.valueOf(startTimestamp), String.valueOf(endTimestamp), deviceId };
			cursor = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_HEALTH_INCREMENT_URI, null,
					selection, selectionArgs, null);
			TwsLog.d(TAG, "[query]isNeedPullStepHistoryData: DB_TABLE = health_increment,selection = "
					+ selection + ", startTime = " + startTimestamp + ", endTime = " + endTimestamp
					+ ", KEY_DEVICE_ID = " + deviceId + ", cursor.getCount() = "
					+ (cursor != null ? cursor.getCount() : -1));
			// A null cursor or an exception leaves the result false, so only a confirmed empty
			// window asks for a pull.
			if (cursor != null && cursor.getCount() == 0) {
				result = true;
			}
		} catch (Exception e) {
			TwsLog.d(TAG, "isNeedPullStepHistoryData Exception...");
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return result;
	}

	/**
	 * Sums the value column over the whole day, start and end inclusive, for the current device.
	 * There is no delivery status filter here, unlike queryOneDayDiffData. With no rows or on
	 * error it returns 0.
	 */
	public int queryTodayIncrementStep(long time) {
		int totalStep = 0;

		String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();

		Cursor cursor = null;
		try {
			long startTime = TimeUtils.getInstance().getDayStartTime(time);
			long endTime = TimeUtils.getInstance().getDayEndTime(time);
			// 获取的是增量表中的value值（已经处理过的增量）

			String selection = "timestamp >= ? AND timestamp <= ? AND deviceid=?";

			String[] selectionArgs = { String.valueOf(startTime), String.valueOf(endTime), deviceId };

			cursor = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_HEALTH_INCREMENT_URI, null,
					selection, selectionArgs, null);

			TwsLog.d(TAG, "[query]queryOneDayDiffData: DB_TABLE = health_increment, KEY_TIMESTAMP >=" + startTime
					+ ", KEY_TIMESTAMP <=" + endTime + ", KEY_DELIVERY_STATUS <= " + 0 + ", KEY_DEVICE_ID = "
					+ deviceId + ", cursor.getCount() = " + (cursor != null ? cursor.getCount() : -1));

			// moveToFirst returns false on an empty cursor, so the do-while body runs only when at
			// least one row exists.
			if (cursor != null && cursor.moveToFirst()) {

				do {
					int value1 = cursor.getInt(cursor.getColumnIndex("value"));
					totalStep += value1;

				} while (cursor.moveToNext());

			}
			TwsLog.d(TAG, "queryTodayIncrementStep  totalStep==" + totalStep);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeCursor(cursor);
		}
		return totalStep;

	}

	/**
	 * 今天最后一条计步数据时间
	 */
	public long queryTodayFinallyTime(long time) {

		// Day bounds are computed before the try, so a TimeUtils failure propagates to the caller.
		String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
		long startTime = TimeUtils.getInstance().getDayStartTime(time);
		long endTime = TimeUtils.getInstance().getDayEndTime(time);

		Cursor cursor = null;
		try {
			// 获取的是增量表中的value值（已经处理过的增量）
			String selection = "timestamp >= ? AND timestamp <= ? AND deviceid=?";
			String[] selectionArgs = { String.valueOf(startTime), String.valueOf(endTime), deviceId };

			// Sorting by timestamp descending puts the latest row of the day first, so only the
			// first row is read.
			cursor = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_HEALTH_INCREMENT_URI, null,
					selection, selectionArgs, "timestamp desc ");

			TwsLog.d(TAG, "[query]queryOneDayDiffData: DB_TABLE = health_increment, KEY_TIMESTAMP >=" + startTime
					+ ", KEY_TIMESTAMP <=" + endTime + ", KEY_DEVICE_ID = "
					+ deviceId + ", cursor.getCount() = " + (cursor != null ? cursor.getCount() : -1));

			if (cursor != null && cursor.moveToFirst()) {

				// The result is one minute after the latest row. For example, a last row at T
				// returns T + 60000. With no rows the day start is returned unchanged.
				startTime = cursor.getLong(cursor.getColumnIndex("timestamp")) + 60 * 1000;
				TwsLog.d(TAG, "[query]queryOneDayDiffData: startTime = " + startTime);

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeCursor(cursor);
		}
		return startTime;

	}

	/**
	 * One StepPerMin per row of the day, both bounds inclusive, limited to delivery status 0 or
	 * below. No sort order is given, so rows come in whatever order the provider returns.
	 */
	public ArrayList<StepPerMin> queryOneDayDiffData(long time) {
		long startTime;
		long endTime;
		ArrayList<StepPerMin> stepPerMinList = new ArrayList<StepPerMin>();
		String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();

		StepPerMin stepmMin;
		Cursor cursor = null;
		try {
			startTime = TimeUtils.getInstance().getDayStartTime(time);
			endTime = TimeUtils.getInstance().getDayEndTime(time);
			// 获取的是增量表中的value值（已经处理过的增量）

			String selection = "timestamp >= ? AND timestamp <= ? AND deliverystatus <= ? AND deviceid=?";

			String[] selectionArgs = { String.valueOf(startTime), String.valueOf(endTime),
					String.valueOf(0), deviceId };

			cursor = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_HEALTH_INCREMENT_URI, null,
					selection, selectionArgs, null);

			TwsLog.d(TAG, "[query]queryOneDayDiffData: DB_TABLE = health_increment, KEY_TIMESTAMP >=" + startTime
					+ ", KEY_TIMESTAMP <=" + endTime + ", KEY_DELIVERY_STATUS <= " + 0 + ", KEY_DEVICE_ID = "
					+ deviceId + ", cursor.getCount() = " + (cursor != null ? cursor.getCount() : -1));

			if (cursor != null && cursor.moveToFirst()) {

				do {
					long timeStamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
					int value1 = cursor.getInt(cursor.getColumnIndex("value"));
					stepmMin = new StepPerMin(timeStamp, value1);
                    TwsLog.d(TAG, "queryOneDayDiffData  stepmMin ==" + stepmMin.toString());
					stepPerMinList.add(stepmMin);
				} while (cursor.moveToNext());

			}
		} catch (Exception e) {
			TwsLog.d(TAG, "queryOneDayDiffData Exception...");
			e.printStackTrace();
		} finally {
			closeCursor(cursor);
		}

		TwsLog.d(TAG, "queryOneDayDiffData stepmMin.size = ..." + stepPerMinList.size());

		return stepPerMinList;
	}

	/**
	 * Converts server minutes into a BandStepData for the current device and stores it through the
	 * band save path with status 1 and isFromServer true. That drops non-positive steps and
	 * timestamps already stored. The nested call re-enters the same instance monitor, which Java
	 * allows.
	 */
	public synchronized void synchronousSaveStepFromServer(ArrayList<StepPerMin> stepPerMinList) {
		if (stepPerMinList == null || stepPerMinList.size() == 0) {
			TwsLog.d(TAG, "synchronousSaveStepFromServer return...");
			return;
		}
		TwsLog.d(TAG, "synchronousSaveStepFromServer size:" + stepPerMinList.size());

		String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();

		BandStepData bandStepData = new BandStepData();
		bandStepData.deviceid = deviceId;
		ArrayList<HistoryStepDiff> historyStepDiffList = new ArrayList<HistoryStepDiff>();
		for (StepPerMin stepPerMin : stepPerMinList) {
			historyStepDiffList.add(new HistoryStepDiff(stepPerMin.timeStamp, stepPerMin.step));
		}
		bandStepData.historyStepDiffs = historyStepDiffList;
		synchronousSaveHealth(bandStepData, 1, true);
	}

	/**
	 * The selection "1=1" matches every row, and there are no selection arguments. The ascending
	 * sort plus moveToLast picks the row with the greatest timestamp across all devices in the
	 * table. It returns null when the table is empty or the query fails.
	 */
	public HealthData getLastPedometer() {
		Cursor cursor = null;
		HealthData healthData = null;
		String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
		try {
			String selection = "1=1";
			String orderBy = "timestamp ASC ";
			cursor = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_HEALTH_INCREMENT_URI, null,
					selection, null, orderBy);
			TwsLog.d(TAG, "[query]queryOneDayDiffData: DB_TABLE = health_increment, KEY_DEVICE_ID = "
					+ deviceId + ", cursor.getCount() = " + (cursor != null ? cursor.getCount() : -1));
			if ((cursor != null) && cursor.moveToLast()) {
				long timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
				String deviceid = cursor.getString(cursor.getColumnIndex("deviceid"));
				int type = cursor.getInt(cursor.getColumnIndex("healthtype"));
				int value = cursor.getInt(cursor.getColumnIndex("value"));
				int accuracy = cursor.getInt(cursor.getColumnIndex("accuracy"));
				int status = cursor.getInt(cursor.getColumnIndex("deliverystatus"));
				healthData = new HealthData(deviceid, type, value, timestamp, accuracy, status);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeCursor(cursor);
		}
		return healthData;
	}

	public int getTodayStep() {
		int todayStep = 0;
		String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
		// The range bounds come from TimeUtils.getCurrentTimestamp(true) and (false) and are
		// applied inclusively.
		long startTimestamp = TimeUtils.getCurrentTimestamp(true);
		long endTimestamp = TimeUtils.getCurrentTimestamp(false);
		String selection = "timestamp >= ? AND timestamp <= ? AND deviceid=?";
		String[] selectionArgs = { String.valueOf(startTimestamp), String.valueOf(endTimestamp), deviceId };
		String orderBy = "timestamp ASC ";
		// This query runs outside the try block, so an exception it throws reaches the caller
		// instead of returning 0.
		Cursor cursor = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_HEALTH_INCREMENT_URI,
				null, selection, selectionArgs, orderBy);
		TwsLog.d(TAG, "[query]getTodayStep: DB_TABLE = health_increment, KEY_DEVICE_ID = "
				+ deviceId + ", cursor.getCount() = " + (cursor != null ? cursor.getCount() : -1));
		try {
			if (cursor != null) {
				cursor.moveToFirst();
				// Returns the sum of the values of every row in the range. Returns 0 when
				// the range has no rows.
				for (; !cursor.isAfterLast(); cursor.moveToNext()) {
					todayStep += cursor.getInt(cursor.getColumnIndex("value"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return todayStep;
	}

	/**
	 * Matches on timestamp and the current device id, whichever device the caller is about to
	 * write. It is false on a null cursor or on error.
	 */
	public boolean isHealthIncrementDataExist(long timestamp) {
		boolean isHealthDataExist = false;
		Cursor cursor = null;
		try {
			String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
			String selection = "timestamp = ? AND deviceid=?";
			String[] selectionArgs = { String.valueOf(timestamp), deviceId };
			cursor = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_HEALTH_INCREMENT_URI, null,
					selection, selectionArgs, null);
			TwsLog.d(TAG, "[query]isHealthIncrementDataExist:" + "DB_TABLE = health_increment,"
					+ "KEY_TIMESTAMP =" + timestamp + ", KEY_DEVICE_ID = " + deviceId + ", cursor.getCount() = "
					+ (cursor != null ? cursor.getCount() : -1));
			if (cursor != null && cursor.getCount() > 0) {
				isHealthDataExist = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return isHealthDataExist;
	}

	/**
	 * Null-tolerant close shared by the query methods' finally blocks.
	 */
	private void closeCursor(Cursor cursor){
		if (cursor != null){
			cursor.close();
		}
	}
}
