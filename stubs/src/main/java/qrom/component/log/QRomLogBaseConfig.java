// Stands in for the component SDK's log config base: the app's QRomLogConfig names its log mode and package.
package qrom.component.log;

public abstract class QRomLogBaseConfig {

	public abstract int getLogMode();

	public abstract String getPackageName();
}
