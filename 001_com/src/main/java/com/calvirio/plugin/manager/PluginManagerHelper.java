package com.calvirio.plugin.manager;

import com.calvirio.plugin.content.PluginDescriptor;

import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * The installed plug-ins, by package name.
 */
public class PluginManagerHelper {

	private static final LinkedHashMap<String, PluginDescriptor> sPlugins = new LinkedHashMap<String, PluginDescriptor>();

	public static synchronized Collection<PluginDescriptor> getPlugins() {
		return new java.util.ArrayList<PluginDescriptor>(sPlugins.values());
	}

	public static synchronized PluginDescriptor getPluginDescriptorByPluginId(String packageName) {
		return sPlugins.get(packageName);
	}

	public static synchronized void addPlugin(PluginDescriptor descriptor) {
		sPlugins.put(descriptor.getPackageName(), descriptor);
	}
}
