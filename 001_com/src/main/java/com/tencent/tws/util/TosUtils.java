package com.tencent.tws.util;

import android.os.Build;
import android.text.TextUtils;

import com.tencent.tws.framework.global.GlobalObj;

/**
 * Checks on the phone's Android version and ROM.
 */
public class TosUtils {

	/** True below Android 4.4 (KitKat). */
	public static boolean lessKitKat() {
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
	}

	/** True when the phone runs the TOS ROM, which sets its ROM version name property. */
	public static boolean isTosPhone() {
		return !TextUtils.isEmpty(SystemPropertiesUtils.get(GlobalObj.g_appContext, "ro.qrom.build.version.name"));
	}
}
