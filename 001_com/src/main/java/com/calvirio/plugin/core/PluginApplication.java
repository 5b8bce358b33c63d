package com.calvirio.plugin.core;

import android.app.Application;
import android.content.Context;

import com.calvirio.plugin.content.PluginDescriptor;
import com.calvirio.plugin.manager.PluginManagerHelper;

import java.util.HashSet;
import java.util.Set;

/**
 * The host's Application base: the host instance, and the start of the installed plug-ins once the
 * host is ready.
 */
public class PluginApplication extends Application {

	private static PluginApplication sInstance;

	private boolean mSplashScreenActivityOnCreate;
	/** Package names of plug-ins the host leaves out of its home screen. */
	private final Set<String> mEliminatePlugins = new HashSet<String>();

	public static PluginApplication getInstance() {
		return sInstance;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		sInstance = this;
	}

	/** Called by the host when its own start is done: the installed plug-ins start. */
	public void onHostReady() {
		startNeedPowerbootPlugin();
	}

	/** Starts every installed plug-in that is not started yet. */
	public void startNeedPowerbootPlugin() {
		for (PluginDescriptor descriptor : PluginManagerHelper.getPlugins()) {
			PluginLauncher.instance().startPlugin(descriptor);
		}
	}

	public void setIsSplashScreenActivityOnCreateFlag(boolean flag) {
		mSplashScreenActivityOnCreate = flag;
	}

	public Set<String> getEliminatePlugins() {
		return mEliminatePlugins;
	}
}
