/*
 * Persists OTA data in the shared OTA preferences file: per-key upgrade info and a single record
 * of the last installed watch. Upgrade info is written by saveUpgradeInfo, read back by
 * loadUpgradeInfo only while its exist flag is 1, and hidden again by clearUpgradeExist. The
 * last-install record is written by saveLastInstallWatch, blanked by clearLastInstallWatch and
 * read by loadLastInstallWatch into a VersionInfo whose fields hold other values than their names
 * say.
 */
package com.alvalin.devicemanager.common.ota.upgrade;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.tws.ota.modules.SoftUpgradeInfo;
import com.tencent.tws.util.SharedPreferencesUtils;

/**
 * 历史记录，上次安装的polar&watch id
 *
 */
public class OtaPreferences {
        /**
         * Suffixes for per-key entries; each is stored as key + "_" + suffix, for example key
         * "abc" gives "abc_ota_full_url".
         */
        public static final String KEY_FULL_URL = "ota_full_url";
        public static final String KEY_PATCH_URL = "ota_patch_url";
        public static final String KEY_FULL_FILE_SIZE = "ota_full_file_size";
        public static final String KEY_PATCH_FILE_SIZE = "ota_patch_file_size";
        public static final String KEY_VERSION = "ota_version";
        /**
         * Stored as a long: 1 marks saved info and 0 follows clearUpgradeExist; loadUpgradeInfo
         * accepts only 1.
         */
        public static final String KEY_EXIST = "ota_exist";
        public static final String KEY_DOWNLOAD_ID = "ota_download_id";
        public static final String KEY_BUILD_NO = "ota_build_no";
        public static final String KEY_DOWNLOAD_ON_MOBILE = "ota_download_on_mobile";

    /**
     * Returns -1 and writes nothing for a null or empty key. Otherwise it returns 0 after all nine
     * entries, the exist flag included, are put in one chained batch that ends in apply; info must
     * be non-null on that path.
     */
    public static synchronized int saveUpgradeInfo(Context context, SoftUpgradeInfo info, String key, long downloadId, boolean forced) {
        int ret = 0;
        if (key == null || key.equals("")) {
            ret = -1;
        } else {
            SharedPreferencesUtils.putString(context, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME, key + "_" + KEY_FULL_URL, info.sFullPackageUrl)
                    .putString(key + "_" + KEY_PATCH_URL, info.sPatchPackageUrl)
                    .putLong(key + "_" + KEY_FULL_FILE_SIZE, info.iFullPackageSize)
                    .putLong(key + "_" + KEY_PATCH_FILE_SIZE, info.iPatchPackageSize)
                    .putString(key + "_" + KEY_VERSION, info.sVer)
                    .putString(key + "_" + KEY_BUILD_NO, info.sBuildNo)
                    .putLong(key + "_" + KEY_DOWNLOAD_ID, downloadId)
                    .putBoolean(key + "_" + KEY_DOWNLOAD_ON_MOBILE, forced)
                    .putLong(key + "_" + KEY_EXIST, 1).apply();
        }
        return ret;
    }

    /**
     * Returns null unless the key's exist flag is exactly 1. Otherwise it returns a new
     * UpgradeState whose missing strings are null and missing sizes -1. The stored download id
     * lands in lastCheckTime and the mobile-download flag in forced.
     */
    public static synchronized UpgradeState loadUpgradeInfo(Context context, String key) {
        UpgradeState state = new UpgradeState();
        state.upgradeInfo = new SoftUpgradeInfo();
        SharedPreferences prefs = SharedPreferencesUtils.getInstance().getSharedPreferences(context, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME);
        if (prefs.getLong(key + "_" + KEY_EXIST, -1) ==  1) {
            state.upgradeInfo.sFullPackageUrl = prefs.getString(key + "_" + KEY_FULL_URL, null);
            state.upgradeInfo.sPatchPackageUrl = prefs.getString(key + "_" + KEY_PATCH_URL, null);
            state.upgradeInfo.iFullPackageSize = prefs.getLong(key + "_" + KEY_FULL_FILE_SIZE, -1);
            state.upgradeInfo.iPatchPackageSize = prefs.getLong(key + "_" + KEY_PATCH_FILE_SIZE, -1);
            state.upgradeInfo.sVer = prefs.getString(key + "_" + KEY_VERSION, null);
            state.upgradeInfo.sBuildNo = prefs.getString(key + "_" + KEY_BUILD_NO, null);
            state.lastCheckTime = prefs.getLong(key + "_" + KEY_DOWNLOAD_ID, -1);
            state.forced = prefs.getBoolean(key + "_" + KEY_DOWNLOAD_ON_MOBILE, false);
            return state;
        } else {
            return null;
        }
    }

