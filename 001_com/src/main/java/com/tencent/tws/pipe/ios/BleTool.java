package com.tencent.tws.pipe.ios;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Packet helpers of the BLE pipes.
 */
public class BleTool {

	/** hex bytes separated by spaces, "null" for null */
	public static String getString(byte[] data) {
		if (data == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : data) {
			sb.append(String.format("%02x ", b));
		}
		return sb.toString().trim();
	}

	/** a frame as MsgSender builds it: 8-byte big-endian id, 4-byte big-endian command, data */
	public static byte[] createPack(long seq, int cmd, byte[] data) {
		int length = data == null ? 0 : data.length;
		ByteBuffer buffer = ByteBuffer.allocate(12 + length);
		buffer.putLong(seq).putInt(cmd);
		if (data != null) {
			buffer.put(data);
		}
		return buffer.array();
	}

	public static boolean isPackEqual(byte[] first, byte[] second) {
		return Arrays.equals(first, second);
	}
}
