package com.tencent.tws.phoneside.notification;

import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.HandlerThread;

import com.alvalin.devicemanager.common.framework.FrameworkMsgConfig;
import com.qq.taf.jce.JceOutputStream;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.proto.NotificationRemovedNotify;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A notification dismissed on the watch (command 1005) is announced on the phone as Action.Tws.NotificationRemoved. */
@RunWith(RobolectricTestRunner.class)
public class NotificationApiModuleTest {

	@After
	public void release() {
		MsgDispatcher.getInstance().release();
	}

	@Test(timeout = 30000)
	public void watchDismissIsBroadcast() throws Exception {
		GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
		final BlockingQueue<NotificationRemovedNotify> removed = new LinkedBlockingQueue<NotificationRemovedNotify>();
		GlobalObj.g_appContext.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				removed.add((NotificationRemovedNotify) intent.getSerializableExtra("Result"));
			}
		}, new IntentFilter(NotificationActions.ACTION_NOTIFICATION_REMOVED));
		HandlerThread thread = new HandlerThread("dispatch");
		thread.start();
		MsgDispatcher.getInstance().release();
		MsgDispatcher.getInstance().prepareToRecvMsg(FrameworkMsgConfig.getMsgObservers(),
				FrameworkMsgConfig.getMsgObserverTypes(), thread);

		JceOutputStream body = new JceOutputStream();
		body.setServerEncoding("UTF-8");
		new NotificationRemovedNotify(12, "com.tencent.mm", "chat", 0, 1, 0).writeTo(body);
		ByteArrayOutputStream frame = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(frame);
		out.writeLong(5);
		out.writeInt(1005);
		out.write(body.toByteArray());
		MsgDispatcher.getInstance().dispatchLocalMsg(frame.toByteArray());

		NotificationRemovedNotify got = null;
		while (got == null) {
			ShadowLooper.idleMainLooper();
			got = removed.poll(100, TimeUnit.MILLISECONDS);
		}
		assertEquals(12, got.intId);
		assertEquals("com.tencent.mm", got.strPackageName);
	}
}
