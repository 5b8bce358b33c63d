package com.tencent.tws.util;

import android.content.Context;

import java.io.File;

import qrom.component.log.QRomLog;

/**
 * The host's native libraries: kept in the app's "libs" folder, where a downloaded update
 * ("<name>.new") takes the old one's place.
 */
public class LibraryHelper {

	private static final String TAG = "LibraryHelper";

	private static File libDir(Context context) {
		return new File(context.getFilesDir(), "libs");
	}

	/** Puts each downloaded library update in place of the library it replaces. */
	public static void checkUpdate(Context context) {
		File[] files = libDir(context).listFiles();
		if (files == null) {
			return;
		}
		for (File update : files) {
			String name = update.getName();
			if (name.endsWith(".new")) {
				File lib = new File(update.getParentFile(), name.substring(0, name.length() - ".new".length()));
				lib.delete();
				QRomLog.d(TAG, "update " + lib.getName() + ": " + update.renameTo(lib));
			}
		}
	}

	/** Loads the library from the app's folder, else from the system's; false when neither has it. */
	public static boolean loadLibrary(Context context, String fileName) {
		File lib = new File(libDir(context), fileName);
		try {
			if (lib.exists()) {
				System.load(lib.getAbsolutePath());
			} else {
				// "libX.so" -> "X"
				System.loadLibrary(fileName.replaceFirst("^lib", "").replaceFirst("\\.so$", ""));
			}
			return true;
		} catch (UnsatisfiedLinkError e) {
			QRomLog.e(TAG, "cannot load " + fileName + ": " + e);
			return false;
		}
	}
}
