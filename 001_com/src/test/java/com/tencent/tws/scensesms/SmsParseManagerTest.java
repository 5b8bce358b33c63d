package com.tencent.tws.scensesms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.proto.SmsReceivedInfo;
import com.tencent.tws.proto.SmsReceivedNotify;

import devicestandin.HypeWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A new unread SMS in the phone's SMS store goes to the watch (command 10). */
@RunWith(RobolectricTestRunner.class)
public class SmsParseManagerTest {

	/** The phone's SMS store holding one unread SMS. */
	public static class SmsStore extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			if ("0".equals(args[0])) {
				cursor.addRow(new Object[] { 5, "10086", 0, "your bill is ready", 1700000000000L });
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@After
	public void release() throws Exception {
		SmsParseManager.getInstance().unInit();
		WatchConnection.release();
	}

	@Test(timeout = 60000)
	public void newUnreadSmsIsSentToTheWatch() throws Exception {
		WatchConnection.signIn();
		HypeWatch watch = WatchConnection.connect(new HypeWatch());
		Robolectric.setupContentProvider(SmsStore.class, "sms");
		SmsParseManager.getInstance().init();

		GlobalObj.g_appContext.getContentResolver().notifyChange(Uri.parse("content://sms/inbox"), null);
		HypeWatch.Frame frame = WatchConnection.take(watch, 10);
		assertNotNull(frame);
		SmsReceivedNotify notify = new SmsReceivedNotify();
		notify.readFrom(frame.body());
		SmsReceivedInfo sms = notify.getVecSmsReceivedList().get(0);
		assertEquals("10086", sms.getStrSmsNumber());
		assertEquals("your bill is ready", sms.getStrSmsBody());
	}
}
