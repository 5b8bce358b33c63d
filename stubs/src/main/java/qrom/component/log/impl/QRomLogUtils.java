// Stands in for the component SDK's log file helpers: where a package's log files live.
package qrom.component.log.impl;

import java.io.File;

import android.os.Environment;

public class QRomLogUtils {

	public static boolean isExternalStorageAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** The package's log directory on external storage (or the app data folder), made when asked. */
	public static File getLogFileDirectory(String packageName, boolean create) {
		File root = isExternalStorageAvailable()
				? new File(Environment.getExternalStorageDirectory(), "Android/data/" + packageName)
				: new File("data/data/" + packageName);
		File dir = new File(root, "log");
		if (create) {
			dir.mkdirs();
		}
		return dir;
	}
}
