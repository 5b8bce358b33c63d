package com.tencent.tws.phoneside.notifications;

import android.content.Context;

import com.tencent.tws.framework.global.GlobalObj;

/**
 * The notification guide flag, kept in the pairing preferences ("sp_pair") beside the flag the
 * splash screens read.
 */
public class NotificationGuidePrefs {
	private static final String PREFS_NAME = "sp_pair";
	private static final String KEY_HAS_GUIDE_NOTIFICATION = "key_has_guide_notification";

	public static boolean isHomeEnterGuideShowed() {
		return GlobalObj.g_appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
				.getBoolean(KEY_HAS_GUIDE_NOTIFICATION, false);
	}
}
