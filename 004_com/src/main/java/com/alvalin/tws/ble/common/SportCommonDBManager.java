/*
 * Stores and reads a user's sport-session data in one SQLite database handle taken from
 * DataBaseController. It covers GPS way points, per-sample heart, in-speed and step series, per-km
 * speeds, and a table linking local track ids to server ids. Callers reach the single instance
 * through getInstance, and every read and write goes through that instance's one database handle.
 * Insert methods first ask isCurrentDataExist whether rows for the same userId and trackId are
 * already present and, if so, report success without writing, so repeated syncs do not duplicate
 * rows. Series objects are flattened into one row per sample that repeats the header fields;
 * readers rebuild them by taking the header from the first row and collecting each row's sample
 * into an array.
 */
package com.alvalin.tws.ble.common;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.alvalin.tws.sports.DataBaseController;
import com.tencent.running.utils.DataCalculate;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tws.component.log.TwsLog;

public class SportCommonDBManager {
	private static final String TAG = "SportCommonDBManager";
	private static SportCommonDBManager mInstance = null;
	/**
	 * Empty array used only as the lock object when creating the singleton; its contents are never
	 * read.
	 */
	public static final byte[] COMMON_SYNC_STATUS = new byte[0];
	public static String mDeviceId = null;
	/**
	 * Fetched once when the instance is built, so this handle is fixed for the instance's life; a
	 * null here makes most public methods return false, null or 0.
	 */
	private SQLiteDatabase mSdcardWriteDatabase = DataBaseController.getInstance().getSdcardWriteDatabase();

	private SportCommonDBManager() {
	}

	/**
	 * Double-checked creation: the outer null test skips locking once the instance exists, and the
	 * inner test under the lock stops two threads that both saw null from each building an
	 * instance.
	 */
	public static SportCommonDBManager getInstance() {
		if (mInstance == null) {
			synchronized (COMMON_SYNC_STATUS) {
				if (mInstance == null)
					mInstance = new SportCommonDBManager();
			}
		}
		return mInstance;
	}

	/**
	 * Drops the shared reference so the next getInstance builds a new manager and fetches the
	 * database handle again; a reference already held by a caller keeps its old handle.
	 */
	public void unInit() {
		if (mInstance != null) {
			mInstance = null;
		}
	}

	/**
	 * Stores a track's GPS points, taking the track id from the first point only, so all points
	 * are expected to share it. Returns false on empty input, empty userId, null database or a
	 * failed insert, and true without writing when that user already has rows for the track.
	 */
	public boolean insertWayPoint(String userId, List<LocalWayPoint> wayPoints) {
		if (wayPoints == null || wayPoints.size() == 0) {
			TwsLog.d(TAG, "wayPoints is null");
			return false;
		}
		if (TextUtils.isEmpty(userId)) {
			TwsLog.d(TAG, "userId is null");
			return false;
		}
		if (mSdcardWriteDatabase == null) {
			TwsLog.d(TAG, "database is null");
			return false;
		}
		int trackId = wayPoints.get(0).getTrackid();

		TwsLog.d(TAG, "insertWayPoint userId:" + userId + " , trackId:" + trackId);

		if (TextUtils.isEmpty(userId)) {
			TwsLog.d(TAG, "userId is empty");
			return false;
		}
		// Keying the check on both userId and trackId makes a repeated call for the same track a
		// no-op that still reports success.
		if (isCurrentDataExist(userId, trackId, "ble_sport_gps")) {
			TwsLog.d(TAG, "current ID existed");
			return true;
		}

		// All points go into one transaction, so the exception path, which ends it without marking
		// success, rolls back every point written so far in this call.
		mSdcardWriteDatabase.beginTransaction();
		for (LocalWayPoint item : wayPoints) {
			ContentValues values = new ContentValues();
			values.put("trackId", item.getTrackid());
			values.put("userId", userId);
			values.put("latitude", item.getLatitude());
			values.put("longitude", item.getLongtitude());
			values.put("altitude", item.getAltitude());
			values.put("deliver_status", item.getDeliverStatus());
			// The device id comes from the currently connected device at insert time, not from the
			// point itself.
			values.put("device_id", DeviceModelHelper.getInstance().getCurrentDeviceId());
			try {
				long insertID = mSdcardWriteDatabase.insertOrThrow("ble_sport_gps", null, values);
				// For a non-positive id this branch marks the transaction successful before ending
				// it, so points inserted before this one stay in the table while false is
				// returned.
				if (insertID <= 0) {
					mSdcardWriteDatabase.setTransactionSuccessful();
					mSdcardWriteDatabase.endTransaction();
					TwsLog.d(TAG, "insert the waypoint fail.");
					return false;
				}
			} catch (Exception e) {
				mSdcardWriteDatabase.endTransaction();
				TwsLog.d(TAG, "insert the waypoint fail:" + e);
				return false;
			}
		}
		mSdcardWriteDatabase.setTransactionSuccessful();
		mSdcardWriteDatabase.endTransaction();
		TwsLog.d(TAG, "insert Waypoint data over");
		return true;
	}

