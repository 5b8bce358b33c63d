/*
 * Gives the statistics component the fixed application package name it reports under.
 */
package qrom.component.config;

import qrom.component.statistic.QRomStatBaseConfig;

public class QRomStatConfig extends QRomStatBaseConfig {

	public QRomStatConfig() {
		super();
	}

	@Override
	public String getAppPackageName() {
		return "com.tencent.tws.gdevicemanager";
	}

}
