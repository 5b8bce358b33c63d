package com.calvirio.plugin.core;

import android.content.Context;

import com.calvirio.plugin.content.PluginDescriptor;
import com.calvirio.plugin.manager.PluginManagerHelper;

import java.util.HashMap;

/**
 * The host's entry to the plug-in framework: installs plug-ins and tells what is installed.
 */
public class PluginHelper {

	public static void loadPlugins(Context context, HashMap<String, String> plugins, boolean isUpdate) {
		PluginLoader.loadPlugins(context, plugins, isUpdate);
	}

	/** The host version code the plug-ins were last installed with; 0 before any. */
	public static int getSavedVersionCode() {
		return PluginApplication.getInstance().getSharedPreferences(PluginLoader.PREFS, 0).getInt("version_code", 0);
	}

	public static String getSavedVersionName() {
		return PluginApplication.getInstance().getSharedPreferences(PluginLoader.PREFS, 0).getString("version_name", null);
	}

	/** Whether a plug-in installed from this path (e.g. "plugins/X.apk") is there. */
	public static boolean isPluginInstalled(String path) {
		for (PluginDescriptor descriptor : PluginManagerHelper.getPlugins()) {
			if (path.equals(descriptor.getInstalledPath())) {
				return true;
			}
		}
		return false;
	}
}
