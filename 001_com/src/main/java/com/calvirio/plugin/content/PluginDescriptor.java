package com.calvirio.plugin.content;

/**
 * One installed plug-in: its package name, the apk it came from, its Application class and its
 * version (a plug-in ships inside the host, so it carries the host's version).
 */
public class PluginDescriptor {

	private final String packageName;
	private final String installedPath;
	private final String applicationName;
	private final int version;
	private final String versionName;

	public PluginDescriptor(String packageName, String installedPath, String applicationName, int version,
			String versionName) {
		this.packageName = packageName;
		this.installedPath = installedPath;
		this.applicationName = applicationName;
		this.version = version;
		this.versionName = versionName;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getInstalledPath() {
		return installedPath;
	}

	public String getApplicationName() {
		return applicationName;
	}

	public int getVersion() {
		return version;
	}

	public String getVersionName() {
		return versionName;
	}
}
