/*
 * Gives a package's default notification setting by combining the built-in local whitelist with
 * per-package flags stored from the remote whitelist.
 */
package com.tencent.tws.phoneside.notification.data.whitelist;

import com.tencent.tws.phoneside.notification.data.whitelist.local.NotificationLocalWhiteList;
import com.tencent.tws.phoneside.notification.data.whitelist.remote.NotificationRemoteWhiteListPreferences;

import qrom.component.log.QRomLog;

public class NotificationWhiteList {

    private static final String TAG = "NotificationWhiteList";

    public static boolean getDefaultValue(String packageName) {
        boolean value = NotificationLocalWhiteList.isContains(packageName);
        // The remote flag is read only on a local miss, so a local match returns true even if the
        // stored flag is false.
        if (!value) {
            value = NotificationRemoteWhiteListPreferences.getValue(packageName);
        }

        QRomLog.v(TAG, "getDefaultValue packageName = " + packageName + ", defaultValue = " + value);

        return value;
    }
}
