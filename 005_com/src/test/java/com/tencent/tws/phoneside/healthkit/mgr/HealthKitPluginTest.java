package com.tencent.tws.phoneside.healthkit.mgr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.HandlerThread;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.alvalin.tws.fit.provider.RemoteProviderManager;
import com.calvirio.plugin.core.PluginApplication;
import com.calvirio.plugin.core.PluginLauncher;
import com.qq.taf.jce.JceStruct;
import com.tencent.running.data.DayHealth;
import com.tencent.running.utils.GlobelDef;
import com.tencent.tws.assistant.support.v4.app.TwsFragmentActivity;
import com.tencent.tws.framework.common.CommandHandler;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.LocalDevice;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.UnSupportCmdHandler;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.AccountManager.IAccountObserver;
import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.activity.HealthScoreActivity;
import com.tencent.tws.phoneside.healthkit.activity.HistorySedentaryActivity;
import com.tencent.tws.phoneside.healthkit.activity.HistoryStepActivity;
import com.tencent.tws.phoneside.healthkit.entity.DayHealth2;
import com.tencent.tws.phoneside.healthkit.entity.DrawPedometerData;
import com.tencent.tws.phoneside.healthkit.entity.HeartRatePoint;
import com.tencent.tws.phoneside.healthkit.entity.MonthHealthSummary;
import com.tencent.tws.phoneside.healthkit.entity.SedentaryOfsleepDataArray;
import com.tencent.tws.phoneside.healthkit.entity.SedentaryRecord;
import com.tencent.tws.phoneside.healthkit.fragment.PedometerFragment;
import com.tencent.tws.phoneside.healthkit.utils.TimeUtils2;
import com.tencent.tws.phoneside.healthkit.mgr.history.HealthDBManager;
import com.tencent.tws.phoneside.healthkit.mgr.history.HealthHistoryManager;
import com.tencent.tws.phoneside.healthkit.utils.HealthHistoryPrefs;
import com.tencent.tws.proto.HealthData;
import com.tencent.tws.proto.HealthDataArray;
import com.tencent.tws.proto.HealthDataEx;
import com.tencent.tws.proto.HealthDataExArray;
import com.tencent.tws.proto.SedentaryOfsleepData;
import com.tencent.tws.proto.StepGoalInfo;
import com.tencent.tws.sharelib.util.HostProxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import TRom.RomAccountInfo;
import TRom.RunHeartratePoint;
import TRom.RunHeartrateTrack;
import qrom.component.wup.base.WupTransport;
import wupserver.WupServer;