    /**
     * Only the exist flag is set to 0; the other entries remain, but loadUpgradeInfo returns null
     * for this key from then on.
     */
    public static synchronized void clearUpgradeExist(Context context, String key) {
        SharedPreferencesUtils.putLongWithApply(context, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME, key + "_" + KEY_EXIST, 0);
    }

    /**
     * These keys are fixed rather than per-key, so only one last-install record exists at a time.
     */
    public static final String TAG_LAST_INSTALL_WATCH_ID = "TAG_LAST_INSTALL_WATCH_ID";
    public static final String TAG_LAST_INSTALL_WATCH_TYPE = "TAG_LAST_INSTALL_WATCH_TYPE";
    public static final String TAG_LAST_INSTALL_WATCH_VERSION = "TAG_LAST_INSTALL_WATCH_VERSION";
    public static final String TAG_LAST_INSTALL_WATCH_BUILDNO = "TAG_LAST_INSTALL_WATCH_BUILDNO";
    public static final String TAG_LAST_OLD_WATCH_VERSION = "TAG_LAST_OLD_WATCH_VERSION";
    public static final String TAG_LAST_OLD_WATCH_BUILDNO = "TAG_LAST_OLD_WATCH_BUILDNO";

    /**
     * Fields are filled crosswise: md5 gets the build number, version the stored watch id, name
     * the watch type, url the watch version, description the old build number and size the old
     * version. Keys that were never written yield null.
     */
    public static VersionInfo loadLastInstallWatch(Context ctx) {
        SharedPreferences pref = SharedPreferencesUtils.getInstance().getSharedPreferences(ctx, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME);
        String polarId = pref.getString(TAG_LAST_INSTALL_WATCH_ID, null);
        String watchId = pref.getString(TAG_LAST_INSTALL_WATCH_TYPE, null);
        String watchVerion = pref.getString(TAG_LAST_INSTALL_WATCH_VERSION, null);
        String watchBuild = pref.getString(TAG_LAST_INSTALL_WATCH_BUILDNO, null);
        String oldBuild = pref.getString(TAG_LAST_OLD_WATCH_BUILDNO, null);
        String oldVersion = pref.getString(TAG_LAST_OLD_WATCH_VERSION, null);
        VersionInfo vi = new VersionInfo();
        vi.md5 = watchBuild;
        vi.version = polarId;
        vi.name = watchId;
        vi.url = watchVerion;
        vi.description = oldBuild;
        vi.size = oldVersion;
        return vi;
    }

    public static synchronized void saveLastInstallWatch(Context ctx, String watchType, String watchId, String watchVersion, String buildNo, boolean polar, String oldVersion, String oldBuildNo) {
        // watchId is stored under TAG_LAST_INSTALL_WATCH_ID and watchType under
        // TAG_LAST_INSTALL_WATCH_TYPE, all in one batch ending in apply.
        SharedPreferencesUtils.putString(ctx, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME, TAG_LAST_INSTALL_WATCH_ID, watchId)
                .putString(TAG_LAST_INSTALL_WATCH_TYPE, watchType)
                .putString(TAG_LAST_INSTALL_WATCH_VERSION, watchVersion)
                .putString(TAG_LAST_INSTALL_WATCH_BUILDNO, buildNo)
                .putString(TAG_LAST_OLD_WATCH_BUILDNO, oldBuildNo)
                .putString(TAG_LAST_OLD_WATCH_VERSION, oldVersion).apply();
    }

    /**
     * Writes empty strings instead of removing keys, so loadLastInstallWatch afterwards returns ""
     * rather than null.
     */
    public static synchronized void clearLastInstallWatch(Context ctx) {
        saveLastInstallWatch(ctx, "", "", "", "", false, "", "");
    }
}