	/**
	 * Removes every GPS row of the track regardless of user. Returns true both when nothing exists
	 * for the track and when rows were deleted, and false on a null database or when the delete
	 * removed nothing.
	 */
	public boolean deleteWayPoints(int trackid) {
		if (mSdcardWriteDatabase == null) {
			TwsLog.d(TAG, "database is empty");
			return false;
		}
		if (!isCurrentDataExist(trackid, "ble_sport_gps")) {
			TwsLog.d(TAG, "current ID existed");
			return true;
		}
		String whereCluas = "trackId = ? ";
		String[] whereValue = { String.valueOf(trackid) };
		int flag = mSdcardWriteDatabase.delete("ble_sport_gps", whereCluas, whereValue);
		if (flag > 0) {
			TwsLog.d(TAG, "delete wayPoints flag:" + flag);
			return true;
		}
		return false;
	}

	/**
	 * Returns null, not an empty list, on a null database, an empty userId or no matching rows; if
	 * every row is filtered out, an empty list is returned. Example: a row at latitude 0.5 fails
	 * the first test because |0.5| <= 1 and is skipped, as is any row that DataCalculate.isInChina
	 * rejects.
	 */
	public ArrayList<LocalWayPoint> getAllWayPoints(String userId, int trackId) {
		TwsLog.d(TAG, "getAllWayPoints trackid:" + trackId + " ,userId:" + userId);
		if (mSdcardWriteDatabase == null) {
			return null;
		}
		if (TextUtils.isEmpty(userId)) {
			return null;
		}
		String selection = "trackId=? and userId=?";

		String[] selectionArgs = { String.valueOf(trackId), userId };
		Cursor cursor = mSdcardWriteDatabase.query("ble_sport_gps", null, selection, selectionArgs, null, null, null, null);
		if (cursor == null || cursor.getCount() == 0) {
			closeCursor(cursor);
			return null;
		}
		ArrayList<LocalWayPoint> wayPoints = new ArrayList<LocalWayPoint>();
		while (cursor.moveToNext()) {
			LocalWayPoint wayPoint = new LocalWayPoint();
			int currentId = cursor.getInt(cursor.getColumnIndexOrThrow("trackId"));
			double latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude"));
			double longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"));
			// skip points close to zero or outside China
			if (Math.abs(latitude) <= 1 || Math.abs(longitude) <= 1 || !DataCalculate.isInChina(latitude, longitude)) {
				TwsLog.d(TAG, "filter gps:" + latitude + " " + longitude);
				continue;
			}
			double altitude = cursor.getDouble(cursor.getColumnIndexOrThrow("altitude"));
			int status = cursor.getInt(cursor.getColumnIndexOrThrow("deliver_status"));
			wayPoint.setAltitude(altitude);
			wayPoint.setTrackid(currentId);
			wayPoint.setLatitude(latitude);
			wayPoint.setLongtitude(longitude);
			wayPoint.setDeliverStatus(status);
			wayPoints.add(wayPoint);
		}
		closeCursor(cursor);
		return wayPoints;
	}

