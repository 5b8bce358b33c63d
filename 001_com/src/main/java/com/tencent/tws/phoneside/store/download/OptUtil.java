/*
 * Static helpers used by the download code. They check for an .apk file name, test whether a
 * package is installed and launch it, and resolve (and create if needed) a download folder under
 * external storage. They also report whether the active network is Wi-Fi or mobile. The network
 * checks read the context from GlobalObj.g_appContext, so that must be set before they are called.
 */
package com.tencent.tws.phoneside.store.download;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;

import com.tencent.tws.framework.global.GlobalObj;

import java.io.File;

import qrom.component.log.QRomLog;

public class OptUtil {
    private static final String TAG = "OptUtil";

    /**
     * 根据文件名判断是否为应用程序包
     */
    public static boolean isDownloadApk(String fileName) {
        // A null or empty name returns false. The suffix test is case-sensitive, so "x.APK" is not
        // treated as an apk.
        return (!TextUtils.isEmpty(fileName) && fileName.endsWith(".apk"));
    }

    /**
     * 判断是否有已安装key值为packageName的应用程序
     */
    public static boolean isAppExist(Context context,
                                     String packageName) {
        PackageInfo packageInfo = null;
        try {
            // A missing package throws NameNotFoundException, which is swallowed and leaves
            // packageInfo null, so the result is false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {

        }

        return packageInfo != null;
    }

    /**
     * 打开一个packageName已安装的应用程序
     */
    public static boolean OpenAppByPackageName(Context context,
                                               String packageName) {

        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent();

        try {
            // Any exception from looking up or starting the launch intent is caught and reported
            // as false rather than propagated.
            Intent intent_tent = packageManager.getLaunchIntentForPackage(packageName);
            context.startActivity(intent_tent);
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    public static File getDownloadDir() {
        return getSDCardDir(Environment.DIRECTORY_DOWNLOADS);
    }

    public static File getSDCardDir(String name) {
        // For name "Download" this yields <external storage root>/twsDeviceManager/Download.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "twsDeviceManager";
        File dir1 = new File(path, name);
        if (!dir1.exists()) {
            // The result of mkdirs is not checked, so the File is returned even if the folder
            // could not be created.
            dir1.mkdirs();
        }
        return dir1;
    }

    public static boolean isWifiNetWork(){
        boolean rc = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) GlobalObj.g_appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        // Only the active network counts; with no active or no available network, both checks
        // return false.
        if (netInfo != null && netInfo.isAvailable()) {
            int type = netInfo.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                QRomLog.i(TAG,"QromDownload , net work change to wifi .");
                rc = true;
            }
        }
        return rc ;
    }

    public static boolean isMobieNetWork(){
        boolean rc = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) GlobalObj.g_appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isAvailable()) {
            int type = netInfo.getType();
            if (type == ConnectivityManager.TYPE_MOBILE) {
                QRomLog.i(TAG,"QromDownload , net work change to wifi .");
                rc = true;
            }
        }
        return rc ;
    }
}
