package com.tencent.tws.phoneside.notification.management.util;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.notification.AppNotificationInfo;

import java.io.File;

/**
 * Maps the per-app switch to the switch_status stored in notify_params (1 granted, 2 denied) and
 * keeps the app icons received from the watch.
 */
public class SwitchStatusHelper {

    public static int toSwitchStatus(boolean checked) {
        return toStatus(checked);
    }

    public static int toStatus(boolean enable) {
        return enable ? AppNotificationInfo.STATUS_GRANTED : AppNotificationInfo.STATUS_DENIED;
    }

    public static boolean isAllowed(int switchStatus) {
        return switchStatus == AppNotificationInfo.STATUS_GRANTED;
    }

    public static boolean isSwitchClosed(int switchStatus) {
        return !isAllowed(switchStatus);
    }

    /** Watch apps have no phone package to take the icon from, so it comes from the watch. */
    public static boolean needsIcon(AppNotificationInfo app) {
        return app.isTwsWatchApp;
    }

    public static boolean hasAppIcon(String packageName) {
        return getAppIconFile(packageName).exists();
    }

    /** Where the watch's icon of a package is kept. */
    public static File getAppIconFile(String packageName) {
        return new File(GlobalObj.g_appContext.getFilesDir(), "notify_icons/" + packageName + ".png");
    }
}