	/**
	 * Maps a server id back to a local track id using the first matching client_server row; 0 is
	 * returned both for a null database and for a missing mapping.
	 */
	public int getTrackidFromClientAndServer(long serverId) {
		int clientId = 0;
		if (mSdcardWriteDatabase == null)
			return clientId;

		String selection = "serverid =? ";
		// The server id is compared as text, matching how insertTrackIDToClientAndServer stores it
		// with String.valueOf.
		String[] selectionArgs = { String.valueOf(serverId) };
		Cursor cursor = mSdcardWriteDatabase.query("client_server", null,selection,
				selectionArgs,null,null, null, null);
		if(cursor == null || cursor.getCount() == 0){
			TwsLog.d(TAG, "getTrackidFromClientAndServer count is 0");
			closeCursor(cursor);
			return clientId;
		}
		// Only the first matching row is read; moveToNext steps from before-first onto row 0.
		cursor.moveToNext();
		clientId = cursor.getInt(cursor.getColumnIndexOrThrow("trackId"));
		closeCursor(cursor);
		return clientId;
	}
	
	/**
	 * Reverse lookup by track id alone, without userId. The serverid column holds text, so it is
	 * parsed back with Long.valueOf; for example, a stored "4096" returns 4096L. 0L means a null
	 * database or no row.
	 */
	public long getServerIdFromClientAndServer(int clientId){
		long serverId = 0L;
		if (mSdcardWriteDatabase == null)
			return serverId;
		String selection = "trackId =? ";
		String[] selectionArgs = { String.valueOf(clientId) };
		Cursor cursor = mSdcardWriteDatabase.query("client_server", null,selection,
				selectionArgs,null,null, null, null);
		if(cursor == null || cursor.getCount() == 0){
			TwsLog.d(TAG, "getServerIdFromClientAndServer count is 0");
			closeCursor(cursor);
			return serverId;
		}
		cursor.moveToNext();
		String serverIdTmp = cursor.getString(cursor.getColumnIndexOrThrow("serverid"));
		closeCursor(cursor);
		return Long.valueOf(serverIdTmp);
	}

	/**
	 * Unlike the two lookups above, this matches both trackId and userId; it returns false on a
	 * null database, which lets insertTrackIDToClientAndServer reach its own null check.
	 */
	private boolean isTrackIdInClientAndServer(int trackid, String userId) {
		if (mSdcardWriteDatabase == null)
			return false;

		String selection = "trackId =? AND userId=?";
		String[] selectionArgs = { String.valueOf(trackid) , userId };
		Cursor cursor = mSdcardWriteDatabase.query("client_server", null,selection,
				selectionArgs,null,null, null, null);
		if(cursor == null || cursor.getCount() == 0){
			TwsLog.d(TAG, "insertTrackIDToClientAndServer count is 0");
			closeCursor(cursor);
			return false;
		}
		
		closeCursor(cursor);
		return true;
	}
	
	/**
	 * Return codes are -201 when this user already has a row for the track id, -100 when the
	 * database is null, and otherwise the result of SQLiteDatabase.insert, which is the new row id
	 * or -1 on error.
	 */
	public long insertTrackIDToClientAndServer(int clientId, long serverId,
			String userId) {
		long insertRet = -100L;
		if(isTrackIdInClientAndServer(clientId, userId)){
			TwsLog.d(TAG, "insertTrackIDToClientAndServer id is exist");
			insertRet = -201;
			return insertRet;
		}
		if (mSdcardWriteDatabase == null) {
			return insertRet;
		}
		ContentValues values = new ContentValues();
		values.put("trackId",
				clientId);
		// Stored as text; both lookups compare and parse it in this form.
		values.put("serverid",
				String.valueOf(serverId));
		values.put("userId",
				userId);
		insertRet = mSdcardWriteDatabase.insert(
				"client_server", null, values);
		return insertRet;
	}

