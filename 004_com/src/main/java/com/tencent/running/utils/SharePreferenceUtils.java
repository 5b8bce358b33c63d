/*
 * Stores and reads sport-related flags, counters, positions, timestamps and strings in one private
 * SharedPreferences file named by PREFERENCE_NAME, through static setter and getter pairs that
 * each work on one key. Methods without a Context parameter get one from
 * GlobelDef.getInstance().getContext(); the others use the caller's Context. Both kinds open the
 * same file name in MODE_PRIVATE, so a value written by one kind can be read by the other. Each
 * setter opens an editor, puts its value and calls commit(), which writes synchronously on the
 * calling thread; its boolean result is ignored. Getters return a default when a key is absent,
 * and that default is what callers see before the first write or after clearAllData.
 */
package com.tencent.running.utils;

import TRom.RunUserSetting;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * 本地SharedPreference的管理类
 *
 */
public class SharePreferenceUtils
{
    /**
     * Name of the preferences file that every method here opens. Changing this string makes all
     * values saved under the old name unreachable.
     */
    private static final String PREFERENCE_NAME = "preferrence_sport";
    private static final String DM_PREFERENCE_PACKAGE = "com.tencent.tws.gdevicemanager";
    private static final String DM_PREFERENCE_NAME = "preferrence_sport";
    private static final String KEY_USERID = "userid";
    private static final String ACCOUNT_NUMBER = "number";
    private static final String KEY_MEDAL_LEVEL = "medal_level_save";
    private static final String KEY_MEDAL_IMAGE_PULL = "medal_images_has_pull";
    
