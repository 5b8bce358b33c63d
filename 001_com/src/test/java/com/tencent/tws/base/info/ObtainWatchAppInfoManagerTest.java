package com.tencent.tws.base.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alvalin.devicemanager.common.framework.FrameworkMsgConfig;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.packagemanager.module.FetchAppInfoRequest;
import com.tencent.tws.packagemanager.module.FetchAppInfoResponse;

import devicestandin.HypeWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The watch asks for the phone's apps (9001, routed by the hype command table); the phone answers 9002 with them. */
@RunWith(RobolectricTestRunner.class)
public class ObtainWatchAppInfoManagerTest {

	@After
	public void release() throws Exception {
		WatchConnection.release();
	}

	@Test(timeout = 60000)
	public void watchGetsTheAppsItAskedFor() throws Exception {
		WatchConnection.signIn();
		HypeWatch watch = WatchConnection.connect(new HypeWatch());
		MsgDispatcher.getInstance().release();
		MsgDispatcher.getInstance().prepareToRecvMsg(FrameworkMsgConfig.getMsgObservers(), FrameworkMsgConfig.getMsgObserverTypes(),
				DevMgr.getInstance().getConnectStatusHandlerThread());

		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		watch.send(9001, new FetchAppInfoRequest("fetch-appinfo-req", 7, ObtainWatchAppInfoManager.REQUEST_TYPE_SPECIFIED_APPS,
				Collections.singletonList(pkg), ObtainWatchAppInfoManager.FLAG_WITHOUT_ICON));

		HypeWatch.Frame frame = WatchConnection.take(watch, 9002);
		assertNotNull(frame);
		FetchAppInfoResponse rsp = new FetchAppInfoResponse();
		rsp.readFrom(frame.body());
		assertEquals(7, rsp.getReqId());
		assertEquals(1, rsp.getDeviceAppInfoList().size());
		assertEquals(pkg, rsp.getDeviceAppInfoList().get(0).getAppPackageName());
	}
}
