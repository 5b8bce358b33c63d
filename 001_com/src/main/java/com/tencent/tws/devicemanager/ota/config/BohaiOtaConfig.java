/*
 * OtaConfig singleton for the Bohai device, with a fixed ROM directory, file name, package name
 * and QUA prefix, plus version formatting and QUA building. getSavedVersionString and getRomQua
 * both parse the ROM version that PaceDeviceManager reports, expected in the form a.b.c.d(e). When
 * that string is missing or malformed they return "- -" or DEFAULT_QUA instead. getRomPath picks
 * one of two TestConfigManager paths by the last ROM type, and getQuaFormat supplies the template
 * that getRomQua fills in.
 */
package com.tencent.tws.devicemanager.ota.config;

import android.content.Context;
import android.content.Intent;

import com.tencent.tws.phoneside.controller.PaceDeviceManager;
import com.tencent.tws.util.TestConfigManager;
import com.tencent.tws.util.TextUtils;

import qrom.component.log.QRomLog;

/**
 * Description: 渤海otaconfig
 */

public class BohaiOtaConfig implements OtaConfig {
    private static final String TAG = "BohaiOTAConfig";

    /**
     * Positional template: argument 1 fills SN, argument 2 fills VN and argument 3 fills BN, in
     * the order getRomQua passes them.
     */
    private static final String QUA_FORMAT ="%1$s&VN=%2$s&BN=%3$s&VC=Alvalin&MO" +
            "=BOHAI&RL=1080_1920&CHID=10000&LCID=99&RV=NA&OS=BOHAI1.0&QV=V5";
    /**
     * Returned by getRomQua whenever the device version cannot be parsed.
     */
    public static final String DEFAULT_QUA =
            "SN=ADRQRTWS10_D&VN=10180807&BN=1237&VC=Alvalin&MO" +
                    "=BOHAI&RL=1080_1920&CHID=10000&LCID=99&RV=NA&OS=BOHAI1.0&QV=V5";
    public static final String ACTION_WATCH_OTA = "com.alvalin.devicemanager.watch.ota.p9";
    public static OtaConfig getInstance(){
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        static final BohaiOtaConfig INSTANCE = new BohaiOtaConfig();
    }


    @Override public String getRomDirectory() {
        return "BandManager/BohaiROMUpgrade";
    }

    @Override public String getRomFileName() {
        return "ota_package.bin";
    }

    @Override public String getPackageName() {
        return "com.alvalin.devicemanager.bandrom.goer";
    }

    @Override public String getQuaPrefix() {
        return "SN=ADRQRTWS";
    }

    @Override public String getVersionString(RomInfo romInfo) {
        QRomLog.d(TAG, "getVersionString");
        String result = "";
        try {
            String version = romInfo.getVersion() + "";
            String v1 = version.charAt(0) + "";
            String v2 = version.charAt(1) + "";
            String v3 = version.substring(2, version.length());
            String build = romInfo.getBuildNo() + "";
            result = "V" + v1 + "." + v2 + "." + v3 + "." + build;
        } catch (Exception e) {
            QRomLog.e(TAG, "getVersionString exception", e);
            result = "V" + romInfo.getVersion() + "." + romInfo.getBuildNo();
        }
        return result;
    }

    @Override public String getSavedVersionString() {
        QRomLog.d(TAG, "getSavedVersionString");
        // Starts as the placeholder, so an empty version and any parse failure both return "- -".
        String romVersionTips = "- -";
        try {
            String deviceVersion = PaceDeviceManager.getInstance().getRomVersion();

            if (!TextUtils.isEmpty(deviceVersion)) {

                String[] versions= deviceVersion.split("\\.");
                String version=versions[3].substring(0,versions[3].indexOf("("));

                romVersionTips = "V1.0." + versions[2] + "." + version;
                if (deviceVersion.contains("DD")) {
                    romVersionTips += " ( DD )";
                }

                QRomLog.d(TAG, "getSavedVersionString: " + romVersionTips);
            }
        } catch (Exception e) {
            QRomLog.d(TAG, "getSavedVersionString :" + e.getMessage());
        }
        return romVersionTips;
    }

    @Override public String getUpgradeVersionString(long version, long buildNo) {
        QRomLog.d(TAG, "getUpgradeVersionString");
        String result = "";
        try {
            String sVersion = version + "";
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

    /**
     * A last ROM type of 0 selects the first path; any other value selects the second.
     */
    @Override public String getRomPath() {
        String path1 = TestConfigManager.getRomPath1();
        String path2 = TestConfigManager.getRomPath2();
        int lastRomType = TestConfigManager.getLastRomType();
        String rom = path1;
        if (lastRomType != 0) {
            rom = path2;
        }
        QRomLog.d(TAG, " rom Path " + rom);
        return rom;
    }

    @Override public void startOtaActivity(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_WATCH_OTA);
        context.startActivity(intent);
    }

    @Override public String getQuaFormat() {
        return QUA_FORMAT;
    }

    @Override public String getRomQua() {
        QRomLog.i(TAG, "getRomQua ");
        String romVersion = DEFAULT_QUA;
        try {
            PaceDeviceManager deviceManager = PaceDeviceManager.getInstance();
            String deviceVersion = deviceManager.getRomVersion();
            String[] versions= deviceVersion.split("\\.");
            String build=versions[3].substring(versions[3].indexOf('(')+1,versions[3].indexOf(")"));
            // The prefix comes from whichever config OtaConfigProvider currently returns, which
            // may not be this class's getQuaPrefix.
            String qUa0 = OtaConfigProvider.getConfig().getQuaPrefix()  +
                    versions[0] + versions[1] + "_"  +
                    build;
            String qUa1 = "10" + versions[2];
            String qUa2 =   versions[3].substring(0,versions[3].indexOf('('));
            // getQuaFormat returns this class's QUA_FORMAT, so the three parts land in the SN, VN
            // and BN slots.
            romVersion = String.format(getQuaFormat(), qUa0, qUa1, qUa2);
            QRomLog.i(TAG, "getRomQua getRomInfo: " + romVersion);
        } catch (Exception e) {
            QRomLog.i(TAG, "getRomQua:", e);
        }
        return romVersion;
    }
}
