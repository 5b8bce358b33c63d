// Stands in for the component SDK's MD5 helper: a file's MD5 as lower-case hex, null when unreadable.
package qrom.component.wup.base.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

	public static String getFileMD5(File file) {
		try (InputStream in = new FileInputStream(file)) {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] b = new byte[8192];
			for (int n; (n = in.read(b)) > 0;) {
				md.update(b, 0, n);
			}
			return StringUtil.byteToHexString(md.digest());
		} catch (IOException | NoSuchAlgorithmException e) {
			return null;
		}
	}
}
