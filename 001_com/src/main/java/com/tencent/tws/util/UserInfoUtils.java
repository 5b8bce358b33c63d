/*
 * Keeps the user's profile and a few flags in one private SharedPreferences file, and loads or
 * uploads the profile through the ProfielWupManager singleton. getUserProfile and both save
 * methods use the same set of keys, so a profile written by either save method reads back field
 * for field; saveUserProfile also hands the profile on for upload. Every write uses commit, so it
 * is on disk when the method returns, and clearUserInfo wipes the whole file, including the set-up
 * flag and the separately stored phone number.
 */
package com.tencent.tws.util;

import TRom.paceprofile.UserProfile;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.tws.phoneside.wup.IProfileWupManager;
import com.tencent.tws.phoneside.wup.ProfielWupManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UserInfoUtils {

	/**
	 * Every method here opens this one file name with MODE_PRIVATE, so all the keys below live in
	 * the same store.
	 */
	private static final String PREFERENCE_NAME		= "preferrence_sport";
	private static final String ACCOUNT_NUMBER 		= "number";

	private static final String ROM_ID 				= "rom_id";
	private static final String KEY_NIC_NAME 	= "nicname";
	private static final String KEY_SEX 			= "sex";
	private static final String KEY_HEIGHT 		= "height";
	private static final String KEY_WEIGHT 		= "weight";
	private static final String KEY_BIRTHDAY 	= "birthday_string";
	private static final String KEY_PHONE_NUMBER 	= "phone_num";
	private static final String KEY_HEAD_IMAGE_URL = "head_image_url";
	private static final String KEY_COVER_IMAGE_URL = "cover_image_url";
	private static final String KEY_QUA 			= "running_qua";
	private static final String KEY_DM_DOWNLOAD_ID	= "dm_download_id";
	private static final String KEY_USERID 			= "userid";
	private static final String KEY_TELNUMBER 		= "telnumber";
	private static final String KEY_LAST_WATCH_DEVICE_ID = "last_watch_device_id";
	private static final String KEY_AUTH_FLAG 		= "auth_flag";
	private static final String KEY_USER_LOGIN_LAST_NAME 	= "user_last_login";
	private static final String KEY_SET_UP 			= "set_up";
	private static final String KEY_FISRT_INSTALL 	= "first_install";
	private static final String KEY_KEY_FISRT_PULL_TRACK 	= "first_pull_track";

	private static final String KEY_HEARTRATE = "heartrate";
	private static final String KEY_DISTANCE = "distance";
	private static final String KEY_AUTO_STOP = "auto_stop";
	private static final String KEY_HEADSET = "headset";
	private static final String KEY_IS_SPEECH = "is_speech";
	private static final String KEY_RUN_APP_NEED_UPGRADE = "run_app_need_upgrade";
	private static final String KEY_LOCAL_VERSIONCODE 	= "versioncode";
	private static final String KEY_WAYPOINT_SERVER_PULL = "waypoint_server";
	
	
	private static final String KEY_MEDAL_IMAGE_PULL = "medal_images_has_pull";

	private static final String KEY_APP_VERSION 	= "version";

	/**
	 * Missing keys fall back to 0 for numbers and an empty string for text, except the birthday,
	 * which has a fixed default string; on a fresh install this returns a profile with rom id 0.
	 */
	public static UserProfile getUserProfile(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		UserProfile user = new UserProfile();
		user.setRom_id(preferences.getLong(ROM_ID, 0));
		user.setSex(preferences.getInt(KEY_SEX, 0));
		user.setHeight(preferences.getInt(KEY_HEIGHT, 0));
		user.setWeight(preferences.getInt(KEY_WEIGHT, 0));
		user.setBirthday(preferences.getString(KEY_BIRTHDAY,"1990-00-01"));
		user.setNick_name(preferences.getString(KEY_NIC_NAME,""));
		// The profile's phone number comes from KEY_TELNUMBER, not KEY_PHONE_NUMBER, so it is
		// independent of getPhoneNum and savePhoneNum.
		user.setPhone_num(preferences.getString(KEY_TELNUMBER, ""));
		user.setHead_image(preferences.getString(KEY_HEAD_IMAGE_URL, ""));
		user.setCover_image(preferences.getString(KEY_COVER_IMAGE_URL, ""));
		return user;
	}

	public static void saveUserProfile(Context context, final UserProfile user){
		SharedPreferences preferences = context.getSharedPreferences(
				PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preferences.edit();
		edit.putInt(KEY_SEX, user.getSex());
		edit.putInt(KEY_HEIGHT, user.getHeight());
		edit.putInt(KEY_WEIGHT, user.getWeight());
		edit.putString(KEY_BIRTHDAY,user.getBirthday());
		edit.putString(KEY_NIC_NAME,user.getNick_name());
		edit.putString(KEY_TELNUMBER,user.getPhone_num());
		edit.putString(KEY_HEAD_IMAGE_URL,user.getHead_image());
		edit.putString(KEY_COVER_IMAGE_URL, user.getCover_image());
		edit.putLong(ROM_ID, user.getRom_id());
		// The local commit runs before the upload call, so the stored copy is already written when
		// the upload starts; the boolean result of commit is ignored.
		edit.commit();
		ProfielWupManager.getInstance().saveProfile(user);
	}

	/**
	 * Saves the profile locally without uploading it.
	 * @param context
	 * @param user
	 */
	public static void saveLocalUserProfile(Context context, final UserProfile user){
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preferences.edit();
		edit.putInt(KEY_SEX, user.getSex());
		edit.putInt(KEY_HEIGHT, user.getHeight());
		edit.putInt(KEY_WEIGHT, user.getWeight());
		edit.putString(KEY_BIRTHDAY,user.getBirthday());
		edit.putString(KEY_NIC_NAME,user.getNick_name());
		edit.putString(KEY_TELNUMBER,user.getPhone_num());
		edit.putString(KEY_HEAD_IMAGE_URL,user.getHead_image());
		edit.putString(KEY_COVER_IMAGE_URL, user.getCover_image());
		edit.putLong(ROM_ID, user.getRom_id());
		// Writes exactly the keys saveUserProfile writes, so after either method getUserProfile
		// returns the same values.
		edit.commit();
	}

	public static String getPhoneNum(Context context){
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		// Reads KEY_PHONE_NUMBER, which is separate from the profile's KEY_TELNUMBER; returns ""
		// if savePhoneNum has never run or clearUserInfo has wiped it.
		return preferences.getString(KEY_PHONE_NUMBER, "");
	}

	public static void savePhoneNum(Context context,final String phone){
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preferences.edit();
		edit.putString(KEY_PHONE_NUMBER, phone);
		edit.commit();
	}

	public static void clearUserInfo(Context context){
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		// clear() drops every key in this file, not only the profile fields, so hasSetUp returns
		// false afterwards.
		preferences.edit().clear().commit();
	}

	/**
	 * Whether the user profile setup has been completed.
	 * @return
	 */
	public static boolean hasSetUp(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		// Defaults to false, so a fresh install or a cleared store reports set-up as not done.
		boolean isSet = preferences.getBoolean(KEY_SET_UP, false);
		return isSet;
	}
	/**
	 * Stores whether the user profile setup has been completed.
	 * @param setUp
	 */
	public static void setHasSetUp(Context context,boolean setUp) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		preferences.edit().putBoolean(KEY_SET_UP, setUp).commit();
	}

	public static void loadUserInfo(IProfileWupManager.IProfileWupManagerCallback callback) {
		// Only forwards the callback; this method itself touches no local preferences, so a loaded
		// profile is cached only if a caller saves it, for example through saveLocalUserProfile.
		ProfielWupManager.getInstance().getProfile(callback);
	}

	/**
	 * Converts a "yyyy-MM-dd" date string to a timestamp in milliseconds, 0 if it cannot be parsed.
	 * @param time
	 * @return
	 */
	public static long timeStrToLong(String time) {
		// A new formatter is built per call, so no SimpleDateFormat instance, which is not
		// thread-safe, is shared between threads; parsing uses the default time zone, so
		// "2000-01-15" yields local midnight of that day in milliseconds.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		long timeLong = 0;
		try {
			date = format.parse(time);
			timeLong = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return timeLong;
	}
}
