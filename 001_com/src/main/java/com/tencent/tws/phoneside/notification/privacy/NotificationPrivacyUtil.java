package com.tencent.tws.phoneside.notification.privacy;

import android.content.Context;

import com.tencent.tws.framework.global.GlobalObj;

/**
 * The notification privacy mode sent with each message to the watch (1 = hide the content, 0 = show it).
 */
public class NotificationPrivacyUtil {
    private static final String PREFS = "notification_privacy";
    private static final String KEY_STATUS = "privacy_status";

    public static int getPrivacyStatus() {
        return GlobalObj.g_appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_STATUS, 0);
    }

    public static int isPrivateMode() {
        return getPrivacyStatus();
    }
}
