// Stands in for the component SDK's RomBaseInfoBuilder (here because it builds the project's TRom.RomBaseInfo): this phone's base info for WUP requests.
package qrom.component.wup.apiv2;

import TRom.RomBaseInfo;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import qrom.component.wup.QRomQuaFactory;
import qrom.component.wup.base.ContextHolder;

public class RomBaseInfoBuilder {

	/** GUID (MD5 of the Android id), QUA and package name of this app; empty fields before ContextHolder has a context. */
	public RomBaseInfo build() {
		RomBaseInfo info = new RomBaseInfo();
		info.setVGUID(new byte[16]);
		info.setSQUA("");
		Context context = ContextHolder.getApplicationContext();
		if (context == null) {
			return info;
		}
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		try {
			info.setVGUID(MessageDigest.getInstance("MD5").digest(
					String.valueOf(androidId).getBytes(StandardCharsets.UTF_8)));
		} catch (NoSuchAlgorithmException e) {
			// MD5 is always present
		}
		info.setSQUA(QRomQuaFactory.buildQua(context));
		info.setSPackName(context.getPackageName());
		return info;
	}
}
