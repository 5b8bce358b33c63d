package com.tencent.tws.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text helpers: emptiness checks, hex and MD5 text.
 */
public class StringUtils {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/** True when str is null or holds only whitespace. */
	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static String byteToHexString(byte[] bytes) {
		return ByteUtils.byte2hex(bytes);
	}

	public static String toHexString(byte[] bytes) {
		return ByteUtils.byte2hex(bytes);
	}

	public static String getMD5(byte[] bytes) {
		return MD5Utils.getMD5String(bytes);
	}

	public static String stringMD5(String str) {
		return str == null ? null : MD5Utils.getMD5String(str.getBytes());
	}

	/** The current time as yyyy-MM-dd HH:mm:ss. */
	public static String getFormatDate() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
	}

	/** The picture in a base64 string (a "data:...;base64," prefix is skipped); null when it is none. */
	public static Bitmap base64ToBitmap(String base64) {
		if (isEmpty(base64)) {
			return null;
		}
		byte[] bytes = Base64.decode(base64.substring(base64.indexOf(',') + 1), Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}
}
