package com.tencent.tws.phoneside.wechat.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

import qrom.component.log.QRomLog;

/**
 * Entry to the WeChat app's wear SDK on this phone.
 */
public class WeChatSdkApi {
	private static final String TAG = "WeChatSdkApi";

	/** package of the WeChat app that serves the SDK */
	private static final String WECHAT_PKG_NAME = "com.tencent.mm";

	/**
	 * True when the WeChat app that serves the SDK is installed; ext names the SDK extension asked for.
	 */
	public static boolean isSupported(Context context, String ext) {
		try {
			context.getPackageManager().getPackageInfo(WECHAT_PKG_NAME, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			QRomLog.d(TAG, "isSupported " + ext + ": WeChat not installed");
			return false;
		}
	}
}
