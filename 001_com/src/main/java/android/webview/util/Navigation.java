/*
 * Starts a web activity of a caller-chosen WebActivity subclass, passing the URL and optionally a
 * title as intent extras.
 */
package android.webview.util;

import android.content.Context;
import android.content.Intent;

import qrom.component.log.QRomLog;

public class Navigation {
	public static final String TAG = "Navigation";

	public static void startWebActivity(Context context, String strUrl, Class<? extends WebActivity> webActivityCls) {
		QRomLog.v(TAG, "startWebActivity Url is : " + strUrl);
		Intent intent = new Intent(context, webActivityCls);
		// The target activity must read these extras under the keys "url" and "title".
		intent.putExtra("url", strUrl);
		context.startActivity(intent);

	}

	public static void startWebActivity(Context context, String strUrl, String titleName, Class<? extends WebActivity> webActivityCls) {
		QRomLog.v(TAG, "startWebActivity Url is : " + strUrl +", title name is : " +  titleName);
		Intent intent = new Intent(context, webActivityCls);
		intent.putExtra("url", strUrl);
		// The title overload adds one extra; otherwise it behaves the same as the URL-only method.
		intent.putExtra("title", titleName);
		context.startActivity(intent);
	}
}
