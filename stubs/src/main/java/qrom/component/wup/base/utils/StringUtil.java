// Stands in for the component SDK's StringUtil: bytes as lower-case hex.
package qrom.component.wup.base.utils;

public class StringUtil {

	public static String byteToHexString(byte[] bytes) {
		if (bytes == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}
}
