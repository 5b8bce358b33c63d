package com.tencent.tws.devicemanager.healthkit.datahandler;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.os.HandlerThread;
import android.util.SparseArray;

import com.tencent.tws.devicemanager.healthkit.db.DBConstant;
import com.tencent.tws.devicemanager.healthkit.entity.DaySleep;
import com.tencent.tws.devicemanager.healthkit.dbmgr.HealthKitDBManager;
import com.tencent.tws.devicemanager.healthkit.mgr.HealthKitManager;
import com.tencent.tws.framework.common.CommandHandler;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.LocalDevice;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.UnSupportCmdHandler;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;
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
import java.util.ArrayList;

import TRom.RomAccountInfo;
import norvaria.SportsHistory;
import norvaria.SportsHistoryItem;

/**
 * Sleep history the band sends (command 10041) goes through HistoryDataHandler and SleepDataHandler
 * into the health database and is served by the health provider.
 */
@RunWith(RobolectricTestRunner.class)
public class SleepHistoryToProviderTest {

	@Before
	public void setUp() {
		Application app = RuntimeEnvironment.getApplication();
		GlobalObj.g_appContext = app;
		HostProxy.setApplication(app);
		// the signed-in account the health rows belong to (Stub.setInstance keeps only the first one)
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
		HealthKitManager.getInstance().init(app);
		SparseArray<CommandHandler> handlers = new SparseArray<CommandHandler>();
		handlers.put(10041, new CommandHandler(HistoryDataHandler.class.getName()));
		// a dispatcher left registered by an earlier test keeps its own table
		MsgDispatcher.getInstance().release();
		HandlerThread thread = new HandlerThread("dispatch");
		thread.start();
		// a table another test prepared stays until released
		MsgDispatcher.getInstance().release();
		MsgDispatcher.getInstance().prepareToRecvMsg(handlers, new SparseArray<UnSupportCmdHandler>(), thread);
		MsgSender.getInstance().init();
		ReflectionHelpers.setField(DevMgr.getInstance(), "m_oConnectedDev", LocalDevice.getInstance());
	}

	@After
	public void tearDown() {
		ReflectionHelpers.setField(DevMgr.getInstance(), "m_oConnectedDev", null);
		MsgDispatcher.getInstance().release();
	}

	@Test(timeout = 20000)
	public void sleepHistoryIsStoredAndServed() throws Exception {
		// minute points from 22:00: 2 light, 3 deep, 1 awake, 2 light
		int[] points = {1, 1, 2, 2, 2, 0, 1, 1};
		long day = TimeUtils.getInstance().getYYMMDDMillis(System.currentTimeMillis() - 24L * 3600 * 1000);
		ArrayList<SportsHistoryItem> items = new ArrayList<SportsHistoryItem>();
		for (int i = 0; i < points.length; i++) {
			items.add(new SportsHistoryItem(points[i], day + i * 60000L));
		}
		MsgSender.getInstance().sendCmd(LocalDevice.getInstance(), 10041,
				new SportsHistory(day, points.length, items, 1), null);

		Cursor cursor = null;
		while (cursor == null || cursor.getCount() == 0) {
			if (cursor != null) {
				cursor.close();
			}
			ShadowSystemClock.advanceBy(Duration.ofMillis(500));
			Thread.sleep(20);
			cursor = app().getContentResolver().query(DBConstant.CONTENT_DAY_SLEEP_TABLE_URI, null,
					"userId = ?", new String[] {"user1"}, null);
		}
		cursor.moveToFirst();
		assertEquals(day, cursor.getLong(cursor.getColumnIndex("dayTime")));
		assertEquals("1-1-2-2-2-0-1-1", cursor.getString(cursor.getColumnIndex("sleepPoints")));
		cursor.close();

		DaySleep daySleep = HealthKitDBManager.getInstance().queryDaySleepData("user1", day);
		assertEquals(3 * 60000L, daySleep.getDeepSleepDuraion());
		assertEquals(4 * 60000L, daySleep.getLightSleepDuraion());
	}

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}
}
