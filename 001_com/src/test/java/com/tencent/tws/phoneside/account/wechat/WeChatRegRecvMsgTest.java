package com.tencent.tws.phoneside.account.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.HandlerThread;

import com.alvalin.devicemanager.common.framework.FrameworkMsgConfig;
import TRom.RomAccountInfo;

import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.WatchLink;
import com.tencent.tws.gdevicemanager.AppConstants;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.AuthenticateCenter;
import com.tencent.tws.proto.RegRecvMsgReq;
import com.tencent.tws.proto.RegRecvMsgResult;
import com.tencent.tws.proto.TokenErr;
import com.tencent.tws.proto.TwsCallerToken;

import devicestandin.HypeWatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

/** A watch app asks to receive WeChat messages (cmd 4); the auth center checks its token and, WeChat not being installed, the answer (cmd 5) says not supported. */
@RunWith(RobolectricTestRunner.class)
public class WeChatRegRecvMsgTest {
	private HypeWatch watch;

	@Before
	public void connect() throws Exception {
		watch = WatchLink.connect();
		// the signed-in account with the WeChat app id the module is made with
		ReflectionHelpers.setStaticField(AccountManager.class, "sInstance", new AccountManager() {
			@Override
			public RomAccountInfo getLoginAccountIdInfo() {
				return new RomAccountInfo("10001", "token", 0, 0, 0, "");
			}

			@Override
			public void addAccountObserver(IAccountObserver observer) {
			}

			@Override
			public String getWeChatAppId() {
				return "wx-standin";
			}

			@Override
			public void notifyWXRevMsgNotSupport() {
			}
		});
		AuthenticateCenter.getInstance().init();
		HandlerThread thread = new HandlerThread("dispatch");
		thread.start();
		MsgDispatcher.getInstance().release();
		MsgDispatcher.getInstance().prepareToRecvMsg(FrameworkMsgConfig.getMsgObservers(),
				FrameworkMsgConfig.getMsgObserverTypes(), thread);
	}

	/** The watch's next frame with this command; the handler runs when the main looper does. */
	private HypeWatch.Frame reply(int cmd) throws InterruptedException {
		HypeWatch.Frame frame = null;
		for (int i = 0; frame == null && i < 100; i++) {
			ShadowLooper.idleMainLooper();
			frame = watch.take(cmd, 100, TimeUnit.MILLISECONDS);
		}
		return frame;
	}

	@Test(timeout = 30000)
	public void registeredWatchAppIsToldWeChatIsMissing() throws Exception {
		long reqId = watch.send(4, new RegRecvMsgReq(new TwsCallerToken("com.tencent.tws.watchside", "54be22c232e03c9ebe886667e6857c71")));
		HypeWatch.Frame frame = reply(5);
		assertNotNull(frame);
		RegRecvMsgResult res = new RegRecvMsgResult();
		res.readFrom(frame.body());
		assertEquals(reqId, res.oRespondHead.CmdIdRespondTo);
		assertEquals(1, res.enumErrCode);
	}

	@Test(timeout = 30000)
	public void unknownSignatureGetsTokenError() throws Exception {
		long reqId = watch.send(4, new RegRecvMsgReq(new TwsCallerToken("com.tencent.tws.watchside", "0000")));
		HypeWatch.Frame frame = reply(3);
		assertNotNull(frame);
		TokenErr err = new TokenErr();
		err.readFrom(frame.body());
		assertEquals(reqId, err.getORespHead().CmdIdRespondTo);
		assertEquals("Invalid Pkg Name", err.getORespHead().strPkgNameRespondTo);
	}

	@Test(timeout = 30000)
	public void weChatNotificationsAreTakenFromThisProgramOnly() {
		new WeChatMsgRecvLogic("wx-standin").registWechatMsgFromNotification();
		boolean listening = false;
		for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			if (receiver.intentFilter.hasAction("com.tencent.tws.notification.wechat")) {
				// sent by the program's notification listener
				assertEquals(AppConstants.Permissions.TWS_BROADCAST, receiver.broadcastPermission);
				listening = true;
			}
			if (receiver.intentFilter.hasAction("Action.Tws.WeChatNotifyMsgResult")
					|| receiver.intentFilter.hasAction("Action.tws.WechatNotificationIconSync")) {
				// the watch's answers, sent by the program's result handler
				assertEquals(AppConstants.Permissions.TWS_BROADCAST, receiver.broadcastPermission);
			}
		}
		assertTrue(listening);
	}
}
