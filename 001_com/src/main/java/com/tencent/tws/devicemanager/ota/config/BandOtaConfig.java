/*
 * Band version of OtaConfig, a lazily created singleton that supplies the ROM directory, file
 * name, package name and QUA prefix for band firmware upgrades. It also turns numeric versions
 * into display strings. The static isTest flag starts equal to DEBUG_ENABLED and is reread on each
 * call to choose between two sets of file, package and prefix names. The saved version comes from
 * the sport preferences file, and startOtaActivity starts whatever activity handles
 * ACTION_BAND_OTA.
 */
package com.tencent.tws.devicemanager.ota.config;

import android.content.Context;
import android.content.Intent;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.tencent.tws.util.TextUtils;

import qrom.component.log.QRomLog;

public class BandOtaConfig implements OtaConfig{
    private static final String TAG = "BandOTAConfig";
    public static final boolean DEBUG_ENABLED = true;
    /**
     * Not final, so it can be changed at run time; with true, for example, getRomFileName returns
     * "Summer_new.img".
     */
    public static boolean isTest  =  DEBUG_ENABLED;
    public static final String ACTION_BAND_OTA = "com.alvalin.devicemanager.band.ota.s8";
    public static OtaConfig getInstance(){
        return InstanceHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is built when getInstance first loads this class, and JVM class
     * initialisation makes that thread-safe.
     */
    private static class InstanceHolder {
        static final BandOtaConfig INSTANCE = new BandOtaConfig();
    }

    static{
        // Runs once when the class is initialised and logs the starting value of isTest.
        QRomLog.d(TAG, "isTest:"+isTest);
    }

    @Override public String getRomDirectory() {
        return "BandManager/ROMUpgrade";
    }

    @Override public String getRomFileName() {
        return isTest ? "Summer_new.img":"BDROM01.zip";
    }

    @Override public String getPackageName() {
        return isTest ? "com.alvalin.devicemanager.bandrom.goer":"com.alvalin.devicemanager.bandrom";
    }

    /**
     * Returns null here, as do getQuaFormat and getRomQua, so callers that use this config must
     * handle null.
     */
    @Override public String getRomPath() {
        return null;
    }

    @Override public String getQuaPrefix() {
        return isTest ? "SN=BANDROMGOER10_":"SN=BANDROM10_";
    }

    @Override public String getVersionString(RomInfo romInfo) {
        QRomLog.d(TAG, "getVersionString");
        String result = "";
        try {
            String version = romInfo.getVersion()+"";
            String v1 = version.charAt(0) + "";
            String v2 = version.charAt(1) + "";
            String v3 = version.substring(2, version.length());
            String build = romInfo.getBuildNo()+"";
            result = "V" + v1 + "." + v2 + "." + v3 + "." + build;
        } catch (Exception e) {
            QRomLog.e(TAG, "getVersionString exception", e);
            result = "V" + romInfo.getVersion() + "." + romInfo.getBuildNo();
        }
        return result;
    }

    @Override public String getSavedVersionString() {
        QRomLog.d(TAG, "getSavedVersionString");
        String romVersionTips = "";
        try {

            String version =
                    SharedPreferencesUtils.getString(GlobalObj.g_appContext,
                            SharedPreferencesUtils.SP_SPORT_FILE_NAME, "rom_version", "");
            // A missing or empty saved version shows the "- -" placeholder.
            if(TextUtils.isEmpty(version)){
                return "- -";
            }
            String[] strings = version.split("\\.");
            romVersionTips = "V1.0." + strings[1] + "." + strings[2];
            if (version.contains("DD")) {
                romVersionTips += " ( DD )";
            }
            QRomLog.d(TAG, "getSavedVersionString: "+ romVersionTips);
        } catch (Exception e) {
            QRomLog.d(TAG, "getSavedVersionString :" + e.getMessage());
        }
        return romVersionTips;
    }

    @Override public String getUpgradeVersionString(long version, long buildNo) {
        QRomLog.d(TAG, "getUpgradeVersionString");
        String result = "";
        try {
            String sVersion = version+"";
            String v1 = sVersion.charAt(0) + "";
            String v2 = sVersion.charAt(1) + "";
            String v3 = sVersion.substring(2, sVersion.length());
            result = "V" + v1 + "." + v2 + "." + v3 + "." + buildNo;
        } catch (Exception e) {
            QRomLog.e(TAG, "getUpgradeVersionString exception", e);
            result = "V" + version + "." + buildNo;
        }
        return result;
    }

    @Override public void startOtaActivity(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_BAND_OTA);
        context.startActivity(intent);
    }

    @Override public String getQuaFormat(){
        return null;
    }

    @Override public String getRomQua() {
        return null;
    }
}
