package com.tencent.tws.phoneside.business;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.alvalin.devicemanager.common.ProgramStartTest;
import com.alvalin.devicemanager.common.weather.PaceWeatherManagerTest;
import com.tencent.remote.wup.QubeWupBaseManager;
import com.tencent.tws.api.ILbsApiService;
import com.tencent.tws.api.LBSWeatherResult;
import com.tencent.tws.api.LbsManager;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.gdevicemanager.AppConstants;
import com.tencent.tws.phoneside.ProgramRun;

import wupserver.WupServer;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowApplication;

/** A phone app asks LBSService for a city's weather; the answer comes back to it as a broadcast. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LBSServiceTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private WupServer server;

	@After
	public void stop() {
		QubeWupBaseManager.setRemoteTest(false);
		server.stop();
	}

	@Test(timeout = 60000)
	public void phoneAppGetsTheCitysWeather() throws Exception {
		server = PaceWeatherManagerTest.weatherServer(dir, "weather.1.sTim=2026-12-15\nweather.1.sMaxT=18\n");
		ProgramStartTest.signedInAndPaired();
		Application app = ProgramRun.start();

		ILbsApiService lbs = ILbsApiService.Stub.asInterface(Robolectric.setupService(LBSService.class).onBind(null));
		long id = lbs.asyncGetWeatherInfoWithCity(app.getPackageName(), "Guangdong,Shenzhen,Nanshan").apiReqId();
		Intent answer = WatchConnection.idleUntil(() -> {
			for (Intent intent : shadowOf(app).getBroadcastIntents()) {
				if ("Action.Tws.LbsGetWeatherResult".equals(intent.getAction())) {
					return intent;
				}
			}
			return null;
		});
		LBSWeatherResult result = answer.getParcelableExtra("Result");
		assertEquals(id, result.mRequestId);
		assertEquals("18", result.getWeatherInfos()[0].mMaxT);
	}

	@Test(timeout = 60000)
	public void phoneAppsLbsManagerGetsTheCitysWeatherFromThisProgramOnly() throws Exception {
		server = PaceWeatherManagerTest.weatherServer(dir, "weather.1.sTim=2026-12-15\nweather.1.sMaxT=18\n");
		ProgramStartTest.signedInAndPaired();
		Application app = ProgramRun.start();
		ComponentName name = new ComponentName(app, LBSService.class);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(LbsManager.LBS_SERVICE_ACTION).setComponent(name), name,
				Robolectric.setupService(LBSService.class).onBind(null));

		final BlockingQueue<LBSWeatherResult> weather = new ArrayBlockingQueue<LBSWeatherResult>(1);
		LbsManager.getInstance(app).getWeatherInfoWithCity("Guangdong,Shenzhen,Nanshan",
				(resultCode, oResult) -> weather.add(oResult));
		assertEquals("18", WatchConnection.idleUntil(() -> weather.poll()).getWeatherInfos()[0].mMaxT);
		// the location and weather results are taken from this program alone
		for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
			if (receiver.intentFilter.hasAction("Action.Tws.LbsGetWeatherResult")
					|| receiver.intentFilter.hasAction("Action.Tws.LbsGetLocationResult")) {
				assertEquals(AppConstants.Permissions.TWS_BROADCAST, receiver.broadcastPermission);
			}
		}
	}
}
