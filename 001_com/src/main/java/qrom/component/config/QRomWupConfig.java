/*
 * Gives the WUP component a fixed application package name and turns forced test running off.
 */
package qrom.component.config;

import qrom.component.wup.QRomWupBaseConfig;

public class QRomWupConfig extends QRomWupBaseConfig {

	@Override
	public String getAppPackageName() {
		return "com.tencent.tws.gdevicemanager";
	}
	
	@Override
	public boolean isRunTestForced() {
		return false;
	}
}
