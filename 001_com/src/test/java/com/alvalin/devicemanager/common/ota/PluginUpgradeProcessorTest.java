package com.alvalin.devicemanager.common.ota;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alvalin.devicemanager.common.ProgramStartTest;
import com.alvalin.devicemanager.hype.home.GoerHomeActivity;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.phoneside.ProgramRun;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import qrom.component.wup.base.WupTransport;
import wupserver.WupServer;

/** From the program's start, the watch home's plug-in check goes through the bound upgrade service to the back end. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PluginUpgradeProcessorTest {
	private static final String SPORTS = "com.tencent.tws.devicemanager.sports";

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private WupServer server;

	@After
	public void stopServer() {
		System.clearProperty(WupTransport.PROP_ADDRESS);
		server.stop();
	}

	@Test(timeout = 60000)
	public void checkReachesTheBoundUpgradeService() throws Exception {
		Files.write(new File(dir.getRoot(), "TwsSports.apk").toPath(), new byte[] {1, 2, 3});
		File entries = dir.newFile("entries.properties");
		Files.write(entries.toPath(), (SPORTS + ".file=TwsSports.apk\n" + SPORTS + ".version=99999\n").getBytes("UTF-8"));
		server = new WupServer(0, null, entries);
		server.start();
		System.setProperty(WupTransport.PROP_ADDRESS, server.getAddress());
		ProgramStartTest.signedInAndPaired();
		Application app = ProgramRun.start();
		Robolectric.buildActivity(GoerHomeActivity.class, ProgramStartTest.route(app)).setup();

		// bound at the start, the processor's check reaches the upgrade service, which asks the back end
		assertTrue(WatchConnection.idleUntil(() -> PluginUpgradeProcessor.getInstance().checkUpdate(Arrays.asList(SPORTS)) ? true : null));
	}
}
