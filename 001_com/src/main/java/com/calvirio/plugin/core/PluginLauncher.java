package com.calvirio.plugin.core;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import com.calvirio.plugin.content.PluginDescriptor;
import com.calvirio.plugin.manager.PluginManagerHelper;

import java.lang.reflect.Method;
import java.util.HashMap;

import qrom.component.log.QRomLog;

/**
 * Starts plug-ins: creates the plug-in's Application by class name on the host's context and calls
 * its onCreate, once. Its screens are the host's activities of the same class names.
 */
public class PluginLauncher {

	private static final String TAG = "PluginLauncher";
	private static PluginLauncher sInstance;

	private final HashMap<String, LoadedPlugin> mLoaded = new HashMap<String, LoadedPlugin>();

	public static synchronized PluginLauncher instance() {
		if (sInstance == null) {
			sInstance = new PluginLauncher();
		}
		return sInstance;
	}

	/**
	 * Starts the installed plug-in that is this package, or that holds this class (a screen or
	 * fragment class name); null when no installed plug-in matches.
	 */
	public LoadedPlugin startPlugin(String packageOrClassName) {
		for (PluginDescriptor descriptor : PluginManagerHelper.getPlugins()) {
			String pkg = descriptor.getPackageName();
			if (packageOrClassName.equals(pkg) || packageOrClassName.startsWith(pkg + ".")) {
				return startPlugin(descriptor);
			}
		}
		// a plug-in the host's manifest names is on the class path: installed on first start
		if (PluginLoader.install(PluginApplication.getInstance(), packageOrClassName, "")) {
			return startPlugin(PluginManagerHelper.getPluginDescriptorByPluginId(packageOrClassName));
		}
		return null;
	}

	public synchronized LoadedPlugin startPlugin(PluginDescriptor descriptor) {
		LoadedPlugin loaded = mLoaded.get(descriptor.getPackageName());
		if (loaded != null) {
			return loaded;
		}
		Context host = PluginApplication.getInstance();
		try {
			Class<?> cls = Class.forName(descriptor.getApplicationName());
			Application application = (Application) cls.newInstance();
			Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
			attach.setAccessible(true);
			attach.invoke(application, host);
			loaded = new LoadedPlugin(descriptor.getPackageName(), application, cls.getClassLoader());
			mLoaded.put(descriptor.getPackageName(), loaded);
			QRomLog.d(TAG, "start " + descriptor.getPackageName() + ": " + cls.getName() + ".onCreate");
			application.onCreate();
		} catch (Exception e) {
			QRomLog.e(TAG, "cannot start " + descriptor.getPackageName() + ": " + e);
		}
		return loaded;
	}

	/** Stops a started plug-in: its Application is terminated and it starts again on the next start. */
	public synchronized void stopPlugin(String packageName, PluginDescriptor descriptor) {
		LoadedPlugin loaded = mLoaded.remove(packageName);
		if (loaded != null) {
			QRomLog.d(TAG, "stop " + packageName);
			loaded.pluginApplication.onTerminate();
		}
	}
}
