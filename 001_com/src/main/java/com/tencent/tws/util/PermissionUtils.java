/*
 * Checks whether this app is an enabled notification listener and whether it holds a given
 * permission. It also keeps a first-visit flag for the notification screen in a private
 * SharedPreferences file reached through HostProxy.getApplication().
 */
package com.tencent.tws.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

import com.tencent.tws.sharelib.util.HostProxy;

public class PermissionUtils {
    public static final String TAG = "PermissionUtils";
    private static final String SP_NOTIFICATION_LISTENERS = "sp_notification_listeners";
    private static final String KEY_FIRST_COME_IN_THIS_ACTIVITY = "key_first_come_in_this_activity";

    /**
     * Secure setting that holds the enabled listeners as flattened component names joined by ':'.
     */
    private static final String SETTING_ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners";

    /**
     * 通知栏是否有开启
     */
    public static boolean isEnabledListenerPackage(Context context) {
        // this is all packages that is added to Notification Listeners...
        String settingsNotify = android.provider.Settings.Secure.getString(
                context.getContentResolver(),
                SETTING_ENABLED_NOTIFICATION_LISTENERS);
        String localpacakgeName = context.getPackageName();
        Log.v(TAG, "enabledNotificationListeners ::::::::::: " + settingsNotify);
        Log.v(TAG, "localpacakgeName is  ::::::::::: " + context.getPackageName());
        if (settingsNotify != null) {
            // Example: "a.b/a.b.Svc:c.d/c.d.Svc" splits into two entries; only the package part
            // before '/' is compared, so any listener service of this package counts.
            String[] settingsList = settingsNotify.split(":");

            for (String settingPackageName : settingsList) {
                ComponentName componentName = ComponentName.unflattenFromString(settingPackageName);
                // unflattenFromString returns null for an entry without '/', such as an empty
                // string, and such entries are skipped.
                if (componentName != null) {
                    String setPackageName = componentName.getPackageName();
                    if (localpacakgeName.equals(setPackageName)) {
                        return true;
                    }
                }
            }

        }

        // Also reached when the setting is absent, meaning no listener has been enabled.
        return false;
    }

    /**
     * NotifactionActivity 需要做很多判断，需要提前定义一个值来判断
     */
    public static boolean getFirstComeInNotifyActivity() {
        SharedPreferences sp = HostProxy.getApplication()
                .getSharedPreferences(SP_NOTIFICATION_LISTENERS,
                        Context.MODE_PRIVATE);
        // Stays true until setNotFirstComeInNotifyActivity writes false;
        // resetFirstComeInNotifyActivity restores true.
        return sp.getBoolean(KEY_FIRST_COME_IN_THIS_ACTIVITY, true);
    }

    public static void setNotFirstComeInNotifyActivity() {
        SharedPreferences sp = HostProxy.getApplication()
                .getSharedPreferences(SP_NOTIFICATION_LISTENERS,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(KEY_FIRST_COME_IN_THIS_ACTIVITY, false);
        // commit writes synchronously, so a getFirstComeInNotifyActivity call right after this
        // sees the new value.
        editor.commit();
    }


    public static void resetFirstComeInNotifyActivity() {
        SharedPreferences sp = HostProxy.getApplication()
                .getSharedPreferences(SP_NOTIFICATION_LISTENERS,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(KEY_FIRST_COME_IN_THIS_ACTIVITY, true);
        editor.commit();
    }

    /**
     * check permission
     */
    public static boolean checkPermission(Context context, String permission) {

        boolean ret = false;
        if (context != null) {

            // 查看是否有该权限
            int permissionState = context
                    .checkCallingOrSelfPermission(permission);

            Log.e(TAG, "Permission " + permission + " is "
                    + ((permissionState == PackageManager.PERMISSION_GRANTED) ? "enable"
                    : "disable"));

            return permissionState == PackageManager.PERMISSION_GRANTED;

        } else {
            // A null context yields false without logging.
            return ret;
        }
    }

}