/**
 * The healthkit plug-in started by the host's plug-in launcher: what the watch sends on its
 * registered commands is stored in the plug-in's health database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PluginApplication.class)
public class HealthKitPluginTest {
	static final String USER = "user1";

	@Before
	public void setUp() {
		PluginApplication app = (PluginApplication) RuntimeEnvironment.getApplication();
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
				return new RomAccountInfo(USER, "token", 1, 1, 0, "");
			}
		});
		HandlerThread thread = new HandlerThread("dispatch");
		thread.start();
		MsgDispatcher.getInstance().prepareToRecvMsg(new SparseArray<CommandHandler>(),
				new SparseArray<UnSupportCmdHandler>(), thread);
		MsgSender.getInstance().init();
		ReflectionHelpers.setField(DevMgr.getInstance(), "m_oConnectedDev", LocalDevice.getInstance());
		// a fresh launcher: the plug-in's Application is created on this test's host
		ReflectionHelpers.setStaticField(PluginLauncher.class, "sInstance", null);
		PluginLauncher.instance().startPlugin("com.tencent.tws.phoneside.healthkit");
	}

	@After
	public void tearDown() {
		// the stores are opened again on the next test's host
		HealthDBManager.getInstance().release();
		HealthDataHandler2.getInstance().release();
		ReflectionHelpers.setField(DevMgr.getInstance(), "m_oConnectedDev", null);
		MsgDispatcher.getInstance().release();
	}

	/** the watch sends cmd on the loop-back device */
	static void watchSends(int cmd, JceStruct data) {
		MsgSender.getInstance().sendCmd(LocalDevice.getInstance(), cmd, data, null);
	}

	/** waits (main looper running) until the answer is non-null */
	static <T> T await(Callable<T> answer) throws Exception {
		for (int i = 0; i < 500; i++) {
			T t = answer.call();
			if (t != null) {
				return t;
			}
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		throw new AssertionError("no answer");
	}

	@Test(timeout = 20000)
	public void watchStepsAreStoredAsTheDay() throws Exception {
		ArrayList<HealthData> steps = new ArrayList<HealthData>();
		steps.add(new HealthData("watch1", 1, 4321, System.currentTimeMillis(), 0));
		watchSends(52, new HealthDataArray(steps));

		DayHealth2 today = await(() -> HealthDBManager.getInstance().queryTodayHealth(USER));
		assertEquals(4321, today.getTotalStep());
		// the raw sample is kept for the health feed until it is committed
		await(() -> {
			HealthDataArray notSent = HealthDataHandler2.getInstance().getNotSentHealthData();
			return notSent != null && notSent.getHealthDatas().stream().anyMatch(d -> d.getValue() == 4321) ? true : null;
		});
	}

	@Test(timeout = 20000)
	public void watchHeartRatesGiveTheDayRange() throws Exception {
		// yesterday: four beats a minute apart at 10:00 (60) and at 12:00 (100)
		long day = TimeUtils2.getInstance().getDayTime(System.currentTimeMillis()) - 24L * 3600000L;
		ArrayList<HealthDataEx> rates = new ArrayList<HealthDataEx>();
		for (int i = 0; i < 4; i++) {
			rates.add(new HealthDataEx("watch1", 2, 60, day + 10 * 3600000L + i * 60000L, 0, -1, 0, 3));
			rates.add(new HealthDataEx("watch1", 2, 100, day + 12 * 3600000L + i * 60000L, 0, -1, 0, 3));
		}
		watchSends(7201, new HealthDataExArray(rates));

		DayHealth2 stored = await(() -> {
			DayHealth2 d = HealthDBManager.getInstance().queryDayHealth(USER, day);
			return d != null && d.getHeartRateMax() > 0 ? d : null;
		});
		assertEquals(60, stored.getHeartRateMin());
		assertEquals(100, stored.getHeartRateMax());
	}

	@Test(timeout = 20000)
	public void watchHeartRatesOfTwoMonthsGiveBothMonthSummaries() throws Exception {
		// the last day of last month (70) and today (90)
		long today = TimeUtils2.getInstance().getDayTime(System.currentTimeMillis());
		long lastMonthDay = TimeUtils2.getInstance().getMonthStart(today) - 24L * 3600000L;
		ArrayList<HealthDataEx> rates = new ArrayList<HealthDataEx>();
		for (int i = 0; i < 4; i++) {
			rates.add(new HealthDataEx("watch1", 2, 70, lastMonthDay + 10 * 3600000L + i * 60000L, 0, -1, 0, 3));
			rates.add(new HealthDataEx("watch1", 2, 90, today + i * 60000L, 0, -1, 0, 3));
		}
		watchSends(7201, new HealthDataExArray(rates));

		assertEquals(70, await(() -> HealthDBManager.getInstance().queryMonthHealth(USER, lastMonthDay)).getHeartMax());
		// this month's is refreshed last: the handler's work is done before the next test's store opens
		assertEquals(90, await(() -> {
			MonthHealthSummary month = HealthDBManager.getInstance().queryMonthHealth(USER, today);
			return month != null && month.getHeartMax() > 0 ? month : null;
		}).getHeartMax());
	}

	@Test(timeout = 20000)
	public void watchSedentaryIsStored() throws Exception {
		long now = System.currentTimeMillis();
		ArrayList<SedentaryOfsleepData> sits = new ArrayList<SedentaryOfsleepData>();
		sits.add(new SedentaryOfsleepData("watch1", now - 3600000L, now, 60, -1));
		watchSends(9311, new SedentaryOfsleepDataArray(sits));

		ArrayList<SedentaryRecord> stored = await(() -> {
			ArrayList<SedentaryRecord> r = HealthDBManager.getInstance().querySedentaryByRange(USER, now - 3600000L, now);
			return r != null && r.size() > 0 ? r : null;
		});
		assertEquals(60, stored.get(0).getSedentaryMinutes());
	}

	@Test(timeout = 20000)
	public void watchStepGoalIsTheDayTarget() throws Exception {
		long now = System.currentTimeMillis();
		watchSends(9110, new StepGoalInfo(now, 8000));

		long day = TimeUtils2.getInstance().getDayTime(now);
		DayHealth2 today = await(() -> {
			DayHealth2 d = HealthDBManager.getInstance().queryDayHealth(USER, day);
			return d != null && d.getStepTarget() == 8000 ? d : null;
		});
		assertEquals(8000, today.getStepTarget());
	}

	@Test(timeout = 20000)
	public void watchTrainingIsStoredWithItsPoints() throws Exception {
		long start = System.currentTimeMillis() - 600000L;
		ArrayList<RunHeartratePoint> points = new ArrayList<RunHeartratePoint>();
		points.add(new RunHeartratePoint(start + 60000L, 130, 0, 0));
		points.add(new RunHeartratePoint(start + 120000L, 150, 0, 0));
		watchSends(9170, new RunHeartrateTrack(0L, USER, 1, start, start + 600000L, 600L, 150, 130, 140, 2,
				"", "", 170, 1, 60, points));

		// the points are stored after the track
		await(() -> {
			ArrayList<HeartRatePoint> p = HealthDBManager.getInstance().queryHeartRatePoints(USER, String.valueOf(start));
			return p != null && p.size() == 2 ? p : null;
		});
		assertEquals(150, HealthDBManager.getInstance().queryHeartRateTrack(USER, String.valueOf(start)).getMaxHeartrate());
	}

	@Test(timeout = 20000)
	public void storedDaysAreServedToTheSportsPlugin() throws Exception {
		long yesterday = System.currentTimeMillis() - 24L * 3600000L;
		ArrayList<HealthData> steps = new ArrayList<HealthData>();
		steps.add(new HealthData("watch1", 1, 9876, yesterday, 0));
		watchSends(52, new HealthDataArray(steps));

		GlobelDef.getInstance().setContext(RuntimeEnvironment.getApplication());
		ArrayList<DayHealth> served = await(() -> RemoteProviderManager.getInstance().queryDayHealthProvider(USER, yesterday, yesterday));
		assertEquals(9876, served.get(0).getTotalStep());
	}

	@Test(timeout = 30000)
	public void watchDaysAreReportedToTheServerAndPulledBackOnAFreshPhone() throws Exception {
		WupServer server = new WupServer(0, null, null);
		server.start();
		System.setProperty(WupTransport.PROP_ADDRESS, server.getAddress());
		try {
			long yesterday = System.currentTimeMillis() - 24L * 3600000L;
			ArrayList<HealthData> steps = new ArrayList<HealthData>();
			steps.add(new HealthData("watch1", 1, 6543, yesterday, 0));
			watchSends(52, new HealthDataArray(steps));
			// stored, then reported: nothing is left undelivered
			await(() -> HealthDBManager.getInstance().queryAllDayHealth(USER) != null
					&& HealthDBManager.getInstance().queryNotCommitDayHealth(USER, true).isEmpty() ? true : null);

			// a phone with an empty store pulls the day back from the server
			HealthDBManager.getInstance().release();
			RuntimeEnvironment.getApplication().deleteDatabase("new_health.db");
			HealthHistoryPrefs.setBoolean(RuntimeEnvironment.getApplication(), "already_pull_health_data_from_server", false);
			HealthHistoryManager.getInstance().reportHealth(true);
			long day = TimeUtils2.getInstance().getDayTime(yesterday);
			assertEquals(6543, await(() -> HealthDBManager.getInstance().queryDayHealth(USER, day)).getTotalStep());
		} finally {
			System.clearProperty(WupTransport.PROP_ADDRESS);
			server.stop();
		}
	}

	/** the screen opened as the sports plug-in opens it: an explicit component of the plug-in */
	static Intent launch(Class<?> screen) {
		return new Intent(Intent.ACTION_VIEW).setComponent(new ComponentName("com.tencent.tws.phoneside.healthkit", screen.getName()));
	}

	/** waits until the view shows the text */
	static void awaitText(View view, int id, String text) throws Exception {
		await(() -> text.equals(((TextView) view.findViewById(id)).getText().toString()) ? true : null);
	}

	@Test(timeout = 30000)
	public void scoreScreenShowsTheStoredDayAndOpensItsSedentaryHistory() throws Exception {
		long now = System.currentTimeMillis();
		long day = TimeUtils2.getInstance().getDayTime(now);
		ArrayList<HealthData> steps = new ArrayList<HealthData>();
		steps.add(new HealthData("watch1", 1, 4321, now, 0));
		watchSends(52, new HealthDataArray(steps));
		ArrayList<SedentaryOfsleepData> sits = new ArrayList<SedentaryOfsleepData>();
		sits.add(new SedentaryOfsleepData("watch1", day + 3600000L, day + 9000000L, 90, -1));
		watchSends(9311, new SedentaryOfsleepDataArray(sits));
		await(() -> HealthDBManager.getInstance().hasSedentaryData(USER) && HealthDBManager.getInstance().queryTodayHealth(USER) != null ? true : null);

		HealthScoreActivity score = Robolectric.buildActivity(HealthScoreActivity.class, launch(HealthScoreActivity.class)).setup().get();
		awaitText(score.findViewById(R.id.list_health_score_item_step), R.id.health_score_item_score_main_tv, "4321");

		score.findViewById(R.id.list_health_score_item_sedentary).performClick();
		Intent history = shadowOf(score).getNextStartedActivity();
		assertEquals(HistorySedentaryActivity.class.getName(), history.getComponent().getClassName());
		View total = Robolectric.buildActivity(HistorySedentaryActivity.class, history).setup().get().findViewById(R.id.totalSedentaryTv);
		awaitText(total, R.id.hour, "1");
		awaitText(total, R.id.minute, "30");
	}

	@Test(timeout = 30000)
	public void stepHistoryShowsTheStoredDay() throws Exception {
		ArrayList<HealthData> steps = new ArrayList<HealthData>();
		steps.add(new HealthData("watch1", 1, 5678, System.currentTimeMillis(), 0));
		watchSends(52, new HealthDataArray(steps));
		await(() -> HealthDBManager.getInstance().queryTodayHealth(USER));

		HistoryStepActivity history = Robolectric.buildActivity(HistoryStepActivity.class, launch(HistoryStepActivity.class)).setup().get();
		awaitText(history.getWindow().getDecorView(), R.id.best_step, "5678");
	}

	@Test(timeout = 30000)
	public void pedometerPageChartsTheStoredDay() throws Exception {
		ArrayList<HealthData> steps = new ArrayList<HealthData>();
		steps.add(new HealthData("watch1", 1, 3456, System.currentTimeMillis(), 0));
		watchSends(52, new HealthDataArray(steps));
		await(() -> HealthDBManager.getInstance().queryTodayHealth(USER));

		TwsFragmentActivity home = Robolectric.buildActivity(TwsFragmentActivity.class).setup().get();
		PedometerFragment pedometer = new PedometerFragment();
		home.getFragmentManager().beginTransaction().add(android.R.id.content, pedometer).commitNow();
		View chart = pedometer.getView().findViewById(R.id.pedometer_chart);
		await(() -> {
			ArrayList<DrawPedometerData> drawn = ReflectionHelpers.getField(chart, "mDrawDatas");
			return drawn != null && drawn.stream().anyMatch(d -> d.getStepValue() == 3456) ? true : null;
		});
	}
}