	/**
	 * Rebuilds an in-speed series from its per-sample rows: header fields come from the first row,
	 * and each row's heart_data column fills one array slot in cursor order. Example: three rows
	 * give a data array of length 3. Returns null on a null database, an empty userId or no rows.
	 */
	public LocalRealInspeed getRealInspeedData(String userId, int trackid) {
		TwsLog.d(TAG, "getRealInspeedData trackid:" + trackid + " ,userId:" + userId);
		if (mSdcardWriteDatabase == null) {
			return null;
		}
		if (TextUtils.isEmpty(userId)) {
			return null;
		}
		String selection = "trackId=? and userId=? ";

		String[] selectionArgs = { String.valueOf(trackid), userId };
		Cursor cursor = mSdcardWriteDatabase.query("real_inspeed", null, selection, selectionArgs, null, null, null, null);
		if (cursor == null || cursor.getCount() == 0) {
			closeCursor(cursor);
			TwsLog.d(TAG, "getRealInspeedData cusor is null.");
			return null;
		}
		LocalRealInspeed localRealInspeed = new LocalRealInspeed();
		int cursorNumber = cursor.getCount();
		// Sized from getCount, so the loop fills exactly one slot per row.
		int[] temInspeeds = new int[cursorNumber];
		int number = 0;
		while (cursor.moveToNext()) {
			// number is 0 only on the first pass, because it is incremented on every pass.
			if (number == 0) {
				TwsLog.d(TAG, "add the real heart data.");
				localRealInspeed.setUserId(cursor.getString(cursor.getColumnIndexOrThrow("userId")));
				localRealInspeed.setTrackid(cursor.getInt(cursor.getColumnIndexOrThrow("trackId")));
				localRealInspeed.setIntervel(cursor.getInt(cursor.getColumnIndexOrThrow("intervel_data")));
				localRealInspeed.setItem_count(cursor.getInt(cursor.getColumnIndexOrThrow("total_data_size")));
				localRealInspeed.setTimeStamp(cursor.getLong(cursor.getColumnIndexOrThrow("time_stamp")));
				localRealInspeed.setDeviceId(cursor.getString(cursor.getColumnIndexOrThrow("device_id")));
			}
			int realHeart = cursor.getInt(cursor.getColumnIndexOrThrow("heart_data"));
			temInspeeds[number++] = realHeart;

		}
		localRealInspeed.setDataArray(temInspeeds);
		closeCursor(cursor);
		TwsLog.d(TAG, "over the real heart data.");
		return localRealInspeed;
	}

	/**
	 * Checks by trackId alone in any table that has that column; the overload below adds userId.
	 * The database handle is used without a null test, so it must be non-null when this is called.
	 */
	public boolean isCurrentDataExist(int clientId, String TABLE_NAME) {
		String whereCluas = "trackId = ? ";
		String[] whereValue = { String.valueOf(clientId) };
		Cursor cursor = mSdcardWriteDatabase.query(TABLE_NAME, null, whereCluas, whereValue, null, null, null);
		if (cursor == null || cursor.getCount() == 0) {
			TwsLog.d(TAG, "the cursor count is 0");
			closeCursor(cursor);
			return false;
		}
		closeCursor(cursor);
		return true;
	}

	/**
	 * Duplicate guard for every insert method: any row in the table with this trackId and userId
	 * counts as existing.
	 */
	public boolean isCurrentDataExist(String userId, int clientId, String TABLE_NAME) {
		String whereCluas = "trackId = ? and userId =?";
		String[] whereValue = { String.valueOf(clientId), userId};
		Cursor cursor = mSdcardWriteDatabase.query(TABLE_NAME, null, whereCluas, whereValue, null, null, null);
		if (cursor == null || cursor.getCount() == 0) {
			TwsLog.d(TAG, "the cursor count is 0");
			closeCursor(cursor);
			return false;
		}
		closeCursor(cursor);
		return true;
	}
	
