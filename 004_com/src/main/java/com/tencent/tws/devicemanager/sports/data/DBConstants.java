package com.tencent.tws.devicemanager.sports.data;

import android.os.Environment;

import java.io.File;

/**
 * Where the sports data lives on external storage.
 */
public class DBConstants {

	/** Folder of the SD-card copy of the sports database. */
	public static final String DATABASE_PATH = getSDCardPath() + File.separator + "FTSports";

	public static String getSDCardPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
}
