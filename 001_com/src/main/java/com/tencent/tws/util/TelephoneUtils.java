/*
 * Finds the package names of the default dialer and SMS apps by asking the PackageManager which
 * activity would handle a dial or send-to intent. Both public methods return null for a null
 * Context, and getPackageName returns null when nothing resolves. The SMS lookup first uses the
 * Telephony API on SDK 19 and above. It falls back to intent resolution when that gives an empty
 * name.
 */
package com.tencent.tws.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;

import qrom.component.log.QRomLog;

/**
 * 电话相关的工具类，主要是一些通用的逻辑处理和一些对于各个版本拨号器和短信应用的特殊处理
 */
public final class TelephoneUtils {

    private static final String TAG = "TelephoneUtils";

    /**
     * 获取系统默认的拨号器
     *
     * @return 返回包名
     */
    public static String getSystemPhonePackageName(Context context) {
        if (context == null) {
            QRomLog.w(TAG, "getSystemPhonePackageName context is NULL");
            return null;
        }

        return getPackageName(context, new Intent(Intent.ACTION_DIAL), "getSystemPhonePackageName");
    }

    /**
     * 获取系统默认的短信应用
     *
     * @return 返回包名
     */
    public static String getSystemSmsPackageName(Context context) {
        if (context == null) {
            QRomLog.e(TAG, "getSystemSmsPackageName context is NULL");
            return null;
        }

        String packageName = null;
        // Telephony.Sms.getDefaultSmsPackage exists from API 19; older releases go straight to the
        // intent fallback below.
        if (Build.VERSION.SDK_INT >= 19) {
            /**
             * 4.4版本时，使用 Telephony.Sms.getDefaultSmsPackage(context);
             */
            packageName = Telephony.Sms.getDefaultSmsPackage(context);
            QRomLog.i(TAG, "getSystemSmsPackageName packageName = " + packageName + ", SDK_INT = " + Build.VERSION.SDK_INT);
        }
        if (TextUtils.isEmpty(packageName)) {
            /**
             * 4.4版本以下或未取到时，使用如下方式确定默认短信应用
             */
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"
                    + PHONE_NUM));
            packageName = getPackageName(context, sendIntent, "getSystemSmsPackageName");
        }

        return packageName;
    }
    
    private static final int PHONE_NUM = 123;

    private static String getPackageName(Context context, Intent intent, String tag){
        String packageName = null;
        ResolveInfo mInfo = null;

        // With flags 0, resolveActivity returns the best single match for the intent, or null when
        // no activity handles it.
        mInfo = context.getPackageManager().resolveActivity(intent, 0);
        if (mInfo == null) {
            QRomLog.w(TAG, tag + " mInfo is NULL ");
            return null;
        }

        // A ResolveInfo can describe a service or provider instead of an activity, leaving
        // activityInfo null, so it is checked before reading packageName.
        if (mInfo.activityInfo == null) {
            QRomLog.w(TAG, tag + " mInfo.activityInfo is NULL ");
            return null;
        }

        packageName = mInfo.activityInfo.packageName;
        QRomLog.i(TAG, tag + " packageName = " + packageName);

        return packageName;
    }
}