    /**
     * The string values of these keys, not the Java constant names, identify data on disk, so
     * editing a value loses what was stored under it. A key must be read back with the same type
     * it was written with, because SharedPreferences throws ClassCastException on a type mismatch
     * (for example, getInt on a key stored with putLong).
     */
    private static final String KEY_PULL_RECORD = "pull_record";
    /**
     * Holds a long through setPullTrackTime and getPullTrackTime.
     */
    private static final String KEY_PULL_TARCK_TIME = "pull_time";
    /**
     * Unlike pull_time, this timestamp is stored as a String, so it must be read with getString.
     */
    private static final String KEY_PULL_FIT_TARCK_TIME = "pull_fit_track_time";
    private static final String KEY_PULL_REMOTE_DATA = "pull_remote_data";
    private static final String KEY_HEARTRATE_STATE = "heartrate_state";
    private static final String KEY_HEADSET = "headset";
    private static final String KEY_SPEECH_STATE = "speech_state";
    private static final String KEY_AUTO_STOP = "auto_stop";
    private static final String KEY_IS_SPEECH = "is_speech";
    private static final String KEY_HEARTRATE = "heartrate";
    private static final String KEY_USER_LOGIN_LAST_NAME = "user_last_login";
    private static final String KEY_WAYPOINT_SERVER_PULL = "waypoint_server";
    /**
     * Backs setPullTrack and getPullTrack; the stored name is the literal string, whatever the
     * constant is called.
     */
    private static final String KEY_KEY_FISRT_PULL_TRACK = "first_pull_track";
    private static final String KEY_FIT_LEFT_TARCK_SIZE = "fit_left_size";
    private static final String KEY_FIT_TRACK_PULLED = "fit_track_pull";
    private static final String KEY_FIT_RECORD_PULLED = "fit_record_pull";
    private static final String KEY_RIDE_DATA_PULL_OVER = "ride_track_over";
    private static final String KEY_SWIM_TRACK_PULL_OVER = "swim_track_over";
    private static final String KEY_RIDE_TRACK_POS = "ride_track_pos";
    private static final String KEY_SWIM_TRACK_POS = "swim_track_pos";
    private static final String KEY_RUN_TRACK_TIME = "run_track_time";
    /**
     * Holds an int written by setRunTrackLeftSize, whereas the ride and swim position keys hold
     * Strings.
     */
    private static final String KEY_RUN_TRACK_POS = "run_track_pos";
    private static final String KEY_RUN_TRACK_BOOL = "run_track_bool";
    private static final String KEY_DISTANCE = "distance";
    private static final String KEY_FISRT_INSTALL = "first_install";
    /**
     * Holds an int that is 0 when absent and 1 once saveAuthFlag has run.
     */
    private static final String KEY_AUTH_FLAG = "auth_flag";
    private static final String KEY_APP_VERSION = "version";
    private static final String KEY_LANGUAGE_CHINESE = "language";
    private static final String KEY_ONLY_USER_ID = "only_user_id";
    private static final String KEY_QUA = "running_qua";
    private static final String KEY_LOCAL_VERSIONCODE = "versioncode";
    /**
     * Holds the boolean passed to setGMSInstallStatus; it reads as false when absent.
     */
    private static final String KEY_GMS_INSTALL = "gms_uninstall";
    /**
     * Holds a long whose getter defaults to 2 rather than 0.
     */
    private static final String KEY_LEFT_TARCK_SIZE = "left_size";
    // 命令跑步，GPS点轨迹拉取命令发送时间
    private static final String KEY_SEND_PULL_GPS_CMD= "send_pull_gps_cmd";
    private static final String KEY_MAP_HIDE = "map_hide";
    /**
     * The ble_* keys below keep per-activity pull sizes, positions and "record pulled" flags, each
     * independent of the others.
     */
    private static final String KEY_WALK_PULL_SIZE = "ble_walk_pull_size";
    private static final String KEY_WALK_PULL_POS = "ble_walk_pull_pos";
    private static final String KEY_FREE_TRAIN_PULL_SIZE = "ble_free_train_pull_size";
    private static final String KEY_FREE_TRAIN_PULL_POS = "ble_free_train_pull_pos";
    private static final String KEY_RUN_RECORD_PULL = "ble_run_record_is_pull";
    private static final String KEY_WALK_RECORD_PULL = "ble_walk_record_is_pull";
    private static final String KEY_FREE_TRAIN_RECORD_PULL = "ble_free_train_record_is_pull";
    private static final String KEY_RIDE_RECORD_PULL = "ble_ride_record_is_pull";
    private static final String KEY_SWIM_RECORD_PULL = "ble_swim_record_is_pull";
    private static final String KEY_LAST_WATCH_DEVICE_ID = "last_watch_device_id";
    private static final String KEY_RUN_APP_NEED_UPGRADE = "run_app_need_upgrade";
    /**
     * Holds a long; its getter returns -1 when nothing is stored, so a valid id must not be -1.
     */
    private static final String KEY_DM_DOWNLOAD_ID = "dm_download_id";

    /**
     * Uses the context held by GlobelDef, so it can be called where no Context is at hand; the
     * time is stored exactly as passed, in whatever unit the caller uses.
     */
    public static void setSendPullGpsCmdTime(long time) {
        SharedPreferences settings = GlobelDef.getInstance().getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = settings.edit();
        mEditor.putLong(KEY_SEND_PULL_GPS_CMD, time);
        mEditor.commit();
    }
    
    /**
     * Returns 0 when no send time has been stored. A caller subtracting this from the current time
     * gets the whole current value as the elapsed time.
     */
    public static long getSendPullGpsCmdTime() {
        SharedPreferences settings = GlobelDef.getInstance().getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getLong(KEY_SEND_PULL_GPS_CMD, 0);
    }

    /**
     * Stores the time verbatim as a long; getPullRemoteDataTime returns it unchanged.
     */
    public static void setPullRemoteDataTime(long time) {
        SharedPreferences settings = GlobelDef.getInstance().getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = settings.edit();
        mEditor.putLong(KEY_PULL_REMOTE_DATA, time);
        mEditor.commit();
    }

    /**
     * Returns 0 until setPullRemoteDataTime has been called or after clearAllData.
     */
    public static long getPullRemoteDataTime() {
        SharedPreferences settings = GlobelDef.getInstance().getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getLong(KEY_PULL_REMOTE_DATA, 0);
    }

