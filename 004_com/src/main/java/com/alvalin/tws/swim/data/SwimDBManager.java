/*
 * Stores and reads swim data through SQLite: per-swim rows in the "swim_track" table and one
 * running summary row per user and device in "swim_record", both in the local database, plus
 * per-segment rows in "swim_wheels" in the sdcard database. A single shared instance holds both
 * database handles, taken once from DataBaseController when the instance is built. composeRecord
 * folds a new track into the previous summary, and insertSwimRecordValues or updateRecord then
 * writes the result. Track rows move through states via the deliver_status, serverid and isDelete
 * columns, which the update and query methods below set and filter on.
 */
package com.alvalin.tws.swim.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.alvalin.tws.sports.DataBaseController;
import com.alvalin.tws.sports.DeviceTypeController;
import com.tencent.running.utils.DataCalculate;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tws.component.log.TwsLog;

public class SwimDBManager {

	private static final String TAG = "SwimDBManager";

	/**
	 * Built lazily by getInstance and cleared by unInit; the next getInstance after unInit builds
	 * a new instance that fetches the database handles again.
	 */
	private static SwimDBManager mInstance = null;
	/**
	 * Zero-length array used only as the monitor object for the locked creation step in
	 * getInstance.
	 */
	public static final byte[] SYNC_STATUS = new byte[0];

	/**
	 * Handle for swim_track and swim_record; most methods treat null as "no database" and return
	 * their failure value.
	 */
	private SQLiteDatabase mLocalWriteDatabase = null;
	/**
	 * Handle for swim_wheels only, used by the way-point methods at the end of the class.
	 */
	private SQLiteDatabase mSdcardWriteDatabase = null;

	/**
	 * Both handles are read once here, so a database reopened later is not picked up until unInit
	 * and a fresh getInstance.
	 */
	private SwimDBManager() {
		mLocalWriteDatabase = DataBaseController.getInstance().getLocaWriteDatabase();
		mSdcardWriteDatabase = DataBaseController.getInstance().getSdcardWriteDatabase();
	}

	/**
	 * Checks for null once without the lock and again inside it, so two threads racing on first
	 * use still construct only one manager.
	 */
	public static SwimDBManager getInstance() {
		if (mInstance == null) {
			synchronized (SYNC_STATUS) {
				if (mInstance == null) {
					mInstance = new SwimDBManager();
				}
			}
		}
		return mInstance;
	}

	/**
	 * Only drops the static reference; neither database is closed here.
	 */
	public void unInit() {
		if (mInstance != null) {
			mInstance = null;
		}
	}

