/*
 * Finds the installed app that handles phone dialing and the one that handles SMS, returning its
 * package name or null. Both public methods log a message and return null for a null Context. They
 * then use getPackageName, which asks PackageManager to resolve an implicit Intent to an activity.
 * The SMS lookup first asks for the system default SMS package on KitKat and later. It falls back
 * to resolving a smsto: intent only when that answer is empty by this package's TextUtils rules.
 */
package com.tencent.tws.phoneside.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;

import qrom.component.log.QRomLog;

/**
 * 系统telephone相关帮助类
 */
public final class TelephoneUtils {

    private final static String TAG = "TelephoneUtils";
    /**
     * Only supplies a recipient for the fallback intent, whose URI becomes "smsto:123".
     */
    private final static int PHONE_NUM = 123;

    /**
     * 返回系统自带小电话的包名
     * 
     * @param context
     * @return
     */
    public static String getSystemPhonePackageName(Context context) {
        String packageName = null;
        if (context == null) {
            QRomLog.w(TAG, "getSystemPhonePackageName context is NULL");
            return packageName;
        }
        // A bare ACTION_DIAL intent with no number resolves to whichever activity handles dialing.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        packageName = getPackageName(context, intent, "getSystemPhonePackageName");
        return packageName;
    }

    /**
     * 返回系统自带短信的包名
     * 
     * @param context
     * @return
     */
    public static String getSystemSmsPackageName(Context context) {
        String packageName = null;
        if (context == null) {
            QRomLog.e(TAG, "getSystemSmsPackageName context is NULL");
            return packageName;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            packageName = Telephony.Sms.getDefaultSmsPackage(context);
            QRomLog.i(TAG, "getSystemSmsPackageName packageName = " + packageName + ", SDK_INT = "
                    + Build.VERSION.SDK_INT);
            // Uses this package's TextUtils, so a null result, the text "null" or a blank string
            // all lead to the intent fallback.
            if (!TextUtils.isEmpty(packageName)) {
                return packageName;
            }
        }

        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + PHONE_NUM));
        packageName = getPackageName(context, sendIntent, "getSystemSmsPackageName");
        return packageName;
    }

    /**
     * resolveActivity with flags 0 returns the best match or null. When several apps match and
     * none is the default, the match can be the system chooser activity rather than an app.
     */
    private static String getPackageName(Context context, Intent intent, String log) {
        PackageManager packageManager = context.getPackageManager();
        ResolveInfo mInfo = packageManager.resolveActivity(intent, 0);
        String packageName = null;
        if (mInfo == null) {
            QRomLog.w(TAG, log + " mInfo is NULL ");
            return packageName;
        }
        if (mInfo.activityInfo == null) {
            QRomLog.w(TAG, log + " mInfo.activityInfo is NULL ");
            return packageName;
        }
        packageName = mInfo.activityInfo.packageName;
        QRomLog.i(TAG, log + " packageName = " + packageName);
        return packageName;
    }
}
