package com.tencent.tws.phoneside.qq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.HandlerThread;
import android.util.SparseArray;

import com.alvalin.devicemanager.common.framework.FrameworkMsgConfig;
import com.tencent.mobileqq.openapi.sdk.MobileQQApi;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.WatchLink;
import com.tencent.tws.proto.QQMessageItem;
import com.tencent.tws.proto.SendQQMessageRes;

import devicestandin.HypeWatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** A reply written on the watch (cmd 101) goes to QQ; with no QQ on the phone the watch gets the failure (cmd 105). */
@RunWith(RobolectricTestRunner.class)
public class QQWatchReplyTest {

	@Test(timeout = 30000)
	public void replyWithoutQQIsAnsweredAsFailed() throws Exception {
		HypeWatch watch = WatchLink.connect();
		HandlerThread thread = new HandlerThread("dispatch");
		thread.start();
		MsgDispatcher.getInstance().release();
		MsgDispatcher.getInstance().prepareToRecvMsg(FrameworkMsgConfig.getMsgObservers(),
				FrameworkMsgConfig.getMsgObserverTypes(), thread);

		QQMessageItem reply = new QQMessageItem();
		reply.id = 77;
		reply.uin = "20002";
		reply.uinType = 1;
		reply.msgContent = "on my way";
		watch.send(101, reply);

		Intent started = null;
		while (started == null) {
			ShadowLooper.idleMainLooper();
			started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
			Thread.sleep(10);
		}
		assertEquals(QQMsgService.ACTION_SEND_NEW_MSG, started.getAction());
		Robolectric.buildService(QQMsgService.class, started).create().startCommand(0, 1);

		HypeWatch.Frame frame = watch.take(105, 10, TimeUnit.SECONDS);
		assertNotNull(frame);
		SendQQMessageRes res = new SendQQMessageRes();
		res.readFrom(frame.body());
		assertEquals(77, res.id);
		assertEquals(MobileQQApi.RS_QQ_ABSENT, res.result);
	}
}