    /**
     * Removes every key in this preferences file in one commit, whichever code wrote it, including
     * the literal wifi_transfer_warn key. Afterwards each getter returns its default: for example,
     * getPullTrackSize yields 2, getUserSpeechState yields true and getDMDownloadId yields -1.
     */
    public static void clearAllData() {
        SharedPreferences settings = GlobelDef.getInstance().getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = settings.edit();
        mEditor.clear();
        mEditor.commit();
    }

    /**
     * Despite the parameter name, the value is stored as an int count under the free-train pull
     * size key, which getFreeTrainningTrackLeftSize reads back.
     */
    public static void setFreeTrainTrackLeftSize(int hasMore) {
        SharedPreferences settings = GlobelDef.getInstance().getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = settings.edit();
        mEditor.putInt(KEY_FREE_TRAIN_PULL_SIZE, hasMore);
        mEditor.commit();
    }

    /**
     * Returns 0 when no size has been stored.
     */
    public static int getFreeTrainningTrackLeftSize() {
        SharedPreferences settings = GlobelDef.getInstance().getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getInt(KEY_FREE_TRAIN_PULL_SIZE, 0);
    }

    /**
     * Stores the position as an opaque String; a null argument removes the key, so the getter then
     * returns "".
     */
    public static void setFreeTrainLeftPos(String postion) {
        SharedPreferences settings = GlobelDef.getInstance().getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = settings.edit();
        mEditor.putString(KEY_FREE_TRAIN_PULL_POS, postion);
        mEditor.commit();
    }

    /**
     * Returns "" when unset, so an empty result cannot be told apart from an explicitly saved
     * empty string.
     */
    public static String getFreeTrainLeftPos() {
        SharedPreferences settings = GlobelDef.getInstance().getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getString(KEY_FREE_TRAIN_PULL_POS, "");
    }

    /**
     * The walk counterpart of setFreeTrainTrackLeftSize. The parameter holds an int count, not a
     * flag.
     */
    public static void setWalkTrackLeftSize(int hasMore) {
        SharedPreferences settings = GlobelDef.getInstance().getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = settings.edit();
        mEditor.putInt(KEY_WALK_PULL_SIZE, hasMore);
        mEditor.commit();
    }

    /**
     * Returns 0 when no walk size has been stored.
     */
    public static int getWalkTrackLeftSize() {
        SharedPreferences settings = GlobelDef.getInstance().getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getInt(KEY_WALK_PULL_SIZE, 0);
    }

    /**
     * Stores the walk pull position as a String, which getWalkTrackLeftPos reads back.
     */
    public static void setWalkTrackLeftPos(String postion) {
        SharedPreferences settings = GlobelDef.getInstance().getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = settings.edit();
        mEditor.putString(KEY_WALK_PULL_POS, postion);
        mEditor.commit();
    }

    /**
     * Returns "" when no walk position has been stored.
     */
    public static String getWalkTrackLeftPos() {
        SharedPreferences settings = GlobelDef.getInstance().getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getString(KEY_WALK_PULL_POS, "");
    }

    /**
     * The run, ride, swim, walk and free-train "record pulled" flags use separate keys, so setting
     * one leaves the others unchanged.
     */
    public static void setRunRecordPull(boolean isPull) {
        SharedPreferences preferrence = GlobelDef.getInstance().getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = preferrence.edit();
        mEditor.putBoolean(KEY_RUN_RECORD_PULL, isPull);
        mEditor.commit();
    }
    
    /**
     * Returns false until setRunRecordPull(true) is committed.
     */
    public static boolean IsRunRecordPull() {
        SharedPreferences preferrence = GlobelDef.getInstance().getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return preferrence.getBoolean(KEY_RUN_RECORD_PULL, false);
    }
    
    /**
     * Stores the ride flag under its own key, independent of the ride track-over flag.
     */
    public static void setRideRecordPull(boolean isPull) {
        SharedPreferences preferrence = GlobelDef.getInstance().getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = preferrence.edit();
        mEditor.putBoolean(KEY_RIDE_RECORD_PULL, isPull);
        mEditor.commit();
    }

    /**
     * Returns false when the ride flag has never been set.
     */
    public static boolean IsRideRecordPull() {
        SharedPreferences preferrence = GlobelDef.getInstance().getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return preferrence.getBoolean(KEY_RIDE_RECORD_PULL, false);
    }
    
