package com.tencent.tws.util;

import android.content.Context;

import com.alvalin.http.common.DeviceUtil;
import com.tencent.tws.pipe.utils.BluetoothConstantUtils;
import com.tencent.tws.pipe.utils.DeviceInfoUtil;

/**
 * The phone platform saved by the pipe (DeviceInfoUtil) and the installed-app check of DeviceUtil.
 */
public class DeviceUtils extends DeviceInfoUtil {

	/** The saved platform, else this phone's own (Android). */
	public static String getPhonePlat(Context context) {
		String plat = DeviceInfoUtil.getPhonePlat(context);
		return plat != null ? plat : String.valueOf(BluetoothConstantUtils.PLATFORM_ANDROID);
	}

	public static boolean checkAppInstalled(Context context, String packageName) {
		return DeviceUtil.isAppInstalled(context, packageName);
	}
}
