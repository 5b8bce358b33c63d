package com.tencent.tws.util;

/**
 * Byte array helpers of the pipes. Integers are little-endian (low byte first), so getInt undoes
 * getBytes.
 */
public class ByteUtils {

	public static byte[] getBytes(int value) {
		return new byte[] { (byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24) };
	}

	/** the first four bytes as an int */
	public static int getInt(byte[] bytes) {
		return (bytes[0] & 0xff) | ((bytes[1] & 0xff) << 8) | ((bytes[2] & 0xff) << 16) | ((bytes[3] & 0xff) << 24);
	}

	/** first followed by second */
	public static byte[] arrayComb(byte[] first, byte[] second) {
		byte[] result = new byte[first.length + second.length];
		System.arraycopy(first, 0, result, 0, first.length);
		System.arraycopy(second, 0, result, first.length, second.length);
		return result;
	}

	/** the bytes of the first length bytes from position on */
	public static byte[] cutLastBytesFromPosition(byte[] bytes, int length, int position) {
		byte[] result = new byte[length - position];
		System.arraycopy(bytes, position, result, 0, result.length);
		return result;
	}

	/** length bytes of src from offset */
	public static byte[] readBytes(byte[] src, int offset, int length) {
		byte[] result = new byte[length];
		System.arraycopy(src, offset, result, 0, length);
		return result;
	}

	/** upper-case hex text of the bytes */
	public static String byte2hex(byte[] bytes) {
		if (bytes == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02X", b & 0xFF));
		}
		return sb.toString();
	}
}