	/**
	 * Each wrapper pins one table name and delegates to isCurrentDataExist(userId, clientId,
	 * table).
	 */
	public boolean isRealTimeHeartExist(String userId, int clientId) {
		return isCurrentDataExist(userId, clientId, "real_heart");
	}
	
	public boolean isRealTimeStepExist(String userId, int clientId) {
		return isCurrentDataExist(userId, clientId, "ble_steps");
	}

	public boolean isSwimStrokeExist(String userId, int clientId) {
		return isCurrentDataExist(userId, clientId, "swim_wheels");
	}
	
	public boolean isGpsDataExist(String userId, int clientId) {
		return isCurrentDataExist(userId, clientId, "ble_sport_gps");
	}

	public boolean isRealTimeSpeedExist(String userId, int clientId) {
		return isCurrentDataExist(userId, clientId, "real_inspeed");
	}
	
	/**
	 * Writes one row per element of the data array, each repeating the series header. For example,
	 * an array {80, 82, 85} yields three rows sharing trackId, userId, time stamp, count, interval
	 * and device id. Returns true without writing if the series already exists or has no samples.
	 */
	public boolean insertRealInspeedData(LocalRealInspeed localRealInspeed) {
		
		if (localRealInspeed == null)
			return false;
		if (isCurrentDataExist(localRealInspeed.getUserId(), localRealInspeed.getTrackid(), "real_inspeed")) {
			TwsLog.d(TAG, "RealInspeed exist.");
			return true;
		}
		TwsLog.d(TAG, "start insertRealInspeedData.");
		int[] datas = localRealInspeed.getDataArray();
		if (datas == null || datas.length == 0) {
			return true;
		}
		mSdcardWriteDatabase.beginTransaction();
		for (int i = 0; i < datas.length; i++) {
			ContentValues values = new ContentValues();
			values.put("trackId", localRealInspeed.getTrackid());
			values.put("userId", localRealInspeed.getUserId());
			values.put("time_stamp", localRealInspeed.getTimeStamp());
			// In this table the sample also goes into the heart_data column, which is where
			// getRealInspeedData reads it from.
			values.put("heart_data", localRealInspeed.getDataArray()[i]);
			values.put("total_data_size", localRealInspeed.getItem_count());
			values.put("intervel_data", localRealInspeed.getIntervel());
			values.put("device_id", localRealInspeed.getDeviceId());
			long insertID = mSdcardWriteDatabase.insert("real_inspeed", null, values);
			// Ending without setTransactionSuccessful rolls back every row of this series, so a
			// failed call leaves no partial series and a later retry passes the existence check.
			if (insertID <= 0) {
				TwsLog.d(TAG, "insert the insertRealInspeedData fail.");
				mSdcardWriteDatabase.endTransaction();
				return false;
			}
		}
		mSdcardWriteDatabase.setTransactionSuccessful();
		mSdcardWriteDatabase.endTransaction();
		TwsLog.d(TAG, "end insertRealInspeedData.");
		return true;
	}

