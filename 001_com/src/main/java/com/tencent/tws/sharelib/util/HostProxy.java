package com.tencent.tws.sharelib.util;

import android.app.Activity;
import android.app.Application;

/**
 * What the plug-ins reach of the host: its Application and its home screen.
 */
public class HostProxy {

	private static Application sApplication;
	private static HomeUIProxy sHomeUIProxy;

	public static void setApplication(Application application) {
		sApplication = application;
	}

	public static Application getApplication() {
		return sApplication;
	}

	public static void setHomeUIProxy(HomeUIProxy proxy) {
		sHomeUIProxy = proxy;
	}

	public static HomeUIProxy getHomeUIProxy() {
		return sHomeUIProxy;
	}

	/**
	 * Lets a plug-in activity host web views. Plug-ins run on the host's class path and context,
	 * so the activity's own context already serves.
	 */
	public static void switchWebViewContext(Activity activity) {
	}
}
