/*
 * Chooses between two upgrade-package configurations with one static flag, and formats ROM
 * versions for display.
 */
package com.alvalin.devicemanager.common.ota.presenter;

import com.tencent.tws.devicemanager.ota.config.RomInfo;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.tencent.tws.util.TextUtils;

import qrom.component.log.QRomLog;

/**
 * 用来抉择使用哪一套升级包配置
 *
 */
public class DfuChoose {
    private static final String TAG = "DfuChoose";

    /**
     * Public mutable flag. When true, the first value of each pair is used for the file name, the
     * package name and the SN prefix.
     */
    public static boolean isGoer = true;

    static{
        QRomLog.d(TAG,"isTest:false");
    }

    /**
     * 获取下载的升级文件名
     */
    public static String getFileName() {
        return isGoer ? "Summer_new.img" : "BDROM01.zip";
    }

    public static String getPkgName() {
        return isGoer ? "com.alvalin.devicemanager.bandrom.goer" : "com.alvalin.devicemanager.bandrom";
    }

    public static String getSn() {
        return isGoer ? "SN=BANDROMGOER10_" : "SN=BANDROM10_";
    }

    public static String getVersionString(RomInfo romInfo) {
        QRomLog.d(TAG, "getVersionString");
        String version ;
        try {
            // For example, version 1023 with build 7 becomes V1.0.23.7. A one-digit version such
            // as 5 makes charAt(1) throw, and the fallback gives V5.7.
            String v = "" + romInfo.getVersion();

            String v_frist = "" + v.charAt(0);

            String v_section = "" + v.charAt(1);

            String v_third = v.substring(2, v.length());

            String v_foth = "" + romInfo.getBuildNo();

            version = "V" + v_frist + "." + v_section + "." + v_third + "." + v_foth;
        } catch (Exception e) {
            QRomLog.e(TAG,"getVersionString exception",e);
            version = "V" + romInfo.getVersion() + "." + romInfo.getBuildNo();
        }
        return version;
    }

    public static String getSavedVersionString() {
        QRomLog.d(TAG, "getSavedVersionString");
        String currentVersion = "";
        try {
            String saveString = SharedPreferencesUtils.getString(GlobalObj.g_appContext,
                    SharedPreferencesUtils.SP_SPORT_FILE_NAME, BaseDFUPresenter.ROM_VERSION,"");
            if (TextUtils.isEmpty(saveString)) {
                return "- -";
            }
            // The first field is replaced by a fixed 1.0. For example, x.34.5 becomes V1.0.34.5.
            // With fewer than three fields, the exception leaves the result empty.
            String[] versionArr = saveString.split("\\.");
            currentVersion = "V" + 1 + '.' + 0 + '.' + versionArr[1] + '.' + versionArr[2];

            if (saveString.contains("DD")) {
                currentVersion += " ( DD )";
            }

            QRomLog.d(TAG, "getSavedVersionString: " + currentVersion);

        } catch (Exception e) {
            QRomLog.d(TAG, "getSavedVersionString :" + e.getMessage());
        }
        return currentVersion;
    }
}
