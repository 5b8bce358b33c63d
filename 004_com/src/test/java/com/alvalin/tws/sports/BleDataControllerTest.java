package com.alvalin.tws.sports;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.alvalin.SmartBle;
import com.alvalin.SmartBleGattTest;
import com.alvalin.tws.ble.running.LocalRunningTrack;
import com.alvalin.tws.swim.data.LocalSwimTrack;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.sports.application.SportApplication;
import com.tencent.tws.devicemanager.sports.application.SportPlugin;
import com.tencent.tws.framework.common.LanjingDeviceInfoManager;
import com.tencent.tws.framework.common.WatchLink;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.sharelib.util.HostProxy;

import devicestandin.LanjingBand;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.msgpack.value.ArrayValue;
import org.msgpack.value.Value;
import org.msgpack.value.ValueFactory;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** A band history pull (the read-history broadcast) files each session the band holds under its sport. */
@RunWith(RobolectricTestRunner.class)
public class BleDataControllerTest {
	private SportApplication sports;
	private static final int READ_SPORTS_HISTORY = 0x33;

	@After
	public void close() throws Exception {
		SportPlugin.stop(sports);
		SmartBle.getInstance().close();
		DeviceModelHelper.getInstance().setDeviceModle(RuntimeEnvironment.getApplication(), "");
	}

	private static Value ints(long... values) {
		Value[] list = new Value[values.length];
		for (int i = 0; i < values.length; i++) {
			list[i] = ValueFactory.newInteger(values[i]);
		}
		return ValueFactory.newArray(list);
	}

	@Test(timeout = 60000)
	public void pulledSessionsAreFiledUnderTheirSports() throws Exception {
		final Application app = RuntimeEnvironment.getApplication();
		GlobalObj.g_appContext = app;
		HostProxy.setApplication(app);
		WatchLink.signIn();
		DeviceModelHelper.getInstance().setDeviceModle(app, DeviceModelHelper.DEVICE_MODEL_LANJING);
		LanjingDeviceInfoManager.getInstance().setDeviceId("band-1");

		LanjingBand band = SmartBleGattTest.connect(app, "00:11:22:33:AA:CC");

		// the band holds a run and a swim of the last hours: page 0 counts the pages, one session a page
		final long now = System.currentTimeMillis() / 1000;
		ArrayList<Value> runFields = new ArrayList<Value>(ints(2, 0, now - 7200, now - 5400, 5230, 1800, 300, 344, 5000, 140)
				.asArrayValue().list());
		runFields.add(ints(60, 300, 900, 500, 40)); // seconds in each heart-rate zone
		runFields.add(ints(340, 348)); // seconds per km
		final Value run = ValueFactory.newArray(runFields);
		final Value swim = ints(5, 0, now - 3600, now - 1800, 1000, 1800, 200, 180, 1500, 40, 25);
		band.answer(READ_SPORTS_HISTORY, new LanjingBand.Answer() {
			@Override
			public Value answer(ArrayValue request) {
				int page = request.get(1).asIntegerValue().asInt();
				if (page == 0) {
					return ints(0, 3);
				}
				ArrayList<Value> items = new ArrayList<Value>();
				items.add(ValueFactory.newInteger(page));
				items.add(page == 1 ? run : swim);
				return ValueFactory.newArray(items);
			}
		});

		// the plug-in started as the host starts it, then the band sync asks for the sports history
		sports = SportPlugin.start();
		app.sendBroadcast(new Intent("com.alvalin.tws.ble.readhistory"));

		ArrayList<LocalRunningTrack> runs = null;
		ArrayList<LocalSwimTrack> swims = null;
		for (int i = 0; i < 300 && (runs == null || runs.isEmpty() || swims == null || swims.isEmpty()); i++) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			Thread.sleep(50);
			runs = BleSportController.Instance.getAllRunTracks();
			swims = BleSwimController.Instance.getAllLocalSwimTracks();
		}
		assertEquals(1, runs.size());
		assertEquals(5230, runs.get(0).getDistance());
		assertEquals(1, swims.size());
		assertEquals(1000, swims.get(0).getDistance());
	}
}
