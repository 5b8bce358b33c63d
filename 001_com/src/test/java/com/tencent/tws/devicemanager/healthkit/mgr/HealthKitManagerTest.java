package com.tencent.tws.devicemanager.healthkit.mgr;

import static org.junit.Assert.assertEquals;

import TRom.pacesportstep.StepPerDay;
import TRom.pacesportstep.StepPerMin;
import TRom.pacesportstep.UploadStepRsp;

import com.alvalin.SmartBle;
import com.alvalin.devicemanager.common.guide.GuideManagerTest;
import com.alvalin.devicemanager.common.home.ForceUpgradePresenterTest;
import com.tencent.tws.devicemanager.healthkit.dbmgr.HealthKitDBManager;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.util.TimeUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import qrom.component.wup.base.WupTransport;
import wupserver.WupServer;

/** From the program's start, the band's health manager pulls the account's days kept on the server. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = GuideManagerTest.Phone.class)
public class HealthKitManagerTest {

	private WupServer server;

	@After
	public void close() {
		SmartBle.getInstance().close();
		ShadowLooper.idleMainLooper();
		System.clearProperty(WupTransport.PROP_ADDRESS);
		server.stop();
	}

	@Test(timeout = 60000)
	public void bandOnANewPhonePullsTheAccountsDays() throws Exception {
		server = new WupServer(0, null, null);
		server.start();
		System.setProperty(WupTransport.PROP_ADDRESS, server.getAddress());
		GuideManagerTest.startAfterLogin();
		// the account's day, uploaded from its earlier phone
		long day = TimeUtils.getInstance().getYYMMDDMillis(System.currentTimeMillis() - 24L * 3600000L, true);
		ArrayList<StepPerDay> days = new ArrayList<StepPerDay>();
		days.add(new StepPerDay(day, 0, 7654, new ArrayList<StepPerMin>()));
		CountDownLatch uploaded = new CountDownLatch(1);
		PaceSportStepWupManager.getInstance().uploadAllStep(days, new PaceSportStepWupManager.UploadStepCallBack() {
			@Override
			public void onGetMessageSuc(UploadStepRsp rsp) {
				uploaded.countDown();
			}

			@Override
			public void onGetMessageFail(int resultCode, int errorCode) {
			}
		});
		uploaded.await(10, TimeUnit.SECONDS);

		ForceUpgradePresenterTest.connectBand();
		assertEquals(7654, WatchConnection.idleUntil(() -> HealthKitDBManager.getInstance().dayHealthQuery("13800000000", day)).getCurStep());
	}
}
