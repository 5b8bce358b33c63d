/*
 * Supplies the Lanjing-model OTA settings through the OtaConfig interface: a fixed ROM directory,
 * file name, package name and request prefix, plus version strings and a request query built from
 * the version that PaceDeviceManager reports. getRomQua fills URL_FORMAT with a prefix taken
 * through OtaConfigProvider and with fields parsed from that version. Failures while parsing
 * versions are caught and turned into fallback strings instead of exceptions.
 */
package com.tencent.tws.devicemanager.ota.config;

import android.content.Context;
import android.content.Intent;

import com.tencent.tws.phoneside.controller.PaceDeviceManager;
import com.tencent.tws.util.TestConfigManager;
import com.tencent.tws.util.TextUtils;

import qrom.component.log.QRomLog;

public class LanjingOtaConfig implements OtaConfig {

    public static final String OTA_ACTION = "com.alvalin.devicemanager.band.ota.s9";
    /**
     * Positional pattern filled by getRomQua: %1$s takes the SN value, %2$s the VN and %3$s the
     * BN, and the other query parameters are fixed.
     */
    private static final String URL_FORMAT = "%1$s&VN=%2$s&BN=%3$s&VC=Alvalin&MO=LANJING&RL=1080_1920&CHID=10000&LCID=99&RV=NA&OS=LANJING1.0&QV=V5";
    private static final String TAG = "LanjingOTAConfig";

    /**
     * The holder class is initialized only when getInstance first reads INSTANCE, so the singleton
     * is created lazily, and JVM class initialization makes that happen once across threads.
     */
    private static class InstanceHolder {
        static final LanjingOtaConfig INSTANCE = new LanjingOtaConfig();
    }

    @Override
    public String getRomDirectory() {
        return "BandManager/LanjingROMUpgrade";
    }

    @Override
    public String getRomFileName() {
        return "lanjing_new.bin";
    }

    @Override
    public String getPackageName() {
        return "com.alvalin.devicemanager.bandrom.goer";
    }

    @Override
    public String getQuaPrefix() {
        return "SN=ADRQRTWS";
    }

    /**
     * Splits the decimal version into its first digit, its second digit and the rest, then appends
     * the build number: version 1234 with build 5 gives V1.2.34.5. A version shorter than two
     * characters makes charAt throw, and the catch then gives the unsplit form, e.g. V7.5.
     */
    @Override
    public String getVersionString(RomInfo romInfo){
        QRomLog.d(TAG,"getVersionString");
        String result = "";
        try {
            String rom = ""+romInfo.getVersion();

            String major = ""+rom.charAt(0);
            String minor = ""+rom.charAt(1);
            String entry = rom.substring(2, rom.length());

            result = "V"+ major +"."+ minor +"."+ entry +"."+ romInfo.getBuildNo();
            }catch(Exception e) {
                QRomLog.e(TAG, "getVersionString exception", e);
                result = "V" + romInfo.getVersion() + "." + romInfo.getBuildNo();
            }
        return result;
    }

    /**
     * Keeps only the third and fourth dotted parts of the device's reported version, behind a
     * fixed V1.0. prefix: a.b.c.d gives V1.0.c.d. An empty version leaves - -, and fewer than four
     * parts throws, is caught and also leaves - -.
     */
    @Override
    public String getSavedVersionString() {
        QRomLog.d(TAG, "getSavedVersionString");
        String result = "- -";
        try
        {
            String version = PaceDeviceManager.getInstance().getRomVersion();
            if(!TextUtils.isEmpty(version)){
                String[] arr = version.split("\\.");
                String a = "V1.0."+ arr[2] +"."+ arr[3];
                result = a;
                QRomLog.d(TAG, "getSavedVersionString: " + result);
            }
        }
        catch(Exception e)
        {
            QRomLog.d(TAG, "getSavedVersionString :" + e.getMessage());
        }
        return result;
    }

    @Override
    public String getUpgradeVersionString(long romMainVersion,long romSubVersion){
        QRomLog.d(TAG,"getUpgradeVersionString");
        String result = "";

        try
        {
            String rom = ""+romMainVersion;

            String major = ""+rom.charAt(0);
            String minor = ""+rom.charAt(1);
            String entry = rom.substring(2, rom.length());

            result = "V" + major + "." + minor + "." + entry + "." + romSubVersion;
        }catch(Exception e)
        {
            QRomLog.e(TAG,"getUpgradeVersionString exception",e);
            result = "V" + romMainVersion + "." + romSubVersion;
        }
        return result;
    }

    /**
     * Chooses between the two test-configured ROM paths: a last ROM type of 0 selects the first
     * path, and any other value selects the second.
     */
    @Override
    public String getRomPath() {
        String rom1 = TestConfigManager.getRomPath1();
        String rom2 = TestConfigManager.getRomPath2();
        String romPath = rom1;

        int romType = TestConfigManager.getLastRomType();
        if (romType != 0) {
            romPath = rom2;
        }

        QRomLog.d(TAG, " rom Path " + romPath);
        return romPath;
    }

    @Override
    public void startOtaActivity(Context context) {
        // Resolves the OTA screen by its action string alone, so the target activity must declare
        // OTA_ACTION in its intent filter.
        context.startActivity(new Intent(OTA_ACTION));
    }

    @Override
    public String getQuaFormat() {
        return URL_FORMAT;
    }

    @Override
    public String getRomQua() {
        QRomLog.i(TAG, "getRomQua ");
        String qua = "";
        try{
            String romVersion = PaceDeviceManager.getInstance().getRomVersion();
            String[] arr = romVersion.split("\\.");

            String arr3 = arr[3].substring(arr[3].indexOf("(")+1,arr[3].indexOf(")"));
            // The prefix comes from whichever config OtaConfigProvider selects for the current
            // device model, not necessarily from this class's own getQuaPrefix.
            String sn = OtaConfigProvider.getConfig().getQuaPrefix()+arr[0]+arr[1]+"_"+arr3;
            String VN = "10"+ arr[2];
            String BN = arr[3].substring(0, arr[3].indexOf("("));

            qua = String.format(getQuaFormat(), sn, VN, BN);
            QRomLog.i(TAG, "getRomQua getRomInfo: " + qua);
        }catch(Exception e)
        {
            QRomLog.i(TAG, "getRomQua:",e);
        }

        return qua;
    }

    /**
     * OtaConfigProvider returns this same instance for Lanjing models.
     */
    public static OtaConfig getInstance() {
        return InstanceHolder.INSTANCE;
    }

}
