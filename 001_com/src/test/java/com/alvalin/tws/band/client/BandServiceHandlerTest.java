package com.alvalin.tws.band.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.HandlerThread;
import android.os.Looper;

import com.alvalin.devicemanager.band.controller.BandMessageRegistry;
import com.alvalin.tws.band.btcore.health.History;
import com.alvalin.tws.band.btcore.version.Version;
import com.tencent.tws.devicemanager.healthkit.dbmgr.HealthKitDBManager;
import com.tencent.tws.devicemanager.healthkit.entity.DaySleep;
import com.tencent.tws.devicemanager.healthkit.mgr.HealthKitManager;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.sharelib.util.HostProxy;
import com.tencent.tws.util.TimeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import java.util.concurrent.atomic.AtomicInteger;

import TRom.RomAccountInfo;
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
	public void sleepHistoryReachesHealthStore() throws Exception {
		ReflectionHelpers.setStaticField(AccountManager.class, "sInstance", null);
		AccountManager.Stub.setInstance(new AccountManager() {
			@Override
			public void init() {
			}

			@Override
			public RomAccountInfo getLoginAccountIdInfo() {
				return new RomAccountInfo("user1", "token", 1, 1, 0, "");
			}
		});
		HostProxy.setApplication(RuntimeEnvironment.getApplication());
		HealthKitManager.getInstance().init(RuntimeEnvironment.getApplication());
		// the band's minute points from 22:00 yesterday (seconds): 2 light, 3 deep, 1 awake, 2 light
		long day = TimeUtils.getInstance().getYYMMDDMillis(System.currentTimeMillis() - 24L * 3600 * 1000);
		History history = new History();
		history.setTimeStamp(day / 1000L);
		history.setIntervel(1);
		history.setDataArray(new int[] {1, 1, 2, 2, 2, 0, 1, 1});
		history.setItem_count(8);

		BandServiceHandler.updateSleepHistory(0, history);

		DaySleep daySleep = null;
		while (daySleep == null) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(500));
			Thread.sleep(20);
			daySleep = HealthKitDBManager.getInstance().queryDaySleepData("user1", day);
		}
		assertEquals(3 * 60000L, daySleep.getDeepSleepDuraion());
		assertEquals(4 * 60000L, daySleep.getLightSleepDuraion());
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
