package com.calvirio.plugin.content;

import java.util.ArrayList;

/**
 * One installed plug-in: its package name, the apk it came from, its Application class, its
 * version (a plug-in ships inside the host, so it carries the host's version), where the host
 * shows it and the packages it depends on.
 */
public class PluginDescriptor {

	private final String packageName;
	private final String installedPath;
	private final String applicationName;
	private final int version;
	private final String versionName;
	private final ArrayList<DisplayConfig> displayConfigs;
	private final ArrayList<String> dependOns;

	public PluginDescriptor(String packageName, String installedPath, String applicationName, int version,
			String versionName, ArrayList<DisplayConfig> displayConfigs, ArrayList<String> dependOns) {
		this.packageName = packageName;
		this.installedPath = installedPath;
		this.applicationName = applicationName;
		this.version = version;
		this.versionName = versionName;
		this.displayConfigs = displayConfigs;
		this.dependOns = dependOns;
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

	public ArrayList<DisplayConfig> getDisplayConfigs() {
		return displayConfigs;
	}

	public ArrayList<String> getDependOns() {
		return dependOns;
	}

	/** The class a display of this plug-in names by this class id; null when none does. */
	public String getPluginClassNameById(String classId) {
		for (DisplayConfig config : displayConfigs) {
			if (classId.equals(config.content)) {
				return config.content;
			}
		}
		return null;
	}
}
