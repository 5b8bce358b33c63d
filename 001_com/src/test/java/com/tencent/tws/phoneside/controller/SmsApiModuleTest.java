package com.tencent.tws.phoneside.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.HandlerThread;
import android.telephony.SmsManager;

import com.alvalin.devicemanager.common.framework.FrameworkMsgConfig;
import com.qq.taf.jce.JceOutputStream;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.proto.SmsSendReq;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

/** The watch asks the phone to send an SMS (command 15, routed by the command table): the phone sends it. */
@RunWith(RobolectricTestRunner.class)
public class SmsApiModuleTest {

	@After
	public void tearDown() {
		MsgDispatcher.getInstance().release();
		ReflectionHelpers.setField(SmsManager.getDefault(), "mSubId", Integer.MAX_VALUE);
	}

	@Test(timeout = 30000)
	public void watchSmsRequestIsSent() throws Exception {
		GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
		// a phone that can send SMS
		shadowOf(GlobalObj.g_appContext.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY_MESSAGING, true);
		ReflectionHelpers.setField(SmsManager.getDefault(), "mSubId", 1);
		HandlerThread thread = new HandlerThread("dispatch");
		thread.start();
		MsgDispatcher.getInstance().release();
		MsgDispatcher.getInstance().prepareToRecvMsg(FrameworkMsgConfig.getMsgObservers(),
				FrameworkMsgConfig.getMsgObserverTypes(), thread);

		JceOutputStream req = new JceOutputStream();
		req.setServerEncoding("UTF-8");
		new SmsSendReq("10086", "on my way").writeTo(req);
		ByteArrayOutputStream frame = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(frame);
		out.writeLong(3);
		out.writeInt(15);
		out.write(req.toByteArray());
		MsgDispatcher.getInstance().dispatchLocalMsg(frame.toByteArray());

		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		ShadowSmsManager.TextSmsParams sent = WatchConnection.idleUntil(() -> sms.getLastSentTextMessageParams());
		assertEquals("10086", sent.getDestinationAddress());
		assertEquals("on my way", sent.getText());
	}
}
