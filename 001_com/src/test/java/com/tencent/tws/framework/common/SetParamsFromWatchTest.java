package com.tencent.tws.framework.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alvalin.devicemanager.common.framework.FrameworkMsgConfig;
import com.tencent.tws.proto.SetParamsReq;
import com.tencent.tws.proto.SetParamsRsp;

import devicestandin.HypeWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Command 9012 from the watch, routed by the hype command table: the phone takes the new send limits and answers 9013 with them. */
@RunWith(RobolectricTestRunner.class)
public class SetParamsFromWatchTest {

	@After
	public void release() throws Exception {
		WatchConnection.release();
	}

	@Test(timeout = 60000)
	public void watchSetsTheSendLimits() throws Exception {
		WatchConnection.signIn();
		HypeWatch watch = WatchConnection.connect(new HypeWatch());
		MsgDispatcher.getInstance().release();
		MsgDispatcher.getInstance().prepareToRecvMsg(FrameworkMsgConfig.getMsgObservers(), FrameworkMsgConfig.getMsgObserverTypes(),
				DevMgr.getInstance().getConnectStatusHandlerThread());

		long msgId = watch.send(9012, new SetParamsReq(1, 5, 8, 60));

		HypeWatch.Frame frame = WatchConnection.take(watch, 9013);
		assertNotNull(frame);
		SetParamsRsp rsp = new SetParamsRsp();
		rsp.readFrom(frame.body());
		assertEquals(msgId, rsp.rspMsgId);
		assertEquals(5, rsp.canSendValue);
		assertEquals(8, rsp.maxValue);
		assertEquals(60, rsp.timeout);
		assertEquals(60000, MsgSenderMgr.TIMEOUT);
	}
}
