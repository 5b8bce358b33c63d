// Stands in for the component SDK's QUA parts, read from the app's versionName "major.minor.day.build".
package qrom.component.wup.qua;

import android.content.Context;
import android.content.pm.PackageManager;

public class QRQuaFactoryImpl {

	private static String versionPart(Context context, int index) {
		String versionName = null;
		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// no version: every part is empty
		}
		String[] parts = versionName == null ? new String[0] : versionName.split("\\.");
		return index < parts.length ? parts[index] : "";
	}

	/** The software version digits, major then minor (e.g. "12" for 1.2). */
	public static String getAppSnVer(Context context) {
		return versionPart(context, 0) + versionPart(context, 1);
	}

	/** The build day (e.g. "170510"). */
	public static String getAppVNForDay(Context context) {
		return versionPart(context, 2);
	}

	/** The build number. */
	public static String getAppBN(Context context) {
		return versionPart(context, 3);
	}
}