	/**
	 * Builds a new summary from recordLast plus one track; recordLast must be non-null. Example:
	 * counts 3, totalDistance 4500, maxDistance 1100 and a 1200 track give counts 4, totalDistance
	 * 5700, maxDistance 1200 with that track's id. maxTime, its track id and the four deletion
	 * totals are copied through unchanged.
	 */
	public LocalSwimRecord composeRecord(String userId,
			LocalSwimTrack tracks, LocalSwimRecord recordLast) {
		int counts = recordLast.getCounts();
		long totalCostTime = recordLast.getTotalCostTime();
		long totalDistance = recordLast.getTotalDistance();
		int maxCalories = recordLast.getMaxCalories();
		int totalCalories = recordLast.getTotalCalories();
		long maxDistance = recordLast.getMaxDistance();
		long maxSpeed = recordLast.getMaxSpeed();
		long lastDistance = recordLast.getLastDistance();
		long maxTime = recordLast.getMaxTime();
		int maxTime_trackID = recordLast.getMaxTime_trackId();

		int maxCaloriesTrackid = recordLast.getMaxCaloriesTrackid();
		int maxDistanceTrackid = recordLast.getMaxDistanceTrackid();
		int maxSpeedTrackid = recordLast.getMaxSpeedTrackid();
		int latestTrackid = recordLast.getLastTrackid();
		double deltotalDistance = recordLast.getfDelTotalDistance();
		int delcounts = recordLast.getiDelRunCount();
		int DelTotalCalories = recordLast.getiDelTotalCalories();
		long DelDuration = recordLast.getlDelDuration();

		// The last distance and latest track id always follow the newest track, with no distance
		// threshold.
		lastDistance = tracks.getDistance();
		latestTrackid = tracks.getTrackid();
		// The distance is truncated to a long before it is added to the total and compared with
		// the best distance.
		long singleDis = (long) tracks.getDistance();
		totalDistance += singleDis;

		// Only tracks longer than 1000 can become the best-distance track; shorter ones still
		// count toward the totals.
		if (tracks.getDistance() > 1000) {
			if (maxDistance < singleDis) {
				maxDistance = singleDis;
				maxDistanceTrackid = tracks.getTrackid();
			}
		}

		// The track's average speed, truncated to a long, is what competes for the speed record.
		long maxSpd = (long) tracks.getAverageSpeed();
		TwsLog.d(TAG, "composeRecord current maxSpeed:" + maxSpeed
				+ ",tracks maxSpeed:" + maxSpd);
		if (tracks.getDistance() > 1000) {
			// A stored value of zero means no speed is recorded yet, so the first track over 1000
			// sets it outright.
			if (DataCalculate.isEqual(maxSpeed, 0.0)) {
				maxSpeed = maxSpd;
				maxSpeedTrackid = tracks.getTrackid();
			} else {
				// Once a value exists, the smaller number wins: stored 120 and track 95 give 95
				// with this track's id, while track 130 leaves 120.
				if (maxSpeed > maxSpd) {
					maxSpeed = maxSpd;
					maxSpeedTrackid = tracks.getTrackid();
				}
			}
		}

		TwsLog.d(TAG, "at last the maxSpeed:" + maxSpeed);

		long duration = tracks.getDuration();
		totalCostTime += duration;

		int carlories = tracks.getCalories();
		// Strict comparison, so a track that only ties the best calories keeps the earlier track
		// id.
		if (maxCalories < carlories) {
			maxCalories = carlories;
			maxCaloriesTrackid = tracks.getTrackid();
		}
		totalCalories += carlories;
		counts += 1;

		LocalSwimRecord record = new LocalSwimRecord();
		record.setCounts(counts);
		record.setLastDistance(lastDistance);
		record.setMaxTime(maxTime);
		record.setMaxTime_trackId(maxTime_trackID);
		record.setMaxDistance(maxDistance);
		record.setMaxSpeed(maxSpeed);

		record.setMaxCalories(maxCalories);
		record.setMaxCaloriesTrackid(maxCaloriesTrackid);

		record.setTotalCalories(totalCalories);
		record.setTotalCostTime(totalCostTime);
		record.setTotalDistance(totalDistance);
		record.setUserid(userId);
		// The device id comes from the currently selected device, not from recordLast or the
		// track.
		record.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());
		record.setLastTrackid(latestTrackid);
		record.setMaxDistanceTrackid(maxDistanceTrackid);
		record.setMaxSpeedTrackid(maxSpeedTrackid);
		record.setfDelTotalDistance(deltotalDistance);
		record.setiDelRunCount(delcounts);
		record.setiDelTotalCalories(DelTotalCalories);
		record.setlDelDuration(DelDuration);
		return record;
	}

	/**
	 * Returns false only when there is no database. A missing row for this user, track and current
	 * device returns true without writing; otherwise isDelete is set to status and true means at
	 * least one row changed.
	 */
	public boolean updateTrackWithDelete(String userId, int trackID,
			int status) {
		boolean ret = true;
		if (mLocalWriteDatabase == null) {
			ret = false;
		} else {
			if (!isCurrentItemInDataBase(mLocalWriteDatabase, trackID,
					DeviceModelHelper.getInstance().getCurrentDeviceId(), userId,
					"swim_track")) {
				ret = true;
			} else {
				String updateTAG = "userId=? AND trackId=? AND device_id=?";
				String[] updateValue = { userId, String.valueOf(trackID),
						DeviceModelHelper.getInstance().getCurrentDeviceId() };

				ContentValues values = new ContentValues();
				values.put("isDelete", status);
				int flag = mLocalWriteDatabase.update(
						"swim_track", values, updateTAG,
						updateValue);
				TwsLog.d(TAG, "flag:" + flag);
				ret = flag > 0 ? true : false;
			}
		}
		return ret;
	}

	/**
	 * Return codes: -100 with no database, -200 when the track is not stored for this user and
	 * current device, otherwise the number of rows whose endTime was set (0 or more).
	 */
	public int updateTrackStopTime(String userId, int trackId, int stopTime) {
		int ret = 0;
		if (mLocalWriteDatabase == null) {
			ret = -100;
		} else {
			if (!isCurrentItemInDataBase(mLocalWriteDatabase, trackId,
					DeviceModelHelper.getInstance().getCurrentDeviceId(), userId,
					"swim_track")) {
				ret = -200;
			} else {
				String updateTAG = "userId=? AND trackId=? AND device_id=?";
				String[] updateValue = { userId, String.valueOf(trackId),
						DeviceModelHelper.getInstance().getCurrentDeviceId() };

				ContentValues values = new ContentValues();
				values.put("endTime", stopTime);
				int flag = mLocalWriteDatabase.update(
						"swim_track", values, updateTAG,
						updateValue);
				ret = flag;
				TwsLog.d(TAG, "flag:" + flag);
			}
		}
		return ret;
	}

	/**
	 * Returns 0 when there is no database or no matching row, -1 when the stored serverid is null
	 * or empty, else that text parsed as a long. Matching ignores device, and only the first row
	 * is read.
	 */
	public long getServerIdFromTrack(String userId, int trackid) {
		long ret = 0;
		if (mLocalWriteDatabase != null) {
			String selection = "trackId =? AND userId =?";
			String[] selectionArgs = { String.valueOf(trackid), userId };
			Cursor cursor = mLocalWriteDatabase.query(
					"swim_track", null, selection,
					selectionArgs, null, null, null, null);
			if (cursor != null && cursor.getCount() != 0) {
				cursor.moveToNext();
				String serverid = cursor.getString(cursor
						.getColumnIndexOrThrow("serverid"));
				closeCursor(cursor);
				// The cursor is already closed, so only the string read above is used; non-numeric
				// text makes Long.valueOf throw NumberFormatException.
				ret = TextUtils.isEmpty(serverid) ? -1 : Long
						.valueOf(serverid);
			} else {
				TwsLog.d(TAG, "getServerIdFromClientAndServer count is 0");
				closeCursor(cursor);
			}
		}
		return ret;
	}

	/**
	 * Unlike updateTrackWithDelete, a missing row returns false here, so callers can tell that no
	 * server id was stored.
	 */
	public boolean updateTrackWithServerId(String userId, int trackID,
			String serverId) {
		boolean ret = true;
		if (mLocalWriteDatabase == null) {
			ret = false;
		} else {
			if (!isCurrentItemInDataBase(mLocalWriteDatabase, trackID,
					DeviceModelHelper.getInstance().getCurrentDeviceId(), userId,
					"swim_track")) {
				TwsLog.d(TAG, "current data is not exist.");
				ret = false;
			} else {
				String updateTAG = "userId=? AND trackId=? AND device_id=?";
				String[] updateValue = { userId, String.valueOf(trackID),
						DeviceModelHelper.getInstance().getCurrentDeviceId() };

				ContentValues values = new ContentValues();
				values.put("serverid", serverId);
				int flag = mLocalWriteDatabase.update(
						"swim_track", values, updateTAG,
						updateValue);
				TwsLog.d(TAG, "flag:" + flag);
				ret = flag > 0 ? true : false;
			}
		}
		return ret;
	}

	/**
	 * Works on any table with userId, trackId and device_id columns. A lookup with no rows returns
	 * true, so deleting an absent track counts as success; false means no database or a delete
	 * that removed nothing.
	 */
	public boolean deleteTrackItem(String userID, int trackID, String table,
			String deviceId) {
		boolean ret = true;
		if (mLocalWriteDatabase == null) {
			ret = false;
		} else {
			String whereClause = "userId = ?  AND trackId = ? AND device_id=?";

			String[] whereResult = { userID, String.valueOf(trackID), deviceId };
			// The query serves only as an existence check; its cursor stays open until after the
			// delete and is then closed.
			Cursor c = mLocalWriteDatabase.query(table, null, whereClause,
					whereResult, null, null, null);
			if (c == null || c.getCount() == 0) {
				closeCursor(c);
				ret = true;
			} else {
				int flag = mLocalWriteDatabase.delete(
						table, whereClause,
						whereResult);
				closeCursor(c);
				if (flag > 0) {
					TwsLog.d(TAG, "delete trakid flag:" + flag);
					ret = true;
				} else {
					ret = false;
				}

			}
		}
		return ret;

	}

	/**
	 * Returns null when userid is empty, the database is missing, no row matches, or reading the
	 * row throws; when several rows match, only the first is used.
	 */
	public LocalSwimRecord querySwimRecord(String userid, String deviceId) {
		LocalSwimRecord record = null;
		if (TextUtils.isEmpty(userid)) {
			TwsLog.d(TAG, "current account is empty");
		} else {
			String OrderBy = null;
			// SQLite matches column names regardless of case, so "userid" here addresses the
			// userId column written by the insert.
			String selection = "userid=? AND device_id =? ";
			String[] selectionArgs = { userid, deviceId };
			if (mLocalWriteDatabase != null) {
				Cursor c = mLocalWriteDatabase
						.query("swim_record", null,
								selection, selectionArgs, null, null, OrderBy);
				if (c != null && c.getCount() > 0) {
					Log.d(TAG, "query record data size = " + c.getCount());
					try {
						c.moveToFirst();
						String userID = c.getString(c
								.getColumnIndexOrThrow("userId"));
						record = getSwimRecord(userID, c);
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						closeCursor(c);
					}
				} else {
					closeCursor(c);
				}
			}
		}
		return record;
	}

	/**
	 * Copies the current cursor row into a new record and does not move the cursor. Columns read
	 * with getColumnIndexOrThrow raise IllegalArgumentException if absent; those read with
	 * getColumnIndex get -1 for a missing column, and that index goes straight to the getter.
	 */
	private LocalSwimRecord getSwimRecord(String userID, Cursor c) {
		LocalSwimRecord record = new LocalSwimRecord();
		record.setUserid(userID);
		record.setCounts(c.getInt(c
				.getColumnIndexOrThrow("counts")));
		record.setDeviceId(c.getString(c
				.getColumnIndexOrThrow("device_id")));
		record.setTotalCostTime(c.getLong(c
				.getColumnIndexOrThrow("totalCostTime")));
		record.setTotalDistance(c.getLong(c
				.getColumnIndexOrThrow("totalDistance")));
		record.setTotalCalories(c.getInt(c
				.getColumnIndexOrThrow("totalCalories")));
		record.setMaxDistance(c.getLong(c
				.getColumnIndexOrThrow("maxDistance")));
		record.setLastDistance(c.getLong(c
				.getColumnIndexOrThrow("last_distance")));
		record.setMaxTime(c.getInt(c
				.getColumnIndexOrThrow("max_time")));
		record.setMaxTime_trackId(c.getInt(c
				.getColumnIndexOrThrow("max_time_trackid")));

		record.setMaxDistanceTrackid(c.getInt(c
				.getColumnIndex("maxdistance_id")));
		record.setLastTrackid(c.getInt(c
				.getColumnIndex("latest_trackid")));
		record.setMaxSpeedTrackid(c.getInt(c
				.getColumnIndex("maxspeed_id")));

		record.setMaxCalories(c.getInt(c
				.getColumnIndex("maxCalories")));
		record.setMaxCaloriesTrackid(c.getInt(c
				.getColumnIndex("maxCaloriesTrackid")));
		record.setMaxSpeed(c.getLong(c
				.getColumnIndex("maxSpeed")));
		// The deletion distance is read as a float, so it passes through single precision before
		// being stored in the record.
		record.setfDelTotalDistance(c.getFloat(c
				.getColumnIndex("del_total_distance")));
		record.setiDelRunCount(c.getInt(c
				.getColumnIndex("del_run_count")));
		record.setiDelTotalCalories(c.getInt(c
				.getColumnIndex("del_total_calories")));
		record.setlDelDuration(c.getLong(c
				.getColumnIndex("del_duration")));
		return record;
	}

	/**
	 * Dereferences mLocalWriteDatabase without a null check; the one caller,
	 * insertSwimRecordValues, checks it first.
	 */
	private boolean isSwimRecordInDataBase(String userId, String table,
			String deviceId) {
		String whereClause = "userId = ?  AND device_id = ? ";
		String[] whereResult = { String.valueOf(userId), deviceId };
		Cursor c = mLocalWriteDatabase.query(table, null, whereClause,
				whereResult, null, null, null);
		if (c == null || c.getCount() == 0) {
			closeCursor(c);
			return false;
		} else {
			closeCursor(c);
			return true;
		}
	}

	/**
	 * Inserts a summary row only if none exists for the record's user and device; when one exists
	 * it logs and returns true without writing, so callers must use updateRecord to change an
	 * existing summary.
	 */
	public boolean insertSwimRecordValues(LocalSwimRecord record,
			String deviceId) {
		boolean ret = true;
		if (record == null || TextUtils.isEmpty(record.getUserid())) {
			ret = false;
		} else {
			// The existence check and the stored device_id both take the device id from the record
			// itself.
			if (mLocalWriteDatabase != null && isSwimRecordInDataBase(record.getUserid(),
					"swim_record", record.getDeviceId())) {
				TwsLog.d(TAG, "current record is inserted.");
			} else {
				if (mLocalWriteDatabase == null) {
					ret = false;
				} else {
					ContentValues values = new ContentValues();
					values.put("userId", record.getUserid());
					values.put("counts", record.getCounts());
					values.put("device_id",
							record.getDeviceId());
					values.put("totalCostTime",
							record.getTotalCostTime());
					values.put("totalDistance",
							record.getTotalDistance());
					values.put("maxCalories",
							record.getMaxCalories());
					values.put("maxCaloriesTrackid",
							record.getMaxCaloriesTrackid());
					values.put("totalCalories",
							record.getTotalCalories());
					values.put("maxDistance",
							record.getMaxDistance());
					values.put("maxSpeed", record.getMaxSpeed());
					values.put("last_distance",
							record.getLastDistance());
					values.put("max_time", record.getMaxTime());
					values.put("max_time_trackid",
							record.getMaxTime_trackId());

					values.put("maxdistance_id",
							record.getMaxDistanceTrackid());
					values.put("maxspeed_id",
							record.getMaxSpeedTrackid());
					values.put("latest_trackid",
							record.getLastTrackid());
					values.put("del_run_count",
							record.getiDelRunCount());
					values.put("del_duration",
							record.getlDelDuration());
					values.put("del_total_distance",
							record.getfDelTotalDistance());
					values.put("del_total_calories",
							record.getiDelTotalCalories());

					long flag = mLocalWriteDatabase.insert(
							"swim_record", null, values);
					// SQLiteDatabase.insert returns the new row id, or -1 on error, so any
					// positive value counts as success.
					ret = flag > 0 ? true : false;
				}
			}
		}
		return ret;
	}
	
    /**
     * Rewrites only the four deletion totals of the summary for userid and deviceId and leaves
     * every other column as stored. Returns true only when a row was changed.
     */
    public boolean updateSpecificRecordItem(String userid, String deviceId, LocalSwimRecord record) {
    	boolean ret = false;
    	if (TextUtils.isEmpty(userid) || record == null) {
            TwsLog.d(TAG, "current account is null");
        } else {
        	String updateTAG = "userId=? AND device_id=?";
            String[] updateValue = { userid, deviceId };
            
            ContentValues values = new ContentValues();
            values.put("del_run_count", record.getiDelRunCount());
            values.put("del_duration", record.getlDelDuration());
            values.put("del_total_distance", record.getfDelTotalDistance());
            values.put("del_total_calories", record.getiDelTotalCalories());
            int result = mLocalWriteDatabase.update("swim_record",
                                                    values, updateTAG, updateValue);
            ret = (result > 0) ? true : false;
        }
        return ret;
    }

	/**
	 * Overwrites every summary column except device_id on the row matched by the userid and
	 * deviceId arguments; the userId column takes record.getUserid(). No row is created when none
	 * matches, so the result is false and insertSwimRecordValues is needed first.
	 */
	public boolean updateRecord(String userid, LocalSwimRecord record,
			String deviceId) {
		boolean ret = false;
		if (TextUtils.isEmpty(userid) || record == null) {
			TwsLog.d(TAG, "current account is null");
		} else {
			String updateTAG = "userId=? AND device_id=?";
			String[] updateValue = { userid, deviceId };
			ContentValues values = new ContentValues();
			values.put("userId", record.getUserid());
			values.put("counts", record.getCounts());
			values.put("totalCostTime",
					record.getTotalCostTime());
			values.put("totalDistance",
					record.getTotalDistance());
			values.put("totalCalories",
					record.getTotalCalories());

			values.put("maxCalories", record.getMaxCalories());
			values.put("maxCaloriesTrackid",
					record.getMaxCaloriesTrackid());

			values.put("max_time", record.getMaxTime());
			values.put("max_time_trackid",
					record.getMaxTime_trackId());
			values.put("maxDistance", record.getMaxDistance());
			values.put("maxSpeed", record.getMaxSpeed());
			values.put("last_distance", record.getLastDistance());

			values.put("maxdistance_id",
					record.getMaxDistanceTrackid());
			values.put("maxspeed_id",
					record.getMaxSpeedTrackid());
			values.put("latest_trackid", record.getLastTrackid());

			values.put("del_run_count", record.getiDelRunCount());
			values.put("del_duration", record.getlDelDuration());
			values.put("del_total_distance",
					record.getfDelTotalDistance());
			values.put("del_total_calories",
					record.getiDelTotalCalories());

			int result = mLocalWriteDatabase.update(
					"swim_record", values, updateTAG,
					updateValue);
			ret = (result > 0) ? true : false;
		}
		return ret;
	}

	/**
	 * Shared existence check for a track of one user on one device in the given table; it runs the
	 * query on whatever database is passed in.
	 */
	private boolean isCurrentItemInDataBase(SQLiteDatabase database,
			int trackid, String deviceId, String userId, String table) {
		String whereClause = "trackId = ?  AND device_id = ?  AND userId=?";
		String[] whereResult = { String.valueOf(trackid), deviceId, userId };
		Cursor c = database.query(table, null, whereClause, whereResult,
				null, null, null);
		if (c == null || c.getCount() == 0) {
			closeCursor(c);
			return false;
		} else {
			closeCursor(c);
			return true;
		}
	}
	
	/**
	 * Same kind of check as isCurrentItemInDataBase, but for any user, and it uses
	 * mLocalWriteDatabase without a null check.
	 */
	public boolean isCurrentTrackidIsExist(int trackid, String deviceId) {
        boolean ret = true;
        String whereClause = "trackId = ?  AND device_id = ? ";
        String[] whereResult = { String.valueOf(trackid), deviceId };
        Cursor c = mLocalWriteDatabase.query("swim_track", null, whereClause,
                whereResult, null, null, null);
        if (c == null || c.getCount() == 0) {
            closeCursor(c);
            ret = false;
        } else {
            closeCursor(c);
            ret = true;
        }
        return ret;
    }
	
	/**
	 * Sets deliver_status to 1 for this user and track on every device; the filter used by
	 * getunLoadSwimTracks reads this column.
	 */
	public boolean updateDeliverToServerSuccess(String userId, int trackid) {
        boolean ret = false;
        if (mLocalWriteDatabase != null) {
            String whereClause = "userId=? AND trackId=?";
            String[] whereArgs = { userId, String.valueOf(trackid) };
            ContentValues values = new ContentValues();
            values.put("deliver_status", 1);
            int flag = mLocalWriteDatabase.update("swim_track",
                                                  values, whereClause, whereArgs);
            if (flag > 0) {
                ret = true;
            } else {
                ret = false;
            }
        }
        return ret;
    }
	
	/**
	 * Removes every swim_track row of the user across all devices. An empty match returns true, so
	 * false means no database or a delete that removed nothing.
	 */
	public boolean deleteAllSwimTrack(String userId) {
	    boolean ret = true;
        if (mLocalWriteDatabase == null) {
            ret = false;
        } else {
            String selection = "userId =? ";
            String[] selectionArgs = { userId };
            Cursor cursor = mLocalWriteDatabase.query("swim_track",
                    null, selection, selectionArgs, null, null, null, null);
            if (cursor == null || cursor.getCount() == 0) {
                TwsLog.d(TAG, "deleteRideTrack count is 0");
                closeCursor(cursor);
                ret = true;
            } else {
                int flag = mLocalWriteDatabase.delete(
                        "swim_track", selection, selectionArgs);
                closeCursor(cursor);
                if (flag > 0) {
                    TwsLog.d(TAG, "deleteRideTrack success, flag value:" + flag);
                    ret = true;
                } else {
                    ret = false;
                }
            }
        }
        return ret;
	}
	
	/**
	 * Deletes one track id for the user on every device, with the same return rules as
	 * deleteAllSwimTrack.
	 */
	public boolean deleteSwimTrack(String userId, int trackid) {
        boolean ret = true;
        if (mLocalWriteDatabase == null) {
            ret = false;
        } else {
            String selection = "trackId =?  AND userId =? ";
            String[] selectionArgs = { String.valueOf(trackid), userId };
            Cursor cursor = mLocalWriteDatabase.query("swim_track",
                    null, selection, selectionArgs, null, null, null, null);
            if (cursor == null || cursor.getCount() == 0) {
                TwsLog.d(TAG, "deleteRideTrack count is 0");
                closeCursor(cursor);
                ret = true;
            } else {
                int flag = mLocalWriteDatabase.delete(
                        "swim_track", selection, selectionArgs);
                closeCursor(cursor);
                if (flag > 0) {
                    TwsLog.d(TAG, "deleteRideTrack success, flag value:" + flag);
                    ret = true;
                } else {
                    ret = false;
                }
            }
        }
        return ret;
	}

	/**
	 * Empties swim_record for all users and devices, not just the current account. An already
	 * empty table returns true.
	 */
	public boolean deleteRecord() {
		boolean ret = false;
		if (mLocalWriteDatabase == null) {
			ret = false;
		} else {
			Cursor cursor = mLocalWriteDatabase.query(
					"swim_record", null, null, null,
					null, null, null, null);
			if (cursor == null || cursor.getCount() == 0) {
				TwsLog.d(TAG, "delete swim record count is 0");
				closeCursor(cursor);
				ret = true;
			} else {
				int flag = mLocalWriteDatabase.delete(
						"swim_record", null, null);
				closeCursor(cursor);
				if (flag > 0) {
					TwsLog.d(TAG, "delete swim record success, flag value:"
							+ flag);
					ret = true;
				} else {
					ret = false;
				}

			}
		}
		return ret;
	}

	/**
	 * Returns false for a null or empty list or a missing database. Tracks already stored for
	 * their user under the given deviceId are skipped, and the rest are inserted in one
	 * transaction; if every track was already present, nothing is written and the result is still
	 * true.
	 */
	public boolean insertSwimTrack(ArrayList<LocalSwimTrack> track,
			String deviceId) {
		boolean ret = true;
		if (track == null || track.size() == 0) {
			TwsLog.d(TAG, "LocalSwimTrack size is 0.");
			ret = false;
		} else {
			if (mLocalWriteDatabase == null) {
				ret = false;
			} else {
				TwsLog.d(TAG, "start insert track.");
				try {
					mLocalWriteDatabase.beginTransaction();
					Iterator<LocalSwimTrack> iterator = track.iterator();
					while (iterator.hasNext()) {
						LocalSwimTrack swim = iterator.next();
						if (!isCurrentItemInDataBase(mLocalWriteDatabase,
								             swim.getTrackid(), deviceId, swim.getUserid(),
								             "swim_track")) {
							ContentValues values = new ContentValues();
							values.put("trackId",
									swim.getTrackid());
							values.put("userId",
									swim.getUserid());
							values.put("year",
									swim.getYear());
							values.put("device_id",
									swim.getDeviceId());
							values.put("month",
									swim.getMonth());
							values.put("startTime",
									swim.getStartTime());
							values.put("endTime",
									swim.getEndTime());
							values.put("distance",
									swim.getDistance());
							values.put("duration",
									swim.getDuration());
							values.put("calories",
									swim.getCalories());
							values.put("wheels", swim.getWheels());
							values.put("width",
									swim.getWidth());
							values.put("averageSpeed",
									swim.getAverageSpeed());
							values.put("deliver_status",
									swim.getDeliverStatus());
							values.put("isDelete",
									swim.getIsDelete());
							values.put("run_type",
									swim.getRunType());
							values.put("serverid",
									swim.getServiverId());
							values.put("valid_duration",
									swim.getValidDuration());

							// insertOrThrow raises SQLException on failure; the catch below turns
							// that into false.
							long x = mLocalWriteDatabase.insertOrThrow(
									"swim_track", null,
									values);
							// Returning from inside try still runs the finally block, and since
							// setTransactionSuccessful was not called, endTransaction rolls back
							// every track inserted in this call.
							if (x <= 0) {
								TwsLog.d(TAG, "insert SwimTrack success. "
										+ values.toString());
								ret = false;
								return ret;
							}
						}
					}

					TwsLog.d(TAG, "insert SwimTrack success.");
					// Reached only when all inserts succeeded; marking success lets the
					// endTransaction in finally commit the whole batch.
					mLocalWriteDatabase.setTransactionSuccessful();
				} catch (Exception e) {
					e.printStackTrace();
					TwsLog.d(TAG, "insert SwimTrack error:" + e.getMessage());
					ret = false;
				} finally {
					mLocalWriteDatabase.endTransaction();
				}
			}
		}

		return ret;
	}

	/**
	 * Lists the tracks of one user and device whose deliver_status equals delivers. Returns null
	 * rather than an empty list when either id is empty, the database is missing or nothing
	 * matches.
	 */
	public ArrayList<LocalSwimTrack> getunLoadSwimTracks(String userId,
			String deviceId, int delivers) {
		ArrayList<LocalSwimTrack> rides = null;
		TwsLog.d(TAG, "getAllLocalSwimTracks");
		if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(deviceId)) {
			TwsLog.d(TAG, "current account is null");
		} else {
			TwsLog.d(TAG, "get databases");
			if (mLocalWriteDatabase != null) {
				TwsLog.d(TAG, "select the selection");
				String selection = "userId=? AND device_id=? AND deliver_status=?";
				String[] selectionArgs = { userId, deviceId,
						String.valueOf(delivers) };
				Cursor cursor = mLocalWriteDatabase.query(
						"swim_track", null, selection,
						selectionArgs, null, null, null);
				if (cursor == null || cursor.getCount() == 0) {
					closeCursor(cursor);
					TwsLog.d(TAG, "select the cursor is null");
				} else {
					TwsLog.d(TAG, "the cursor is not null");
					rides = new ArrayList<LocalSwimTrack>();
					while (cursor.moveToNext()) {
						LocalSwimTrack swim = composeLocalSwimTrack(cursor);
						rides.add(swim);
					}
					closeCursor(cursor);
				}
			}
		}
		return rides;
	}

	/**
	 * Same as getunLoadSwimTracks but filters on isDelete equal to deleteStatus; also returns null
	 * when nothing matches.
	 */
	public ArrayList<LocalSwimTrack> getunDeleteSwimTracks(String userId,
			String deviceId, int deleteStatus) {
		ArrayList<LocalSwimTrack> rides = null;
		TwsLog.d(TAG, "getAllLocalSwimTracks");
		if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(deviceId)) {
			TwsLog.d(TAG, "current account is null");
		} else {
			TwsLog.d(TAG, "get databases");
			if (mLocalWriteDatabase != null) {
				TwsLog.d(TAG, "select the selection");
				String selection = "userId=? AND device_id=? AND isDelete=?";
				String[] selectionArgs = { userId, deviceId,
						String.valueOf(deleteStatus) };
				Cursor cursor = mLocalWriteDatabase.query(
						"swim_track", null, selection,
						selectionArgs, null, null, null);
				if (cursor == null || cursor.getCount() == 0) {
					closeCursor(cursor);
					TwsLog.d(TAG, "select the cursor is null");
				} else {
					TwsLog.d(TAG, "the cursor is not null");
					rides = new ArrayList<LocalSwimTrack>();
					while (cursor.moveToNext()) {
						LocalSwimTrack swim = composeLocalSwimTrack(cursor);
						rides.add(swim);
					}
					closeCursor(cursor);
				}
			}
		}
		return rides;
	}

	/**
	 * Lists the tracks whose isDelete is 0 for one user and device; null, not an empty list, when
	 * none match.
	 */
	public ArrayList<LocalSwimTrack> getAllLocalSwimTracks(String userId,
			String deviceId) {
		ArrayList<LocalSwimTrack> rides = null;
		TwsLog.d(TAG, "getAllLocalSwimTracks");
		if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(deviceId)) {
			TwsLog.d(TAG, "current account is null");
		} else {
			TwsLog.d(TAG, "get databases");
			if (mLocalWriteDatabase != null) {
				TwsLog.d(TAG, "select the selection");
				String selection = "userId=? AND device_id=? AND isDelete=?";
				String[] selectionArgs = { userId, deviceId, String.valueOf(0) };
				Cursor cursor = mLocalWriteDatabase.query(
						"swim_track", null, selection,
						selectionArgs, null, null, null);
				if (cursor == null || cursor.getCount() == 0) {
					closeCursor(cursor);
					TwsLog.d(TAG, "select the cursor is null");
				} else {
					TwsLog.d(TAG, "the cursor is not null");
					rides = new ArrayList<LocalSwimTrack>();
					while (cursor.moveToNext()) {
						LocalSwimTrack swim = composeLocalSwimTrack(cursor);
						rides.add(swim);
					}
					closeCursor(cursor);
				}
			}
		}
		return rides;
	}

	/**
	 * Maps the cursor's current row, so the caller positions the cursor first. The serverid column
	 * is not read here; getServerIdFromTrack reads it on its own.
	 */
	private LocalSwimTrack composeLocalSwimTrack(Cursor cursor) {
		LocalSwimTrack swim = new LocalSwimTrack();
		swim.setTrackid(cursor.getInt(cursor
				.getColumnIndexOrThrow("trackId")));
		swim.setUserid(cursor.getString(cursor
				.getColumnIndexOrThrow("userId")));
		swim.setDeviceId(cursor.getString(cursor
				.getColumnIndexOrThrow("device_id")));
		swim.setYear(cursor.getInt(cursor
				.getColumnIndexOrThrow("year")));
		swim.setMonth(cursor.getInt(cursor
				.getColumnIndexOrThrow("month")));
		swim.setStartTime(cursor.getLong(cursor
				.getColumnIndexOrThrow("startTime")));
		swim.setEndTime(cursor.getLong(cursor
				.getColumnIndexOrThrow("endTime")));
		swim.setDistance(cursor.getInt(cursor
				.getColumnIndexOrThrow("distance")));
		swim.setDuration(cursor.getLong(cursor
				.getColumnIndexOrThrow("duration")));
		swim.setCalories(cursor.getInt(cursor
				.getColumnIndexOrThrow("calories")));
		swim.setAverageSpeed(cursor.getInt(cursor
				.getColumnIndexOrThrow("averageSpeed")));
		swim.setWheels(cursor.getInt(cursor
				.getColumnIndexOrThrow("wheels")));
		swim.setWidth(cursor.getInt(cursor
				.getColumnIndexOrThrow("width")));
		swim.setIsDelete(cursor.getInt(cursor
				.getColumnIndexOrThrow("isDelete")));
		swim.setDeliverStatus(cursor.getInt(cursor
				.getColumnIndexOrThrow("deliver_status")));
		swim.setRunType(cursor.getInt(cursor
				.getColumnIndexOrThrow("run_type")));
		swim.setValidDuration(cursor.getInt(cursor
				.getColumnIndexOrThrow("valid_duration")));
		return swim;
	}

	/**
	 * The serverId argument is matched against the trackId column, so a track id must be passed.
	 * Returns the first matching row for user and device, or null when the user is empty or
	 * nothing matches.
	 */
	public LocalSwimTrack getCurrentTrackFromTrackID(String userId,
			long serverId, String deviceId) {
		LocalSwimTrack track = null;
		TwsLog.d(TAG, "getCurrentTrackFromTrackID A ==");

		if (TextUtils.isEmpty(userId)) {
			TwsLog.d(TAG, "current account is null");
		} else {
			if (mLocalWriteDatabase != null) {
				TwsLog.d(TAG, "getCurrentTrackFromTrackID B ==");
				String selection = "trackId=? AND userId=? AND device_id=?";
				String[] selectionArgs = { String.valueOf(serverId), userId,
						deviceId };
				Cursor cursor = mLocalWriteDatabase.query(
						"swim_track", null, selection,
						selectionArgs, null, null, null);
				if (cursor == null || cursor.getCount() == 0) {
					closeCursor(cursor);
				} else {
					TwsLog.d(TAG, "getCurrentTrackFromTrackID C ==");
					cursor.moveToNext();
					track = composeLocalSwimTrack(cursor);
					TwsLog.d(TAG, "getCurrentTrackFromTrackID D ==");
					closeCursor(cursor);
				}
			}
		}
		return track;
	}
	
	/**
	 * Looks up the serverid column with the number turned to text and returns that row's trackId,
	 * or -1 when the user is empty, the database is missing or no row matches.
	 */
	public int getTrackIdByServerId(String userId,
            String deviceId, long serverId) {
        int trackId = -1;
        TwsLog.d(TAG, "getTrackIdByServerId  == "+userId+" "+ deviceId + " " + serverId);
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "current account is null");
        } else {
            if (mLocalWriteDatabase != null) {
                String selection = "serverid=? AND userId=? AND device_id=?";
                String[] selectionArgs = { String.valueOf(serverId), userId,
                        deviceId };
                Cursor cursor = mLocalWriteDatabase.query(
                        "swim_track", null, selection,
                        selectionArgs, null, null, null);
                if (cursor == null || cursor.getCount() == 0) {
                    closeCursor(cursor);
                } else {
                    cursor.moveToNext();
                    trackId = cursor.getInt(cursor
                            .getColumnIndexOrThrow("trackId"));
                    closeCursor(cursor);
                }
            }
        }
        return trackId;
    }
	/**
	 * Checks the given table in the sdcard database for rows of this track owned by
	 * DeviceTypeController's current user, not by any user passed to the caller; the handle is
	 * used without a null check.
	 */
	public boolean isCurrentWayPointInserted(int trackID, String table) {
		boolean ret = true;
		String whereClause = "trackId =? AND userId =?";
		String[] whereResult = { String.valueOf(trackID),
				DeviceTypeController.getInstance().getUserId() };
		Cursor cursor = mSdcardWriteDatabase.query(table, null, whereClause,
				whereResult, null, null, null);
		if (cursor == null || cursor.getCount() == 0) {
			TwsLog.d(TAG, "the cursor count is 0");
			closeCursor(cursor);
			ret = false;
		} else {
			closeCursor(cursor);
			ret = true;
		}
		return ret;
	}

	/**
	 * Stores segments in one transaction, all under the first point's trackId and the given
	 * userId. If the track already has rows for the current user, nothing is written and true is
	 * returned; an empty list, empty user or missing database returns false.
	 */
	public boolean insertSwimWheels(String userId,
			List<LocalSwimWayPoint> wayPoints) {
		boolean ret = true;
		if (wayPoints == null || wayPoints.size() == 0) {
			TwsLog.d(TAG, "wayPoints is null");
			ret = false;
		} else {

			if (TextUtils.isEmpty(userId)) {
				TwsLog.d(TAG, "userId is null");
				ret = false;
			} else {
				if (mSdcardWriteDatabase == null) {
					TwsLog.d(TAG, "database is null");
					ret = false;
				} else {
					int trackID = wayPoints.get(0).getTrackid();
					if (isCurrentWayPointInserted(trackID,
							"swim_wheels")) {
						TwsLog.d(TAG, "current ID existed");
					} else {
						TwsLog.d(TAG, "wayPoints is size:" + wayPoints.size());
						mSdcardWriteDatabase.beginTransaction();
						Iterator<LocalSwimWayPoint> iterator = wayPoints
								.iterator();
						while (iterator.hasNext()) {
							LocalSwimWayPoint point = iterator.next();
							ContentValues values = new ContentValues();
							// Every point is stored with the first point's track id; each point's
							// own track id is not read.
							values.put("trackId", trackID);
							values.put("userId", userId);
							values.put("swim_type",
									point.getSwimType());
							values.put("swim_duration",
									point.getConsumeTime());
							long flag = mSdcardWriteDatabase.insert(
									"swim_wheels",
									null, values);
							if (flag > 0) {
								continue;
							} else {
								TwsLog.d(TAG, "insert error");
								// On a failed insert the transaction is still marked successful
								// before it ends, so the points inserted before the failure are
								// committed and the result is false.
								mSdcardWriteDatabase.setTransactionSuccessful();
								mSdcardWriteDatabase.endTransaction();
								ret = false;
								return ret;
							}
						}
						mSdcardWriteDatabase.setTransactionSuccessful();
						mSdcardWriteDatabase.endTransaction();
						TwsLog.d(TAG, "insert Waypoint data over");
					}
				}
			}
		}

		return ret;
	}

	/**
	 * Returns true without deleting when the current user has no segments for the track, and false
	 * when the sdcard database is missing. Otherwise rows with this trackId are deleted for all
	 * users, and true means at least one was removed.
	 */
	public boolean deleteWayPoints(int trackid) {
		boolean ret = true;
		// The null test comes first, so isCurrentWayPointInserted is never called on a null
		// handle; a null handle falls through to the else branch and returns false.
		if (mSdcardWriteDatabase != null && !isCurrentWayPointInserted(trackid,
				"swim_wheels")) {
			TwsLog.d(TAG, "current ID not existed");
		} else {
			if (mSdcardWriteDatabase == null) {
				TwsLog.d(TAG, "database is empty");
				ret = false;
			} else {
				String whereClause = "trackId = ? ";
				String[] whereResult = { String.valueOf(trackid) };
				int flag = mSdcardWriteDatabase.delete(
						"swim_wheels", whereClause,
						whereResult);
				if (flag > 0) {
					TwsLog.d(TAG, "delete wayPoints flag:" + flag);
					ret = true;
				} else {
					ret = false;
				}
			}

		}
		return ret;
	}

	/**
	 * Returns the user's segments for one track in the order the query yields them, or null when
	 * the sdcard database is missing or nothing matches.
	 */
	public ArrayList<LocalSwimWayPoint> getSwimWayPoints(String userId,
			int trackid) {
		ArrayList<LocalSwimWayPoint> swimWayPoint = null;
		if (mSdcardWriteDatabase != null) {
			String whereClause = "userId = ?  AND trackId=?";
			String[] whereResult = { userId, String.valueOf(trackid) };
			Cursor cursor = mSdcardWriteDatabase.query(
					"swim_wheels", null, whereClause,
					whereResult, null, null, null, null);
			if (cursor == null || cursor.getCount() == 0) {
				closeCursor(cursor);
			} else {
				swimWayPoint = new ArrayList<LocalSwimWayPoint>();
				while (cursor.moveToNext()) {
					LocalSwimWayPoint wayPoint = new LocalSwimWayPoint();
					wayPoint.setmUserId(cursor.getString(cursor
							.getColumnIndex("userId")));
					wayPoint.setTrackid(cursor.getInt(cursor
							.getColumnIndexOrThrow("trackId")));
					wayPoint.setConsumeTime(cursor.getInt(cursor
							.getColumnIndex("swim_duration")));
					wayPoint.setSwimType(cursor.getString(cursor
							.getColumnIndex("swim_type")));
					// device_id is read with getColumnIndex, which gives -1 when the table has no
					// such column.
					wayPoint.setDeviceId(cursor.getString((cursor
							.getColumnIndex("device_id"))));
					swimWayPoint.add(wayPoint);
				}
				closeCursor(cursor);
			}
		}

		return swimWayPoint;
	}

	/**
	 * Accepts null and already closed cursors, so each branch above can call it without checking.
	 */
	private void closeCursor(Cursor cursor) {
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	}

}
