package com.tencent.tws.phoneside.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.HandlerThread;
import android.telephony.SmsManager;

import com.alvalin.devicemanager.common.framework.FrameworkMsgConfig;
import com.qq.taf.jce.JceOutputStream;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.proto.PhoneCallBackReq;
import com.tencent.tws.proto.SmsSendReq;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The watch asks the phone to send an SMS (command 15) or to mark a sender's SMS read (201), routed by the command table. */
@RunWith(RobolectricTestRunner.class)
public class SmsApiModuleTest {

	/** The phone's SMS inbox: one unread SMS from 10086; keeps what is marked read. */
	public static class Inbox extends ContentProvider {
		static final List<String> READ = new CopyOnWriteArrayList<String>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			if ("10086".equals(args[0]) && "0".equals(args[1])) {
				cursor.addRow(new Object[] { 5, "10086", 0 });
			}
			return cursor;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			if ("1".equals(values.getAsString("read"))) {
				READ.add(args[0]);
			}
			return 1;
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
	}

	@After
	public void tearDown() {
		MsgDispatcher.getInstance().release();
		ReflectionHelpers.setField(SmsManager.getDefault(), "mSubId", Integer.MAX_VALUE);
	}

	@Test(timeout = 30000)
	public void watchSmsRequestIsSent() throws Exception {
		GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
		// a phone that can send SMS
		shadowOf(GlobalObj.g_appContext.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY_MESSAGING, true);
		ReflectionHelpers.setField(SmsManager.getDefault(), "mSubId", 1);
		HandlerThread thread = new HandlerThread("dispatch");
		thread.start();
		MsgDispatcher.getInstance().release();
		MsgDispatcher.getInstance().prepareToRecvMsg(FrameworkMsgConfig.getMsgObservers(),
				FrameworkMsgConfig.getMsgObserverTypes(), thread);

		JceOutputStream req = new JceOutputStream();
		req.setServerEncoding("UTF-8");
		new SmsSendReq("10086", "on my way").writeTo(req);
		ByteArrayOutputStream frame = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(frame);
		out.writeLong(3);
		out.writeInt(15);
		out.write(req.toByteArray());
		MsgDispatcher.getInstance().dispatchLocalMsg(frame.toByteArray());

		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		ShadowSmsManager.TextSmsParams sent = WatchConnection.idleUntil(() -> sms.getLastSentTextMessageParams());
		assertEquals("10086", sent.getDestinationAddress());
		assertEquals("on my way", sent.getText());
	}

	@Test(timeout = 30000)
	public void watchMarksTheSendersSmsRead() throws Exception {
		GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
		Robolectric.setupContentProvider(Inbox.class, "sms");
		HandlerThread thread = new HandlerThread("dispatch");
		thread.start();
		MsgDispatcher.getInstance().release();
		MsgDispatcher.getInstance().prepareToRecvMsg(FrameworkMsgConfig.getMsgObservers(),
				FrameworkMsgConfig.getMsgObserverTypes(), thread);

		JceOutputStream req = new JceOutputStream();
		req.setServerEncoding("UTF-8");
		new PhoneCallBackReq("10086").writeTo(req);
		ByteArrayOutputStream frame = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(frame);
		out.writeLong(4);
		out.writeInt(201);
		out.write(req.toByteArray());
		MsgDispatcher.getInstance().dispatchLocalMsg(frame.toByteArray());

		assertEquals("5", WatchConnection.idleUntil(() -> Inbox.READ.isEmpty() ? null : Inbox.READ.get(0)));
	}
}
