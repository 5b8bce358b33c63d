// Stands in for the component SDK's WUP config base: the app's QRomWupConfig names its package and test mode.
package qrom.component.wup;

public abstract class QRomWupBaseConfig {

	public abstract String getAppPackageName();

	public abstract boolean isRunTestForced();
}
