/*
 * Helpers used by the phone-side notification manager to classify installed apps, resolve their
 * icons, read switch defaults and pick apart Android notifications for forwarding to a watch. App
 * checks query PackageManager with a package name or ApplicationInfo and fold the answer into a
 * boolean, string or 0/1 int. Icon lookups share the static iconCache: a per-device watch icon
 * file is tried first, then the installed app icon, then a bundled default, and results are cached
 * by package name. checkSystemSwitchWith chains listener access, the master switch and the
 * phone-in-use state. The notification helpers read group, sort key and wearable actions from
 * extras that the support library does not map itself.
 */
package com.tencent.tws.phoneside.notification.util;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.RemoteInput;
import android.text.TextUtils;

import android.preference.Preference;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.WatchDeviceInfoHelper;
import com.tencent.tws.phoneside.notification.AppNotificationInfo;
import com.tencent.tws.phoneside.notification.data.whitelist.NotificationWhiteList;
import com.tencent.tws.phoneside.qq.QQMsgManager;
import com.tencent.tws.sharelib.R;
import com.tencent.tws.phoneside.utils.BundleUtil;
import com.tencent.tws.util.DeviceUtils;
import com.tencent.tws.util.FilePathConstant;
import com.tencent.tws.util.FileUtils;
import com.tencent.tws.util.MD5Utils;
import com.tencent.tws.util.PermissionUtils;
import com.tencent.tws.util.PhoneUsingUtils;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.tencent.tws.util.TelephoneUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import qrom.component.log.QRomLog;

import tws.component.log.TwsLog;

/**
 * Notification的一些常用的工具接口
 */
public final class NotificationUtils {

    private static final String TAG = "NotificationUtils";

    /**
     * Exact class name that isNotificationListenerNotRunning compares against each running
     * service's class name; renaming the listener service without updating this makes the dot
     * check report it as not running.
     */
    private static final String NOTIFICATION_LISTENER_CLASS_NAME = "com.alvalin.devicemanager.common.notification.MyNotificationListenerService";

    /**
     * 获取包名对应app的签名的md5
     *
     * @param packageName 包名
     * @return md5
     */
    public static String getMd5String(final String packageName) {
        // The signature bytes come from getPackageSignature and may be null when the package is
        // not installed. Whatever digest comes back is logged and returned.
        String md5 = MD5Utils.getMD5String(getPackageSignature(packageName, GlobalObj.g_appContext));
        // Callers get an empty string rather than null when no digest is produced.
        if (md5 == null) {
            md5 = "";
        }
        QRomLog.v(TAG, "getMd5String packageName = " + packageName + ", md5 = " + md5);
        return md5;
    }

