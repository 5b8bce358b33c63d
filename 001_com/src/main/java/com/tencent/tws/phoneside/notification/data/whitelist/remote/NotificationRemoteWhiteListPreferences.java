/*
 * Stores one boolean per package name in a private SharedPreferences file, written by setValue and
 * read by getValue, with false for any package never written.
 */
package com.tencent.tws.phoneside.notification.data.whitelist.remote;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.tws.framework.global.GlobalObj;

import qrom.component.log.QRomLog;

public class NotificationRemoteWhiteListPreferences {

    private static final String TAG = "NotificationRemoteWhiteListPreferences";

    private static final String NAME = "notification_remote_whitelist";

    private static final boolean DEF_VALUE = false;

    /**
     * Looks the file up on each call through the global application context, which must already be
     * set.
     */
    private static SharedPreferences prefs() {
        return GlobalObj.g_appContext.getSharedPreferences(NAME,
                Context.MODE_PRIVATE);
    }

    public static void setValue(String packageName, boolean value) {
        QRomLog.i(TAG, "setValue packageName = " + packageName + ", value = " + value);

        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following getValue sees the new value.
        prefs().edit().putBoolean(packageName, value).apply();
    }

    public static boolean getValue(String packageName) {
        boolean value = prefs().getBoolean(packageName, DEF_VALUE);

        QRomLog.i(TAG, "getValue packageName = " + packageName + ", value = " + value);
        return value;
    }
}
