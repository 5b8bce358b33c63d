/*
 * Static helpers for the download code: test whether a URL names an APK, check for or launch an
 * installed app by package name, build a folder under external storage, and report whether the
 * active network is Wi-Fi or mobile. The two network checks read the Context held by GlobelDef, so
 * that Context has to be set before they run.
 */
package com.tencent.tws.devicemanager.sports.download;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;

import com.tencent.running.utils.GlobelDef;

import java.io.File;

import tws.component.log.TwsLog;

public class OptUtil {
    private static final String TAG = "OptUtil";

    public static boolean isDownloadApk(String url) {
        // Only the lowercase .apk suffix matches, so a null or empty URL, one ending in .APK, or
        // one with a query string after .apk all give false.
        if (!TextUtils.isEmpty(url) && url.endsWith(".apk"))
            return true;
        else
            return false;

    }

    /**
     * 当前手机是否安装有名称为packageName的app
     *
     * @param packageName
     * @return true为安装，false为没有安装
     */
    public static boolean isAppExist(Context context, String packageName) {
        boolean bRet = false;
        PackageInfo info = null;
        try {
            // Flags 0 asks only for basic package info; a NameNotFoundException leaves info null,
            // which is read as not installed.
            info = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (info != null) {
            bRet = true;
        }
        return bRet;
    }

    public static boolean OpenAppByPackageName(Context mContext, String packageName) {
        PackageManager packageManager = mContext.getPackageManager();
        Intent intent = new Intent();

        boolean bRet = false;
        try {
            // Any exception from getting or starting the launch intent is swallowed and reported
            // as false, so a true result means startActivity returned normally.
            intent = packageManager.getLaunchIntentForPackage(packageName);
            // 这里如果intent为空，就说名没有安装要跳转的应用嘛
            mContext.startActivity(intent);
            bRet = true;

        } catch (Exception e) {
        }
        return bRet;

    }

    public static File getDownloadDir() {
        return getSDCardDir("Download");
    }

    public static File getSDCardDir(String subFolder) {
        // Example: subFolder "Download" gives <external storage>/FTSports/Download.
        String downloadFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + "FTSports";
        downloadFolder += File.separator + subFolder;
        File downloadDir = new File(downloadFolder);
        if (!downloadDir.exists()) {
            // mkdirs creates FTSports and the subfolder in one call when either is missing.
            downloadDir.mkdirs();
        }
        return downloadDir;
    }

    public static boolean isWifiNetWork() {
        boolean wifiConnected = false;
        ConnectivityManager cm = (ConnectivityManager) GlobelDef.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
        // When there is no active network, or it is not available, the result is false before the
        // type is looked at.
        if ((activeNetInfo != null) && activeNetInfo.isAvailable()) {
            if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                TwsLog.i(TAG, "QromDownload , net work change to wifi .");
                wifiConnected = true;
            }
        }
        return wifiConnected;
    }

    public static boolean isMobieNetWork() {
        boolean wifiConnected = false;
        ConnectivityManager cm = (ConnectivityManager) GlobelDef.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
        if ((activeNetInfo != null) && activeNetInfo.isAvailable()) {
            // Only a mobile connection counts here; Wi-Fi or any other type returns false.
            if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                TwsLog.i(TAG, "QromDownload , net work change to wifi .");
                wifiConnected = true;
            }
        }
        return wifiConnected;
    }

}