    /**
     * Stores the swim record flag; this is separate from the swim track-over key written by
     * setIsPullSwimOver.
     */
    public static void setSwimRecordPull(boolean isPull) {
        SharedPreferences preferrence = GlobelDef.getInstance().getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = preferrence.edit();
        mEditor.putBoolean(KEY_SWIM_RECORD_PULL, isPull);
        mEditor.commit();
    }

    /**
     * Returns false when unset.
     */
    public static boolean IsSwimRecordPull() {
        SharedPreferences preferrence = GlobelDef.getInstance().getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return preferrence.getBoolean(KEY_SWIM_RECORD_PULL, false);
    }

    /**
     * Stores the walk record flag under its own key.
     */
    public static void setWalkRecordPull(boolean isPull) {
        SharedPreferences preferrence = GlobelDef.getInstance().getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = preferrence.edit();
        mEditor.putBoolean(KEY_WALK_RECORD_PULL, isPull);
        mEditor.commit();
    }

    /**
     * Returns false when unset.
     */
    public static boolean IsWalkRecordPull() {
        SharedPreferences preferrence = GlobelDef.getInstance().getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return preferrence.getBoolean(KEY_WALK_RECORD_PULL, false);
    }
    
    /**
     * Stores the free-train record flag under its own key.
     */
    public static void setFreeTrainRecordPull(boolean isPull) {
        SharedPreferences preferrence = GlobelDef.getInstance().getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = preferrence.edit();
        mEditor.putBoolean(KEY_FREE_TRAIN_RECORD_PULL, isPull);
        mEditor.commit();
    }

    /**
     * Returns false when unset.
     */
    public static boolean IsFreeTrainRecordPull() {
        SharedPreferences preferrence = GlobelDef.getInstance().getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return preferrence.getBoolean(KEY_FREE_TRAIN_RECORD_PULL, false);
    }

    /**
     * Stores the swim track-over flag, which is distinct from the swim record flag.
     */
    public static void setIsPullSwimOver(boolean isPull) {
        SharedPreferences preferrence = GlobelDef.getInstance().getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = preferrence.edit();
        mEditor.putBoolean(KEY_SWIM_TRACK_PULL_OVER, isPull);
        mEditor.commit();
    }

    /**
     * Returns false until setIsPullSwimOver(true) is committed.
     */
    public static boolean IsPullSwimOver() {
        SharedPreferences preferrence = GlobelDef.getInstance().getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return preferrence.getBoolean(KEY_SWIM_TRACK_PULL_OVER, false);
    }

    /**
     * Stores the ride track-over flag, which is distinct from the ride record flag.
     */
    public static void setIsPullRideOver(boolean isPull) {
        SharedPreferences preferrence = GlobelDef.getInstance().getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = preferrence.edit();
        mEditor.putBoolean(KEY_RIDE_DATA_PULL_OVER, isPull);
        mEditor.commit();
    }

    /**
     * Returns false when unset.
     */
    public static boolean IsPullRideOver() {
        SharedPreferences preferrence = GlobelDef.getInstance().getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return preferrence.getBoolean(KEY_RIDE_DATA_PULL_OVER, false);
    }

    /**
     * Stores the run-track boolean, which is separate from the run track time and run track size
     * keys.
     */
    public static void setPullRunTrack(boolean isPull) {
        SharedPreferences preferrence = GlobelDef.getInstance().getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = preferrence.edit();
        mEditor.putBoolean(KEY_RUN_TRACK_BOOL, isPull);
        mEditor.commit();
    }

    /**
     * Returns false when unset.
     */
    public static boolean getPullRunTrack() {
        SharedPreferences preferrence = GlobelDef.getInstance().getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return preferrence.getBoolean(KEY_RUN_TRACK_BOOL, false);
    }

    /**
     * Stores the run track time as a long, exactly as passed.
     */
    public static void setRunTrackTime(long time) {
        SharedPreferences settings = GlobelDef.getInstance().getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = settings.edit();
        mEditor.putLong(KEY_RUN_TRACK_TIME, time);
        mEditor.commit();
    }

