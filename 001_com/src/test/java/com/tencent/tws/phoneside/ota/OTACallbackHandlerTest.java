package com.tencent.tws.phoneside.ota;

import static org.junit.Assert.assertEquals;

import android.os.HandlerThread;

import com.alvalin.devicemanager.common.framework.FrameworkMsgConfig;
import com.alvalin.devicemanager.common.ota.upgrade.OtaManager;
import com.qq.taf.jce.JceOutputStream;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.ota.modules.E_OTA_RSP_CODE;
import com.tencent.tws.ota.modules.GetWatchInfoResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

/** The watch answers the space check before a ROM push (7000) with too little space; the upgrade stops in the push-failed state (7). */
@RunWith(RobolectricTestRunner.class)
public class OTACallbackHandlerTest {

	@After
	public void release() {
		MsgDispatcher.getInstance().release();
	}

	@Test(timeout = 30000)
	public void watchWithoutSpaceStopsThePush() throws Exception {
		GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
		OtaManager manager = OtaManager.getInstance();
		HandlerThread thread = new HandlerThread("dispatch");
		thread.start();
		MsgDispatcher.getInstance().prepareToRecvMsg(FrameworkMsgConfig.getMsgObservers(),
				FrameworkMsgConfig.getMsgObserverTypes(), thread);

		GetWatchInfoResponse rsp = new GetWatchInfoResponse();
		rsp.setIRet(E_OTA_RSP_CODE.STATE_NO_ENOUGH_SPACE.value());
		JceOutputStream body = new JceOutputStream();
		body.setServerEncoding("UTF-8");
		rsp.writeTo(body);
		ByteArrayOutputStream frame = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(frame);
		out.writeLong(9);
		out.writeInt(7000);
		out.write(body.toByteArray());
		MsgDispatcher.getInstance().dispatchLocalMsg(frame.toByteArray());

		while (manager.getStateValue() != 7) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		assertEquals(7, manager.getStateValue());
	}
}
