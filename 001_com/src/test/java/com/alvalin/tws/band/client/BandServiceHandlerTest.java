package com.alvalin.tws.band.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.HandlerThread;
import android.os.Looper;

import com.alvalin.devicemanager.band.controller.BandMessageRegistry;
import com.alvalin.tws.band.btcore.version.Version;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.phoneside.controller.BandInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicInteger;

import norvaria.SettingsReturnValue;

/**
 * The band core's answers, handed on by BandServiceHandler, reach the band path's command handlers
 * over the BLE pipe (as the band initer registers them) and from there the band device manager.
 */
@RunWith(RobolectricTestRunner.class)
public class BandServiceHandlerTest {

	@Before
	public void setUp() {
		Application app = RuntimeEnvironment.getApplication();
		GlobalObj.g_appContext = app;
		GlobalObj.CODE_SIDE = "master";
		DevMgr.getInstance().setDeviceType(1);
		HandlerThread thread = new HandlerThread("dispatch");
		thread.start();
		MsgDispatcher.getInstance().prepareToRecvMsg(BandMessageRegistry.getMessageCommands(),
				BandMessageRegistry.getMessageHandler(), thread);
		BDeviceManager.getInstance().init(app);
	}

	@After
	public void tearDown() {
		MsgDispatcher.getInstance().release();
	}

	@Test(timeout = 20000)
	public void settingsResultReachesSettingsCallbacks() throws Exception {
		final AtomicInteger settingType = new AtomicInteger();
		BDeviceManager.getInstance().registerSettingsCallback(new BDeviceManager.ISettingsCallback() {
			@Override
			public void onSettingsResult(SettingsReturnValue value) {
				settingType.set(value.getSettingType());
			}
		});

		BandServiceHandler.updateSettings(18, 0);

		while (settingType.get() == 0) {
			idleMain();
		}
		assertEquals(18, settingType.get());
	}

	@Test(timeout = 20000)
	public void batteryPowerReachesBandInfo() throws Exception {
		final AtomicInteger level = new AtomicInteger(-1);
		BDeviceManager.getInstance().addBDevicesInfoCallback(new BDeviceManager.BDevicesInfoCallback() {
			@Override
			public void onGetBDevicesInfo(int flag, BandInfo bandInfo) {
				level.set(bandInfo.getBandBatter());
			}
		});

		BandServiceHandler.updateBatteryPower(0, 87);

		while (level.get() == -1) {
			idleMain();
		}
		assertEquals(87, level.get());
	}

	@Test
	public void firmwareVersionReachesBandInfo() {
		// year, month, day, reserve, major, minor, revision, type (2: GA)
		Version version = new Version();
		ReflectionHelpers.setField(version, "versionData", new int[] {7, 11, 5, 0, 1, 2, 4, 2});

		BandServiceHandler.updateFirmwareVersion(0, version);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("GA.071105.4", BDeviceManager.getInstance().getmBandInfo().getBandSoftVersion());
	}

	private static void idleMain() throws InterruptedException {
		Thread.sleep(20);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