	/**
	 * Same rebuild as getRealInspeedData but on real_heart; it has no empty-userId check, so
	 * userId goes straight into the selection arguments.
	 */
	public LocalRealHeart getRealHeartData(String userId, int trackid) {
		if (mSdcardWriteDatabase == null) {
			return null;
		}
		TwsLog.d(TAG, "getRealHeartData trackid:" + trackid);
		String selection = "trackId=? and userId=? ";

		String[] selectionArgs = { String.valueOf(trackid), userId };
		Cursor cursor = mSdcardWriteDatabase.query("real_heart", null, selection, selectionArgs, null, null, null, null);
		if (cursor == null || cursor.getCount() == 0) {
			closeCursor(cursor);
			TwsLog.d(TAG, "getRealHeartData cusor is null.");
			return null;
		}
		LocalRealHeart localRealHeart = new LocalRealHeart();
		int cursorNumber =cursor.getCount();
		int[] temHeart = new int[cursorNumber];
		int number = 0;
		while (cursor.moveToNext()) {
			if (number == 0) {
				TwsLog.d(TAG, "add the real Inspeed data.");
				localRealHeart.setUserId(cursor.getString(cursor.getColumnIndexOrThrow("userId")));
				localRealHeart.setTrackid(cursor.getInt(cursor.getColumnIndexOrThrow("trackId")));
				localRealHeart.setIntervel(cursor.getInt(cursor.getColumnIndexOrThrow("intervel_data")));
				localRealHeart.setItem_count(cursor.getInt(cursor.getColumnIndexOrThrow("total_data_size")));
				localRealHeart.setTimeStamp(cursor.getLong(cursor.getColumnIndexOrThrow("time_stamp")));
				localRealHeart.setDeviceId(cursor.getString(cursor.getColumnIndexOrThrow("device_id")));
			}
			int realHeart = cursor.getInt(cursor.getColumnIndexOrThrow("heart_data"));
			temHeart[number++] = realHeart;

		}
		localRealHeart.setDataArray(temHeart);
		closeCursor(cursor);
		TwsLog.d(TAG, "over the real Inspeed data.");
		return localRealHeart;
	}

	/**
	 * Mirrors insertRealInspeedData for real_heart: a duplicate guard, success on an empty array,
	 * and one row per sample inside a single transaction that is rolled back on the first failed
	 * insert.
	 */
	public boolean insertRealHeartData(LocalRealHeart localRealHeart) {
		if (localRealHeart == null)
			return false;
		if (isCurrentDataExist(localRealHeart.getUserId(), localRealHeart.getTrackid(), "real_heart")) {
			TwsLog.d(TAG, "RealHeartData exist.");
			return true;
		}
		TwsLog.d(TAG, "start insertRealHeartData.");
		int[] datas = localRealHeart.getDataArray();
		if (datas == null || datas.length == 0) {
			return true;
		}
		mSdcardWriteDatabase.beginTransaction();
		for (int i = 0; i < datas.length; i++) {
			ContentValues values = new ContentValues();
			values.put("trackId", localRealHeart.getTrackid());
			values.put("userId", localRealHeart.getUserId());
			values.put("time_stamp", localRealHeart.getTimeStamp());
			values.put("heart_data", localRealHeart.getDataArray()[i]);
			values.put("total_data_size", localRealHeart.getItem_count());
			values.put("intervel_data", localRealHeart.getIntervel());
			values.put("device_id", localRealHeart.getDeviceId());
			TwsLog.d(TAG, "" + values.toString());
			long insertID = mSdcardWriteDatabase.insert("real_heart", null, values);
			if (insertID <= 0) {
				TwsLog.d(TAG, "insert the insertRealHeartData fail." + values.toString());
				mSdcardWriteDatabase.endTransaction();
				return false;
			}
		}
		mSdcardWriteDatabase.setTransactionSuccessful();
		mSdcardWriteDatabase.endTransaction();
		TwsLog.d(TAG, "end insertRealHeartData.");

		return true;
	}

