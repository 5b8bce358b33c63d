package com.tencent.tws.phoneside.wechat;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicBoolean;

import wupserver.WupServer;

/** The daily WeChat switch check (watchMarketLogic checkSDKSwitch). */
@RunWith(RobolectricTestRunner.class)
public class WechatSDKSwitcherRetrieverTest {
	private WupServer server;

	@After
	public void tearDown() {
		server.stop();
		System.clearProperty("wup.address");
	}

	/** A check skipped before the hype watch is paired does not keep the next one from reaching the server. */
	@Test(timeout = 30000)
	public void checkAfterPairingTheWatchIsAnswered() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		GlobalObj.g_appContext = context;
		server = new WupServer(0, null, null);
		server.start();
		System.setProperty("wup.address", server.getAddress());
		final AtomicBoolean answered = new AtomicBoolean();
		WechatSDKSwitcherRetriever.getInstance().setTaskListener(new WechatSDKSwitcherRetriever.TaskListener() {
			public void onRetrieverTaskBegin() {
			}

			public void onRetrieverTaskEnd(boolean sucess, boolean ennable) {
				answered.set(sucess);
			}
		});

		Intent alarm = new Intent(context, WechatSDKSwitcherRetriever.WechatAlarmReceiver.class);
		context.sendBroadcast(alarm);
		ShadowLooper.idleMainLooper();
		DeviceModelHelper.getInstance().setDeviceModle(context, DeviceModelHelper.DEVICE_MODEL_HYPE_1);
		context.sendBroadcast(alarm);
		for (int i = 0; i < 1000 && !answered.get(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		assertTrue(answered.get());
	}
}
