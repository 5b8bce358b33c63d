/*
 * Stores medal sync, initialisation and download flags as booleans in one private preferences
 * file, with a saver and a getter for each flag. Every getter returns false for a flag that was
 * never saved. Every saver writes with commit, so the value is on disk when the call returns. The
 * image and video sync flags are kept apart from the image and video download flags, so the two
 * results are tracked independently.
 */
package com.tencent.tws.devicemanager.medal;

import android.content.Context;
import android.content.SharedPreferences;

public class MedalSharePrefUtils {
	/**
	 * Each key names one boolean in PREFERENCE_NAME; if a key string changes, values stored under
	 * the old one are no longer read and the getter returns false.
	 */
	private final static String KEY_SYNC_MEDAL_DATA = "sync_medal_data";
	private final static String KEY_INIT_MEDAL_DATA = "init_medal_data";
	private final static String KEY_SYNC_MEDAL_IMAGE_DATA = "sync_medal_image";
	private final static String KEY_SYNC_MEDAL_VIDEO_DATA = "sync_medal_video";
	private final static String KEY_FINISH_MEDAL_IMAGE_DOWNLOAD = "medal_images_download_finish";
	private final static String KEY_FINISH_MEDAL_VIDEO_DOWNLOAD = "medal_video_download_finish";

	/**
	 * Every method opens this same file, so all six flags live together and share one editor
	 * namespace.
	 */
	private static final String PREFERENCE_NAME = "preferrence_sport";

	/**
	 * 保存奖牌同步信息
	 * @param context
	 * @param sync
	 */
	public static void saveSyncMedalData(Context context,boolean sync) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(KEY_SYNC_MEDAL_DATA, sync);
		// commit writes to disk before returning, so it blocks the calling thread until the write
		// is done.
		editor.commit();
	}
	
	 /**
	  * 判断上次是否同步过奖牌数据
	  * @param context
	  * @return
	  */
	public static boolean getSyncMedalData(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME,Context.MODE_PRIVATE);
		// Defaults to false, so a fresh install or cleared app data reads as never synced.
		return pref.getBoolean(KEY_SYNC_MEDAL_DATA, false);
	}
	
	 /**
	  * 保存账户初始化奖牌数据是否完成
	  * @param context
	  * @param init
	  */
	public static void saveInitMedalData(Context context,boolean init) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(KEY_INIT_MEDAL_DATA, init);
		// Written separately from the sync flag, so initialisation can be recorded without
		// touching the sync state.
		editor.commit();
	}
	
	 /**
	  * 判断账户奖牌数据是否初始化
	  * @param context
	  * @return
	  */
	public static boolean getInitMedalData(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		// False until saveInitMedalData has stored true.
		return pref.getBoolean(KEY_INIT_MEDAL_DATA, false);
	}
	
	 /**
	  * 保存上次奖牌图片同步的结果
	  * @param context
	  * @param isSyncFinish
	  */
	 public static void saveSyncMedalImage(Context context,boolean isSyncFinish) {
	  SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	  SharedPreferences.Editor editor = pref.edit();
	  editor.putBoolean(KEY_SYNC_MEDAL_IMAGE_DATA, isSyncFinish);
	  // Kept apart from KEY_FINISH_MEDAL_IMAGE_DOWNLOAD, which savePullMedalImage writes, so an
	  // image sync result and an image download result never overwrite each other.
	  editor.commit();
	 }
	 
	 /**
	  * 上次同步的视频信息
	  * @param context
	  * @param isSyncFinish
	  */
	 public static void saveSyncMedalVideo(Context context,boolean isSyncFinish) {
	  SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	  SharedPreferences.Editor editor = pref.edit();
	  editor.putBoolean(KEY_SYNC_MEDAL_VIDEO_DATA, isSyncFinish);
	  // Pairs with getSyncMedalVideo, which reads the same key back.
	  editor.commit();
	 }
	 
	 /**
	  * 判断图片是否同步过
	  * @param context
	  * @return
	  */
	 public static boolean getSyncMedalImage(Context context) {
	  SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME,Context.MODE_PRIVATE);
	  // Reads the value from saveSyncMedalImage and returns false when it was never saved.
	  return pref.getBoolean(KEY_SYNC_MEDAL_IMAGE_DATA,false);
	 }
	 
	 /**
	  * 判断视频是否同步过
	  * @param context
	  * @return
	  */
	 public static boolean getSyncMedalVideo(Context context) {
	  SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME,Context.MODE_PRIVATE);
	  return pref.getBoolean(KEY_SYNC_MEDAL_VIDEO_DATA,false);
	 }
	 
	 /**
	  * 每次开启奖牌下载图片时，保存下载结果
	  * @param context
	  * @param isPullFinish
	  */
	 public static void savePullMedalImage(Context context,boolean isPullFinish) {
	  SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	  SharedPreferences.Editor editor = pref.edit();
	  editor.putBoolean(KEY_FINISH_MEDAL_IMAGE_DOWNLOAD, isPullFinish);
	  // Overwrites the result of the previous download, so only the latest download run is
	  // remembered.
	  editor.commit();
	 }
	 
	 /**
	  * 每次开启奖牌下载视频时，保存下载结果
	  * @param context
	  * @param isPullFinish
	  */
	 public static void savePullMedalVideo(Context context,boolean isPullFinish) {
	  SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	  SharedPreferences.Editor editor = pref.edit();
	  editor.putBoolean(KEY_FINISH_MEDAL_VIDEO_DOWNLOAD, isPullFinish);
	  // Same handling as savePullMedalImage, but under the video download key.
	  editor.commit();
	 }
	 
	 /**
	  * 判断上次奖牌图片是否下载完成
	  * @param context
	  * @return
	  */
	 public static boolean getPullMedalImage(Context context) {
	  SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME,Context.MODE_PRIVATE);
	  // False both after a failed download and when no download has ever run, so callers cannot
	  // tell these two cases apart.
	  return pref.getBoolean(KEY_FINISH_MEDAL_IMAGE_DOWNLOAD, false);
	 }
	 
	 /**
	  * 判断上次奖牌视频是否下载完成
	  * @param context
	  * @return
	  */
	 public static boolean getPullMedalVideo(Context context) {
	  SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME,Context.MODE_PRIVATE);
	  // Reads the flag written by savePullMedalVideo, defaulting to false.
	  return pref.getBoolean(KEY_FINISH_MEDAL_VIDEO_DOWNLOAD, false);
	 }
	 

}
