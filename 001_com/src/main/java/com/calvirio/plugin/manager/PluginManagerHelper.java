package com.calvirio.plugin.manager;

import android.graphics.drawable.Drawable;

import com.calvirio.plugin.content.PluginDescriptor;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The installed plug-ins, by package name, and the icons loaded for them, by name.
 */
public class PluginManagerHelper {

	private static final LinkedHashMap<String, PluginDescriptor> sPlugins = new LinkedHashMap<String, PluginDescriptor>();
	private static final HashMap<String, Drawable> sPluginIcons = new HashMap<String, Drawable>();

	public static synchronized Collection<PluginDescriptor> getPlugins() {
		return new java.util.ArrayList<PluginDescriptor>(sPlugins.values());
	}

	public static synchronized PluginDescriptor getPluginDescriptorByPluginId(String packageName) {
		return sPlugins.get(packageName);
	}

	public static synchronized void addPlugin(PluginDescriptor descriptor) {
		sPlugins.put(descriptor.getPackageName(), descriptor);
	}

	/** The icon loaded under this name; null when none is. */
	public static synchronized Drawable getPluginIcon(String name) {
		return sPluginIcons.get(name);
	}

	public static synchronized void addPluginIcon(String name, Drawable icon) {
		sPluginIcons.put(name, icon);
	}

	/** An installed plug-in now comes from this upgraded package file. */
	public static synchronized void updateUpgradePluginPackageInfo(String packageName, String path) {
		PluginDescriptor old = sPlugins.get(packageName);
		if (old != null) {
			sPlugins.put(packageName, new PluginDescriptor(packageName, path, old.getApplicationName(),
					old.getVersion(), old.getVersionName(), old.getDisplayConfigs(), old.getDependOns()));
		}
	}
}
