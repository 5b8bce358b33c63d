/*
 * Shared constants: the package name, the privacy and help URLs, the feedback start code, and the
 * device image paths.
 */
package com.tencent.tws.framework.common;

import com.tencent.tws.util.Const;

import java.io.File;

public class CommonDefine
{
	public static final String PKG_NAME = "com.tencent.tws.gdevicemanager";

	public static final String URL_PRIVACY = "file:///android_asset/common/agreement.html";
	public static final String URL_FEEDBACK = "http://help.device.example/";
	public static final int START_CODE_FEEDBACK = 0;
	public static final String URL_CONNECTION_PROTECTION_LIST =
	        "http://shop.device.example/resident-tip?list=";
	public static final String URL_CONNECTION_PROTECTION_DETAIL =
	        "http://shop.device.example/resident-tip?model=";
	
	public static final String DEVICE_IMG_NAME_HEADER = "deviceImg_";
	/**
	 * Built as TWS_FILE_DIR followed by "deviceImg/.nomedia/" (using the platform separator).
	 * Files are named with DEVICE_IMG_NAME_HEADER.
	 */
	public static final String DEVICE_IMG_FOLDER = Const.TWS_FILE_DIR + "deviceImg" + File.separator+".nomedia"+File.separator;
	public static final String DEVICE_ITEM_ICON_FOLDER = "itemIcon.nomedia"+ File.separator;

}
