/*
 * Stores and reads medal records, medal images and medal videos in three SQLite tables
 * (medal_data, medal_image, medal_video). It uses one shared writable database handle, taken from
 * DataBaseController when the singleton is built. Most public methods first check that handle and,
 * often, their user or device arguments. They then run one query, insert, replace or update and
 * map cursor rows onto Medal, MedalImageItem or MedalVideoItem objects. Medal rows are matched on
 * insert by a composite id from getMedalId, and the isGet and isSync flags split them into got,
 * not-yet-got and got-but-unsynced sets. queryAllMedalData fills two instance lists that release
 * clears.
 */
package com.tencent.tws.devicemanager.medal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.alvalin.tws.sports.DataBaseController;
import com.tencent.running.data.Medal;
import com.tencent.tws.devicemanager.sports.data.MedalImageItem;
import com.tencent.tws.devicemanager.sports.data.MedalVideoItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tws.component.log.TwsLog;

/**
 * Singleton with a private constructor; the instance lives in a static field until uninit clears
 * it.
 */
public class MedalDBManager {
    private final String TAG = "MedalDBManager";
    /**
     * Created lazily by getInstance and set back to null by uninit, so the next getInstance builds
     * a fresh manager and fetches the database handle again.
     */
    private static MedalDBManager mInstance;
    /**
     * Fetched once in the constructor and may be null, which is why methods test it first and fall
     * back to a failure value: null, false, -1, or true in isMedalVideoTableEmpty.
     */
    private SQLiteDatabase mLocalWriteDatabase;
    /**
     * Medals whose isGet is non-zero, filled by queryAllMedalData.
     */
    private ArrayList<Medal> mMedalGetList;
    /**
     * Medals whose isGet is 0, filled by queryAllMedalData alongside mMedalGetList.
     */
    private ArrayList<Medal> mMedalGoalList;

    /**
     * Builds the instance on the first call; later calls return the same object until uninit runs.
     */
    public static MedalDBManager getInstance() {
        if (null == mInstance) {
            mInstance = new MedalDBManager();
        }
        return mInstance;
    }

    /**
     * Only drops the static reference; the old object's lists and database handle are left as they
     * are, and a caller still holding that object can keep using it.
     */
    public void uninit() {
        if (null != mInstance) {
            mInstance = null;
        }
    }

    /**
     * Empties both cached lists in place. Lists already returned by queryAllMedalData are separate
     * copies, so they keep their contents.
     */
    public void release() {
        mMedalGetList.clear();
        mMedalGoalList.clear();
    }

    /**
     * Runs once per singleton and the handle is not fetched again later, so a null here stays null
     * for this instance's whole life.
     */
    private MedalDBManager() {
        // The handle comes from DataBaseController; nothing in this class closes it.
        mLocalWriteDatabase = DataBaseController.getInstance().getLocaWriteDatabase();
        TwsLog.d(TAG, "mSQLiteOpenHelper database create success");
        mMedalGetList = new ArrayList<>();
        mMedalGoalList = new ArrayList<>();
    }

    /**
     * Reports whether any medal_data row exists for the user and device pair. An empty or null
     * userId or deviceId is logged and gives false without a query.
     */
    public boolean isCurrentMedalExist(final String userId, final String deviceId) {
        boolean exist = false;
        if(mLocalWriteDatabase == null){
            TwsLog.d(TAG, "database is null");
            return exist;
        }else{
            if(!TextUtils.isEmpty(userId)  && !TextUtils.isEmpty(deviceId)){
                String[] args = { userId, deviceId };
                // Only the row count is used, though all columns are selected.
                Cursor cursor = mLocalWriteDatabase.query("medal_data", null,
                        "userId=? and device_id =? ",
                        args,
                        null, null, null);
                if (cursor == null || cursor.getCount() == 0) {
                    exist = false;
                } else {
                    exist = true;
                }
                // The cursor is closed before returning; closeCursor tolerates a null cursor.
                closeCursor(cursor);
            }else{
                TwsLog.d(TAG, "param invalid userId:" + userId + " deviceId:" + deviceId);
            }
        }
        return exist;
    }

    /**
     * 查询勋章是否已存在于数据库中
     *
     * @param sportsRecord
     * @return
     */
    private boolean isMedalExist(final Medal sportsRecord) {
        boolean exist = false;
        if (null == mLocalWriteDatabase) {
            TwsLog.d(TAG, "database is null");
            exist = false;
        } else if (null != sportsRecord) {
            // Matches on the same composite id that insertMedal stores in medal_id, plus user and
            // device. Two Medal objects that differ only in fields outside that id therefore count
            // as the same medal.
            String whereClause = "userId=? AND device_id=? AND medal_id=?";
            String medalId = getMedalId(sportsRecord);
            String[] whereArgs = { sportsRecord.getUserId(), sportsRecord.getDeviceId(), medalId };
            Cursor cursor = mLocalWriteDatabase.query("medal_data", null, whereClause, whereArgs,
                    null, null, null);
            if (cursor == null || cursor.getCount() == 0) {
                exist = false;
            } else {
                exist = true;
            }
            closeCursor(cursor);
        }
        return exist;
    }

