package com.alvalin.tws.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alvalin.protocal.model.sport.SportsHistory;
import com.alvalin.protocal.model.sport.SwimmingHistory;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.sports.application.SportApplication;
import com.tencent.tws.devicemanager.sports.application.SportPlugin;
import com.tencent.tws.framework.common.LanjingDeviceInfoManager;
import com.tencent.tws.framework.common.WatchLink;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.sharelib.util.HostProxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.msgpack.value.Value;
import org.msgpack.value.ValueFactory;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** Swims the band hands over are stored once, and a deleted swim takes its laps with it. */
@RunWith(RobolectricTestRunner.class)
public class BleSwimControllerTest {
	private SportApplication sports;
	private final int start = (int) (System.currentTimeMillis() / 1000) - 7200;

	@Before
	public void start() throws Exception {
		GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
		HostProxy.setApplication(RuntimeEnvironment.getApplication());
		WatchLink.signIn();
		DeviceModelHelper.getInstance().setDeviceModle(RuntimeEnvironment.getApplication(), DeviceModelHelper.DEVICE_MODEL_LANJING);
		LanjingDeviceInfoManager.getInstance().setDeviceId("band-1");
		sports = SportPlugin.start();
	}

	@After
	public void stop() throws Exception {
		SportPlugin.stop(sports);
		DeviceModelHelper.getInstance().setDeviceModle(RuntimeEnvironment.getApplication(), "");
	}

	private static void idle() throws InterruptedException {
		ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		Thread.sleep(50);
	}

	/** A 1234 m swim of one 600 s lap, as the band's history read parses it. */
	private ArrayList<SwimmingHistory> swim() {
		Value lap = ValueFactory.newArray(ValueFactory.newInteger(1), ValueFactory.newInteger(20), ValueFactory.newInteger(600));
		Value[] fields = new Value[14];
		long[] ints = {5, 0, start, start + 3600, 1234, 3600, 400, 180, 3000, 50, 25, 0, 0};
		for (int i = 0; i < ints.length; i++) {
			fields[i] = ValueFactory.newInteger(ints[i]);
		}
		fields[13] = ValueFactory.newArray(lap);
		ArrayList<SportsHistory> parsed = new ArrayList<SportsHistory>();
		SportsHistory.addToResult(ValueFactory.newArray(ValueFactory.newArray(fields)), parsed);
		ArrayList<SwimmingHistory> swims = new ArrayList<SwimmingHistory>();
		swims.add((SwimmingHistory) parsed.get(0));
		return swims;
	}

	private void stored() throws InterruptedException {
		BleSwimController.Instance.insertSwimData(swim());
		for (int i = 0; i < 100 && BleSwimController.Instance.getAllSwimWayPoints(start) == null; i++) {
			idle();
		}
	}

	@Test(timeout = 30000)
	public void aSwimSyncedAgainIsCountedOnce() throws Exception {
		stored();
		BleSwimController.Instance.insertSwimData(swim());
		for (int i = 0; i < 30 && BleSwimController.Instance.getCurrentRecord().getCounts() == 1; i++) {
			idle();
		}
		assertEquals(1, BleSwimController.Instance.getCurrentRecord().getCounts());
		assertEquals(1234, BleSwimController.Instance.getCurrentRecord().getTotalDistance());
	}

	@Test(timeout = 30000)
	public void deletingASwimRemovesItsLaps() throws Exception {
		stored();
		assertEquals(1, BleSwimController.Instance.getAllSwimWayPoints(start).size());
		assertTrue(BleSwimController.Instance.deleteWayPoints(start));
		assertNull(BleSwimController.Instance.getAllSwimWayPoints(start));
	}
}
