package com.tencent.tws.util;

/**
 * Names shared by the weather code.
 */
public class LauncherConstants {
	/** the host app's package */
	public static final String PACKAGE_NAME = "com.tencent.tws.gdevicemanager";
}
