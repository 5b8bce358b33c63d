package com.tencent.tws.phoneside.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.HandlerThread;

import com.alvalin.devicemanager.common.framework.FrameworkMsgConfig;
import com.alvalin.devicemanager.hype.notification.HypeNotificationListener;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.notification.management.data.source.NotificationDataSourceProviderTest;
import com.tencent.tws.phoneside.notification.util.AppNotifyRegistry;
import com.tencent.tws.proto.NotificationRemovedNotify;
import com.tencent.tws.proto.PhoneCallBackReq;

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

/**
 * A notification dismissed on the watch (command 1005) is announced on the phone as Action.Tws.NotificationRemoved,
 * also while the notification listener service is not bound; an app the watch blocks (1008) is switched off.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationApiModuleTest {

	@After
	public void release() {
		MsgDispatcher.getInstance().release();
	}

	/** The program's dispatcher takes the watch's commands with the program's handlers. */
	public static void prepareDispatcher() {
		HandlerThread thread = new HandlerThread("dispatch");
		thread.start();
		MsgDispatcher.getInstance().release();
		MsgDispatcher.getInstance().prepareToRecvMsg(FrameworkMsgConfig.getMsgObservers(),
				FrameworkMsgConfig.getMsgObserverTypes(), thread);
	}

	/** A command from the watch, framed as the pipe hands it to the dispatcher. */
	public static void watchSends(int cmd, JceStruct struct) throws Exception {
		JceOutputStream body = new JceOutputStream();
		body.setServerEncoding("UTF-8");
		struct.writeTo(body);
		ByteArrayOutputStream frame = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(frame);
		out.writeLong(5);
		out.writeInt(cmd);
		out.write(body.toByteArray());
		MsgDispatcher.getInstance().dispatchLocalMsg(frame.toByteArray());
	}

	@Test(timeout = 30000)
	public void watchDismissIsBroadcast() throws Exception {
		GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
		// the hype initer's notification set-up; the phone has not bound the listener service
		KronabyNotificationProvider.getInstance().setNotificationServiceCallback(HypeNotificationListener.getInstance(null));
		final BlockingQueue<NotificationRemovedNotify> removed = new LinkedBlockingQueue<NotificationRemovedNotify>();
		GlobalObj.g_appContext.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				removed.add((NotificationRemovedNotify) intent.getSerializableExtra("Result"));
			}
		}, new IntentFilter(NotificationActions.ACTION_NOTIFICATION_REMOVED));
		prepareDispatcher();

		watchSends(1005, new NotificationRemovedNotify(12, "com.tencent.mm", "chat", 0, 1, 0));

		NotificationRemovedNotify got = null;
		while (got == null) {
			ShadowLooper.idleMainLooper();
			got = removed.poll(100, TimeUnit.MILLISECONDS);
		}
		ShadowLooper.idleMainLooper();
		assertEquals(12, got.intId);
		assertEquals("com.tencent.mm", got.strPackageName);
	}

	@Test(timeout = 30000)
	public void watchBlockSwitchesTheAppOff() throws Exception {
		NotificationDataSourceProviderTest.storedAndLoaded("com.example.chat");
		prepareDispatcher();

		watchSends(1008, new PhoneCallBackReq("com.example.chat"));
		assertNotNull(WatchConnection.idleUntil(() ->
				AppNotifyRegistry.getByPackageName("com.example.chat").isGranted() ? null : Boolean.TRUE));
	}
}
