/*
 * Static Android helpers: one shows a long toast, and one reports whether this app's process is in
 * the foreground by checking the running-process list.
 */
package com.alvalin.devicemanager.bohai.password.util;

import android.app.ActivityManager;
import android.content.Context;
import android.widget.Toast;

import java.util.List;

/**
 * Application util.
 */
public class AppUtil {

    /**
     * Show a long toast.
     */
    public static void showToast(Context context, String content) {
        Toast.makeText(context, content, Toast.LENGTH_LONG).show();
    }

    public static boolean isAppInForeground(Context context) {
        Context appCont = context.getApplicationContext();
        ActivityManager activityManager = (ActivityManager) appCont.getSystemService(android.content.Context.ACTIVITY_SERVICE);
        String packageName = appCont.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = activityManager.getRunningAppProcesses();
        // Returns false when no running-process list is available.
        if (runningAppProcessInfoList == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcessInfoList) {
            // A process counts only if its name equals the package name and its importance is
            // exactly IMPORTANCE_FOREGROUND. Extra processes named with a suffix never match, and
            // visible but not foreground states return false.
            if (processInfo.processName.equals(packageName) && processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
