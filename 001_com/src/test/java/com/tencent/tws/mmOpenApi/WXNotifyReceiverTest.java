package com.tencent.tws.mmOpenApi;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.tencent.tws.framework.common.WatchConnection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** WeChat's new-message broadcast makes the receiver read that user's unread messages from WeChat's provider. */
@RunWith(RobolectricTestRunner.class)
public class WXNotifyReceiverTest {
	static final List<String> queries = new ArrayList<String>();

	/** WeChat's unread-message provider, answering one row. */
	public static class UnreadMsgs extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			queries.add(uri + " " + Arrays.toString(selectionArgs));
			MatrixCursor cursor = new MatrixCursor(new String[] {"a", "b", "c", "d", "e", "f", "g"});
			cursor.addRow(new Object[] {"1", "", "hi", "", "friend", "0", "text"});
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
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	@Test(timeout = 30000)
	public void newMessageReadsTheUnreadMessagesOfThatUser() {
		WatchConnection.signIn();
		Robolectric.setupContentProvider(UnreadMsgs.class, "com.tencent.mm.plugin.ext.message");
		Intent intent = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_NOTIFY_MSG")
				.addCategory("com.tencent.mm.category.com.tencent.tws.gdevicemanager")
				.setPackage(RuntimeEnvironment.getApplication().getPackageName())
				.putExtra("EXTRA_EXT_OPEN_NOTIFY_TYPE", "NEW_MESSAGE")
				.putStringArrayListExtra("EXTRA_EXT_OPEN_USER_DATA", new ArrayList<String>(Arrays.asList("user-9,3,x")));
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		ShadowLooper.idleMainLooper();
		assertEquals(Arrays.asList("content://com.tencent.mm.plugin.ext.message/unReadMsgs?appid=wx-test&source=openapi&count=3 [user-9]"), queries);
	}
}
