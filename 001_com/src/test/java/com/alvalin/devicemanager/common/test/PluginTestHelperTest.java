package com.alvalin.devicemanager.common.test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import com.calvirio.plugin.core.PluginLoader;
import com.calvirio.plugin.manager.PluginManagerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The plug-in debug receiver, reached by its action: an installed plug-in is uninstalled. */
@RunWith(RobolectricTestRunner.class)
public class PluginTestHelperTest {

	@Test
	public void uninstallActionRemovesThePlugin() {
		Application app = RuntimeEnvironment.getApplication();
		String calendar = "com.tencent.tws.phoneside.calendar";
		PluginLoader.install(app, calendar, "plugins/calendar.apk");
		assertNotNull(PluginManagerHelper.getPluginDescriptorByPluginId(calendar));

		app.sendBroadcast(new Intent("com.alvalin.tws.phoneside.action.UNINSTATLL_PLUGIN")
				.setPackage(app.getPackageName()).putExtra(PluginTestHelper.KEY_PACKAGE, calendar));
		ShadowLooper.idleMainLooper();
		assertNull(PluginManagerHelper.getPluginDescriptorByPluginId(calendar));
	}
}
