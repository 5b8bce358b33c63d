package com.alvalin.devicemanager.common.ota.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.alvalin.devicemanager.common.ota.aidl.DownloadCallback;
import com.alvalin.devicemanager.common.ota.aidl.IPluginUpgradeService;
import com.tencent.tws.framework.global.GlobalObj;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import qrom.component.wup.base.WupTransport;
import wupserver.WupServer;

/** The home's plug-in check, through the bound upgrade service, reports the plug-ins the back end has newer. */
@RunWith(RobolectricTestRunner.class)
public class PluginUpgradeServiceTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private WupServer server;

	@After
	public void stopServer() {
		System.clearProperty(WupTransport.PROP_ADDRESS);
		server.stop();
	}

	@Test(timeout = 30000)
	public void checkReportsTheNewerPlugin() throws Exception {
		Files.write(new File(dir.getRoot(), "TwsSports.apk").toPath(), new byte[] {1, 2, 3});
		File entries = dir.newFile("entries.properties");
		try (FileWriter w = new FileWriter(entries)) {
			w.write("com.tencent.tws.devicemanager.sports.file=TwsSports.apk\ncom.tencent.tws.devicemanager.sports.version=99999\n");
		}
		server = new WupServer(0, null, entries);
		server.start();
		System.setProperty(WupTransport.PROP_ADDRESS, server.getAddress());
		Application app = RuntimeEnvironment.getApplication();
		GlobalObj.g_appContext = app;

		PluginUpgradeService service = Robolectric.buildService(PluginUpgradeService.class).create().get();
		IPluginUpgradeService binder = IPluginUpgradeService.Stub.asInterface(
				service.onBind(new Intent(app, PluginUpgradeService.class)));
		final AtomicInteger needUpgrade = new AtomicInteger(-1);
		binder.registerCallback(new DownloadCallback.Stub() {
			@Override
			public void onNeedUpgrade(int count) {
				needUpgrade.set(count);
			}

			@Override
			public void onFail(int errorCode) {
			}

			@Override
			public void onTaskCountChanged(int downloadTaskCount) {
			}

			@Override
			public void onTaskStatusChanged(String path, int taskStatus, int progress) {
			}

			@Override
			public void onError(String path, int errorCode) {
			}

			@Override
			public void onFinishOneTask(String path, String localFilePath) {
			}

			@Override
			public void onFinishAllTasks() {
			}
		});

		assertTrue(binder.checkUpdate(Arrays.asList("com.tencent.tws.devicemanager.sports", "com.tencent.tws.phoneside.calendar")));
		for (int i = 0; i < 500 && needUpgrade.get() < 0; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		assertEquals(1, needUpgrade.get());
	}
}
