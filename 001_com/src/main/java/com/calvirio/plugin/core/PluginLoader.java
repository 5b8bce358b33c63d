package com.calvirio.plugin.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.calvirio.plugin.content.DisplayConfig;
import com.calvirio.plugin.content.PluginDescriptor;
import com.calvirio.plugin.manager.PluginManagerHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import qrom.component.log.QRomLog;

/**
 * Installs plug-ins. The plug-ins live on the host's class path: installing one registers its
 * descriptor, with its Application class as the host's manifest names it (a meta-data entry keyed
 * by the plug-in's package name), where the host shows it (meta-data "<package>.display", entries
 * "<pos>:<fragment class>[:<text>]" split by ';') and what it depends on (meta-data "<package>.dependOn",
 * entries "[category/]package" split by ';').
 */
public class PluginLoader {

	private static final String TAG = "PluginLoader";
	static final String PREFS = "plugin_framework";

	/**
	 * Installs each plug-in of the map (package name to apk name) and keeps the host version the
	 * plug-ins were installed with. isUpdate installs them again over the ones already there.
	 */
	public static synchronized void loadPlugins(Context context, Map<String, String> plugins, boolean isUpdate) {
		for (Map.Entry<String, String> entry : plugins.entrySet()) {
			if (isUpdate || PluginManagerHelper.getPluginDescriptorByPluginId(entry.getKey()) == null) {
				install(context, entry.getKey(), "plugins" + File.separator + entry.getValue());
			}
		}
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			context.getSharedPreferences(PREFS, 0).edit().putInt("version_code", info.versionCode)
					.putString("version_name", info.versionName).apply();
		} catch (PackageManager.NameNotFoundException e) {
			QRomLog.e(TAG, "host package not found: " + e);
		}
	}

	/** Installs one plug-in; false when the host's manifest names no Application for it. */
	public static boolean install(Context context, String packageName, String path) {
		String applicationName = null;
		PackageInfo host = null;
		ArrayList<DisplayConfig> displayConfigs = new ArrayList<DisplayConfig>();
		ArrayList<String> dependOns = new ArrayList<String>();
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle meta = info.metaData;
			applicationName = meta == null ? null : meta.getString(packageName);
			for (String display : entries(meta, packageName + ".display")) {
				String[] fields = display.split(":", 3);
				DisplayConfig config = new DisplayConfig(Integer.parseInt(fields[0].trim()), fields[1].trim());
				config.text = fields.length > 2 ? fields[2].trim() : null;
				displayConfigs.add(config);
			}
			for (String dependOn : entries(meta, packageName + ".dependOn")) {
				dependOns.add(dependOn.trim());
			}
			host = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			QRomLog.e(TAG, "host package not found: " + e);
		}
		if (applicationName == null) {
			QRomLog.e(TAG, "no plug-in " + packageName + " (" + path + ")");
			return false;
		}
		QRomLog.d(TAG, "install " + packageName + " from " + path);
		PluginManagerHelper.addPlugin(new PluginDescriptor(packageName, path, applicationName,
				host.versionCode, host.versionName, displayConfigs, dependOns));
		return true;
	}

	private static String[] entries(Bundle meta, String key) {
		String value = meta == null ? null : meta.getString(key);
		return value == null ? new String[0] : value.split(";");
	}

	/**
	 * The fragment class an installed plug-in shows under this class id, loaded after starting that
	 * plug-in; null when no installed plug-in shows it.
	 */
	public static Class<?> loadPluginFragmentClassById(String classId) {
		for (PluginDescriptor descriptor : PluginManagerHelper.getPlugins()) {
			String className = descriptor.getPluginClassNameById(classId);
			if (className == null) {
				continue;
			}
			LoadedPlugin loaded = PluginLauncher.instance().startPlugin(descriptor);
			try {
				return Class.forName(className, true,
						loaded != null ? loaded.pluginClassLoader : PluginLoader.class.getClassLoader());
			} catch (ClassNotFoundException e) {
				QRomLog.e(TAG, "loadPluginFragmentClassById " + classId + ": " + e);
			}
		}
		return null;
	}

	/**
	 * The context of this package: an installed plug-in runs on the host's class path with the
	 * host's resources, so its context is the caller's host context; other packages are asked of
	 * the system.
	 */
	public static Context createPackageContext(Context context, String packageName)
			throws PackageManager.NameNotFoundException {
		if (PluginManagerHelper.getPluginDescriptorByPluginId(packageName) != null) {
			return context;
		}
		return context.createPackageContext(packageName, 0);
	}

	/**
	 * The intent for a component of an installed plug-in: its screens are on the host's class path
	 * and in the host's manifest, so the component is the host's; other intents stay as they are.
	 */
	public static Intent toHostComponent(Context context, Intent intent) {
		ComponentName component = intent.getComponent();
		if (component != null && PluginManagerHelper.getPluginDescriptorByPluginId(component.getPackageName()) != null) {
			intent.setComponent(new ComponentName(context.getPackageName(), component.getClassName()));
		}
		return intent;
	}

	/** The host's Application, which the plug-ins share. */
	public static Context getApplication() {
		return PluginApplication.getInstance();
	}

	/**
	 * Installs the plug-in shipped at this path. The plug-ins are on the host's class path, so there
	 * is no file to copy: the plug-in is installed from the host's manifest when it is started.
	 */
	public static void copyAndInstall(String path) {
		QRomLog.d(TAG, "copyAndInstall " + path + ": on the host's class path");
	}
}
