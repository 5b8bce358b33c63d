package com.tencent.tws.util;

import java.io.File;

import android.os.Environment;

/**
 * Folders of the app under external storage.
 */
public class Const {
	public static final String TWS_FILE_DIR = Environment.getExternalStorageDirectory().getPath() + File.separator + "tws" + File.separator;
	public static final String ACCOUNT_HEAD_IMG_DIR = TWS_FILE_DIR + "account" + File.separator;
	public static final String WECHAT_HEAD_ICON_LOCATION_ROOT = TWS_FILE_DIR + "wechat" + File.separator + "headicon" + File.separator;
}
