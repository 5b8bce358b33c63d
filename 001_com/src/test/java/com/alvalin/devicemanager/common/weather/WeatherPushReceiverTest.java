package com.alvalin.devicemanager.common.weather;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;

import com.alvalin.SmartBle;
import com.alvalin.devicemanager.common.guide.GuideManagerTest;
import com.alvalin.devicemanager.common.home.ForceUpgradePresenterTest;
import com.tencent.remote.wup.QubeWupBaseManager;
import com.tencent.tws.framework.common.WatchConnection;

import devicestandin.LanjingBand;
import wupserver.WupServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

/** From the program's start, the weather alarm set when the band connects sends the band the day's weather again. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = GuideManagerTest.Phone.class)
public class WeatherPushReceiverTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private WupServer server;

	@After
	public void close() {
		QubeWupBaseManager.setRemoteTest(false);
		SmartBle.getInstance().close();
		ShadowLooper.idleMainLooper();
		server.stop();
	}

	@Test(timeout = 60000)
	public void weatherAlarmSendsTheBandTheWeather() throws Exception {
		server = PaceWeatherManagerTest.weatherServer(dir, "weather.1.sTim=2026-12-15\nweather.1.sDWeaIndex=3\nweather.1.sNewCurT=21\n");
		GuideManagerTest.startAfterLogin();
		Application app = RuntimeEnvironment.getApplication();
		PaceWeatherManagerTest.placePhone(app, "Guangdong", "Shenzhen", "Nanshan");

		LanjingBand band = ForceUpgradePresenterTest.connectBand();
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		assertNotNull(WatchConnection.idleUntil(() -> weatherWrites(band) > 0 ? Boolean.TRUE : null));
		long sent = weatherWrites(band);
		// the alarm goes off
		shadowOf(alarms).getScheduledAlarms().stream()
				.filter(alarm -> WeatherAlarm.WEATHER_PUSH_ACTION.equals(shadowOf(alarm.operation).getSavedIntent().getAction()))
				.findFirst().get().operation.send();
		assertNotNull(WatchConnection.idleUntil(() -> weatherWrites(band) > sent ? Boolean.TRUE : null));
	}

	/** the band's write_weather (22) writes */
	private static long weatherWrites(LanjingBand band) {
		return band.received.stream().filter(v -> v.toString().startsWith("{22:")).count();
	}
}
