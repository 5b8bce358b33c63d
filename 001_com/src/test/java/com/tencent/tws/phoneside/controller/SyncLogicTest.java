package com.tencent.tws.phoneside.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.HandlerThread;

import com.alvalin.devicemanager.common.framework.FrameworkMsgConfig;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.proto.InternalRespondHead;
import com.tencent.tws.proto.SyncTimeReq;
import com.tencent.tws.proto.SyncTimeResult;

import devicestandin.HypeWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

/** The phone's time goes to the watch (command 28); the watch's result (command 29) comes back as the sync-result broadcast. */
@RunWith(RobolectricTestRunner.class)
public class SyncLogicTest {

	@After
	public void release() throws Exception {
		WatchConnection.release();
	}

	@Test(timeout = 60000)
	public void timeSyncReachesTheWatchAndItsResultIsBroadcast() throws Exception {
		WatchConnection.signIn();
		HypeWatch watch = WatchConnection.connect(new HypeWatch());
		HandlerThread thread = new HandlerThread("dispatch");
		thread.start();
		MsgDispatcher.getInstance().release();
		MsgDispatcher.getInstance().prepareToRecvMsg(FrameworkMsgConfig.getMsgObservers(),
				FrameworkMsgConfig.getMsgObserverTypes(), thread);
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));

		SyncLogic.getInstance().syncTimeToWatch();
		HypeWatch.Frame frame = WatchConnection.take(watch, 28);
		assertNotNull(frame);
		SyncTimeReq req = new SyncTimeReq();
		req.readFrom(frame.body());
		assertEquals("Asia/Shanghai", req.getTimeZone());

		watch.send(29, new SyncTimeResult(new InternalRespondHead(frame.msgId), 0));
		Intent result = WatchConnection.idleUntil(() -> {
			for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
				if (SyncLogic.ACTION_SYNC_TIME_RESULT.equals(sent.getAction())) {
					return sent;
				}
			}
			return null;
		});
		SyncTimeResult got = (SyncTimeResult) result.getSerializableExtra(SyncLogic.KEY_RESULT);
		assertEquals(frame.msgId, got.getOInternalRespondHead().CmdIdRespondTo);
	}
}
