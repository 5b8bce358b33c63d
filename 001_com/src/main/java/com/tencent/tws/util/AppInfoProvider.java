/*
 * Holds package-name string constants for other code to use; it has no behavior or state.
 */
package com.tencent.tws.util;

public class AppInfoProvider
{

	public static final String PKG_QQ = "com.tencent.mobileqq";
	public static final String PKG_WECHAT = "com.tencent.mm";
	public static final String PKG_ALARM = "com.android.alarmclock";
	public static final String PKG_MMS = "com.tencent.mms";
	public static final String PKG_DIALER = "com.tencent.dialer";
    public static final String PKG_CALENDER = "com.android.calendar";

}
