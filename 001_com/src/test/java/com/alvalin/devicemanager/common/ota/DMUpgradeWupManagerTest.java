package com.alvalin.devicemanager.common.ota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.SharedPreferences;

import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.util.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import qrom.component.wup.base.WupTransport;
import wupserver.WupServer;

/**
 * The app's own upgrade check asks romUpgrade.checkCommAppUpgrade and records the new version the server offers
 * (newer than the app's own); the next check takes up that version with its release date. A manual check offers the
 * new version already at the first answer.
 */
@RunWith(RobolectricTestRunner.class)
public class DMUpgradeWupManagerTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private WupServer server;

	@Before
	public void startServer() throws Exception {
		Files.write(new File(dir.getRoot(), "dm.apk").toPath(), new byte[] {1, 2, 3});
		File entries = dir.newFile("entries.properties");
		try (FileWriter w = new FileWriter(entries)) {
			w.write("com.tencent.tws.gdevicemanager.file=dm.apk\ncom.tencent.tws.gdevicemanager.version=190101\ncom.tencent.tws.gdevicemanager.build=7\n");
		}
		server = new WupServer(0, null, entries);
		server.start();
		System.setProperty(WupTransport.PROP_ADDRESS, server.getAddress());
	}

	@After
	public void stopServer() {
		System.clearProperty(WupTransport.PROP_ADDRESS);
		server.stop();
	}

	@Test(timeout = 30000)
	public void autoCheckRecordsTheOfferedVersion() throws Exception {
		GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
		DMUpgradeWupManager.getInstance().setContext(GlobalObj.g_appContext);
		DMUpgradeWupManager.getInstance().checkVersion(null, true, true);

		SharedPreferences prefs = SharedPreferencesUtils.getInstance().getSharedPreferences(GlobalObj.g_appContext,
				SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME);
		while (prefs.getLong(DMUpgradeWupManager.DM_LAST_CHECK_VERSION_KEY, 0) == 0) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		assertEquals(190101, prefs.getLong(DMUpgradeWupManager.DM_LAST_CHECK_VERSION_KEY, 0));
		assertEquals(true, prefs.getBoolean(DMUpgradeWupManager.NEED_UPGRADE_KEY, false));

		// the next check keeps the version's details for its dialog, the server's release time (0) as a date
		DMUpgradeWupManager.getInstance().checkVersion(null, true, true);
		while (prefs.getString("PREF_RELEASE_TIME", null) == null) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(0)), prefs.getString("PREF_RELEASE_TIME", null));
	}

	@Test(timeout = 30000)
	public void firstManualCheckOffersTheNewVersion() throws Exception {
		GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
		DMUpgradeWupManager.getInstance().setContext(GlobalObj.g_appContext);
		SharedPreferences prefs = SharedPreferencesUtils.getInstance().getSharedPreferences(GlobalObj.g_appContext,
				SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME);
		// as just installed: no check answered yet
		prefs.edit().clear().commit();
		DMUpgradeWupManager.getInstance().checkVersion(null, true, false);

		// the offered version is kept for its dialog and download
		assertNotNull(WatchConnection.idleUntil(() -> prefs.getLong(DMUpgradeWupManager.DM_VERSION_KEY, -1) == 190101 ? true : null));
		assertEquals(7, prefs.getLong(DMUpgradeWupManager.DM_BUILDNO_KEY, -1));
	}
}
