/*
 * Static helpers for sports settings on the phone side. They decide from a watch's feature string
 * whether settings are supported, read the QQ sport login and token-expiry flags from the
 * health-band shared preferences, and format the connected watch's version string.
 * is2_0VersionCode classifies that formatted version. getWXUnionId picks a WeChat union id with a
 * fallback.
 */
package com.tencent.tws.devicemanager.sport.utils;

import android.content.SharedPreferences;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.WatchDeviceInfo;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.WatchDeviceInfoHelper;
import com.tencent.tws.sharelib.util.HostProxy;
import com.tencent.tws.util.SharedPreferencesUtils;

import java.util.HashSet;

import tws.component.log.TwsLog;

public class SportsSettingsUtils
{
    private static final String TAG = SportsSettingsUtils.class.getSimpleName();

    /**
     * Matched against the value part of the watch's "key:value" feature entries.
     */
    public final static String DM_SETTINGS_FEATURE = "alvalin.software.settings";
    /**
     * Boolean key, read with a default of false by isQQNeedRelogin.
     */
    public final static String SP_QQSPORT_ACCOUNT_LOGIN_BOOLEAN_KEY = "qqsport_account_login";
    public final static String SP_QQSPORT_ACCOUNT_TOKEN_BOOLEAN_KEY = "qqsport_account_token_expired";

    /**
     * check Settings Feature in watch Features
     *
     * @param features whitespace-separated "key:value" feature entries reported by the watch
     * @return true if the watch has the DM_SETTINGS_FEATURE feature or reports five or fewer features
     */
    public static boolean hasSettingsFeature(String features)
    {
        return hasDeviceFeatures(DM_SETTINGS_FEATURE, features);
    }

    /**
     * Entries without a colon, including the empty entry produced by an empty string or leading
     * whitespace, are skipped.
     */
    public static boolean hasDeviceFeatures(String feature, String features)
    {
        boolean ret = false;
        HashSet<String> fset = new HashSet<String>();

        // collect the value part of each "key:value" entry
        String[] parts = features.split("\\s+");
        for (String part : parts)
        {
            // Only the text between the first and second colon is kept; for "a:b:c" the value is
            // "b".
            String[] kv = part.split(":");
            if (kv.length > 1)
            {
                fset.add(kv[1]);
            }
        }

        // Duplicate values collapse in the set; for example "a:x b:y" gives two values, so the
        // result is true even without the feature.
        if (fset.size() <= 5 || fset.contains(feature))
        {
            ret = true;
        }

        return ret;
    }

    public static boolean isQQNeedRelogin()
    {
        SharedPreferences SP = SharedPreferencesUtils.getHealthBandSP(HostProxy.getApplication());
        boolean isLogin = SP.getBoolean(SP_QQSPORT_ACCOUNT_LOGIN_BOOLEAN_KEY, false);
        boolean isExpired = SP.getBoolean(SP_QQSPORT_ACCOUNT_TOKEN_BOOLEAN_KEY, false);

        // Missing keys read as false, so an unset login flag means a relogin is needed; login true
        // with expired false returns false.
        return !isLogin || isExpired;
    }

    public static String getWatchVersion()
    {
        // Stays empty when no device is connected or it has no stored info.
        String strVersion = "";
        Device connectDev = DevMgr.getInstance().connectedDev();
        if (connectDev != null)
        {
            WatchDeviceInfo mWatchDeviceInfo = WatchDeviceInfoHelper.getInstance().getWatchDeviceInfo(connectDev);
            if (mWatchDeviceInfo != null)
            {
                strVersion = mWatchDeviceInfo.m_strTosVer;
                String buildNo = mWatchDeviceInfo.m_strBuildNo;
                int length = strVersion.length();
                // Versions shorter than eight characters are returned as-is, without the build
                // number.
                if (length >= 8)
                {
                    // split the raw version into prefix, one digit and the last six digits, then append the build number
                    String temp = strVersion.substring(length - 6, length);
                    String nVersion = strVersion.substring(length - 7, length - 6);
                    String subFirstStr = strVersion.substring(0, length - 7);
                    strVersion = subFirstStr + "." + nVersion + "." + temp + "." + buildNo;
                }

            }

        }
        return strVersion;
    }

    public static boolean is2_0VersionCode()
    {
        String versionStr = getWatchVersion();
        boolean is2_0 = true;
        TwsLog.d(TAG,"setVersionCode:"+versionStr);
        // Only a "3.1" prefix yields false; "3.2", an empty string and any other value keep the
        // default true.
        if (versionStr.startsWith("3.1"))
        {
            is2_0 = false;
        }
        else if (versionStr.startsWith("3.2"))
        {
            is2_0 = true;
        }
        return is2_0;
    }

    public static String getWXUnionId()
    {

        String unionId = AccountManager.getInstance().getWechatLoginUnionId();
        TwsLog.d(TAG,"[handleGetWXSportsState] unionId1 = " + unionId);
        // When the login union id is empty, the message union id is used instead, and the result
        // may still be empty.
        if(unionId.isEmpty()){
            unionId = AccountManager.getInstance().getWechatMsgUnionId();
            TwsLog.d(TAG,"[handleGetWXSportsState] unionId2 = " + unionId);
        }
        return unionId;

    }
}
