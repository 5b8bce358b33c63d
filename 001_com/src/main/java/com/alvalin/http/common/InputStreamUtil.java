/*
 * Converts between streams and strings, reading a stream to its end and encoding strings with the
 * platform default charset.
 */
package com.alvalin.http.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class InputStreamUtil {

	public static String inputStream2String(InputStream in, int len) throws IOException {
		// Returns null for a null stream or a buffer length below 1; len sets only the chunk size,
		// so a 10-byte stream with len 4 is read as 4, 4 and 2 bytes.
		if (null == in || len < 1) {
			return null;
		}
		
		byte[] b = new byte[len];
		int sz = 0;
		ByteArrayOutputStream sb = new ByteArrayOutputStream();
		while(true) {
			sz = in.read(b);
			if (-1 == sz) {
				break;
			}
			
			// Bytes are collected and decoded once at the end with the platform default charset.
			sb.write(b, 0, sz);
		}
		return sb.toString();
	}
	
	public static String inputStream2String(InputStream in) throws IOException {
		if (null == in) {
			return null;
		}
		
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		int b = 0;
		while(true) {
			b = in.read();
			if (-1 == b) {
				break;
			}
			bos.write(b);
		}
		return bos.toString();
	}
	
	public static InputStream string2InputStream(String body){
		if (null == body) {
			return null;
		}
		
		ByteArrayInputStream in = new ByteArrayInputStream(body.getBytes());
		return in;
	}
}
