/*
 * Keeps the user's profile and a few flags in a single SharedPreferences file and connects to
 * ProfielWupManager. getUserProfile rebuilds a UserProfile from the stored keys, using zero or
 * empty-string defaults. saveUserProfile writes the same fields back synchronously, then passes
 * the profile to ProfielWupManager. loadUserInfo forwards a callback to that manager, and the
 * activity's callback pairs it with saveUserProfile.
 */
package com.tencent.tws.phoneside.userInfo;

import TRom.paceprofile.UserProfile;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class UserInfoUtils {
    /**
     * Every method here opens this one file, so clearUserInfo wipes the profile, the phone number
     * and the set-up flag together.
     */
    private static final String PREFERENCE_NAME = "preferrence_sport";
    private static final String ROM_ID = "rom_id";
    private static final String KEY_NIC_NAME = "nicname";
    private static final String KEY_PHONE_NUMBER = "phone_num";
    private static final String KEY_HEAD_IMAGE_URL = "head_image_url";
    private static final String KEY_HEIGHT = "height";
    private static final String KEY_WEIGHT = "weight";
    private static final String KEY_BIRTHDAY = "birthday_string";
    private static final String KEY_SEX = "sex";

    private static final String KEY_APP_VERSION = "version";

    private static final String KEY_IS_SPEECH = "is_speech";
    private static final String KEY_DISTANCE = "distance";

    private static final String KEY_HEARTRATE = "heartrate";

    private static final String KEY_FISRT_INSTALL = "first_install";

    private static final String KEY_SET_UP = "set_up";
    private static final String KEY_AUTO_STOP = "auto_stop";
    private static final String KEY_HEADSET = "headset";
    private static final String KEY_AUTH_FLAG = "auth_flag";
    private static final String KEY_RUN_APP_NEED_UPGRADE = "run_app_need_upgrade";
    private static final String ACCOUNT_NUMBER = "number";
    private static final String KEY_QUA = "running_qua";
    private static final String KEY_LOCAL_VERSIONCODE = "versioncode";
    private static final String KEY_MEDAL_IMAGE_PULL = "medal_images_has_pull";
    private static final String KEY_LAST_WATCH_DEVICE_ID = "last_watch_device_id";
    private static final String KEY_WAYPOINT_SERVER_PULL = "waypoint_server";
    private static final String KEY_KEY_FISRT_PULL_TRACK = "first_pull_track";
    private static final String KEY_USER_LOGIN_LAST_NAME = "user_last_login";
    private static final String KEY_DM_DOWNLOAD_ID = "dm_download_id";
    private static final String KEY_TELNUMBER = "telnumber";

    private static final String KEY_USERID = "userid";
    private static final String KEY_COVER_IMAGE_URL = "cover_image_url";

    /**
     * Missing keys come back as 0 or an empty string. The activity shows height 0, weight 0 and an
     * empty birthday as unset, but sex 0 as man. The phone number is read from the telnumber key,
     * which is stored apart from the phone_num key used by getPhoneNum.
     */
    public static UserProfile getUserProfile(Context context) {
        // Mode 0 is the value of Context.MODE_PRIVATE, the same mode savePhoneNum names
        // explicitly.
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, 0);
        UserProfile profile = new UserProfile();
        profile.setRom_id(settings.getLong(ROM_ID,0L));
        profile.setSex(settings.getInt(KEY_SEX, 0));
        profile.setHeight(settings.getInt(KEY_HEIGHT, 0));
        profile.setWeight(settings.getInt(KEY_WEIGHT, 0));
        profile.setBirthday((settings.getString(KEY_BIRTHDAY,"")));
        profile.setNick_name(settings.getString(KEY_NIC_NAME, ""));
        profile.setPhone_num(settings.getString(KEY_TELNUMBER, ""));
        profile.setHead_image(settings.getString(KEY_HEAD_IMAGE_URL, ""));
        profile.setCover_image(settings.getString(KEY_COVER_IMAGE_URL, ""));
        return profile;
    }

    /**
     * Writes the same nine fields that getUserProfile reads. Passing null to putString removes
     * that key, so a null birthday reads back as an empty string.
     */
    public static void saveUserProfile(Context context, UserProfile profile) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(KEY_SEX, profile.getSex());
        editor.putInt(KEY_HEIGHT, profile.getHeight());
        editor.putInt(KEY_WEIGHT, profile.getWeight());
        editor.putString(KEY_BIRTHDAY, profile.getBirthday());
        editor.putString(KEY_NIC_NAME, profile.getNick_name());
        editor.putString(KEY_TELNUMBER, profile.getPhone_num());
        editor.putString(KEY_HEAD_IMAGE_URL, profile.getHead_image());
        editor.putString(KEY_COVER_IMAGE_URL, profile.getCover_image());
        editor.putLong(ROM_ID,profile.getRom_id());
        // commit writes to disk synchronously before the profile is handed to the manager, so
        // later reads in this process see the new values.
        editor.commit();
        ProfielWupManager.getInstance().saveProfile(profile);
    }

    /**
     * Uses the phone_num key, which is separate from the telnumber value saved inside the profile.
     */
    public static String getPhoneNum(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, 0);
        String phoneNum = settings.getString(KEY_PHONE_NUMBER, "");
        return phoneNum;
    }

    public static void savePhoneNum(Context context, String phoneNum) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(KEY_PHONE_NUMBER, phoneNum);
        editor.commit();
    }

    /**
     * Removes every key in the file, not just the profile fields, and commits synchronously.
     */
    public static void clearUserInfo(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, 0);
        settings.edit().clear().commit();
    }

    /**
     * Reads false until setHasSetUp(true) is stored, and again after clearUserInfo.
     */
    public static boolean hasSetUp(Context context) {
        SharedPreferences setting = context.getSharedPreferences(PREFERENCE_NAME, 0);
        return setting.getBoolean(KEY_SET_UP, false);
    }

    public static void setHasSetUp(Context context, boolean setUp) {
        SharedPreferences setting = context.getSharedPreferences(PREFERENCE_NAME, 0);
        setting.edit().putBoolean(KEY_SET_UP, setUp).commit();
    }

    /**
     * The thread that runs the callback is up to the manager, which is why UserInfoActivity posts
     * its view updates through a Handler.
     */
    public static void loadUserInfo(IProfileWupManager.IProfileWupManagerCallback callback) {
        ProfielWupManager.getInstance().getProfile(callback);
    }

    /**
     * Parses a yyyy-MM-dd string in the default time zone and returns local midnight of that day
     * in epoch milliseconds. An unparseable string prints the stack trace and returns 0, the epoch
     * itself. A new formatter is made on each call, so no formatter is shared between threads.
     */
    public static long timeStrToLong(String strDate) {
        SimpleDateFormat dateForm = new SimpleDateFormat("yyyy-MM-dd");
        long millis = 0;
        try {
            millis = dateForm.parse(strDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }
}