    /**
     * Adds a medal_data row unless one with the same user, device and composite id already exists.
     * It returns true both for a new row and for a duplicate. It returns false for a null record,
     * a null database, or an insert whose row id is 0 or less; SQLiteDatabase.insert returns -1 on
     * error.
     */
    public boolean insertMedal( final Medal  medalRecord ){
        boolean insert = false;
        if( medalRecord != null){
            if ( mLocalWriteDatabase == null ) {
                TwsLog.d(TAG, "database is null");
                return insert;
            }else if ( isMedalExist(medalRecord) ) {
                TwsLog.d(TAG, "medal is exist.");
                // A duplicate is reported as success, so repeated calls with the same medal leave
                // one row and all return true.
                insert = true;
                return insert;
            }else{
                ContentValues values = new ContentValues();
                // Same id that isMedalExist matched on; for example user u1, standard 2, category
                // 3, threshold 5 gives u1_2_3_5.0.
                String medalId = getMedalId(medalRecord);
                values.put( "medal_id", medalId );
                values.put( "trackId", medalRecord.getTrackId());
                values.put( "device_id", medalRecord.getDeviceId());
                values.put( "userId", medalRecord.getUserId());
                values.put( "standard", medalRecord.getStandard() );
                values.put( "category", medalRecord.getCategory());
                values.put( "threshold", medalRecord.getThreshold());
                values.put( "medalTxt", medalRecord.getText());
                values.put( "medalIcon", medalRecord.getIcon() );
                values.put( "isSync",medalRecord.getIsSync());
                values.put( "isGet",medalRecord.getIsGet());
                // get_time starts at 0 here. updateMedal writes a value from getInsertTime, and
                // queryMedalListByCreateTime matches on that column.
                values.put( "get_time",0);
                long ret = mLocalWriteDatabase.insert("medal_data", null, values);
                TwsLog.d(TAG, "=========insertMedal========medal:" + medalRecord.toString());
                if ( ret <= 0 ) {
                    TwsLog.d(TAG, "insert medal fail:" +  medalRecord.toString());
                    return insert;
                }
            }
            return true;
        }
        return insert;
    }

    /**
     * Returns true when no medal_data row matches the user and device. An empty userID or a null
     * database returns false, the same value as a non-empty table. An exception thrown by the
     * query is caught and gives true.
     */
    public boolean isMedalDataTableEmpty(String userID, String deviceId) {
        if (TextUtils.isEmpty(userID)) {
            TwsLog.e(TAG, "initMedalDB userId is empty");
            return false;
        }
        try {
            if (null == mLocalWriteDatabase) {
                TwsLog.d(TAG, "database is null");
                return false;
            }
            String selection = "userId=? AND device_id=?";
            String[] selectionAargs = { userID, deviceId };
            Cursor cursor = mLocalWriteDatabase.query("medal_data", null, selection, selectionAargs,
                    null, null, null);
            // A null cursor is treated as empty.
            boolean empty = cursor == null || cursor.getCount() == 0;
            closeCursor(cursor);
            return empty;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the query throws.
        return true;
    }

    /**
     * Checks the whole medal_image table across every device; with a null database it returns
     * false.
     */
    public boolean isMedalImageTableEmpty(){
        if ( null == mLocalWriteDatabase ) {
            TwsLog.d(TAG, "database is null");
            return false;
        }
        Cursor cursor = mLocalWriteDatabase.query("medal_image", null, null, null, null, null,null);
        boolean result = null == cursor || cursor.getCount() == 0;
        closeCursor(cursor);
        return result;
    }

    /**
     * Checks the whole medal_video table across every device; with a null database it returns
     * true, unlike isMedalImageTableEmpty.
     */
    public boolean isMedalVideoTableEmpty(){
        if ( null == mLocalWriteDatabase ) {
            TwsLog.d(TAG, "database is null");
            return true;
        }
        Cursor cursor = mLocalWriteDatabase.query("medal_video", null, null, null, null, null,null);
        boolean empty = null == cursor || cursor.getCount() == 0;
        closeCursor(cursor);
        return empty;
    }

    /**
     * Builds the key stored in medal_id by joining userId, standard and category with underscores,
     * then the threshold unless standard is 4. The float threshold goes through Java string
     * conversion, so 5 becomes 5.0: user u1, standard 2, category 3, threshold 5 gives u1_2_3_5.0,
     * and standard 4, category 3 gives u1_4_3. deviceId is not part of the id; isMedalExist
     * matches the device separately.
     */
    private String getMedalId(Medal medal) {
        String medalId;
        int standard = medal.getStandard();
        int category = medal.getCategory();
        String userId = medal.getUserId();
        float threshold = medal.getThreshold();

        // standard 4 medals are identified without a threshold
        if (standard == 4) {
            medalId = userId + "_" + standard + "_" + category;
        } else {
            medalId = userId + "_" + standard + "_" + category + "_" + threshold;
        }
        return medalId;
    }

    /**
     * 更新表数据进去
     */
    public int updateMedal(final String userID,String whereClause,String[] whereArgs,Medal medalData) {
        // Overwrites every listed column in all rows matching whereClause and whereArgs and
        // returns the row count from SQLiteDatabase.update. It returns -1 when userID is empty or
        // the database is null. userID only gates the call and the row filter comes entirely from
        // the caller; a null whereClause updates every row of the table.
        int iRet = -1;
        if (TextUtils.isEmpty(userID)) {
            TwsLog.d(TAG, "userID is empty");
            return iRet;
        }
        if ( null == mLocalWriteDatabase ) {
            TwsLog.d(TAG, "database is null");
            return iRet;
        }

        // medal_id is not written, so a row keeps the composite id from insertMedal even if
        // standard, category or threshold change here.
        ContentValues values = new ContentValues();
        values.put( "trackId", medalData.getTrackId());
        values.put( "userId", medalData.getUserId());
        values.put( "device_id", medalData.getDeviceId());
        values.put( "standard", medalData.getStandard() );
        values.put( "category", medalData.getCategory());
        values.put( "threshold", medalData.getThreshold());
        values.put( "medalTxt", medalData.getText());
        values.put( "medalIcon", medalData.getIcon() );
        values.put( "isSync",medalData.getIsSync());
        values.put( "isGet",medalData.getIsGet());
        // Writes get_time from medalData; insertMedal stores 0 in this column.
        values.put( "get_time",medalData.getInsertTime());

        iRet = mLocalWriteDatabase.update("medal_data", values, whereClause, whereArgs);
        return iRet;
    }

    /**
     * Runs a caller-supplied filter on medal_data. With bAll true it returns the first matching
     * row; otherwise it returns the first row whose isGet is 0. It returns null for an empty
     * userID, a null database, no rows, no qualifying row or a mapping exception. get_time is not
     * read, so the returned Medal keeps its default insert time.
     */
    public Medal queryMedalBySelection(String userID,String where,String[] whereArgs, boolean bAll) {
        Medal medalData = null;
        final String orderBy = null;
        TwsLog.d(TAG, "queryMedalBySelection");
        if (TextUtils.isEmpty(userID)) {
            TwsLog.d(TAG, "userID is empty");
            return medalData;
        }
        if ( null == mLocalWriteDatabase ) {
            return medalData;
        }

        // orderBy is null, so "first" means whatever order SQLite returns rows in, not a defined
        // order.
        Cursor cursor = mLocalWriteDatabase.query("medal_data", null, where , whereArgs, null, null, orderBy);
        if (null == cursor || cursor.getCount() <= 0) {
            closeCursor(cursor);
            return medalData;
        }

        try {
            // The count check above guarantees moveToFirst lands on a row, so the do-while maps at
            // least one.
            cursor.moveToFirst();
            do {
                medalData = new Medal();
                medalData.setUserId(cursor.getString(cursor.getColumnIndexOrThrow("userId")));
                medalData.setDeviceId(cursor.getString(cursor.getColumnIndexOrThrow("device_id")));
                medalData.setStandard(cursor.getInt(cursor.getColumnIndexOrThrow("standard")));
                medalData.setCategory(cursor.getInt(cursor.getColumnIndexOrThrow("category")));
                medalData.setThreshold(cursor.getFloat(cursor.getColumnIndexOrThrow("threshold")));
                medalData.setText(cursor.getString(cursor.getColumnIndexOrThrow("medalTxt")));
                medalData.setIcon(cursor.getString(cursor.getColumnIndexOrThrow("medalIcon")));
                medalData.setIsSync(cursor.getInt(cursor.getColumnIndexOrThrow("isSync")));
                medalData.setIsGet(cursor.getInt(cursor.getColumnIndexOrThrow("isGet")));

                if(bAll){
                    // Returning inside try still runs the finally block, so the cursor is closed
                    // on this path too.
                    return medalData;
                }else if(medalData.getIsGet() == 0) {
                    return medalData;
                }
            } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
        }

        // Reached when no row qualifies or mapping threw.
        return null;
    }

    /**
     * 更新已获得勋章
     * @param userID
     * @param standard
     * @param category
     * @return
     */
    public int updateHaveGetMedal(final String userID, final String deviceId, int standard,int category,int threshold,final Medal medalData) {

        // Matches on exact user, device, standard, category and threshold, then hands off to
        // updateMedal, which rewrites all columns from medalData. The int threshold is bound as
        // text, so 10 is passed as "10". Empty ids or a null database give -1 before any update.
        int iRet = -1;
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(deviceId)) {
            TwsLog.d(TAG, "updateHaveGetMedal param valid. userId:" + userID + " deviceId:" + deviceId);
            return iRet;
        }
        if ( null == mLocalWriteDatabase ) {
            TwsLog.d(TAG, "database is null");
            return iRet;
        }
        String whereClause = "userId =? and device_id =? and standard =? and category =? and threshold =? ";

        String[] whereArgs = {userID, deviceId, String.valueOf(standard), String.valueOf(category), String.valueOf(threshold)};

        iRet = updateMedal(userID, whereClause, whereArgs, medalData);
        return iRet;
    }

