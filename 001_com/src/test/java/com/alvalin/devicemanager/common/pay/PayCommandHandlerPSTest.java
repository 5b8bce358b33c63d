package com.alvalin.devicemanager.common.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.alvalin.devicemanager.common.framework.FrameworkMsgConfig;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.proto.PayCodeMsg;

import devicestandin.HypeWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The watch asks for a QQ pay code (9050); without mobile QQ, or with one older than 6.5.5, it is told so (9051). */
@RunWith(RobolectricTestRunner.class)
public class PayCommandHandlerPSTest {

	@After
	public void release() throws Exception {
		WatchConnection.release();
	}

	@Test(timeout = 60000)
	public void watchIsToldWhyNoPayCodeComes() throws Exception {
		WatchConnection.signIn();
		HypeWatch watch = WatchConnection.connect(new HypeWatch());
		MsgDispatcher.getInstance().release();
		MsgDispatcher.getInstance().prepareToRecvMsg(FrameworkMsgConfig.getMsgObservers(), FrameworkMsgConfig.getMsgObserverTypes(),
				DevMgr.getInstance().getConnectStatusHandlerThread());

		assertEquals(5, ask(watch).iCode);

		PackageInfo qq = new PackageInfo();
		qq.packageName = "com.tencent.mobileqq";
		qq.versionName = "6.5.4";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
		assertEquals(6, ask(watch).iCode);
	}

	private static PayCodeMsg ask(HypeWatch watch) throws Exception {
		watch.send(9050, new PayCodeMsg(1, 0, "code", 0));
		HypeWatch.Frame frame = WatchConnection.take(watch, 9051);
		assertNotNull(frame);
		PayCodeMsg rsp = new PayCodeMsg();
		rsp.readFrom(frame.body());
		assertEquals(1, rsp.iType);
		return rsp;
	}
}
