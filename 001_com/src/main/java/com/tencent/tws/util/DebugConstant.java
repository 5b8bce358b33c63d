/*
 * Build switches read by other code. All are compile-time constants except debug_plugin_mode,
 * which can be changed at run time.
 */
package com.tencent.tws.util;

public class DebugConstant {
	public static boolean debug_plugin_mode = false;
	//是否为正式版本
	public static final boolean IS_GA = true;
	//是否为OTA测试
	public static final boolean IS_OTA_TEST = false;
	//选择绑定设备调试，正式版请注意
	public static final boolean CHOOSE_DEVICE_DEBUG = false;

	//ota调试开关，发布版请注意
	public static final boolean DEBUG_OTA_LOG = false;

}