    /**
     * The default is System.currentTimeMillis(), evaluated on each call. While the key is unset,
     * two calls return different values and each looks like the present moment. An explicitly
     * stored 0 is returned as 0.
     */
    public static long getRunTrackTime() {
        SharedPreferences settings = GlobelDef.getInstance().getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getLong(KEY_RUN_TRACK_TIME, System.currentTimeMillis());
    }

    /**
     * Writes to the same key that getRunTrackLeftSize reads, so the two round-trip as an int.
     */
    public static void setRunTrackLeftSize(int size) {
        SharedPreferences settings = GlobelDef.getInstance().getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = settings.edit();
        mEditor.putInt(KEY_RUN_TRACK_POS, size);
        mEditor.commit();
    }

    /**
     * Returns 0 when no run size has been stored.
     */
    public static int getRunTrackLeftSize() {
        SharedPreferences settings = GlobelDef.getInstance().getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getInt(KEY_RUN_TRACK_POS, 0);
    }

    /**
     * Stores the swim position as a String; getSwimTrackPos reads it back, or returns "" when it
     * is unset.
     */
    public static void setSwimTrackPos(String pos) {
        SharedPreferences settings = GlobelDef.getInstance().getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = settings.edit();
        mEditor.putString(KEY_SWIM_TRACK_POS, pos);
        mEditor.commit();
    }

    /**
     * Returns "" when no swim position has been stored.
     */
    public static String getSwimTrackPos() {
        SharedPreferences settings = GlobelDef.getInstance().getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getString(KEY_SWIM_TRACK_POS, "");
    }

    /**
     * Stores the ride position as a String under its own key.
     */
    public static void setRideTrackPos(String pos) {
        SharedPreferences settings = GlobelDef.getInstance().getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = settings.edit();
        mEditor.putString(KEY_RIDE_TRACK_POS, pos);
        mEditor.commit();
    }

    /**
     * Returns "" when no ride position has been stored.
     */
    public static String getRideTrackPos() {
        SharedPreferences settings = GlobelDef.getInstance().getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getString(KEY_RIDE_TRACK_POS, "");
    }

