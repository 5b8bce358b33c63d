package com.alvalin.devicemanager.common.test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import com.calvirio.plugin.content.PluginDescriptor;
import com.calvirio.plugin.core.PluginLoader;
import com.calvirio.plugin.manager.PluginManagerHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The plug-in debug receiver, reached by its action: an installed plug-in is uninstalled. */
@RunWith(RobolectricTestRunner.class)
public class PluginTestHelperTest {

	private static final String CALENDAR = "com.tencent.tws.phoneside.calendar";
	private PluginDescriptor before;

	/** The plug-ins installed are shared by the test classes: the one removed is put back. */
	@After
	public void restore() {
		if (before != null) {
			PluginManagerHelper.addPlugin(before);
		}
	}

	@Test
	public void uninstallActionRemovesThePlugin() {
		Application app = RuntimeEnvironment.getApplication();
		String calendar = CALENDAR;
		before = PluginManagerHelper.getPluginDescriptorByPluginId(calendar);
		PluginLoader.install(app, calendar, "plugins/calendar.apk");
		assertNotNull(PluginManagerHelper.getPluginDescriptorByPluginId(calendar));

		app.sendBroadcast(new Intent("com.alvalin.tws.phoneside.action.UNINSTATLL_PLUGIN")
				.setPackage(app.getPackageName()).putExtra(PluginTestHelper.KEY_PACKAGE, calendar));
		ShadowLooper.idleMainLooper();
		assertNull(PluginManagerHelper.getPluginDescriptorByPluginId(calendar));
	}
}
