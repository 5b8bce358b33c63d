/*
 * Gives the log component log mode 3 and a fixed application package name.
 */
package qrom.component.config;

import qrom.component.log.QRomLogBaseConfig;

public class QRomLogConfig extends QRomLogBaseConfig {

	public QRomLogConfig() {
		super();
	}
	
	@Override
	public int getLogMode() {
		return 3;
	}

	@Override
	public String getPackageName() {
		return "com.tencent.tws.gdevicemanager";
	}
}
