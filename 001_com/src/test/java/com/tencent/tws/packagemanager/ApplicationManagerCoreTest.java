package com.tencent.tws.packagemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.HandlerThread;

import com.alvalin.devicemanager.common.framework.FrameworkMsgConfig;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.LocalDevice;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.packagemanager.module.AppInstallRequest;
import com.tencent.tws.packagemanager.module.AppItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * An install query (3000) answered with whether the package is installed (3001), both sides
 * through the program's command table on the loop-back device.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationManagerCoreTest {

	@Test(timeout = 20000)
	public void installQueryIsAnsweredWithTheInstalledState() throws Exception {
		GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
		HandlerThread thread = new HandlerThread("dispatch");
		thread.start();
		MsgDispatcher.getInstance().prepareToRecvMsg(FrameworkMsgConfig.getMsgObservers(),
				FrameworkMsgConfig.getMsgObserverTypes(), thread);
		MsgSender.getInstance().init();
		ReflectionHelpers.setField(DevMgr.getInstance(), "m_oConnectedDev", LocalDevice.getInstance());
		final BlockingQueue<Boolean> installed = new ArrayBlockingQueue<Boolean>(2);
		ApplicationManagerCore.getInstance().setAppEventListener(new AppEventListener() {
			public void onPackageInstalled(String packageName, int reason) {
			}

			public void onPackageDeleted(String packageName, int reason) {
			}

			public void onPackageInfoQuery(String path, boolean isInstalled, int versionMatched, boolean isCertMatched) {
				assertEquals("/sdcard/app.apk", path);
				installed.add(isInstalled);
			}

			public void onFetchAppInfoReceived(long reqId, int flag, int iconFlag, List<AppItemInfo> appInfoList) {
			}
		});

		String self = RuntimeEnvironment.getApplication().getPackageName();
		AppMgrCommandManager.sendInstallPackageRequest(new AppInstallRequest("appmgr-queryapp-req", "/sdcard/app.apk", self, 1, "Alice&Bob"));
		assertTrue(installed.poll(10, TimeUnit.SECONDS));
		AppMgrCommandManager.sendInstallPackageRequest(new AppInstallRequest("appmgr-queryapp-req", "/sdcard/app.apk", "no.such.app", 1, ""));
		assertFalse(installed.poll(10, TimeUnit.SECONDS));
	}
}
