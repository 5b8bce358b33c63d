package com.alvalin.devicemanager.band.usersync;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import TRom.RomAccountInfo;

import android.content.Intent;

import com.alvalin.devicemanager.band.activity.plugin.ActivityPluginManager;
import com.alvalin.devicemanager.band.settings.command.BandCommandManager;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import wupserver.WupServer;

/**
 * Band settings backup: the band's settings are pushed to the back end (pace_profile), and the next
 * band connection of a fresh install pulls them back into the local settings and tells the
 * activities plug-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSettingsSyncManagerTest {
	private WupServer server;

	@After
	public void tearDown() {
		if (server != null) {
			server.stop();
		}
		System.clearProperty("wup.address");
	}

	@Test(timeout = 30000)
	public void settingsPushedAreRestoredOnTheNextBandConnection() throws Exception {
		GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
		ReflectionHelpers.setStaticField(AccountManager.class, "sInstance", new AccountManager() {
			@Override
			public RomAccountInfo getLoginAccountIdInfo() {
				return new RomAccountInfo("10001", "token", 0, 0, 0, "");
			}
		});
		server = new WupServer(0, null, null);
		server.start();
		System.setProperty("wup.address", server.getAddress());
		DeviceModelHelper.getInstance().setDeviceModle(GlobalObj.g_appContext, "NORVARIA");
		ActivityPluginManager.getInstance().init();
		UserSettingsSyncManager.getInstance().start();

		BandCommandManager.setHeartRateEnabled(true);
		UserSettingsSyncManager.getInstance().pushSettings();
		// pushed once the manager keeps what the server holds
		while (ReflectionHelpers.getField(UserSettingsSyncManager.getInstance(), "lastSettings") == null) {
			Thread.sleep(50);
		}
		// the switch is off again locally, as after a reinstall
		BandCommandManager.setHeartRateEnabled(false);

		GlobalObj.g_appContext.sendBroadcast(new Intent("Action.Tws.device_connected"));
		while (!UserSettingsMapUtils.getPullUserSettingsFlag()) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(50);
		}
		assertTrue(BandCommandManager.isHeartRateEnabled());
		boolean refreshed = false;
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			refreshed |= ActivityPluginManager.ACTION_REFRESH.equals(sent.getAction());
		}
		assertTrue(refreshed);
	}
}
