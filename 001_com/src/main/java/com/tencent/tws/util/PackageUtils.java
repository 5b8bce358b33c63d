/*
 * Looks up PackageInfo through PackageManager and derives this app's display version string and
 * its integer version code, returning fixed fallbacks when the lookup fails.
 */
package com.tencent.tws.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import com.tencent.tws.framework.global.GlobalObj;

import qrom.component.log.QRomLog;
import qrom.component.wup.qua.QRQuaFactoryImpl;

public class PackageUtils {
    public static String TAG = "PackageUtils";
    /**
     * Returned by appVerCode when the app's own package can't be found.
     */
    public static int INVALID_VER_CODE = -1;

    /**
     * 根据传递的pkg 名称，获取相应pck 的 pkg_info
     */
    public static PackageInfo getPkgInfoOfPkgName(String aPkgName, int aFlags, Context aContext) {
        // 得到包管理器
        PackageInfo pkgInfo = null;
        // A package that is not installed gives null instead of an exception; aFlags is passed
        // through unchanged, so the caller decides which optional fields are filled.
        PackageManager pkgManager = aContext.getPackageManager();
        try {
            // 获取指定包名的信息
            pkgInfo = pkgManager.getPackageInfo(aPkgName, aFlags);
        } catch (NameNotFoundException e) {
            QRomLog.e(TAG, "getPkgInfoOfPkgName, not found pkg info of " + aPkgName);
            e.printStackTrace();
        }
        return pkgInfo;
    }

    /**
     * 获取APP 的正式对外版本信息，用于显示的版本信息
     */
    public static String getAPPVersionNameFromAPP(Context context) {
        // Returned only when NameNotFoundException is caught; on success the assembled product
        // string is returned, and the platform versionName is only logged.
        String versionName = "V01.000000.000";
        // 得到包管理器
        PackageManager packageManager = context.getPackageManager();
        try {
            // 获取指定包名的信息
            PackageInfo packageinfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            // 当前应用的版本名称
            versionName = packageinfo.versionName;
            int versionCode = packageinfo.versionCode;
            QRomLog.d(TAG, versionCode + " " + versionName);
            // These three values are read through GlobalObj.g_appContext, not through the context
            // parameter.
            String buildName = QRQuaFactoryImpl.getAppVNForDay(GlobalObj.g_appContext);
            String marketId = QRQuaFactoryImpl.getAppSnVer(GlobalObj.g_appContext);
            String channelId = QRQuaFactoryImpl.getAppBN(GlobalObj.g_appContext);
            String marketIdStr = "";
            // Only the first two characters of marketId are used, joined by a dot, so "12" and
            // "123" both give "1.2". A null or one-character value leaves marketIdStr empty, which
            // produces "V." + buildName + "." + channelId.
            if (marketId != null && marketId.length() >= 2) {
                marketIdStr = marketId.charAt(0) + "." + marketId.charAt(1);
            }
            String versionNameForProduct = "V" + marketIdStr + "." + buildName + "." + channelId;
            return versionNameForProduct;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }
    
    public static String getAPPVersion(Context context){
        String versionStr = getAPPVersionNameFromAPP(context);
        // replace removes every 'V', not just the leading one; for example "V1.2.b.c" becomes
        // "1.2.b.c".
        return versionStr.replace("V", "");
    }
        
    /**
     * 获得本APP版本号
     */
    public static int appVerCode(Context context) {
        int verCode = INVALID_VER_CODE;

        // 得到包管理器
        PackageManager packageManager = context.getPackageManager();
        try {
            // 获取指定包名的信息
            PackageInfo packageinfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);

            verCode = packageinfo.versionCode;
        } catch (NameNotFoundException e) {
            QRomLog.e(TAG, "appVerCode method, cant find ");
        }

        return verCode;
    }
}