	/**
	 * Reads per-km speeds: only trackId and userId come from the first row, and each row's
	 * km_speed fills one array slot in cursor order.
	 */
	public LocalKmSpeed getLocalKmSpeed(String userId, int trackid) {
		TwsLog.d(TAG, "getLocalKmSpeed userId:" + userId + " , trackId:" + trackid);
		if (mSdcardWriteDatabase == null) {
			return null;
		}
		if (TextUtils.isEmpty(userId)) {
			return null;
		}
		String selection = "trackId=? and userId=? ";

		String[] selectionArgs = { String.valueOf(trackid), userId };
		Cursor cursor = mSdcardWriteDatabase.query("ble_sport_inspeed", null, selection, selectionArgs, null, null, null, null);
		if (cursor == null || cursor.getCount() == 0) {
			closeCursor(cursor);
			TwsLog.d(TAG, "getLocalKmSpeed cusor is null.");
			return null;
		}
		LocalKmSpeed localKmSpeed = new LocalKmSpeed();
		int cursorNumber = cursor.getCount();
		int[] temKmSpeeds = new int[cursorNumber];
		int number = 0;
		while (cursor.moveToNext()) {
			if (number == 0) {
				localKmSpeed.setTrackid(cursor.getInt(cursor.getColumnIndexOrThrow("trackId")));
				localKmSpeed.setUserId(cursor.getString(cursor.getColumnIndexOrThrow("userId")));
			}
			int temSpeed = cursor.getInt(cursor.getColumnIndexOrThrow("km_speed"));
			temKmSpeeds[number++] = temSpeed;
		}
		localKmSpeed.setValue(temKmSpeeds);
		closeCursor(cursor);
		return localKmSpeed;
	}

	/**
	 * Rebuilds a step series; unlike the heart readers it reads no device id, matching
	 * insertStepsData, which writes none.
	 */
	public LocalSteps getLocalSteps(String userId, int trackid) {
		TwsLog.d(TAG, "getLocalSteps userId:" + userId + " , trackId:" + trackid);
		if (mSdcardWriteDatabase == null) {
			return null;
		}
		if (TextUtils.isEmpty(userId)) {
			return null;
		}
		String selection = "trackId=? and userId=? ";

		String[] selectionArgs = { String.valueOf(trackid), userId };
		Cursor cursor = mSdcardWriteDatabase.query("ble_steps", null, selection, selectionArgs, null, null, null, null);
		if (cursor == null || cursor.getCount() == 0) {
			closeCursor(cursor);
			TwsLog.d(TAG, "getLocalSteps cusor is null.");
			return null;
		}
		LocalSteps localSteps = new LocalSteps();
		int cursorNumber = cursor.getCount();
		int[] temStep = new int[cursorNumber];
		int number = 0;
		while (cursor.moveToNext()) {
			if (number == 0) {
				localSteps.setTrackid(cursor.getInt(cursor.getColumnIndexOrThrow("trackId")));
				localSteps.setUserId(cursor.getString(cursor.getColumnIndexOrThrow("userId")));
				localSteps.setIntervel(cursor.getInt(cursor.getColumnIndexOrThrow("intervel_data")));
				localSteps.setItem_count(cursor.getInt(cursor.getColumnIndexOrThrow("total_data_size")));
				localSteps.setTimeStamp(cursor.getLong(cursor.getColumnIndexOrThrow("time_stamp")));
			}
			int temHeart = cursor.getInt(cursor.getColumnIndexOrThrow("steps_value"));
			temStep[number++] = temHeart;
		}
		localSteps.setDataArray(temStep);
		closeCursor(cursor);
		return localSteps;
	}
	
