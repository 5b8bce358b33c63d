package com.tencent.tws.commonbusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alvalin.devicemanager.common.framework.FrameworkMsgConfig;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.proto.SearchDeviceAppReq;
import com.tencent.tws.proto.SearchDeviceAppRsp;

import devicestandin.HypeWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The watch asks whether an app is on the phone (1150); the phone answers (1151) for the same request. */
@RunWith(RobolectricTestRunner.class)
public class RemoteDevAppCmdHandlerTest {

	@After
	public void release() throws Exception {
		WatchConnection.release();
	}

	@Test(timeout = 60000)
	public void watchSearchForAnInstalledAppIsAnswered() throws Exception {
		WatchConnection.signIn();
		HypeWatch watch = WatchConnection.connect(new HypeWatch());
		MsgDispatcher.getInstance().release();
		MsgDispatcher.getInstance().prepareToRecvMsg(FrameworkMsgConfig.getMsgObservers(), FrameworkMsgConfig.getMsgObserverTypes(),
				DevMgr.getInstance().getConnectStatusHandlerThread());

		watch.send(1150, new SearchDeviceAppReq(77, RuntimeEnvironment.getApplication().getPackageName()));
		HypeWatch.Frame frame = WatchConnection.take(watch, 1151);
		assertNotNull(frame);
		SearchDeviceAppRsp answer = new SearchDeviceAppRsp();
		answer.readFrom(frame.body());
		assertEquals(77, answer.getLReqId());
		assertEquals(1, answer.getIIsInstalled());
	}
}
