package com.tencent.tws.phoneside.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.proto.SetHandTypeReq;

import devicestandin.HypeWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wearing hand chosen on the phone is kept and sent to the watch (command 7600). */
@RunWith(RobolectricTestRunner.class)
public class LRHandMgrTest {

	@After
	public void release() throws Exception {
		WatchConnection.release();
	}

	@Test(timeout = 60000)
	public void chosenHandIsKeptAndSentToTheWatch() throws Exception {
		WatchConnection.signIn();
		HypeWatch watch = WatchConnection.connect(new HypeWatch());

		LRHandMgr.getInstance().sendSetHandTypeReq(1);
		HypeWatch.Frame frame = WatchConnection.take(watch, 7600);
		assertNotNull(frame);
		SetHandTypeReq req = new SetHandTypeReq();
		req.readFrom(frame.body());
		assertEquals(1, req.getReqType());
		assertEquals(1, LRHandMgr.getInstance().getLRH());
	}
}
