// Stands in for the component SDK's data codec: XORs the data with the key's bytes (the same call decodes).
package qrom.component.wup;

import java.nio.charset.StandardCharsets;

public class QRomWupCodecUtils {

	public static byte[] codecEncode(String key, byte[] data) {
		return codecEncode(key == null ? null : key.getBytes(StandardCharsets.UTF_8), data);
	}

	public static byte[] codecEncode(byte[] k, byte[] data) {
		if (k == null || k.length == 0 || data == null) {
			return data;
		}
		byte[] out = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			out[i] = (byte) (data[i] ^ k[i % k.length]);
		}
		return out;
	}
}
