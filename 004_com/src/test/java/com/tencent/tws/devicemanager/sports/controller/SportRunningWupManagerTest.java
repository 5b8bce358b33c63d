package com.tencent.tws.devicemanager.sports.controller;

import static org.junit.Assert.assertEquals;

import TRom.CommAppUpgradeRsp;

import com.tencent.tws.common.listener.IMessageCallback;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.sports.application.SportApplication;
import com.tencent.tws.devicemanager.sports.application.SportPlugin;
import com.tencent.tws.framework.common.LanjingDeviceInfoManager;
import com.tencent.tws.framework.common.WatchLink;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.sharelib.util.HostProxy;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import qrom.component.wup.base.WupTransport;
import wupserver.WupServer;

/** The sports app's upgrade check asks for the app itself, also after a check for another package. */
@RunWith(RobolectricTestRunner.class)
public class SportRunningWupManagerTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private SportApplication sports;
	private WupServer server;

	@After
	public void stop() throws Exception {
		SportPlugin.stop(sports);
		System.clearProperty(WupTransport.PROP_ADDRESS);
		server.stop();
		DeviceModelHelper.getInstance().setDeviceModle(RuntimeEnvironment.getApplication(), "");
	}

	@Test(timeout = 60000)
	public void upgradeCheckAfterOneForAnotherPackageAsksForThisApp() throws Exception {
		// this app (VN=181123) has version 181124 on the server, the other package version 5
		String app = RuntimeEnvironment.getApplication().getPackageName();
		Files.write(dir.newFile("app.bin").toPath(), new byte[] {1});
		Files.write(dir.newFile("other.bin").toPath(), new byte[] {2});
		File entries = dir.newFile("entries.properties");
		Files.write(entries.toPath(), (app + ".file=app.bin\n" + app + ".version=181124\n"
				+ "com.other.file=other.bin\ncom.other.version=5\n").getBytes("UTF-8"));
		server = new WupServer(0, null, entries);
		server.start();
		System.setProperty(WupTransport.PROP_ADDRESS, server.getAddress());
		GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
		HostProxy.setApplication(RuntimeEnvironment.getApplication());
		WatchLink.signIn();
		DeviceModelHelper.getInstance().setDeviceModle(RuntimeEnvironment.getApplication(), DeviceModelHelper.DEVICE_MODEL_LANJING);
		LanjingDeviceInfoManager.getInstance().setDeviceId("band-1");
		sports = SportPlugin.start();
		final HashMap<Integer, Object> answers = new HashMap<Integer, Object>();
		SportController.getInstance().registerMessageCallback(new IMessageCallback() {
			@Override
			public void onHandlerCallback(int what, Object obj, int error) {
				answers.put(what, obj);
			}
		});

		SportRunningWupManager.getInstance().checkDMCommAppUpgrade("com.other", "SN=1&VN=1&BN=1");
		for (int i = 0; i < 200 && !answers.containsKey(49); i++) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			Thread.sleep(50);
		}
		assertEquals(5, ((CommAppUpgradeRsp) answers.get(49)).iVersion);
		SportController.getInstance().checkAppUpdate();
		for (int i = 0; i < 200 && !answers.containsKey(47) && !answers.containsKey(48); i++) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			Thread.sleep(50);
		}
		assertEquals(181124, ((CommAppUpgradeRsp) answers.get(47)).iVersion);
	}
}
