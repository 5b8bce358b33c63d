package com.calvirio.plugin.content;

/**
 * One installed plug-in: its package name, the apk it came from and its Application class.
 */
public class PluginDescriptor {

	private final String packageName;
	private final String installedPath;
	private final String applicationName;

	public PluginDescriptor(String packageName, String installedPath, String applicationName) {
		this.packageName = packageName;
		this.installedPath = installedPath;
		this.applicationName = applicationName;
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
}
