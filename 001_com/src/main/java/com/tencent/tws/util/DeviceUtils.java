package com.tencent.tws.util;

import android.content.Context;

import com.alvalin.http.common.DeviceUtil;
import com.tencent.tws.pipe.utils.DeviceInfoUtil;

/**
 * The phone platform saved by the pipe (DeviceInfoUtil) and the installed-app check of DeviceUtil.
 */
public class DeviceUtils extends DeviceInfoUtil {

	public static boolean checkAppInstalled(Context context, String packageName) {
		return DeviceUtil.isAppInstalled(context, packageName);
	}
}