    /**
     * 更新已获得勋章
     * @param userID
     * @param standard
     * @param category
     * @return
     */
    public int updateHaveGetMedal(final String userID, final String deviceId, int standard, int category,final Medal medalData) {

        // Same as the threshold overload but without the threshold condition. Every threshold
        // level of this standard and category is rewritten with the same medalData values.
        int iRet = -1;
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(deviceId)) {
            TwsLog.d(TAG, "updateHaveGetMedal param valid. userId:" + userID + " deviceId:" + deviceId);
            return iRet;
        }
        if ( null == mLocalWriteDatabase ) {
            TwsLog.d(TAG, "database is null");
            return iRet;
        }
        String whereClause = "userId =? and device_id =? and standard =? and category =? ";

        String[] whereArgs = {userID, deviceId, String.valueOf(standard), String.valueOf(category)};

        iRet = updateMedal(userID, whereClause, whereArgs, medalData);
        return iRet;
    }

    /**
     * Sets isSync to 1 and touches no other column. With bBreak true it marks every row for the
     * standard and category; otherwise only the row whose threshold equals count. Returns the
     * updated row count, or -1 for empty ids or a null database.
     */
    public int updateSyncMedal(final String userID, final String deviceId, int standard, int category, int threshold, boolean bBreak, int count) {
        int iRet = -1;
        String whereClause;
        String[] whereArgs;
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(deviceId)) {
            TwsLog.d(TAG, "updateHaveGetMedal param valid. userId:" + userID + " deviceId:" + deviceId);
            return iRet;
        }
        if ( null == mLocalWriteDatabase ) {
            TwsLog.d(TAG, "database is null");
            return iRet;
        }
        if(bBreak){
            whereClause = "userId =? and device_id =? and standard =? and category =? ";
            whereArgs = new String[]{userID, deviceId, String.valueOf(standard), String.valueOf(category)};
        }else{
            whereClause = "userId =? and device_id =? and standard =? and category =? and threshold =? ";
            whereArgs = new String[]{userID, deviceId, String.valueOf(standard), String.valueOf(category), String.valueOf(count)};
        }

        ContentValues values = new ContentValues();
        values.put( "isSync", 1);

        iRet = mLocalWriteDatabase.update("medal_data", values, whereClause, whereArgs);
        return iRet;
    }

    /**
     * Reads the rows for one user, device, standard and category, sorted by threshold ascending.
     * With bBreak true it returns the lowest-threshold row; otherwise it returns the
     * lowest-threshold row whose isGet is 0. For thresholds 5, 10 and 20 with 5 already got, it
     * returns the 10 row. Returns null for bad input, no rows, every row got, or an exception;
     * get_time is not read.
     */
    public Medal queryUnGetMedal(final String userID, final String deviceId, int standard, int category, boolean bBreak) {
        TwsLog.d(TAG, "queryUnGetMedal ");
        Medal medalData = null;
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(deviceId)) {
            TwsLog.d(TAG, "param valid. userId:" + userID + " deviceId:" + deviceId);
            return medalData;
        }
        if ( null == mLocalWriteDatabase ) {
            return medalData;
        }

        final String whereClause = "userId =? and device_id =? and standard =? and category =? ";

        final String[] whereArgs = { userID, deviceId, String.valueOf(standard), String.valueOf(category) };
        TwsLog.d(TAG, "selection:" + whereClause + " arg:" + Arrays.toString(whereArgs));
        final String orderBy = "threshold ASC";
        Cursor cursor = mLocalWriteDatabase.query("medal_data", null, whereClause, whereArgs, null, null, orderBy);
        if (null == cursor || cursor.getCount() <= 0) {
            closeCursor(cursor);
            return medalData;
        }
        try {
            cursor.moveToFirst();
            do {
                medalData = new Medal();
                medalData.setUserId(cursor.getString(cursor.getColumnIndexOrThrow("userId")));
                medalData.setDeviceId(cursor.getString(cursor.getColumnIndexOrThrow("device_id")));
                medalData.setStandard(cursor.getInt(cursor.getColumnIndexOrThrow("standard")));
                medalData.setCategory(cursor.getInt(cursor.getColumnIndexOrThrow("category")));
                medalData.setThreshold(cursor.getFloat(cursor.getColumnIndexOrThrow("threshold")));
                medalData.setText(cursor.getString(cursor.getColumnIndexOrThrow("medalTxt")));
                medalData.setIcon(cursor.getString(cursor.getColumnIndexOrThrow("medalIcon")));
                medalData.setIsSync(cursor.getInt(cursor.getColumnIndexOrThrow("isSync")));
                medalData.setIsGet(cursor.getInt(cursor.getColumnIndexOrThrow("isGet")));
                if(bBreak){
                    return medalData;
                }else{
                    if(medalData.getIsGet() == 0){
                        return medalData;
                    }
                }
            } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
        }
        return null;
    }


    /**
     * 查询用户在设备上的全部勋章
     * @param userID
     * @param deviceId
     * @return
     */
    public ArrayList<Medal> queryAllMedalData(final String userID, final String deviceId) {
        // Rebuilds the cached lists: rows with isGet 0 go to mMedalGoalList, all others to
        // mMedalGetList. It then returns a new list with the got medals first and the goal medals
        // after, each group in cursor order; rows A(got), B(goal), C(got) come back as A, C, B.
        // Returns null for empty ids, a null database or no rows.
        TwsLog.d(TAG, "queryAllMedalData");

        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(deviceId)) {
            TwsLog.d(TAG, "userID or deviceId is empty " + userID + " " + deviceId);
            return null;
        }

        // SQLite column names are case-insensitive, so userid matches the userId column.
        String whereClause = "userid=? and device_id =?";
        final String[] whereArgs = { userID, deviceId};
        final String orderBy = null;

        if ( mLocalWriteDatabase == null ) {
            return null;
        }
        Cursor cursor = mLocalWriteDatabase.query("medal_data", null, whereClause, whereArgs, null, null, orderBy);

        if (null == cursor || cursor.getCount() <= 0) {
            closeCursor(cursor);
            return null;
        }

        // Cleared only after rows are known to exist, so an empty result leaves the previous list
        // contents in place.
        release();
        try {
            cursor.moveToFirst();
            do {
                Medal medalData = new Medal();
                medalData.setUserId(cursor.getString(cursor.getColumnIndexOrThrow("userId")));
                medalData.setDeviceId(cursor.getString(cursor.getColumnIndexOrThrow("device_id")));
                medalData.setStandard(cursor.getInt(cursor.getColumnIndexOrThrow("standard")));
                medalData.setCategory(cursor.getInt(cursor.getColumnIndexOrThrow("category")));
                medalData.setThreshold(cursor.getFloat(cursor.getColumnIndexOrThrow("threshold")));
                medalData.setText(cursor.getString(cursor.getColumnIndexOrThrow("medalTxt")));
                medalData.setIcon(cursor.getString(cursor.getColumnIndexOrThrow("medalIcon")));
                medalData.setIsSync(cursor.getInt(cursor.getColumnIndexOrThrow("isSync")));
                medalData.setInsertTime(cursor.getLong(cursor.getColumnIndexOrThrow("get_time")));

                int isGet = cursor.getInt(cursor.getColumnIndexOrThrow("isGet"));
                medalData.setIsGet(isGet);

                if(isGet == 0){
                    mMedalGoalList.add(medalData);
                }else{
                    mMedalGetList.add(medalData);
                }

            } while (cursor.moveToNext());
        } catch (Exception e) {
            // If a row fails to map, the rows already sorted into the lists are still returned.
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
        }
        ArrayList<Medal> medalArrayList = new ArrayList<>();
        medalArrayList.addAll(mMedalGetList);
        medalArrayList.addAll(mMedalGoalList);
        return medalArrayList;
    }

    /**
     * 查询已获得但未同步的勋章
     * @param userID
     * @return
     */
    public ArrayList<Medal> queryUnCommitMedal(final String userID, final String deviceId) {
        // Reads every row for the user and device, then keeps in Java those whose isGet is 1 and
        // isSync is 0. Returns null for an empty userID, a null database or no rows. Returns an
        // empty list when rows exist but none qualify. deviceId is not checked for emptiness here.
        TwsLog.d(TAG, "queryUnCommitMedal userID:" + userID);
        if (TextUtils.isEmpty(userID)) {
            return null;
        }

        String whereClause = "userid=? AND device_id=?";
        String[] whereArgs = { userID, deviceId};
        String orderBy = null;

        if ( mLocalWriteDatabase == null ) {
            return null;
        }

        Cursor cursor = mLocalWriteDatabase.query("medal_data", null, whereClause, whereArgs, null, null, orderBy);

        if (null == cursor || cursor.getCount() <= 0) {
            closeCursor(cursor);
            return null;
        }

        ArrayList<Medal> commitMedal = new ArrayList<>();
        try {
            cursor.moveToFirst();
            do {
                Medal medalData = new Medal();
                medalData.setUserId(cursor.getString(cursor.getColumnIndexOrThrow("userId")));
                medalData.setDeviceId(cursor.getString(cursor.getColumnIndexOrThrow("device_id")));
                medalData.setStandard(cursor.getInt(cursor.getColumnIndexOrThrow("standard")));
                medalData.setCategory(cursor.getInt(cursor.getColumnIndexOrThrow("category")));
                medalData.setThreshold(cursor.getFloat(cursor.getColumnIndexOrThrow("threshold")));
                medalData.setText(cursor.getString(cursor.getColumnIndexOrThrow("medalTxt")));
                medalData.setIcon(cursor.getString(cursor.getColumnIndexOrThrow("medalIcon")));
                medalData.setIsSync(cursor.getInt(cursor.getColumnIndexOrThrow("isSync")));
                medalData.setIsGet(cursor.getInt(cursor.getColumnIndexOrThrow("isGet")));
                medalData.setInsertTime(cursor.getLong(cursor.getColumnIndexOrThrow("get_time")));

                // Only exactly 1 counts as got here, while queryAllMedalData sorts any non-zero
                // isGet into the got list.
                if (medalData.getIsGet() == 1 && medalData.getIsSync() == 0) {
                    commitMedal.add(medalData);
                }
            } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
        }

        return commitMedal;
    }

    /**
     * 按轨迹id查询勋章
     * @param trackId 轨迹id
     * @return
     */
    public ArrayList<Medal> queryMedalListByTrackId(int trackId) {
        // Returns every medal_data row with the given trackId, across all users and devices, in
        // cursor order. Returns null for a null database or no matches.
        TwsLog.d(TAG, "queryMedalListByTrackId");

        String whereClause = "trackId=?";
        String[] whereArgs = { String.valueOf(trackId) };
        String orderBy = null;

        if ( mLocalWriteDatabase == null ) {
            return null;
        }

        Cursor cursor = mLocalWriteDatabase.query("medal_data", null, whereClause, whereArgs, null, null, orderBy);

        if (null == cursor || cursor.getCount() <= 0) {
            closeCursor(cursor);
            return null;
        }

        // Clears the lists cached by queryAllMedalData; this method builds its result in its own
        // list.
        release();
        ArrayList<Medal> commitMedal = new ArrayList<>();
        try {
            cursor.moveToFirst();
            do {
                Medal medalData = new Medal();
                medalData.setUserId(cursor.getString(cursor.getColumnIndexOrThrow("userId")));
                medalData.setDeviceId(cursor.getString(cursor.getColumnIndexOrThrow("device_id")));
                medalData.setStandard(cursor.getInt(cursor.getColumnIndexOrThrow("standard")));
                medalData.setCategory(cursor.getInt(cursor.getColumnIndexOrThrow("category")));
                medalData.setThreshold(cursor.getFloat(cursor.getColumnIndexOrThrow("threshold")));
                medalData.setText(cursor.getString(cursor.getColumnIndexOrThrow("medalTxt")));
                medalData.setIcon(cursor.getString(cursor.getColumnIndexOrThrow("medalIcon")));
                medalData.setIsSync(cursor.getInt(cursor.getColumnIndexOrThrow("isSync")));
                medalData.setIsGet(cursor.getInt(cursor.getColumnIndexOrThrow("isGet")));
                medalData.setInsertTime(cursor.getLong(cursor.getColumnIndexOrThrow("get_time")));

                commitMedal.add(medalData);
            } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
        }

        return commitMedal;
    }

    /**
     * Reads the userId column of every medal_data row and compares each value in Java, stopping at
     * the first equal one. An empty userId or a null database gives false.
     */
    public boolean isUserIdExistInMedalTable(final String userId ) {
        boolean exist = false;
        if ( !TextUtils.isEmpty(userId) ) {
            String colums[] = {"userId"};

            if ( mLocalWriteDatabase == null ) {
                return exist;
            }
            Cursor cursor = mLocalWriteDatabase.query("medal_data", colums, null, null, null, null, null);
            if (null == cursor || cursor.getCount() == 0) {
                closeCursor(cursor);
                return exist;
            }

            // The cursor starts before the first row, so the first moveToNext reads row one.
            while (cursor.moveToNext()) {
                String recordedUserId = cursor
                        .getString(cursor
                                .getColumnIndex("userId"));
                if (recordedUserId.equals(userId)) {
                    exist = true;
                    break;
                }
            }
            // 释放cursor资源
            closeCursor(cursor);
        }
        return exist;
    }

    /**
     * Writes a medal_image row with SQLiteDatabase.replace. replace removes any row that conflicts
     * on a unique or primary key and inserts the new one, so if the table declares such a key,
     * sending an image again updates it. Returns true on a positive row id, and false for a null
     * record, a null database or a failed write.
     */
    public boolean insertMedalImage( final MedalImageItem medalRecord ){
        boolean insert = false;
        if( medalRecord != null){
            if ( mLocalWriteDatabase == null ) {
                return insert;
            }else{
                ContentValues values = new ContentValues();
                values.put( "medal_image_filename", medalRecord.getFileName());
                values.put( "device_id", medalRecord.getDeviceId());
                values.put( "medal_image_folder", medalRecord.getFolder());
                values.put( "medal_image_url", medalRecord.getUrl());
                values.put( "medal_md5", medalRecord.getMD5() );
                values.put( "medal_download", medalRecord.getIsDownload());

                long ret = mLocalWriteDatabase.replace("medal_image", null, values);
                if ( ret <= 0 ) {
                    TwsLog.d(TAG, "insert medal image fail:" + medalRecord.toString());
                    return insert;
                }
            }
            return true;
        }
        return insert;
    }

    /**
     * Counterpart of insertMedalImage for medal_video, using the video column names and
     * getDeviceID.
     */
    public boolean insertMedalVideo( final MedalVideoItem medalRecord ){
        boolean insert = false;
        if( medalRecord != null){
            if ( mLocalWriteDatabase == null ) {
                return insert;
            }else{
                ContentValues values = new ContentValues();
                values.put( "medal_video_filename", medalRecord.getFileName());
                values.put( "device_id", medalRecord.getDeviceID());
                values.put( "medal_video_folder", medalRecord.getFolder());
                values.put( "medal_video_url", medalRecord.getUrl());
                values.put( "medal_video_md5", medalRecord.getMD5() );
                values.put( "medal_video_download", medalRecord.getIsDownload());

                long ret = mLocalWriteDatabase.replace("medal_video", null, values);
                if ( ret <= 0 ) {
                    TwsLog.d(TAG, "insert medal video fail:" + medalRecord.toString());
                    return insert;
                }
            }
            return true;
        }
        return insert;
    }

    /**
     * 更新表数据进去
     */
    public int updateMedalImage(String whereClause,String[] whereArgs,MedalImageItem medalData) {
        // Rewrites all six image columns in rows matching the caller's filter; returns the updated
        // row count, or -1 with a null database.
        int iRet = -1;

        if ( null == mLocalWriteDatabase ) {
            TwsLog.d(TAG, "database is null");
            return iRet;
        }

        ContentValues values = new ContentValues();
        values.put( "medal_image_filename", medalData.getFileName());
        values.put( "medal_image_folder", medalData.getFolder());
        values.put( "device_id", medalData.getDeviceId());
        values.put( "medal_image_url", medalData.getUrl());
        values.put( "medal_download", medalData.getIsDownload());
        values.put( "medal_md5", medalData.getMD5() );

        iRet = mLocalWriteDatabase.update("medal_image", values, whereClause, whereArgs);
        return iRet;
    }

    /**
     * 更新表数据进去
     */
    public int updateMedalVideo(String whereClause,String[] whereArgs,MedalVideoItem medalData) {
        // Video counterpart of updateMedalImage, writing the six medal_video columns.
        int iRet = -1;

        if ( null == mLocalWriteDatabase ) {
            TwsLog.d(TAG, "database is null");
            return iRet;
        }

        ContentValues values = new ContentValues();
        values.put( "medal_video_filename", medalData.getFileName());
        values.put( "medal_video_folder", medalData.getFolder());
        values.put( "device_id", medalData.getDeviceID());
        values.put( "medal_video_url", medalData.getUrl());
        values.put( "medal_video_download", medalData.getIsDownload());
        values.put( "medal_video_md5", medalData.getMD5() );

        iRet = mLocalWriteDatabase.update("medal_video", values, whereClause, whereArgs);
        return iRet;
    }

    /**
     * Changes only the download flag of the video row with this file name and device. Returns rows
     * updated, so 0 means no such row and -1 a null database.
     */
    public int updateMedalVideoDownload(final String fileName, final String device_id, int download) {
        int iRet = -1;

        if ( null == mLocalWriteDatabase ) {
            TwsLog.d(TAG, "database is null");
            return iRet;
        }

        String whereClause = "medal_video_filename =? and device_id =?";

        String[] whereArgs = {fileName, device_id};

        ContentValues values = new ContentValues();

        values.put( "medal_video_download", download );

        iRet = mLocalWriteDatabase.update("medal_video", values, whereClause, whereArgs);
        return iRet;
    }

    /**
     * Returns a single item, not a list: the first medal_image row for the device whose download
     * flag is 0, in table order. It returns null if no row has that flag, there are no rows, the
     * database is null or mapping throws.
     */
    public MedalImageItem queryAllUnDownloadMedalImages(String device_id) {
        TwsLog.d(TAG, "queryAllMedalImages");

        String whereClause = "device_id = ? ";

        final String[] whereArgs = { device_id };

        if ( mLocalWriteDatabase == null ) {
            TwsLog.d(TAG, "database is null");
            return null;
        }

        Cursor cursor = mLocalWriteDatabase.query("medal_image", null, whereClause, whereArgs, null, null, null);
        MedalImageItem imageData = null;
        if (null == cursor || cursor.getCount() <= 0) {
            closeCursor(cursor);
            return null;
        }

        try {
            cursor.moveToFirst();
            do {
                imageData = new MedalImageItem();
                imageData.setFileName(cursor.getString(cursor.getColumnIndexOrThrow("medal_image_filename")));
                imageData.setFolder(cursor.getString(cursor.getColumnIndexOrThrow("medal_image_folder")));
                imageData.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("medal_image_url")));
                imageData.setMD5(cursor.getString(cursor.getColumnIndexOrThrow("medal_md5")));
                imageData.setIsDownload(cursor.getInt(cursor.getColumnIndexOrThrow("medal_download")));
                imageData.setDeviceId(cursor.getString(cursor.getColumnIndexOrThrow("device_id")));
                if (imageData.getIsDownload() == 0) {
                    return imageData;
                }
            } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
        }
        return null;
    }

    /**
     * Video counterpart of queryAllUnDownloadMedalImages: the first medal_video row for the device
     * whose download flag is 0, or null.
     */
    public MedalVideoItem queryAllUnDownloadMedalVideos(String device_id) {
        TwsLog.d(TAG, "queryAllMedalVideos");

        String whereClause = "device_id = ? ";

        final String[] whereArgs = { device_id };

        if ( mLocalWriteDatabase == null ) {
            TwsLog.d(TAG, "database is null");
            return null;
        }

        Cursor cursor = mLocalWriteDatabase.query("medal_video", null, whereClause, whereArgs, null, null, null);
        MedalVideoItem videoData = null;
        if (null == cursor || cursor.getCount() <= 0) {
            closeCursor(cursor);
            return null;
        }

        try {
            cursor.moveToFirst();
            do {
                videoData = new MedalVideoItem();
                videoData.setFileName(cursor.getString(cursor.getColumnIndexOrThrow("medal_video_filename")));
                videoData.setDeviceID(cursor.getString(cursor.getColumnIndexOrThrow("device_id")));
                videoData.setFolder(cursor.getString(cursor.getColumnIndexOrThrow("medal_video_folder")));
                videoData.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("medal_video_url")));
                videoData.setMD5(cursor.getString(cursor.getColumnIndexOrThrow("medal_video_md5")));
                videoData.setIsDownload(cursor.getInt(cursor.getColumnIndexOrThrow("medal_video_download")));
                if (videoData.getIsDownload() == 0) {
                    return videoData;
                }
            } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
        }
        return null;
    }

    /**
     * Maps every medal_video row for the device into a list, or returns null when there are none.
     * A mapping exception stops the loop and returns the rows read so far.
     */
    public List<MedalVideoItem> queryAllMedalVideos(String device_id) {
        TwsLog.d(TAG, "queryAllMedalVideos");

        String whereClause = "device_id = ? ";

        final String[] whereArgs = { device_id };

        if ( mLocalWriteDatabase == null ) {
            TwsLog.d(TAG, "database is null");
            return null;
        }

        Cursor cursor = mLocalWriteDatabase.query("medal_video", null, whereClause, whereArgs, null, null, null);
        MedalVideoItem videoData = null;
        if (null == cursor || cursor.getCount() <= 0) {
            closeCursor(cursor);
            return null;
        }

        List<MedalVideoItem> list = new ArrayList<MedalVideoItem>();

        try {
            cursor.moveToFirst();
            do {
                videoData = new MedalVideoItem();
                videoData.setFileName(cursor.getString(cursor.getColumnIndexOrThrow("medal_video_filename")));
                videoData.setDeviceID(cursor.getString(cursor.getColumnIndexOrThrow("device_id")));
                videoData.setFolder(cursor.getString(cursor.getColumnIndexOrThrow("medal_video_folder")));
                videoData.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("medal_video_url")));
                videoData.setMD5(cursor.getString(cursor.getColumnIndexOrThrow("medal_video_md5")));
                videoData.setIsDownload(cursor.getInt(cursor.getColumnIndexOrThrow("medal_video_download")));
                list.add(videoData);
            } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return list;
    }

    /**
     * Returns a single item: the first medal_image row for the device whose download flag is
     * exactly 1, or null.
     */
    public MedalImageItem queryAllDownloadedMedalImages(String device_id) {
        TwsLog.d(TAG, "queryAllMedalImages");

        String whereClause = "device_id = ? ";

        final String[] whereArgs = { device_id };

        if ( mLocalWriteDatabase == null ) {
            TwsLog.d(TAG, "database is null");
            return null;
        }

        Cursor cursor = mLocalWriteDatabase.query("medal_image", null, whereClause, whereArgs, null, null, null);
        MedalImageItem imageData = null;
        if (null == cursor || cursor.getCount() <= 0) {
            closeCursor(cursor);
            return null;
        }

        try {
            cursor.moveToFirst();
            do {
                imageData = new MedalImageItem();
                imageData.setFileName(cursor.getString(cursor.getColumnIndexOrThrow("medal_image_filename")));
                imageData.setDeviceId(cursor.getString(cursor.getColumnIndexOrThrow("device_id")));
                imageData.setFolder(cursor.getString(cursor.getColumnIndexOrThrow("medal_image_folder")));
                imageData.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("medal_image_url")));
                imageData.setMD5(cursor.getString(cursor.getColumnIndexOrThrow("medal_md5")));
                imageData.setIsDownload(cursor.getInt(cursor.getColumnIndexOrThrow("medal_download")));
                if (imageData.getIsDownload() == 1) {
                    return imageData;
                }
            } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
        }
        return null;
    }

    /**
     * Builds the same list as queryAllMedalVideos but has no try block, so an exception from
     * getColumnIndexOrThrow reaches the caller instead of being logged.
     */
    public List<MedalVideoItem> getAllMedalVideos(String device) {
        TwsLog.d(TAG, "queryAllMedalVideos");

        final String[] whereArgs = { device };

        if ( mLocalWriteDatabase == null ) {
            TwsLog.d(TAG, "database is null");
            return null;
        }

        String whereClause = "device_id = ? ";

        Cursor cursor = mLocalWriteDatabase.query("medal_video", null, whereClause, whereArgs, null, null, null);
        if( cursor!= null && cursor.getCount() > 0){
            List<MedalVideoItem> list = new ArrayList<MedalVideoItem>();

            cursor.moveToFirst();
            do{
                MedalVideoItem medalImageData = new MedalVideoItem();
                medalImageData.setFileName(cursor.getString(cursor.getColumnIndexOrThrow("medal_video_filename")));
                medalImageData.setDeviceID(cursor.getString(cursor.getColumnIndexOrThrow("device_id")));
                medalImageData.setFolder(cursor.getString(cursor.getColumnIndexOrThrow("medal_video_folder")));
                medalImageData.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("medal_video_url")));
                medalImageData.setMD5(cursor.getString(cursor.getColumnIndexOrThrow("medal_video_md5")));
                medalImageData.setIsDownload(cursor.getInt(cursor.getColumnIndexOrThrow("medal_video_download")));
                list.add(medalImageData);
            }
            while (cursor.moveToNext());

            closeCursor(cursor);

            return list;
        }else{
            closeCursor(cursor);
            return null;
        }
    }

    /**
     * Returns true when a medal_video row has the same device, folder, url and md5 as item; the
     * file name and download flag are not compared. A null item or a null database gives false.
     */
    public boolean isMedalVideoExist( MedalVideoItem item ) {
        boolean exist = false;

        if(item != null){
            if (null == mLocalWriteDatabase) {
                TwsLog.d(TAG, "LocalWriteDatabase is null");
            } else {

                final String whereClause = "device_id = ? and medal_video_folder = ? and medal_video_url = ? and medal_video_md5 = ?";

                final String[] whereResult = { item.getDeviceID(), item.getFolder(), item.getUrl(), item.getMD5()};

                Cursor cursor = mLocalWriteDatabase.query("medal_video", null, whereClause, whereResult, null, null, null);
                if (null != cursor && cursor.getCount() > 0) {
                    exist = true;
                }
                closeCursor(cursor);
            }
        }
        return exist;
    }

    /**
     * Video counterpart of queryAllDownloadedMedalImages: the first medal_video row for the device
     * whose download flag is 1, or null.
     */
    public MedalVideoItem queryAllDownloadedMedalVideos(String device_id) {
        TwsLog.d(TAG, "queryAllMedalVideos");

        String whereClause = "device_id = ? ";

        final String[] whereArgs = { device_id };

        if ( mLocalWriteDatabase == null ) {
            TwsLog.d(TAG, "database is null");
            return null;
        }

        Cursor cursor = mLocalWriteDatabase.query("medal_video", null, whereClause, whereArgs, null, null, null);
        MedalVideoItem videoData = null;
        if (null == cursor || cursor.getCount() <= 0) {
            closeCursor(cursor);
            return null;
        }

        try {
            cursor.moveToFirst();
            do {
                videoData = new MedalVideoItem();
                videoData.setFileName(cursor.getString(cursor.getColumnIndexOrThrow("medal_video_filename")));
                videoData.setDeviceID(cursor.getString(cursor.getColumnIndexOrThrow("device_id")));
                videoData.setFolder(cursor.getString(cursor.getColumnIndexOrThrow("medal_video_folder")));
                videoData.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("medal_video_url")));
                videoData.setMD5(cursor.getString(cursor.getColumnIndexOrThrow("medal_video_md5")));
                videoData.setIsDownload(cursor.getInt(cursor.getColumnIndexOrThrow("medal_video_download")));
                if (videoData.getIsDownload() == 1) {
                    return videoData;
                }
            } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
        }
        return null;
    }

    /**
     * Closes only a non-null cursor that is still open, so calling it with null or a second time
     * does nothing beyond the log line.
     */
    private void closeCursor( Cursor cursor ){
        TwsLog.d(TAG, "closeCursor");
        if (null != cursor && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * Returns medal_data rows whose get_time equals createTime for the device, skipping standard 4
     * medals. createTime is bound as its decimal string. Returns null for a null database or no
     * rows, and an empty list when every match is standard 4. Because insertMedal stores get_time
     * 0, a non-zero createTime matches only rows whose time was written by updateMedal.
     */
    public ArrayList<Medal> queryMedalListByCreateTime(long createTime, String deviceId) {
        TwsLog.d(TAG, "queryMedalListByCreateTime");

        String whereClause = "get_time=? AND device_id=?";
        String[] whereArgs = { String.valueOf(createTime), deviceId };
        String orderBy = null;

        if ( mLocalWriteDatabase == null ) {
            return null;
        }

        Cursor cursor = mLocalWriteDatabase.query("medal_data", null, whereClause, whereArgs, null, null, orderBy);

        if (null == cursor || cursor.getCount() <= 0) {
            closeCursor(cursor);
            return null;
        }

        ArrayList<Medal> queryMedal = new ArrayList<>();
        try {
            cursor.moveToFirst();
            do {
                Medal medalData = new Medal();
                medalData.setUserId(cursor.getString(cursor.getColumnIndexOrThrow("userId")));
                medalData.setDeviceId(cursor.getString(cursor.getColumnIndexOrThrow("device_id")));
                medalData.setStandard(cursor.getInt(cursor.getColumnIndexOrThrow("standard")));
                medalData.setCategory(cursor.getInt(cursor.getColumnIndexOrThrow("category")));
                medalData.setThreshold(cursor.getFloat(cursor.getColumnIndexOrThrow("threshold")));
                medalData.setText(cursor.getString(cursor.getColumnIndexOrThrow("medalTxt")));
                medalData.setIcon(cursor.getString(cursor.getColumnIndexOrThrow("medalIcon")));
                medalData.setIsSync(cursor.getInt(cursor.getColumnIndexOrThrow("isSync")));
                medalData.setIsGet(cursor.getInt(cursor.getColumnIndexOrThrow("isGet")));
                medalData.setInsertTime(cursor.getLong(cursor.getColumnIndexOrThrow("get_time")));

                // Standard 4 is the same standard whose composite id leaves out the threshold in
                // getMedalId.
                if(medalData.getStandard() != 4)
                    queryMedal.add(medalData);
            } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
        }
        return queryMedal;
    }


}