	/**
	 * A duplicate guard, then one ble_steps row per sample inside a transaction that is rolled
	 * back on the first failed insert.
	 */
	public boolean insertStepsData(LocalSteps localSteps) {
		if (localSteps == null)
			return false;
		if (isCurrentDataExist(localSteps.getUserId(), localSteps.getTrackid(),"ble_steps")) {
			return true;
		}
		TwsLog.d(TAG, "start insertStepsData.");
		int[] datas = localSteps.getDataArray();
		if (datas == null || datas.length == 0) {
			return true;
		}
		mSdcardWriteDatabase.beginTransaction();
		TwsLog.d(TAG, Arrays.toString(datas));
		for (int i = 0; i < datas.length; i++) {
			ContentValues values = new ContentValues();
			values.put("trackId", localSteps.getTrackid());
			values.put("userId", localSteps.getUserId());
			// The cast narrows the long time stamp to int, so a value outside int range keeps only
			// its low 32 bits.
			values.put("time_stamp", (int)localSteps.getTimeStamp());
			values.put("total_data_size", localSteps.getItem_count());
			values.put("intervel_data", localSteps.getIntervel());
			values.put("steps_value", datas[i]);
			long insertID = mSdcardWriteDatabase.insert("ble_steps", null, values);
			if (insertID <= 0) {
				TwsLog.d(TAG, "insert the insertStepsData fail.");
				mSdcardWriteDatabase.endTransaction();
				return false;
			}
		}
		mSdcardWriteDatabase.setTransactionSuccessful();
		mSdcardWriteDatabase.endTransaction();
		TwsLog.d(TAG, "end insertStepsData.");
		return true;

	}

	/**
	 * Wraps all km-speed inserts in one transaction; insertKmSpeedData opens none of its own, so
	 * its rows join this one. Per-item results are only logged, and the transaction is always
	 * marked successful, so this returns true whenever the list is non-empty and the database
	 * exists.
	 */
	public boolean insertKmSpeedDatas(ArrayList<LocalKmSpeed> kmSpeeds){
		if (kmSpeeds == null || kmSpeeds.size() == 0) {
			TwsLog.d(TAG, "insertKmSpeedDatas size is zero.");
			return false;
		}
		if (mSdcardWriteDatabase == null) {
			return false;
		}
		mSdcardWriteDatabase.beginTransaction();
		for (LocalKmSpeed localKmSpeed : kmSpeeds) {
			boolean isInsert = insertKmSpeedData(localKmSpeed);
			TwsLog.d(TAG, "isInsert kmSpeed successful:" + isInsert);
		}
		mSdcardWriteDatabase.setTransactionSuccessful();
		mSdcardWriteDatabase.endTransaction();
		TwsLog.d(TAG, "end insertKmSpeedData.");
		return true;
	}
	
	/**
	 * 插入kmspeed数据
	 */
	public boolean insertKmSpeedData(LocalKmSpeed localKmSpeed) {

		// Called on its own, this writes without a transaction, so each row is committed as it is
		// inserted; a non-positive id stops the loop with false but leaves earlier rows in place.
		if (localKmSpeed == null) {
			return false;
		}
		if (mSdcardWriteDatabase == null) {
			return false;
		}
		boolean isExist = isCurrentDataExist(localKmSpeed.getUserId(),
				localKmSpeed.getTrackid(),
				"ble_sport_inspeed");
		if (isExist) {
			TwsLog.d(TAG, "insertKmSpeedData exist.");
			return true;
		}
		int[] datas = localKmSpeed.getValue();
		if (datas == null || datas.length == 0) {
			return true;
		}
		for (int i = 0; i < datas.length; i++) {
			ContentValues values = new ContentValues();
			values.put("trackId", localKmSpeed.getTrackid());
			values.put("userId", localKmSpeed.getUserId());
			values.put("km_speed", datas[i]);
			try {
				long insertID = mSdcardWriteDatabase.insert(
						"ble_sport_inspeed", null, values);
				if (insertID <= 0) {
					TwsLog.d(TAG, "insert the insertKmSpeedData fail.");
					return false;
				}
			} catch (Exception e) {
				// An exception for one sample is only logged and the loop goes on to the next, so
				// the method can still return true with that sample missing.
				TwsLog.d(TAG, "exception" + ":" + e);
			}
			
		}
		return true;
	}

	
	/**
	 * Used by every reader so cursors are released on both the empty and the normal path; a null
	 * or already closed cursor is ignored.
	 */
	private void closeCursor(Cursor cursor) {
		if (cursor != null && !cursor.isClosed())
			cursor.close();
	}
}
