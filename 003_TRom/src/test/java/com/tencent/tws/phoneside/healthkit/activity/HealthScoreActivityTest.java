package com.tencent.tws.phoneside.healthkit.activity;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.calvirio.plugin.core.PluginApplication;
import com.tencent.tws.devicemanager.healthkit.dbmgr.HealthKitDBManager;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.util.TimeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * The health score screen, once closed, leaves the band's later sleep batches to be stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PluginApplication.class)
public class HealthScoreActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		HistorySleepActivityTest.startHealthkit(app);
	}

	@After
	public void tearDown() {
		MsgDispatcher.getInstance().release();
	}

	@Test(timeout = 30000)
	public void sleepBatchesAfterTheScreenClosedAreStored() throws Exception {
		Robolectric.buildActivity(HealthScoreActivity.class,
				new Intent().setComponent(new ComponentName(app, HealthScoreActivity.class))).setup().destroy();

		long yesterday = TimeUtils.getInstance().getYYMMDDMillis(System.currentTimeMillis() - 24L * 3600 * 1000);
		HistorySleepActivityTest.saveNight(yesterday - 24L * 3600 * 1000);
		HistorySleepActivityTest.saveNight(yesterday);

		while (HealthKitDBManager.getInstance().queryDaySleepData("user1", yesterday) == null) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(500));
			Thread.sleep(20);
		}
		assertNotNull(HealthKitDBManager.getInstance().queryDaySleepData("user1", yesterday - 24L * 3600 * 1000));
	}
}
