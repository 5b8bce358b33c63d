package com.tencent.tws.util;

/**
 * Byte helpers of the pipes: ints travel as 4 bytes, low byte first (the order ByteReader reads).
 */
public class ByteUtils {

	public static byte[] getBytes(int value) {
		return new byte[] { (byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24) };
	}

	/** Reads up to the first 4 bytes of bytes, low byte first. */
	public static int getInt(byte[] bytes) {
		int result = 0;
		for (int i = 0; i < bytes.length && i < 4; i++) {
			result |= (bytes[i] & 0xFF) << (8 * i);
		}
		return result;
	}

	/** first followed by second. */
	public static byte[] arrayComb(byte[] first, byte[] second) {
		byte[] result = new byte[first.length + second.length];
		System.arraycopy(first, 0, result, 0, first.length);
		System.arraycopy(second, 0, result, first.length, second.length);
		return result;
	}

	/** The bytes of src from position up to length. */
	public static byte[] cutLastBytesFromPosition(byte[] src, int length, int position) {
		byte[] result = new byte[length - position];
		System.arraycopy(src, position, result, 0, result.length);
		return result;
	}

	/** length bytes of src from offset. */
	public static byte[] readBytes(byte[] src, int offset, int length) {
		byte[] result = new byte[length];
		System.arraycopy(src, offset, result, 0, length);
		return result;
	}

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
