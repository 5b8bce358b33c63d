package com.tencent.tws.util;

import java.io.File;
import java.security.MessageDigest;

/**
 * MD5 digests as lower-case hex text.
 */
public class MD5Utils {

	public static String getMD5String(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		try {
			return ByteUtils.byte2hex(MessageDigest.getInstance("MD5").digest(bytes)).toLowerCase();
		} catch (Exception e) {
			return null;
		}
	}

	/** MD5 of the file's content; null when it cannot be read. */
	public static String getMd5ByFile(File file) {
		try {
			return FileUtils.getMD5FromFile(file.getPath());
		} catch (Exception e) {
			return null;
		}
	}
}
