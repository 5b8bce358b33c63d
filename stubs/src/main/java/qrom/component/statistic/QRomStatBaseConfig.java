// Stands in for the statistics component's config base: the app's QRomStatConfig names its package.
package qrom.component.statistic;

public abstract class QRomStatBaseConfig {

	public abstract String getAppPackageName();
}
