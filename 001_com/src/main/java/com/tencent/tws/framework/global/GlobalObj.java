package com.tencent.tws.framework.global;

import android.content.Context;

/**
 * Process-wide values set at start-up: the application context and which side of the link this
 * code runs on ("master" the phone, "slave" the watch).
 */
public class GlobalObj {
	public static Context g_appContext = null;

	public static String CODE_SIDE = "master";
}
