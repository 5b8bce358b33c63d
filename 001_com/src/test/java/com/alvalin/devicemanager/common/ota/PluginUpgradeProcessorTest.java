package com.alvalin.devicemanager.common.ota;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.alvalin.devicemanager.common.ProgramStartTest;
import com.alvalin.devicemanager.hype.home.GoerHomeActivity;
import com.calvirio.plugin.manager.PluginManagerHelper;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.phoneside.download.store.OptUtil;
import com.tencent.tws.phoneside.ProgramRun;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import qrom.component.wup.base.WupTransport;
import wupserver.WupServer;

/**
 * From the program's start, the watch home's plug-in check goes through the bound upgrade service to the back end, and the newer
 * plug-in it answers is downloaded; a later check's plug-in is downloaded after the first download has ended, and after one
 * too large for the free storage, which is not downloaded.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PluginUpgradeProcessorTest {
	private static final String SPORTS = "com.tencent.tws.devicemanager.sports";
	private static final String CALENDAR = "com.tencent.tws.phoneside.calendar";

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private WupServer server;

	@After
	public void stopServer() {
		System.clearProperty(WupTransport.PROP_ADDRESS);
		server.stop();
	}

	@Test(timeout = 60000)
	public void checkDownloadsTheNewerPlugin() throws Exception {
		Files.write(new File(dir.getRoot(), "twssports.apk").toPath(), new byte[] {1, 2, 3});
		Files.write(new File(dir.getRoot(), "twscalendar.apk").toPath(), new byte[] {4, 5, 6, 7});
		// a sports plug-in newer than the installed one (its check reports VN=132181123)
		File entries = start(SPORTS + ".file=twssports.apk\n" + SPORTS + ".version=132181124\n", 1000);

		// bound at the start, the processor's check reaches the upgrade service, which asks the back end
		assertTrue(WatchConnection.idleUntil(() -> PluginUpgradeProcessor.getInstance().checkUpdate(Arrays.asList(SPORTS)) ? true : null));
		// the newer plug-in the back end answers is downloaded
		File apk = new File(OptUtil.getDownloadDir(), "twssports.apk");
		assertTrue(WatchConnection.idleUntil(() -> apk.length() == 3 ? true : null));
		assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(apk.toPath()));

		// the download has ended once the plug-in's descriptor names the downloaded file
		assertNotNull(WatchConnection.idleUntil(() -> PluginManagerHelper.getPluginDescriptorByPluginId(SPORTS)
				.getInstalledPath().endsWith("twssports.apk") ? true : null));

		// the queue is empty again; the back end now has a newer calendar plug-in too, which the next check still downloads
		server.stop();
		Files.write(entries.toPath(), (CALENDAR + ".file=twscalendar.apk\n" + CALENDAR + ".version=999999999\n").getBytes("UTF-8"));
		server = new WupServer(0, null, entries);
		server.start();
		System.setProperty(WupTransport.PROP_ADDRESS, server.getAddress());
		assertTrue(WatchConnection.idleUntil(() -> PluginUpgradeProcessor.getInstance().checkUpdate(Arrays.asList(CALENDAR)) ? true : null));
		File calendar = new File(OptUtil.getDownloadDir(), "twscalendar.apk");
		assertNotNull(WatchConnection.idleUntil(() -> calendar.length() == 4 ? true : null));
		assertArrayEquals(new byte[] {4, 5, 6, 7}, Files.readAllBytes(calendar.toPath()));
	}

	@Test(timeout = 60000)
	public void aPluginTooLargeForTheStorageDoesNotHoldUpTheNext() throws Exception {
		// one free block (4096 bytes): the sports plug-in does not fit, the calendar one does
		Files.write(new File(dir.getRoot(), "twssports.apk").toPath(), new byte[5000]);
		Files.write(new File(dir.getRoot(), "twscalendar.apk").toPath(), new byte[] {4, 5, 6, 7});
		start(SPORTS + ".file=twssports.apk\n" + SPORTS + ".version=132181124\n" + CALENDAR + ".file=twscalendar.apk\n" + CALENDAR + ".version=999999999\n", 1);
		assertTrue(WatchConnection.idleUntil(() -> PluginUpgradeProcessor.getInstance().checkUpdate(Arrays.asList(SPORTS, CALENDAR)) ? true : null));
		File calendar = new File(OptUtil.getDownloadDir(), "twscalendar.apk");
		assertNotNull(WatchConnection.idleUntil(() -> calendar.length() == 4 ? true : null));
		assertFalse(new File(OptUtil.getDownloadDir(), "twssports.apk").exists());
	}

	/** Serves these entries, starts the program signed in and paired on Wi-Fi with this many free storage blocks, and opens the watch home. */
	private File start(String entryLines, int freeBlocks) throws Exception {
		File entries = dir.newFile("entries.properties");
		Files.write(entries.toPath(), entryLines.getBytes("UTF-8"));
		server = new WupServer(0, null, entries);
		server.start();
		System.setProperty(WupTransport.PROP_ADDRESS, server.getAddress());
		ProgramStartTest.signedInAndPaired();
		Application app = ProgramRun.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, freeBlocks, freeBlocks);
		Robolectric.buildActivity(GoerHomeActivity.class, ProgramStartTest.route(app)).setup();
		return entries;
	}
}
