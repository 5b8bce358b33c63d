/*
 * Integer codes for the kinds of file sent: OTA image, AGPS data and watch face.
 */
package com.tencent.tws.filetransfermanager.protoband.main;

public class BohaiOtaUtil {
	public final static int FILE_TYPE_OTA				= 0;
	public final static int FILE_TYPE_AGPS				= 1;
	public final static int FILE_TYPE_WATCHFACE			= 2;
}
