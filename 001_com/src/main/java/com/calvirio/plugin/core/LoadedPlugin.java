package com.calvirio.plugin.core;

import android.app.Application;

/**
 * A started plug-in: its Application object and the class loader of its classes.
 */
public class LoadedPlugin {

	public final String pluginPackageName;
	public final Application pluginApplication;
	public final ClassLoader pluginClassLoader;

	LoadedPlugin(String pluginPackageName, Application pluginApplication, ClassLoader pluginClassLoader) {
		this.pluginPackageName = pluginPackageName;
		this.pluginApplication = pluginApplication;
		this.pluginClassLoader = pluginClassLoader;
	}
}
