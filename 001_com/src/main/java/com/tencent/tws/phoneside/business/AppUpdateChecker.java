package com.tencent.tws.phoneside.business;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.tencent.tws.framework.global.GlobalObj;

import qrom.component.log.QRomLog;

/**
 * Tells whether the app was updated since the last check: its version code differs from the one
 * the last check saw (the first check counts as an update).
 */
public class AppUpdateChecker {

	private static final String TAG = "AppUpdateChecker";
	private static final String PREFS = "app_update_checker";
	private static final String KEY_VERSION_CODE = "version_code";

	public static synchronized boolean isAppUpdated() {
		Context context = GlobalObj.g_appContext;
		int versionCode;
		try {
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			QRomLog.e(TAG, "isAppUpdated: " + e);
			return false;
		}
		SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if (sp.getInt(KEY_VERSION_CODE, -1) == versionCode) {
			return false;
		}
		sp.edit().putInt(KEY_VERSION_CODE, versionCode).apply();
		return true;
	}
}
