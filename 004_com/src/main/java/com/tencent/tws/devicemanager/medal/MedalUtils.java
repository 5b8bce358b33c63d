package com.tencent.tws.devicemanager.medal;

import com.tencent.tws.util.MD5Utils;

import java.io.File;

/**
 * Checks on downloaded medal files.
 */
public class MedalUtils {

	/** MD5 of the file's content, null when it cannot be read. */
	public static String getMD5ForFile(String path) {
		return MD5Utils.getMd5ByFile(new File(path));
	}
}
