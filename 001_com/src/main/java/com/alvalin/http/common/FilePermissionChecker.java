package com.alvalin.http.common;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

public class FilePermissionChecker {

	/** Asks the user for storage access when the app does not hold it yet. */
	public static void requireFilePermission(Activity activity) {
		if (Build.VERSION.SDK_INT >= 23
				&& activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
		}
	}
}
