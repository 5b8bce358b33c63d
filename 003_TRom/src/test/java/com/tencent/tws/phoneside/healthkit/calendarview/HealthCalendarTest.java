package com.tencent.tws.phoneside.healthkit.calendarview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.HandlerThread;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.calvirio.plugin.core.PluginApplication;
import com.calvirio.plugin.core.PluginLauncher;
import com.tencent.tws.framework.common.CommandHandler;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.UnSupportCmdHandler;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.AccountManager.IAccountObserver;
import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.activity.HealthInfoActivity;
import com.tencent.tws.phoneside.healthkit.activity.HistorySedentaryActivity;
import com.tencent.tws.phoneside.healthkit.entity.DayHealth2;
import com.tencent.tws.phoneside.healthkit.mgr.history.HealthDBManager;
import com.tencent.tws.sharelib.util.HostProxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import TRom.RomAccountInfo;

/**
 * The history screen's menu opens the health calendar on this month, with the day that has
 * stored steps marked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PluginApplication.class)
public class HealthCalendarTest {

	@After
	public void tearDown() {
		HealthDBManager.getInstance().release();
		MsgDispatcher.getInstance().release();
	}

	@Test(timeout = 30000)
	public void historyMenuOpensThisMonthWithTheStepDayMarked() {
		Application app = RuntimeEnvironment.getApplication();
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
		Calendar now = Calendar.getInstance();
		HealthDBManager.getInstance().saveDayHealth(new DayHealth2("user1", 3000, 2.1f, 0, 0, 0, 8000, 0, now.getTimeInMillis()));

		HistorySedentaryActivity history = Robolectric.buildActivity(HistorySedentaryActivity.class,
				new Intent().setComponent(new ComponentName(app, HistorySedentaryActivity.class))).setup().get();
		shadowOf(history).clickMenuItem(R.id.action_editor);
		Intent info = shadowOf(app).getNextStartedActivity();
		assertEquals(HealthInfoActivity.class.getName(), app.getPackageManager().resolveActivity(info, 0).activityInfo.name);
		HealthInfoActivity screen = Robolectric.buildActivity(HealthInfoActivity.class, info).setup().get();

		MonthView month = (MonthView) ((ViewGroup) screen.findViewById(R.id.vp_calendar)).getChildAt(0);
		final List<String> texts = new ArrayList<String>();
		final List<Float> marks = new ArrayList<Float>();
		final Paint schemePaint = month.mSchemePaint;
		month.draw(new Canvas() {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				texts.add(text);
			}

			@Override
			public void drawCircle(float cx, float cy, float radius, Paint paint) {
				if (paint == schemePaint) {
					marks.add(cx);
				}
			}
		});
		// every day of this month, then its title
		int days = now.getActualMaximum(Calendar.DAY_OF_MONTH);
		assertEquals(days + 1, texts.size());
		assertEquals(String.valueOf(days), texts.get(days - 1));
		assertEquals(", " + now.get(Calendar.YEAR), texts.get(days).substring(texts.get(days).indexOf(',')));
		// one mark, in today's column
		Calendar first = (Calendar) now.clone();
		first.set(Calendar.DAY_OF_MONTH, 1);
		int column = (first.get(Calendar.DAY_OF_WEEK) - 1 + now.get(Calendar.DAY_OF_MONTH) - 1) % 7;
		assertEquals(1, marks.size());
		assertEquals(column * month.mItemWidth + month.mItemWidth / 2, marks.get(0), 0.5f);
	}
}
