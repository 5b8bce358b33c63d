package com.calvirio.plugin.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Fragment;

import com.tencent.tws.assistant.support.v4.app.TwsFragmentActivity;
import com.tencent.tws.devicemanager.sports.fragment.SportMenuFragment;
import com.tencent.tws.framework.common.WatchLink;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.healthkit.fragment.HealthFragment;
import com.tencent.tws.sharelib.util.HostProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;

/** The home screen's plug-in tabs: the fragment each installed plug-in shows at position 1, shown in a host screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PluginApplication.class)
public class PluginTabTest {

	@Test(timeout = 30000)
	public void sportsAndHealthTabsAreThePluginsFragments() throws Exception {
		PluginApplication app = (PluginApplication) RuntimeEnvironment.getApplication();
		GlobalObj.g_appContext = app;
		HostProxy.setApplication(app);
		WatchLink.signIn();
		HashMap<String, String> plugins = new HashMap<String, String>();
		plugins.put("com.tencent.tws.devicemanager.sports", "TwsSports.apk");
		plugins.put("com.tencent.tws.phoneside.healthkit", "TwsHealthKit.apk");
		PluginHelper.loadPlugins(app, plugins, false);

		TwsFragmentActivity home = Robolectric.buildActivity(TwsFragmentActivity.class).setup().get();
		for (Class<?> expected : new Class<?>[] { SportMenuFragment.class, HealthFragment.class }) {
			Class<?> tab = PluginLoader.loadPluginFragmentClassById(expected.getName());
			assertEquals(expected, tab);
			Fragment fragment = (Fragment) tab.newInstance();
			home.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
			assertNotNull(fragment.getView());
		}
	}
}
