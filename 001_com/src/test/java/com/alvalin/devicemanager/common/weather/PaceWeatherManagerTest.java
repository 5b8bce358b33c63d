package com.alvalin.devicemanager.common.weather;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

import com.alvalin.SmartBle;
import com.alvalin.SmartBleGattTest;
import com.alvalin.protocal.IPaceProtocal;
import com.tencent.remote.wup.QubeWupBaseManager;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;

import devicestandin.LanjingBand;
import wupserver.WupServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.msgpack.value.ValueFactory;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** The Lanjing band asks for weather (noti_sync_weather); the day's weather of the phone's city (named in Chinese) goes back as write_weather (22). */
@RunWith(RobolectricTestRunner.class)
public class PaceWeatherManagerTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private WupServer server;

	@After
	public void tearDown() {
		QubeWupBaseManager.setRemoteTest(false);
		SmartBle.getInstance().close();
		server.stop();
	}

	@Test(timeout = 30000)
	public void bandAskingGetsTodaysWeather() throws Exception {
		Application context = RuntimeEnvironment.getApplication();
		GlobalObj.g_appContext = context;
		// the city's own days (its name escaped, as a properties file holds it), and the days of anywhere else
		server = weatherServer(dir, "weather.\\u5e7f\\u4e1c,\\u6df1\\u5733,\\u5357\\u5c71.1.sTim=2026-12-15\n"
				+ "weather.\\u5e7f\\u4e1c,\\u6df1\\u5733,\\u5357\\u5c71.1.sDWeaIndex=3\n"
				+ "weather.\\u5e7f\\u4e1c,\\u6df1\\u5733,\\u5357\\u5c71.1.sNewCurT=21\n"
				+ "weather.1.sTim=2026-12-15\nweather.1.sDWeaIndex=0\nweather.1.sNewCurT=30\n");
		// the phone's geocoder places it in Shenzhen, Nanshan, named in Chinese
		placePhone(context, "\u5e7f\u4e1c", "\u6df1\u5733", "\u5357\u5c71");

		DeviceModelHelper.getInstance().setDeviceModle(context, DeviceModelHelper.DEVICE_MODEL_LANJING);
		LanjingBand band = SmartBleGattTest.connect(context, "00:11:22:33:AA:BB");

		PaceWeatherManager.getInstance().init();
		band.send(0x6B, ValueFactory.newInteger(0));
		String want = "{22:[" + IPaceProtocal.WeatherType.WEATHER_TYPE_RAIN_LIGHT.getData() + ",21]}";
		String sent = "";
		for (int i = 0; i < 1000 && !sent.contains(want); i++) {
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
			Thread.sleep(10);
			sent = band.received.toString();
		}
		assertTrue(sent, sent.contains(want));
		// the day's weather the program made carries the city's name as it reads it back
		assertTrue(ShadowLog.getLogsForTag("PaceWeatherManager").stream().anyMatch(
				l -> l.msg.contains("WeatherInfo [mCityName=\u5e7f\u4e1c,\u6df1\u5733,\u5357\u5c71,")));
	}

	/** The phone is in China; its weather calls go to a back end answering from these entries. */
	public static WupServer weatherServer(TemporaryFolder dir, String entries) throws Exception {
		Locale.setDefault(Locale.CHINA);
		File file = dir.newFile("entries.properties");
		Files.write(file.toPath(), entries.getBytes("UTF-8"));
		WupServer server = new WupServer(0, null, file);
		server.start();
		QubeWupBaseManager.setRemoteTest(true);
		QubeWupBaseManager.setWupTestAddress(server.getAddress());
		return server;
	}

	/** The phone is in Shenzhen, Nanshan (by GPS), and its geocoder names the place with these words. */
	public static void placePhone(Application context, String adminArea, String locality, String subLocality) {
		shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(22.54);
		here.setLongitude(113.93);
		here.setTime(System.currentTimeMillis());
		shadowOf(lm).simulateLocation(here);
		Address address = new Address(Locale.CHINA);
		address.setAdminArea(adminArea);
		address.setLocality(locality);
		address.setSubLocality(subLocality);
		shadowOf(com.tencent.lbs.LocationManager.getInstance().getGeocoder()).setFromLocation(Collections.singletonList(address));
	}
}
