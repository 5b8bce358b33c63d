package com.tencent.tws.phoneside.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;

import com.calvirio.plugin.core.PluginApplication;
import com.calvirio.plugin.core.PluginLauncher;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.phoneside.calendar.proto.CalendaInfo;
import com.tencent.tws.phoneside.calendar.tools.CalendarInfoManager;
import com.tencent.tws.sharelib.util.HostProxy;

import devicestandin.HypeWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The calendar plug-in started by the host: phone calendar events go to the watch over command 9061. */
@RunWith(RobolectricTestRunner.class)
public class CalendarSyncTest {

	/** The phone's calendar: events, reminders and calendar_alerts tables; a change notifies the events URI. */
	public static class PhoneCalendar extends ContentProvider {
		private SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			db = SQLiteDatabase.create(null);
			db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, title TEXT, eventLocation TEXT, description TEXT, dtstart INTEGER, "
					+ "dtend INTEGER, eventTimezone TEXT, allDay INTEGER, hasAlarm INTEGER, rrule TEXT, duration TEXT, calendar_id INTEGER, deleted INTEGER)");
			db.execSQL("CREATE TABLE reminders (event_id INTEGER, minutes INTEGER, method INTEGER)");
			db.execSQL("CREATE TABLE calendar_alerts (event_id INTEGER, state INTEGER)");
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return db.query(uri.getLastPathSegment(), projection, selection, args, null, null, order);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			long id = db.insert(uri.getLastPathSegment(), null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			return Uri.withAppendedPath(uri, String.valueOf(id));
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}
	}

	/** The watch acknowledges each calendar request: same request id, response, success. */
	private static HypeWatch acknowledgingWatch() {
		HypeWatch watch = new HypeWatch();
		watch.answer(9061, 9061, request -> {
			CalendaInfo got = new CalendaInfo();
			got.readFrom(request.body());
			return new CalendaInfo(got.getRequestId(), 2, got.getPlatform(), got.getRequestCmd(), 1, null, null, false);
		});
		return watch;
	}

	private static void addEvent(String title) {
		ContentValues event = new ContentValues();
		long now = System.currentTimeMillis();
		event.put("title", title);
		event.put("dtstart", now + 3600000L);
		event.put("dtend", now + 7200000L);
		event.put("eventTimezone", "UTC");
		event.put("allDay", 0);
		event.put("hasAlarm", 0);
		event.put("calendar_id", 1);
		event.put("deleted", 0);
		RuntimeEnvironment.getApplication().getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
	}

	/** Waits for the calendar_dm row of the event to have this status. */
	private static void awaitStatus(String title, int status) throws Exception {
		Integer got = WatchConnection.idleUntil(() -> {
			try (Cursor c = CalendarInfoManager.getInstance().getDatabase().query("calendar_dm", new String[] { "status" },
					"title = ?", new String[] { title }, null, null, null)) {
				return c.moveToFirst() && c.getInt(0) == status ? status : null;
			}
		});
		assertEquals(Integer.valueOf(status), got);
	}

	private static void assertRequestFor(HypeWatch watch, String title) throws Exception {
		HypeWatch.Frame frame = WatchConnection.take(watch, 9061);
		assertNotNull(frame);
		CalendaInfo info = new CalendaInfo();
		info.readFrom(frame.body());
		assertEquals(1, info.getOperateType());
		assertEquals(1, info.getRequestCmd()); // one new event
		assertEquals(title, info.getDatas().get(0).getTitle());
	}

	@After
	public void release() throws Exception {
		WatchConnection.release();
	}

	@Test(timeout = 60000)
	public void eventsReachTheWatchAndThoseAddedWhileAwayGoOnReconnect() throws Exception {
		WatchConnection.signIn();
		HypeWatch watch = WatchConnection.connect(acknowledgingWatch());
		Robolectric.setupContentProvider(PhoneCalendar.class, CalendarContract.AUTHORITY);
		PluginApplication host = new PluginApplication();
		ReflectionHelpers.callInstanceMethod(ContextWrapper.class, host, "attachBaseContext",
				ClassParameter.from(Context.class, RuntimeEnvironment.getApplication()));
		HostProxy.setApplication(host);
		assertNotNull(PluginLauncher.instance().startPlugin("com.tencent.tws.phoneside.calendar"));

		// an event added on the phone is sent to the watch; its acknowledgement marks the row synced
		addEvent("Dentist");
		assertRequestFor(watch, "Dentist");
		awaitStatus("Dentist", 1);

		// an event added while the watch is away stays pending, and goes when the watch is back
		WatchConnection.disconnect();
		addEvent("Lunch");
		awaitStatus("Lunch", 2);
		HypeWatch back = WatchConnection.connect(acknowledgingWatch());
		assertRequestFor(back, "Lunch");
		awaitStatus("Lunch", 1);
	}
}