    /**
     * From here on, methods take the Context as an argument but open the same file name, so their
     * values share storage with the GlobelDef-based methods above.
     */
    public static void setMedalLevel(Context context, long level) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = settings.edit();
        mEditor.putLong(KEY_MEDAL_LEVEL, level);
        mEditor.commit();
    }

    /**
     * Returns 0 when no medal level has been saved.
     */
    public static long getMedalLevel(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getLong(KEY_MEDAL_LEVEL, 0);
    }
    
    /**
     * Stores the fit-track-pulled flag, which is separate from the fit-record-pulled flag.
     */
    public static void setPullFitTrack(Context context, boolean pull) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = settings.edit();
        mEditor.putBoolean(KEY_FIT_TRACK_PULLED, pull);
        mEditor.commit();
    }
    
    /**
     * Returns false when unset.
     */
    public static boolean getPullFitTrack(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(KEY_FIT_TRACK_PULLED, false);
    }

    /**
     * Stores the fit-record-pulled flag under its own key.
     */
    public static void setPullFitRecord(Context context, boolean pull) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = settings.edit();
        mEditor.putBoolean(KEY_FIT_RECORD_PULLED, pull);
        mEditor.commit();
    }
    
    /**
     * Returns false when unset.
     */
    public static boolean getPullFitRecord(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(KEY_FIT_RECORD_PULLED, false);
    }

    /**
     * Stores the passed boolean as given; getGMSInstallStatus returns it unchanged.
     */
    public static void setGMSInstallStatus(Context context, boolean installed) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = settings.edit();
        mEditor.putBoolean(KEY_GMS_INSTALL, installed);
        mEditor.commit();
    }

    /**
     * Returns false before any value has been stored.
     */
    public static boolean getGMSInstallStatus(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(KEY_GMS_INSTALL, false);
    }

    /**
     * Stores the boolean passed as chinese; getRomLanguage reads the same key.
     */
    public static void setRomLanguage(Context context, boolean chinese) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = settings.edit();
        mEditor.putBoolean(KEY_LANGUAGE_CHINESE, chinese);
        mEditor.commit();
    }

    /**
     * Returns false when unset, so a fresh file reads as false.
     */
    public static boolean getRomLanguage(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(KEY_LANGUAGE_CHINESE, false);
    }

    /**
     * Stores the user id string; passing null removes the key, after which getTrackUserId returns
     * "".
     */
    public static void setTrackUserId(Context context, String userId) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = settings.edit();
        mEditor.putString(KEY_ONLY_USER_ID, userId);
        mEditor.commit();
    }

    /**
     * Returns "" when no id has been stored.
     */
    public static String getTrackUserId(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getString(KEY_ONLY_USER_ID, "");
    }

    /**
     * Stored as a long. The matching getter defaults to 2, so a freshly cleared file reports 2,
     * not 0.
     */
    public static void setPullTrackSize(Context context, long value) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = settings.edit();
        mEditor.putLong(KEY_LEFT_TARCK_SIZE, value);
        mEditor.commit();
    }

    /**
     * Returns 2 when the key is absent, so callers cannot tell an unset value from a stored 2.
     */
    public static long getPullTrackSize(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getLong(KEY_LEFT_TARCK_SIZE, 2);
    }
    
    /**
     * Stores the fit size as a long, under a key separate from the one used by setPullTrackSize.
     */
    public static void setPullFitTrackSize(Context context, long size) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = settings.edit();
        mEditor.putLong(KEY_FIT_LEFT_TARCK_SIZE, size);
        mEditor.commit();
    }

    /**
     * Unlike getPullTrackSize, this getter defaults to 0.
     */
    public static long getPullFitTrackSize(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getLong(KEY_FIT_LEFT_TARCK_SIZE, 0);
    }

    /**
     * Stores the pull track time as a long; the fit variant below stores a String instead.
     */
    public static void setPullTrackTime(Context context, long value) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = settings.edit();
        mEditor.putLong(KEY_PULL_TARCK_TIME, value);
        mEditor.commit();
    }

    /**
     * Returns 0 when no pull time has been stored.
     */
    public static long getPullTrackTime(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getLong(KEY_PULL_TARCK_TIME, 0);
    }

    /**
     * The fit pull time is stored as a String, so it must be read back with getPullFitTrackTime,
     * not getLong.
     */
    public static void setPullFitTrackTime(Context context, String value) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = settings.edit();
        mEditor.putString(KEY_PULL_FIT_TARCK_TIME, value);
        mEditor.commit();
    }

    /**
     * Returns "" when unset.
     */
    public static String getPullFitTrackTime(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getString(KEY_PULL_FIT_TARCK_TIME, "");
    }

    /**
     * Stores the pull-record flag, which is independent of the per-activity record flags above.
     */
    public static void setPullRecord(Context context, boolean pull) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = settings.edit();
        mEditor.putBoolean(KEY_PULL_RECORD, pull);
        mEditor.commit();
    }

    /**
     * Returns false when unset.
     */
    public static boolean getPullRecord(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(KEY_PULL_RECORD, false);
    }

    /**
     * This key is separate from the heartrate key used by saveSettingInfo, so changing one does
     * not affect the other.
     */
    public static void setUserHeartRateState(Context context, boolean state) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = settings.edit();
        mEditor.putBoolean(KEY_HEARTRATE_STATE, state);
        mEditor.commit();
    }

    /**
     * Returns true when absent, so heart rate state reads as on until false is saved.
     */
    public static boolean getUserHeartRateState(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(KEY_HEARTRATE_STATE, true);
    }

    /**
     * This key is separate from the is_speech key written by saveSettingInfo.
     */
    public static void setUserSpeechState(Context context, boolean state) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = settings.edit();
        mEditor.putBoolean(KEY_SPEECH_STATE, state);
        mEditor.commit();
    }

    /**
     * Returns true when absent, so speech state reads as on until false is saved.
     */
    public static boolean getUserSpeechState(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(KEY_SPEECH_STATE, true);
    }

    /**
     * Stores the last login account string; passing null removes the key.
     */
    public static void setUserLoginAccount(Context context, String account) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = settings.edit();
        mEditor.putString(KEY_USER_LOGIN_LAST_NAME, account);
        mEditor.commit();
    }

    /**
     * Returns "" when no account has been saved.
     */
    public static String getUserLoginAccount(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getString(KEY_USER_LOGIN_LAST_NAME, "");
    }

    /**
     * Stores the waypoint pull flag.
     */
    public static void setPullWaypoint(Context context, boolean state) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = settings.edit();
        mEditor.putBoolean(KEY_WAYPOINT_SERVER_PULL, state);
        mEditor.commit();
    }

    /**
     * Returns false when unset.
     */
    public static boolean getPullWaypoint(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(KEY_WAYPOINT_SERVER_PULL, false);
    }

    /**
     * Stores the first pull-track flag.
     */
    public static void setPullTrack(Context context, boolean pull) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = settings.edit();
        mEditor.putBoolean(KEY_KEY_FISRT_PULL_TRACK, pull);
        mEditor.commit();
    }

    /**
     * Returns false when unset.
     */
    public static boolean getPullTrack(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(KEY_KEY_FISRT_PULL_TRACK, false);
    }

    /**
     * Stores the qua string as given.
     */
    public static void setRunningQua(Context context, String qua) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = settings.edit();
        mEditor.putString(KEY_QUA, qua);
        mEditor.commit();
    }

    /**
     * Returns "" when no qua has been stored.
     */
    public static String getRunningQua(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getString(KEY_QUA, "");
    }

    /**
     * The int headset and heart rate fields become booleans by comparing with 1, so 1 is stored as
     * true and any other value (0, 2, -1) as false. All four puts go into one commit, so they are
     * written together. The setting argument must be non-null because its getters are called
     * directly.
     */
    public static void saveSettingInfo(Context context, RunUserSetting setting) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = settings.edit();
        mEditor.putBoolean(KEY_AUTO_STOP, setting.getIsAutostop());
        mEditor.putBoolean(KEY_HEADSET, setting.getIHeadset() == 1);
        mEditor.putBoolean(KEY_HEARTRATE, setting.getIHeartrate() == 1);
        mEditor.putBoolean(KEY_IS_SPEECH, setting.getIsSpeech());
        mEditor.commit();
    }

    /**
     * Builds a new RunUserSetting on each call and converts the stored booleans back to 1 or 0.
     * Each absent key defaults to true, so a fresh file yields autostop true, headset 1, heart
     * rate 1 and speech true. Round-trip example: saving a headset value of 2 stores false, which
     * reads back as 0.
     */
    public static RunUserSetting getSettingInfo(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        RunUserSetting setting = new RunUserSetting();
        setting.setIsAutostop(settings.getBoolean(KEY_AUTO_STOP, true));
        setting.setIHeadset(settings.getBoolean(KEY_HEADSET, true) ? 1 : 0);
        setting.setIHeartrate(settings.getBoolean(KEY_HEARTRATE, true) ? 1 : 0);
        setting.setIsSpeech(settings.getBoolean(KEY_IS_SPEECH, true));
        return setting;
    }
    
    /**
     * Always writes 1. No method here writes another value, so only clearAllData returns the
     * getter to 0.
     */
    public static void saveFirstInstall(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = settings.edit();
        mEditor.putInt(KEY_FISRT_INSTALL, 1);
        mEditor.commit();
    }

    /**
     * Returns 0 before saveFirstInstall has run and 1 afterwards.
     */
    public static int getFirstInstall(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getInt(KEY_FISRT_INSTALL, 0);
    }

    /**
     * Always writes 1; clearAllData is the only method here that brings the getter back to 0.
     */
    public static void saveAuthFlag(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = settings.edit();
        mEditor.putInt(KEY_AUTH_FLAG, 1);
        mEditor.commit();
    }

    /**
     * Returns 0 until saveAuthFlag has been called.
     */
    public static int getAuthFlag(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getInt(KEY_AUTH_FLAG, 0);
    }

    /**
     * Stores the distance as a String, so any number formatting is up to the caller.
     */
    public static void setCurrentDistance(Context context, String distance) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = settings.edit();
        mEditor.putString(KEY_DISTANCE, distance);
        mEditor.commit();
    }

    /**
     * Returns "" when no distance has been stored.
     */
    public static String getCurrentDistance(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getString(KEY_DISTANCE, "");
    }

    /**
     * Writes the version key, which getLocalVersionCode does not read; that getter reads the
     * versioncode key written by setLocalVersionCode.
     */
    public static void setCurrentVersion(Context context, int version) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = settings.edit();
        mEditor.putInt(KEY_APP_VERSION, version);
        mEditor.commit();
    }

    /**
     * Returns 0 until setLocalVersionCode has stored a value.
     */
    public static int getLocalVersionCode(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getInt(KEY_LOCAL_VERSIONCODE, 0);
    }

    /**
     * Stores the version under the versioncode key, the same key getLocalVersionCode reads.
     */
    public static void setLocalVersionCode(Context context, int version) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor mEditor = settings.edit();
        mEditor.putInt(KEY_LOCAL_VERSIONCODE, version);
        mEditor.commit();
    }

	/**
	 * The key is an inline literal rather than a constant, so it must match the literal in
	 * getWifiTransferWarn exactly.
	 */
	public static void setWifiTransferWarn(Context context,boolean has){
		 SharedPreferences preferrence = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		 Editor mEditor = preferrence.edit();
		 mEditor.putBoolean("wifi_transfer_warn", has);
		 mEditor.commit();
	}
	
	/**
	 * Returns false when unset.
	 */
	public static boolean getWifiTransferWarn(Context context){
		 SharedPreferences preferrence = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		 return preferrence.getBoolean("wifi_transfer_warn", false);
	}

	/**
	 * Stores the download id as a long under the dm download key.
	 */
	public static void setDMDownloadId(Context context,long id){
		SharedPreferences pref=context.getSharedPreferences(PREFERENCE_NAME,Context.MODE_PRIVATE);
		Editor editor=pref.edit();
		editor.putLong(KEY_DM_DOWNLOAD_ID,id);
		editor.commit();
	}

	/**
	 * Returns -1 when no id has been stored, which callers can test for to tell that no download
	 * id is stored.
	 */
	public static long getDMDownloadId(Context context){
		SharedPreferences pref=context.getSharedPreferences(PREFERENCE_NAME,Context.MODE_PRIVATE);
		return pref.getLong(KEY_DM_DOWNLOAD_ID,-1);
	}

	/**
	 * Stores the upgrade flag as given.
	 */
	public static void setRunAppNeedUpgrade(Context context,boolean has){
		SharedPreferences pref=context.getSharedPreferences(PREFERENCE_NAME,Context.MODE_PRIVATE);
		Editor editor=pref.edit();
		editor.putBoolean(KEY_RUN_APP_NEED_UPGRADE,has);
		editor.commit();
	}

	/**
	 * Returns false until true has been stored.
	 */
	public static boolean isRunAppNeedUpgrade(Context context){
		SharedPreferences pref=context.getSharedPreferences(PREFERENCE_NAME,Context.MODE_PRIVATE);
		return pref.getBoolean(KEY_RUN_APP_NEED_UPGRADE,false);
	}

	/**
	 * Stores the device id string; passing null removes the key.
	 */
	public static void setLastWatchDeviceId(Context context, String deviceId){
		SharedPreferences pref=context.getSharedPreferences(PREFERENCE_NAME,Context.MODE_PRIVATE);
		Editor editor=pref.edit();
		editor.putString(KEY_LAST_WATCH_DEVICE_ID, deviceId);
		editor.commit();
	}

	/**
	 * Returns "" when no device id has been stored.
	 */
	public static String getLastWatchDeviceId(Context context){
		SharedPreferences pref=context.getSharedPreferences(PREFERENCE_NAME,Context.MODE_PRIVATE);
		return pref.getString(KEY_LAST_WATCH_DEVICE_ID, "");
	}

}
