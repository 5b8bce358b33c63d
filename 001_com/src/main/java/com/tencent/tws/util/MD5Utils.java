package com.tencent.tws.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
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
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				md.update(buffer, 0, len);
			}
			return ByteUtils.byte2hex(md.digest()).toLowerCase();
		} catch (Exception e) {
			return null;
		} finally {
			StreamUtils.closeInputStream(in);
		}
	}
}
