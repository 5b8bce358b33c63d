/*
 * Shared log tag and the package names DeviceUtil uses to detect installed services.
 */
package com.alvalin.http.common;

public class Constants {
	
	 public static final String TAG = "HttpFramework";
	 
	 public static final String SERVICE_DMA_PACKAGE = "com.tencent.tws.watchside";
	 public static final String SERVICE_DM_PACKAGE  = "com.tencent.tws.gdevicemanager";

}
