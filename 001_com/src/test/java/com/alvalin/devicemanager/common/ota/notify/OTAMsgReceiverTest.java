package com.alvalin.devicemanager.common.ota.notify;

import static org.junit.Assert.assertEquals;

import android.os.HandlerThread;
import android.util.SparseArray;

import com.alvalin.devicemanager.common.framework.FrameworkMsgConfig;
import com.tencent.tws.framework.common.CommandHandler;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.ForegroundAndBackgroundMgr;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.LocalDevice;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.util.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import TRom.OTAVersionRsp;

/**
 * The watch asks for the newest firmware version the phone knows (cmd 7003) and gets it back
 * (cmd 7004), version and build number each from its own key. The connected device is the loop-back.
 */
@RunWith(RobolectricTestRunner.class)
public class OTAMsgReceiverTest {

	/** Plays the watch's side for cmd 7004. */
	public static class WatchSide implements ICommandHandler {
		static final BlockingQueue<OTAVersionRsp> answers = new LinkedBlockingQueue<OTAVersionRsp>();

		@Override
		public boolean doCommand(TwsMsg msg, Device device) {
			OTAVersionRsp rsp = new OTAVersionRsp();
			rsp.readFrom(msg.getInputStreamUTF8());
			answers.add(rsp);
			return true;
		}
	}

	@After
	public void disconnect() {
		ReflectionHelpers.setField(DevMgr.getInstance(), "m_oConnectedDev", null);
		MsgDispatcher.getInstance().release();
	}

	@Test(timeout = 20000)
	public void versionRequestIsAnsweredWithVersionAndBuildNumber() throws Exception {
		GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
		SparseArray<CommandHandler> handlers = FrameworkMsgConfig.getMsgObservers();
		handlers.put(7004, new CommandHandler(WatchSide.class.getName()));
		HandlerThread thread = new HandlerThread("dispatch");
		thread.start();
		MsgDispatcher.getInstance().release();
		ReflectionHelpers.callInstanceMethod(ForegroundAndBackgroundMgr.getInstance(), "setRemoteModeType",
				ReflectionHelpers.ClassParameter.from(int.class, ForegroundAndBackgroundMgr.REMOTE_MODE_TYPE_FOREGROUND));
		MsgDispatcher.getInstance().prepareToRecvMsg(handlers, FrameworkMsgConfig.getMsgObserverTypes(), thread);
		MsgSender.getInstance().init();
		ReflectionHelpers.setField(DevMgr.getInstance(), "m_oConnectedDev", LocalDevice.getInstance());
		// as the watch OTA check stores a found version
		SharedPreferencesUtils.putString(GlobalObj.g_appContext, "sp_ota_notify", "sp_key_new_ver_num", "2.1.0")
				.putString("sp_key_new_ver_build_num", "1805").apply();

		MsgSender.getInstance().sendCmd(LocalDevice.getInstance(), 7003, new OTAVersionRsp(), null);

		OTAVersionRsp answer = WatchSide.answers.poll(10, TimeUnit.SECONDS);
		assertEquals("2.1.0", answer.version);
		assertEquals("1805", answer.buildNo);
	}
}