    /**
     * 获取应用签名
     *
     * @param packageName 包名
     * @param context     Context
     * @return 应用签名
     */
    private static byte[] getPackageSignature(String packageName, Context context) {
        byte[] cert = null;
        try {
            // GET_SIGNATURES is required, otherwise the PackageInfo carries no signatures to read.
            PackageInfo pis = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Only the first signature is hashed; any further signing certificates are ignored.
            cert = pis.signatures[0].toByteArray();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return cert;
    }

    /**
     * 根据ApplicationInfo的metaData是否存在判断是否是支持通知到手表的app
     *
     * @param appInfo ApplicationInfo
     * @return 是否是手表通知app
     */
    public static boolean isTwsWatchApp(final ApplicationInfo appInfo) {
        boolean isTwsWatchApp = false;
        final Bundle metaData = appInfo.metaData;
        if (metaData == null) {
            QRomLog.w(TAG, "isTwsWatchApp metaData is NULl");
        } else {
            // The same "tos.watch_app" meta-data key is read by getMappingWatchAppPackageName, so
            // one manifest entry both marks a watch app and names its mapped package.
            String value = metaData.getString("tos.watch_app");
            QRomLog.v(TAG, "isTwsWatchApp value = " + value);
            // Any non-empty value counts; the value itself is not checked here.
            isTwsWatchApp = !TextUtils.isEmpty(value);
        }
        return isTwsWatchApp;
    }

    /**
     * 查询是否有映射手表app的包名,非Tws手表app可能会映射不同包名的手表app
     *
     * @param appInfo ApplicationInfo
     * @return 映射的包名，若无则返回空字符串，若未获取到metaData则返回空
     */
    public static String getMappingWatchAppPackageName(final ApplicationInfo appInfo) {
        String mappingWatchAppPackageName = null;
        final Bundle metaData = appInfo.metaData;
        if (metaData == null) {
            QRomLog.w(TAG, "getMappingWatchAppPackageName packageName = " + appInfo.packageName);
        } else {
            // Three outcomes: null when the app has no meta-data at all, "" when meta-data exists
            // without the key, otherwise the mapped package name.
            mappingWatchAppPackageName = metaData.getString("tos.watch_app");
            if (mappingWatchAppPackageName == null) {
                mappingWatchAppPackageName = "";
            }
            QRomLog.v(TAG, "getMappingWatchAppPackageName mappingWatchAppPackageName = " + mappingWatchAppPackageName);
        }
        return mappingWatchAppPackageName;
    }

    /**
     * 得到applicationInfo的ApplicationLabel
     *
     * @param pm      PackageManager
     * @param appInfo ApplicationInfo
     * @return ApplicationLabel， 可能会为空字符串
     */
    public static String getApplicationLabel(final PackageManager pm, final ApplicationInfo appInfo) {
        String ret;
        // loadLabel falls back through the platform's own label rules; a null result is turned
        // into "" so callers never see null.
        final CharSequence applicationLabel = appInfo.loadLabel(pm);
        if (applicationLabel == null) {
            ret = "";
        } else {
            ret = applicationLabel.toString();
        }
        QRomLog.v(TAG, "getApplicationLabel packageName = " + appInfo.packageName + ", result = " + ret);
        return ret;
    }

    /**
     * 判断应用是否拥有 Tws 通知权限
     *
     * @param packageManager PackageManager
     * @param packageName    包名
     * @return 布尔值
     */
    public static boolean checkTwsNotificationPermission(final PackageManager packageManager, final String packageName) {
        // Only an explicit grant of this custom permission counts; a denied or undeclared
        // permission both give false.
        boolean result = packageManager.checkPermission("tencent.tws.permission.POST_NOTIFICATION", packageName) == PackageManager.PERMISSION_GRANTED;
        QRomLog.v(TAG, "checkTwsNotificationPermission packageName = " + packageName + ", result = " + result);
        return result;
    }

    /**
     * 通过包名得到是否作为白名单 app 的默认值
     *
     * @param packageName 包名
     * @return 1表示默认作为白名单，0表示默认不作为白名单
     */
    public static int getDefaultWhiteListValue(final String packageName) {
        // Converts NotificationWhiteList's boolean default into the 1/0 form, e.g. a default of
        // true is stored as 1.
        int result = NotificationUtils.booleanToInt(NotificationWhiteList.getDefaultValue(packageName));

        return result;
    }

    /**
     * 布尔值转换为int值， 1表示true； 0表示false
     *
     * @param boolValue 布尔值
     * @return 布尔值对应的int值  1表示true； 0表示false
     */
    public static int booleanToInt(final boolean boolValue) {
        return boolValue ? 1 : 0;
    }

    /**
     * int值转换为布尔值
     *
     * @param intValue  int值 1表示true； 0表示false
     * @return int值对应的布尔值
     */
    public static boolean intToBoolean(final int intValue) {
        // Only exactly 1 maps to true; 0, 2 or -1 all give false, so stored values must stay
        // within the 1/0 form produced by booleanToInt.
        return intValue == 1;
    }

    /**
     * 是否没有包含一个Launcher的MainActivity
     *
     * @param packageManager packageManager
     * @param packageName    packageName
     * @return 是否没有包含一个Launcher的MainActivity
     */
    public static boolean hasNoLauncherActivity(final PackageManager packageManager, final String packageName) {
        // Builds a MAIN/LAUNCHER query restricted to this one package, so only that app's launcher
        // entries are counted.
        final Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(packageName);
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, 0);
        // Null and empty results are treated alike: no launcher entry means true.
        if (resolveInfoList == null || resolveInfoList.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据是否是Launcher应用过滤一些app
     *
     * @param packageManager packageManager
     * @param packageName packageName
     * @return 是否是Launcher应用
     */
    public static boolean isLauncherApp(final PackageManager packageManager, final String packageName) {
        // 过滤google launcher应用
        if (packageName.equals("com.google.android.launcher")) {
            QRomLog.d(TAG, "isLauncherApp packageName = " + packageName + " ignore.");
            return true;
        }

        // Apart from the one package matched above, an app counts as a launcher when it has an
        // activity answering MAIN with the HOME category.
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setPackage(packageName);
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, 0);
        if (resolveInfoList != null && !resolveInfoList.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否时系统应用
     *
     * @param appInfo         应用信息
     * @param justCheckPackageName 指定的包名
     * @return 是否时系统应用
     */
    public static boolean isSystemApp(final ApplicationInfo appInfo, final String justCheckPackageName) {
        boolean isSystemApp = false;
        // Either flag is enough: a preinstalled app and an updated preinstalled app are both
        // treated as system apps. justCheckPackageName only feeds the log.
        if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
            QRomLog.d(TAG, "isSystemApp"
                    + " packageName = " + justCheckPackageName
                    + ", FLAG_SYSTEM. flags = " + appInfo.flags);
            isSystemApp = true;
        } else if ((appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
            // Package 是系统 app 升级版
            QRomLog.d(TAG, "isSystemApp"
                    + " packageName = " + justCheckPackageName
                    + ", FLAG_UPDATED_SYSTEM_APP. flags = " + appInfo.flags);
            isSystemApp = true;
        }
        return isSystemApp;
    }

    /**
     * 判断是否时电话或短信
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 是否是电话或短信，是返回true，否则返回false
     */
    public static boolean isSmsOrDialerApp(final Context context, final String packageName) {

        // The package is first compared, ignoring case, with the system default phone package and
        // then with the SMS package.
        if (packageName.equalsIgnoreCase(TelephoneUtils.getSystemPhonePackageName(context))) {
            QRomLog.i(TAG, "isSmsOrDialerApp phone. packageName = " + packageName);
            return true;
        }

        if (packageName.equalsIgnoreCase(TelephoneUtils.getSystemSmsPackageName(context))) {
            QRomLog.i(TAG, "isSmsOrDialerApp sms. packageName = " + packageName);
            return true;
        }

        // Fallback on the last dot-separated segment. For "com.android.mms" the segment "mms"
        // matches; for "com.example.dialer2" "dialer2" contains "dialer". The substring test is
        // case-sensitive, unlike the comparisons above.
        String[] args = packageName.split("\\.");
        int length = args.length;
        // split drops trailing empty strings, so a name made only of dots such as "..." yields no
        // segments; "" still yields one empty segment and falls through to false.
        if (length == 0) {
            QRomLog.e(TAG, "isSmsOrDialerApp, length is 0");
            return false;
        }
        String packagewWithoutPre = args[length - 1];
        if (packagewWithoutPre.contains("mms")) {
            QRomLog.d(TAG, "isSmsOrDialerApp, packageName = " + packageName + ", contain mms");
            return true;
        }

        if (packagewWithoutPre.contains("dialer")) {
            QRomLog.d(TAG, "isSmsOrDialerApp, packageName = " + packageName + ", contain dialer");
            return true;
        }
        return false;
    }

    /**
     * 判断是否时电话或短信
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 是否是电话或短信，是返回true，否则返回false
     */
    public static boolean isSmsOrDialerAppV2(final Context context, final String packageName) {

        // Performs the same default-phone, default-SMS and last-segment checks, in the same order
        // and with the same log text, as isSmsOrDialerApp.
        if (packageName.equalsIgnoreCase(TelephoneUtils.getSystemPhonePackageName(context))) {
            QRomLog.i(TAG, "isSmsOrDialerApp phone. packageName = " + packageName);
            return true;
        }

        if (packageName.equalsIgnoreCase(TelephoneUtils.getSystemSmsPackageName(context))) {
            QRomLog.i(TAG, "isSmsOrDialerApp sms. packageName = " + packageName);
            return true;
        }

        // Same segment rule: only the part after the last dot is searched for "mms" or "dialer".
        String[] args = packageName.split("\\.");
        int length = args.length;
        if (length == 0) {
            QRomLog.e(TAG, "isSmsOrDialerApp, length is 0");
            return false;
        }
        String packagewWithoutPre = args[length - 1];
        if (packagewWithoutPre.contains("mms")) {
            QRomLog.d(TAG, "isSmsOrDialerApp, packageName = " + packageName + ", contain mms");
            return true;
        }

        if (packagewWithoutPre.contains("dialer")) {
            QRomLog.d(TAG, "isSmsOrDialerApp, packageName = " + packageName + ", contain dialer");
            return true;
        }
        return false;
    }

    /**
     * 判断是否时电话或短信
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 是否是电话或短信，是返回true，否则返回false
     */
    public static boolean isSmsOrDialerAppV3(final Context context, final String packageName) {

        // Performs the same default-phone, default-SMS and last-segment checks, in the same order
        // and with the same log text, as isSmsOrDialerApp.
        if (packageName.equalsIgnoreCase(TelephoneUtils.getSystemPhonePackageName(context))) {
            QRomLog.i(TAG, "isSmsOrDialerApp phone. packageName = " + packageName);
            return true;
        }

        if (packageName.equalsIgnoreCase(TelephoneUtils.getSystemSmsPackageName(context))) {
            QRomLog.i(TAG, "isSmsOrDialerApp sms. packageName = " + packageName);
            return true;
        }

        // Same segment rule as above; an all-dots name gives zero segments and returns false.
        String[] args = packageName.split("\\.");
        int length = args.length;
        if (length == 0) {
            QRomLog.e(TAG, "isSmsOrDialerApp, length is 0");
            return false;
        }
        String packagewWithoutPre = args[length - 1];
        if (packagewWithoutPre.contains("mms")) {
            QRomLog.d(TAG, "isSmsOrDialerApp, packageName = " + packageName + ", contain mms");
            return true;
        }

        if (packagewWithoutPre.contains("dialer")) {
            QRomLog.d(TAG, "isSmsOrDialerApp, packageName = " + packageName + ", contain dialer");
            return true;
        }
        return false;
    }

    /**
     * 得到存放应用图标的文件夹
     *
     * @param deviceId watch device Id
     * @return 存放应用图标的文件夹路径
     */
    public static String getIconDirectory(final String deviceId) {
        // One directory per watch device id, ending with a separator so a file name can be
        // appended directly; e.g. device "abc" gives the base path followed by "abc/".
        return FilePathConstant.NOTIFICATION_MANAGER_ICON_PATH + deviceId + File.separator;
    }

    /**
     * 得到应用图标的文件名
     *
     * @param packageName 包名
     * @return 应用图标的文件名
     */
    public static String getIconFileName(final String packageName) {
        // Icon files are named after the package, e.g. "com.example.app.png".
        return packageName + ".png";
    }

    /**
     * 得到应用手表图标的全路径
     *
     * @param packageName 包名
     * @return 应用手表图标的路径, 失败返回空字符串
     */
    public static String getWatchAppIconPath(final String packageName) {
        String result = "";
        // The path is tied to the last connected watch, so icons stored for an earlier watch are
        // not found after switching devices.
        final String deviceId = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo().m_strDevId;
        // Without a device id no path can be built and "" is returned; callers must treat "" as
        // "no icon file".
        if (TextUtils.isEmpty(deviceId)) {
            QRomLog.w(TAG, "getWatchAppIconIsExist deviceId is empty");
        } else {
            final String iconDirectory = NotificationUtils.getIconDirectory(deviceId);
            final String iconFileName = NotificationUtils.getIconFileName(packageName);
            // Concatenates directory and file name exactly as isWatchAppIconFileExist does, so
            // both methods always agree on the location.
            result = iconDirectory + iconFileName;
        }
        return result;
    }

    /**
     * 包名的应用手环上图标是否存在
     *
     * @param packageName 包名
     * @return 手环上图标是否存在
     */
    public static boolean isWatchAppIconFileExist(final String packageName) {
        boolean isExists = false;
        final String deviceId = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo().m_strDevId;
        if (TextUtils.isEmpty(deviceId)) {
            QRomLog.w(TAG, "isWatchAppIconFileExist deviceId is empty. packageName = " + packageName);
        } else {
            // Built the same way as getWatchAppIconPath; if the directory or file naming changes,
            // both must change together.
            final String filePath = NotificationUtils.getIconDirectory(deviceId) + NotificationUtils.getIconFileName(packageName);
            isExists = FileUtils.isFileExist(filePath);
            QRomLog.i(TAG, "isWatchAppIconFileExist filePath = " + filePath + ", exist = " + isExists);
        }
        return isExists;
    }

    /**
     * 是否需要加入到通知列表
     *
     * @param appInfo 通知的app的信息
     * @return 是否需要加入到列表
     */
    public static boolean shouldShowInList(final AppNotificationInfo appInfo) {
        // Hides the same five keys listed in isSpecialSwitchKey and additionally any entry whose
        // appPlatformType is 12; adding a new switch key means updating both methods.
        return !"notification_switch".equals(appInfo.packageName)
                && !"system_notification_permission".equals(appInfo.packageName)
                && !"notification_switch_when_using_phone".equals(appInfo.packageName)
                && !"com.tencent.dialer".equals(appInfo.packageName)
                && !"com.tencent.mms".equals(appInfo.packageName)
                && appInfo.appPlatformType != 12;
    }

    /**
     * 是否是需要设置开关的特殊的key
     *
     * @param key 映射的key
     * @return 是否是特殊的可设置开关的特殊的key
     */
    public static boolean isSpecialSwitchKey(String key) {
        // The three switch keys and the two phone/SMS keys are matched exactly; any other string,
        // including null, is not special.
        return "notification_switch".equals(key)
                || "system_notification_permission".equals(key)
                || "notification_switch_when_using_phone".equals(key)
                || "com.tencent.dialer".equals(key)
                || "com.tencent.mms".equals(key)
                ;
    }

    /**
     * 根据app类型为Preference设置对应的icon
     *
     * @param preference preference
     * @param appInfo    appInfo
     */
    public static void setPreferenceIcon(final Context context, final Preference preference, final AppNotificationInfo appInfo) {
        // The three switch keys are settings rows, not apps, so they get no icon at all.
        if ("notification_switch".equals(appInfo.packageName)
                || "system_notification_permission".equals(appInfo.packageName)
                || "notification_switch_when_using_phone".equals(appInfo.packageName)) {
            QRomLog.w(TAG, "setPreferenceIcon packageName = " + appInfo.packageName + " do not need icon.");
            return;
        }

        String realPackageName = appInfo.packageName;
        boolean useWatchApp = false;
        // Platform types 11 and 13 prefer the watch icon file and, when present, the mapped watch
        // package's name for lookup; e.g. package "a" mapped to "b" loads "b.png".
        if (appInfo.appPlatformType == 11 || appInfo.appPlatformType == 13) {
            useWatchApp = true;
            if (!TextUtils.isEmpty(appInfo.mappingWatchAppPackageName)) {
                realPackageName = appInfo.mappingWatchAppPackageName;
            }
        }

        // The phone and SMS keys are not real packages, so they are replaced by the system default
        // phone or SMS package and always use the installed app icon, overriding the watch choice
        // made above.
        if ("com.tencent.dialer".equals(appInfo.packageName)) {
            realPackageName = TelephoneUtils.getSystemPhonePackageName(context);
            useWatchApp = false;
        } else if ("com.tencent.mms".equals(appInfo.packageName)) {
            realPackageName = TelephoneUtils.getSystemSmsPackageName(context);
            useWatchApp = false;
        }

        QRomLog.v(TAG, "setPreferenceIcon packageName = " + realPackageName
                + ", isWatchIcon = " + useWatchApp);
        setPreferenceIconByPackage(context, preference, realPackageName, useWatchApp);
    }

    /**
     * 根据包名设置 preference 的图标, 包括兼容手表
     *
     * @param context       上下文
     * @param preference    可设置图标的 preference
     * @param packageName   包名
     * @param isMappingIcon 是否需要映射对应的app图标到手表
     */
    public static void setPreferenceIconByPackage(final Context context, final Preference preference,
                                                  final String packageName, final boolean isMappingIcon) {
        // The cache is keyed only by package name, so a drawable cached from the watch icon file
        // is also returned when later asked with isMappingIcon false, and vice versa.
        final Drawable cacheDrawable = iconCache.get(packageName);
        if (cacheDrawable != null) {
            preference.setIcon(cacheDrawable);
        } else {
            Bitmap bitmap = null;
            Drawable drawable;
            // The watch icon file is read only when mapping is requested and the file for the
            // current device exists.
            if (isMappingIcon && NotificationUtils.isWatchAppIconFileExist(packageName)) {
                final String watchAppIconPath = getWatchAppIconPath(packageName);
                try {
                    // Decoding errors, including out-of-memory, are caught so a bad file just
                    // leaves bitmap null and falls back to the installed app icon.
                    bitmap = BitmapFactory.decodeFile(watchAppIconPath);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            } else {
                QRomLog.v(TAG, "setPreferenceIcon packageName = " + packageName + ", app icon file NOT exist. do request");
            }
            // Fallback order: watch icon bitmap, then the installed app icon from PackageManager.
            if (bitmap == null) {
                drawable = getApplicationIcon2(context, packageName);
            } else {
                drawable = new BitmapDrawable(context.getResources(), bitmap);
            }

            // The default icon is set but not cached, so a package that is not installed is looked
            // up again on every call.
            if (drawable == null) {
                preference.setIcon(R.drawable.twatch_dm_png_default_app_icon);
            } else {
                // Only a real drawable enters the cache; it is kept for the process lifetime since
                // nothing shown removes entries.
                iconCache.put(packageName, drawable);
                preference.setIcon(drawable);
            }
        }
    }

    /**
     * 得到包名对应的图标
     *
     * @param context     上下文
     * @param packageName 包名
     */
    public static Drawable loadCachedAppIcon(final Context context, final String packageName) {
        // Shares iconCache with setPreferenceIconByPackage, so an icon loaded by either is reused
        // by the other.
        Drawable drawable = iconCache.get(packageName);
        if (drawable == null) {
            Bitmap bitmap = null;
            // Unlike setPreferenceIconByPackage, the watch icon file is always tried first here,
            // with no mapping flag.
            if (NotificationUtils.isWatchAppIconFileExist(packageName)) {
                final String watchAppIconPath = getWatchAppIconPath(packageName);
                try {
                    bitmap = BitmapFactory.decodeFile(watchAppIconPath);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            } else {
                QRomLog.v(TAG, "setPreferenceIcon packageName = " + packageName + ", app icon file NOT exist. do request");
            }
            if (bitmap == null) {
                drawable = getApplicationIcon2(context, packageName);
            } else {
                drawable = new BitmapDrawable(context.getResources(), bitmap);
            }
            // Returns null rather than a default when neither the watch file nor the installed app
            // yields an icon; null is not cached.
            if (drawable != null) {
                iconCache.put(packageName, drawable);
            }
        }

        return drawable;
    }

    /**
     * 得到应用图标
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 应用图标或默认图标
     */
    public static Drawable getAppIconOrDefault(final Context context, final String packageName) {
        // No cache is involved: the installed app icon is fetched every call and the bundled
        // default is used when the package is unknown.
        Drawable drawable = NotificationUtils.getApplicationIcon2(context, packageName);
        if (drawable == null) {
            drawable = context.getResources().getDrawable(R.drawable.twatch_dm_png_default_app_icon);
        }
        return drawable;
    }

    /**
     * 从包名得到应用图标
     *
     * @param context     context
     * @param packageName 包名
     * @return 应用图标
     */
    public static Drawable getApplicationIcon2(Context context, String packageName) {
        Drawable drawable = null;
        try {
            // A missing package is logged and gives null instead of propagating the exception.
            drawable = context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * 到qq接口获取登陆状态
     *
     * @return 0表示已经登录
     */
    public static int getQQLoginCode() {
        // The integer comes straight from QQMsgManager.notifyQQApi; callers here only compare it
        // with 0.
        final int code = QQMsgManager.getInstance(GlobalObj.g_appContext).notifyQQApi(true);
        QRomLog.v(TAG, "getQQLoginCode result = " + code);
        return code;
    }

    /**
     * 是否已经QQ登录
     *
     * @return 是否已经登录
     */
    public static boolean isQQLogin() {
        // Any code other than 0 is treated as not logged in.
        final boolean qqLogin = getQQLoginCode() == 0;
        QRomLog.v(TAG, "isQQLogin result = " + qqLogin);
        return qqLogin;
    }

    /**
     * 判断是否安装QQ
     *
     * @return 是否已经安装
     */
    public static boolean isQQInstalled() {
        final boolean result = DeviceUtils.checkAppInstalled(GlobalObj.g_appContext, "com.tencent.mobileqq");
        return result;
    }

    /**
     * 判断是否安装微信
     *
     * @return 是否已经安装
     */
    public static boolean isWeChatInstalled() {
        final boolean result = DeviceUtils.checkAppInstalled(GlobalObj.g_appContext, "com.tencent.mm");
        return result;
    }

    /**
     * 判断是否 qq 授权, 包括是否安装了qq 和是否登录qq
     *
     * @return 是否 qq 授权
     */
    public static boolean isQQAuthorized() {
        // Both checks run every time, so the login query is made even when the app is not
        // installed; authorization needs both to be true.
        boolean isQQInstalled = isQQInstalled();
        boolean isQQLogin = isQQLogin();
        boolean authorized = isQQInstalled && isQQLogin;
        QRomLog.v(TAG, "isQQAuthorized authorized = " + authorized
                + ", isQQInstalled = " + isQQInstalled
                + ", isQQLogin = " + isQQLogin);
        return authorized;
    }

    /**
     * 返回默认的通知开关值
     *
     * @return 默认的通知开关值
     */
    public static boolean getDefaultMasterNotificationSwitch() {
        // The default comes from a boolean resource, so it can differ per resource configuration
        // without code changes.
        boolean notificationSwitchDefault = GlobalObj.g_appContext.getResources().getBoolean(R.bool.notification_switch_default);
        QRomLog.i(TAG, "getDefaultMasterNotificationSwitch value = " + notificationSwitchDefault);
        return notificationSwitchDefault;
    }

    /**
     * 返回使用手机时默认的通知开关值
     *
     * @return 默认的通知开关值
     */
    public static boolean getDefaultNotificationSwitchWhenUsingPhone() {
        // Separate resource default for the "notify while the phone is in use" switch.
        boolean notificationSwitchDefault = GlobalObj.g_appContext.getResources().getBoolean(R.bool.notification_switch_when_using_phone_default);
        QRomLog.i(TAG, "getDefaultNotificationSwitchWhenUsingPhone value = " + notificationSwitchDefault);
        return notificationSwitchDefault;
    }

    /**
     * 返回NotificationPreferences的文件名
     *
     * @return NotificationPreferences的文件名
     */
    public static String getNotificationPreferencesFileName() {
        // The account id is appended, giving each account its own preferences file; a change of
        // account switches the file read.
        return "notification_sharedpreferences_file" + AccountHelper.getCurrentAccountId();
    }

    /**
     * 检测系统的开关总开关打开情况
     *
     * @param context  上下文
     * @return 是否打开的
     */
    public static boolean checkSystemSwitch(final Context context) {
        // Full check including the phone-in-use rule.
        return checkSystemSwitchWith(context, false);
    }

    /**
     * 只检测系统开关情况，忽略是否正在使用手机
     *
     * @param context  上下文
     * @return 是否打开的
     */
    public static boolean checkSystemSwitchIgnoringPhone(final Context context) {
        // Skips only the last step of checkSystemSwitchWith; listener access and the master switch
        // still apply.
        return checkSystemSwitchWith(context, true);
    }

    /**
     *
     * @param context    上下文
     * @param ignoringUsingPhone  是否忽略正在使用手机的情况
     * @return 是否打开的
     */
    private static boolean checkSystemSwitchWith(final Context context, final boolean ignoringUsingPhone) {
        // First gate: without notification-listener access nothing can be forwarded, so the app
        // switches are not even read.
        if (!PermissionUtils.isEnabledListenerPackage(context)) {
            QRomLog.i(TAG, "checkSystemSwitch false, System Notification NOT open.");
            return false;
        }

        // Second gate: the app's own master switch stored under the "notification_switch" key.
        if (!AppNotifyRegistry.isSwitchOn("notification_switch")) {
            QRomLog.i(TAG, "checkSystemSwitch false, DM notification switch NOT open.");
            return false;
        }

        // Both gates passed; callers ignoring phone use get true here.
        if (ignoringUsingPhone) {
            QRomLog.i(TAG, "checkSystemSwitch ignoreUsingPhone");
            return true;
        } else {
            // When forwarding during phone use is allowed, the usage state is never queried.
            if (AppNotifyRegistry.isSwitchOn("notification_switch_when_using_phone")) {
                QRomLog.i(TAG, "checkSystemSwitch true, allow notification when using phone.");
                return true;
            } else {
                // Last step: forwarding is blocked only while PhoneUsingUtils reports the phone in
                // use.
                final boolean usingPhone = PhoneUsingUtils.isUsingPhone(context);
                if (usingPhone) {
                    QRomLog.i(TAG, "checkSystemSwitch false, the phone is using.");
                    return false;
                } else {
                    QRomLog.i(TAG, "checkSystemSwitch true");
                    return true;
                }
            }
        }
    }

    /**
     * 将放在{@link android.app.Notification#extras}的对应key值的{@link Bundle}复制到{@link Intent}中的clipData中
     *
     * @param intent    待接收的intent
     * @param bundle    要转移到 clip data 的 bundle
     */
    public static void copyBundleToClipData(final Intent intent, final Bundle bundle) {
        // Only CharSequence values are copied, converted to plain String; numbers, bundles and
        // parcelables in the source bundle are dropped.
        final Bundle extras = new Bundle();
        for (final String key : bundle.keySet()) {
            final Object objectExtra = bundle.get(key);
            if (objectExtra instanceof CharSequence) {
                String strExtra = objectExtra.toString();
                extras.putString(key, strExtra);
            }
        }
        // The strings travel as extras of an Intent wrapped in ClipData with a fixed label,
        // replacing any ClipData the intent already had.
        final ClipData clipData = ClipData.newIntent("com.google.android.wearable.extras", new Intent().putExtras(extras));
        intent.setClipData(clipData);
    }

    /**
     * 得到通知的组
     *
     * @param notification notification
     * @return 通知的组
     */
    public static String getNotificationGroup(final Notification notification) {
        // Falls back to the group key stored directly in extras when the support library reports
        // no group.
        String groupKey = NotificationCompat.getGroup(notification);
        // Returns null when neither source has a group, including when extras are absent.
        if (groupKey == null) {
            final Bundle extras = NotificationCompat.getExtras(notification);
            if (extras != null) {
                groupKey = extras.getString("android.support.wearable.groupKey");
            }
        }
        return groupKey;
    }

    /**
     * 得到通知的排序key
     *
     * @param n notification
     * @return 通知的排序key
     */
    public static String getNotificationSortKey(final Notification n) {
        // The extras fallback is used only when the support library has no sort key.
        String sortKey = NotificationCompat.getSortKey(n);
        if (sortKey == null){
            Bundle extras = NotificationCompat.getExtras(n);
            // The group order is read only for notifications that also carry the extras group key.
            if (extras != null && extras.getString("android.support.wearable.groupKey") != null){
                // getInt yields 0 when the order key is missing, so such a notification gets the
                // sort key for order 0, "2147483648".
                int order = extras.getInt("android.support.wearable.groupOrder");
                // An order of -1 produces no sort key.
                if (order != -1){
                    sortKey = formatSortOrder(order);
                }
            }
        }
        return sortKey;
    }

    private static String formatSortOrder(int order) {
        // Subtracting Integer.MIN_VALUE in long arithmetic shifts the signed range to
        // 0..4294967295 without overflow; e.g. -2147483648 becomes 0 and 5 becomes 2147483653.
        long rebasedOrder = order - (long) Integer.MIN_VALUE;
        // Zero-padding to ten digits makes string order match numeric order; e.g. order
        // -2147483648 gives "0000000000", order 0 gives "2147483648".
        return String.format("%010d", rebasedOrder);
    }

    /**
     * 从notification中提取{@link NotificationCompat.WearableExtender}
     *
     * @param notification notification
     * @return 提取 {@link NotificationCompat.WearableExtender}
     */
    public static NotificationCompat.WearableExtender buildWearableExtender(final Notification notification) {
        // Starts from the actions the support library already recognises in the notification.
        final NotificationCompat.WearableExtender wearableExtender = new NotificationCompat.WearableExtender(notification);

        // 兼容以自定义 key 存放在 extras 中的 actions
        final Bundle extras = NotificationCompat.getExtras(notification);
        if (extras != null) {
            // When a non-empty action array exists under the custom extras key, it fully replaces
            // the extender's actions rather than being appended to them.
            final Parcelable[] actionsParcelable = extras.getParcelableArray("android.support.wearable.actions");
            if (actionsParcelable != null && actionsParcelable.length > 0) {
                // Clearing first prevents the same actions from appearing twice when both sources
                // are present.
                wearableExtender.clearActions();
                for (final Parcelable actionParcelable : actionsParcelable) {
                    // Each element is expected to be a Bundle laid out as buildAction reads it.
                    final Bundle bundle = (Bundle) actionParcelable;
                    NotificationCompat.Action action = buildAction(bundle);
                    wearableExtender.addAction(action);
                }
            }
        }
        return wearableExtender;
    }

    /**
     * Reads the keys "icon", "title", "action_intent" and "extras"; a missing icon reads as 0 and
     * missing title or intent as null.
     */
    private static NotificationCompat.Action buildAction(Bundle bundle) {
        int icon = bundle.getInt("icon");
        CharSequence title = bundle.getCharSequence("title");
        PendingIntent actionIntent = (PendingIntent) bundle.getParcelable("action_intent");
        Bundle extras = (Bundle) bundle.getParcelable("extras");
        NotificationCompat.Action.Builder builder = new NotificationCompat.Action.Builder(icon, title, actionIntent);
        if (extras != null) {
            builder.addExtras(extras);

            // Remote inputs are read only from the action's extras bundle; an action without
            // extras gets none.
            Bundle[] remoteInputs = BundleUtil.getBundleArrayFromBundle(extras, "android.support.wearable.remoteInputs");
            RemoteInput[] tempRemoteInputs = buildRemoteInputs(remoteInputs);
            // A null array from buildRemoteInputs simply means no remote inputs are added.
            if (tempRemoteInputs != null) {
                for (RemoteInput tempRemoteInput : tempRemoteInputs) {
                    builder.addRemoteInput(tempRemoteInput);
                }
            }
        }
        return builder.build();
    }

    /**
     * Each remote input is rebuilt from "return_key", "label", "choices" and "allowFreeFormInput";
     * an absent allowFreeFormInput reads as false.
     */
    private static RemoteInput buildRemoteInput(Bundle remoteInputBundle) {
        return new RemoteInput.Builder(remoteInputBundle.getString("return_key"))
                .setLabel(remoteInputBundle.getString("label"))
                .setChoices(remoteInputBundle.getStringArray("choices"))
                .setAllowFreeFormInput(remoteInputBundle.getBoolean("allowFreeFormInput"))
                .build();
    }

    private static RemoteInput[] buildRemoteInputs(final Bundle[] remoteInputBundles) {
        // A null input array stays null so buildAction can skip adding inputs.
        if (remoteInputBundles == null) {
            return null;
        }
        // One RemoteInput per bundle, in the same order as the source array.
        RemoteInput[] remoteInputs = new RemoteInput[remoteInputBundles.length];
        for (int i = 0; i < remoteInputBundles.length; i++) {
            remoteInputs[i] = buildRemoteInput(remoteInputBundles[i]);
        }
        return remoteInputs;
    }

    /**
     * Package name to drawable cache shared by setPreferenceIconByPackage and loadCachedAppIcon;
     * it only grows and lives as long as the class.
     */
    private static HashMap<String, Drawable> iconCache = new HashMap<String, Drawable>();


    public static boolean isNotificationServerStopped() {
        // Reads the state flag from the "health_band" preferences file with default false and
        // negates it, so a flag that was never written reports the server as stopped.
        boolean connect = !SharedPreferencesUtils.getBoolean(GlobalObj.g_appContext, "health_band",
                "NOTIFICATION_SERVER_STATE", false);
        return connect;
    }

    /**
     * The notification entry's red point: listener access missing or the listener not running.
     */
    public static boolean shouldShowNotificationDot() {
        // Short-circuits: the running-service scan happens only when listener access is already
        // granted.
        return !PermissionUtils.isEnabledListenerPackage(GlobalObj.g_appContext) || isNotificationListenerNotRunning();
    }

    /**
     * An app shown with its watch counterpart (platform types 11 and 13).
     */
    public static boolean isWatchMappedApp(AppNotificationInfo appInfo) {
        // Same platform types that make setPreferenceIcon prefer the watch icon.
        return appInfo.appPlatformType == 11 || appInfo.appPlatformType == 13;
    }

    public static boolean isNotificationListenerNotRunning() {
        // Matched by the listener's exact class name through isServiceRunning.
        boolean notRunning = !isServiceRunning(GlobalObj.g_appContext, NOTIFICATION_LISTENER_CLASS_NAME);
        return notRunning;
    }

    /**
     * True when the ongoing bit is set, whatever other flags are present.
     */
    public static boolean isNotificationOngoing(final Notification notification) {
        int flags = notification.flags;
        TwsLog.d(TAG, "[isNotificationOnGoing] flag=" + flags);
        return (flags & Notification.FLAG_ONGOING_EVENT) != 0;
    }

    /**
     * True when the no-clear bit is set; a notification can have this bit without the ongoing bit.
     */
    public static boolean isNotificationNoClear(Notification notification) {
        int flags = notification.flags;
        TwsLog.d(TAG, "[isNotificationNoClear] flag=" + flags);
        return (flags & Notification.FLAG_NO_CLEAR) != 0;
    }

    /**
     * Scans the running service list for an exact class-name match and returns true at the first
     * hit.
     */
    public static boolean isServiceRunning(Context context, String className) {
        boolean isRunning = false;
        // A null or empty class name short-circuits to false before the system service is
        // requested.
        if ("".equals(className) || (className == null)) {
            return false;
        }
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (myManager != null) {
            // At most 300 running services are returned; a service beyond that limit is not seen.
            List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(300);
            for (int i = 0; i < runningService.size(); i++) {
                // Compares the class name only, not the package, so the same class name in another
                // app also matches.
                if (runningService.get(i).service.getClassName().equals(className)) {
                    isRunning = true;
                    return isRunning;
                }
            }
        } else {
            QRomLog.d(TAG, "myManager == null");
        }
        return isRunning;
    }

    /**
     * A notification worth forwarding: not an ongoing one (calls in progress, players, downloads)
     * and carrying a title or a text.
     */
    public static boolean isValidNotification(Notification notification) {
        // A null notification and any notification with the ongoing bit are rejected before extras
        // are read.
        if (notification == null || (notification.flags & Notification.FLAG_ONGOING_EVENT) != 0) {
            return false;
        }
        Bundle extras = notification.extras;
        // Missing extras means not valid; otherwise either a non-empty title or a non-empty text
        // is enough, e.g. a title with empty text passes.
        return extras != null && (!TextUtils.isEmpty(extras.getCharSequence(Notification.EXTRA_TITLE))
                || !TextUtils.isEmpty(extras.getCharSequence(Notification.EXTRA_TEXT)));
    }
}
