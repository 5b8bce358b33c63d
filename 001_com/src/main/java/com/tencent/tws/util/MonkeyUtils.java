package com.tencent.tws.util;

import android.app.ActivityManager;

/**
 * Tells whether a monkey (automated UI tester) is driving the phone, so that screens can ignore
 * taps that would unpair the watch or sign out.
 */
public class MonkeyUtils {

	public static boolean isMonkey() {
		return ActivityManager.isUserAMonkey();
	}
}
