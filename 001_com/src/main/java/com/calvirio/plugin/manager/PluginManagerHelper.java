package com.calvirio.plugin.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

import com.calvirio.plugin.content.PluginDescriptor;
import com.calvirio.plugin.core.PluginLauncher;
import com.calvirio.plugin.core.PluginLoader;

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

	/** Broadcast after an install (type 1) or a removal (type 2) of the plug-in "id"; "code" 0 is success. */
	public static final String ACTION_PLUGIN_CHANGED = "com.calvirio.plugin.core.action_plugin_changed";

	/** Installs the plug-in packaged at this path (the host's manifest names its Application), then reports it. */
	public static void installPlugin(String path) {
		Context context = PluginLoader.getApplication();
		PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
		String packageName = info == null ? null : info.packageName;
		boolean installed = packageName != null && PluginLoader.install(context, packageName, path);
		notifyChanged(context, packageName, 1, installed ? 0 : -1);
	}

	/** Stops and removes an installed plug-in, then reports it. */
	public static void remove(String packageName) {
		PluginDescriptor descriptor;
		synchronized (PluginManagerHelper.class) {
			descriptor = sPlugins.remove(packageName);
		}
		if (descriptor != null) {
			PluginLauncher.instance().stopPlugin(packageName, descriptor);
		}
		notifyChanged(PluginLoader.getApplication(), packageName, 2, descriptor != null ? 0 : -1);
	}

	private static void notifyChanged(Context context, String packageName, int type, int code) {
		context.sendBroadcast(new Intent(ACTION_PLUGIN_CHANGED).putExtra("id", packageName).putExtra("type", type).putExtra("code", code));
	}
}
