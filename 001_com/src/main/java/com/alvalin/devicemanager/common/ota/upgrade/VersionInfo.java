/*
 * Package-private string fields describing one firmware package, with no behavior.
 */
package com.alvalin.devicemanager.common.ota.upgrade;

/**
 * 版本信息
 *
 */
public class VersionInfo {
	String version;
	String name; 
	String url;
	String md5;
	String description;
	String size;
}
