package com.tencent.tws.phoneside.healthkit.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.HandlerThread;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.calvirio.plugin.core.PluginApplication;
import com.calvirio.plugin.core.PluginLauncher;
import com.tencent.tws.devicemanager.healthkit.datahandler.SleepDataHandler;
import com.tencent.tws.devicemanager.healthkit.dbmgr.HealthKitDBManager;
import com.tencent.tws.devicemanager.healthkit.entity.DaySleep;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.common.CommandHandler;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.UnSupportCmdHandler;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.AccountManager.IAccountObserver;
import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.sharelib.util.HostProxy;
import com.tencent.tws.util.TimeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;

import TRom.RomAccountInfo;
import norvaria.SportsHistory;
import norvaria.SportsHistoryItem;

/**
 * The sleep history screen: its week page shows the stored nights' average sleep.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PluginApplication.class)
public class HistorySleepActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		startHealthkit(app);
	}

	/** The healthkit plug-in started as the host starts it, for a logged-in user1. */
	static void startHealthkit(Application app) {
		GlobalObj.g_appContext = app;
		HostProxy.setApplication(app);
		AccountManager.Stub.setInstance(new AccountManager() {
			@Override
			public void init() {
			}

			@Override
			public void addAccountObserver(IAccountObserver observer) {
			}

			@Override
			public void removeAccountObserver(IAccountObserver observer) {
			}

			@Override
			public RomAccountInfo getLoginAccountIdInfo() {
				return new RomAccountInfo("user1", "token", 1, 1, 0, "");
			}
		});
		HandlerThread thread = new HandlerThread("dispatch");
		thread.start();
		MsgDispatcher.getInstance().prepareToRecvMsg(new SparseArray<CommandHandler>(),
				new SparseArray<UnSupportCmdHandler>(), thread);
		PluginLauncher.instance().startPlugin("com.tencent.tws.phoneside.healthkit");
	}

	@After
	public void tearDown() {
		MsgDispatcher.getInstance().release();
	}

	@Test(timeout = 30000)
	public void nightWithSecondsOfDeepAndLightSleepShowsNoAverage() {
		long day = TimeUtils.getInstance().getYYMMDDMillis(System.currentTimeMillis() - 24L * 3600 * 1000);
		HealthKitDBManager.getInstance().daySleepInsertOrUpdate(new DaySleep("user1", day, 90000, 30000, 30000, 0, 2,
				30000, null, null, null, null, 0, DeviceModelHelper.getInstance().getCurrentDeviceId()), true, 0);

		HistorySleepActivity screen = open();

		assertEquals(View.VISIBLE, averageSleep(screen, R.id.empty).getVisibility());
	}

	@Test(timeout = 30000)
	public void sleepHistoryArrivingWhileOpenShowsOnTheWeekPage() throws Exception {
		HistorySleepActivity screen = open();
		assertEquals(View.VISIBLE, averageSleep(screen, R.id.empty).getVisibility());

		saveNight(TimeUtils.getInstance().getYYMMDDMillis(System.currentTimeMillis() - 24L * 3600 * 1000));

		while (averageSleep(screen, R.id.empty).getVisibility() == View.VISIBLE) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(500));
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertEquals("7", averageSleep(screen, R.id.minute).getText().toString());
	}

	private HistorySleepActivity open() {
		return Robolectric.buildActivity(HistorySleepActivity.class,
				new Intent().setComponent(new ComponentName(app, HistorySleepActivity.class))).setup().get();
	}

	/** A view of the average sleep on the week page. */
	private static TextView averageSleep(HistorySleepActivity screen, int id) {
		View[] pages = (View[]) ReflectionHelpers.getField(screen, "pageArray");
		return (TextView) pages[0].findViewById(R.id.maxDeepSleep).findViewById(id);
	}

	/** A night the band reports: 2 light, 3 deep, 1 awake, 2 light minutes from the day's start. */
	static void saveNight(long day) {
		int[] points = {1, 1, 2, 2, 2, 0, 1, 1};
		ArrayList<SportsHistoryItem> items = new ArrayList<SportsHistoryItem>();
		for (int i = 0; i < points.length; i++) {
			items.add(new SportsHistoryItem(points[i], day + i * 60000L));
		}
		SleepDataHandler.getInstance().saveSleepData2DB(new SportsHistory(day, points.length, items, 1), false);
	}
}
