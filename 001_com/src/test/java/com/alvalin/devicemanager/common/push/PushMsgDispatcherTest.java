package com.alvalin.devicemanager.common.push;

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
import com.tencent.tws.proto.HeartRateControl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A heart-rate command pushed from the back end goes through the dispatcher the hype platform
 * initialises to the watch as cmd 7202. The connected device is the loop-back.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMsgDispatcherTest {

	/** Plays the watch's side for cmd 7202. */
	public static class WatchSide implements ICommandHandler {
		static final BlockingQueue<HeartRateControl> received = new LinkedBlockingQueue<HeartRateControl>();

		@Override
		public boolean doCommand(TwsMsg msg, Device device) {
			HeartRateControl control = new HeartRateControl();
			control.readFrom(msg.getInputStreamUTF8());
			received.add(control);
			return true;
		}
	}

	@After
	public void disconnect() {
		ReflectionHelpers.setField(DevMgr.getInstance(), "m_oConnectedDev", null);
		MsgDispatcher.getInstance().release();
		PushMsgDispatcher.getInstance().unInit();
	}

	@Test(timeout = 20000)
	public void pushedDailyCloseReachesTheWatch() throws Exception {
		GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
		SparseArray<CommandHandler> handlers = new SparseArray<CommandHandler>();
		handlers.put(7202, new CommandHandler(WatchSide.class.getName()));
		HandlerThread thread = new HandlerThread("dispatch");
		thread.start();
		MsgDispatcher.getInstance().release();
		ReflectionHelpers.callInstanceMethod(ForegroundAndBackgroundMgr.getInstance(), "setRemoteModeType",
				ReflectionHelpers.ClassParameter.from(int.class, ForegroundAndBackgroundMgr.REMOTE_MODE_TYPE_FOREGROUND));
		MsgDispatcher.getInstance().prepareToRecvMsg(handlers, FrameworkMsgConfig.getMsgObserverTypes(), thread);
		MsgSender.getInstance().init();
		ReflectionHelpers.setField(DevMgr.getInstance(), "m_oConnectedDev", LocalDevice.getInstance());
		PushMsgDispatcher.getInstance().init();

		PushMsgDispatcher.getInstance().dispatchCmd(1, "uphrdailyclose", null, System.currentTimeMillis());

		HeartRateControl control = WatchSide.received.poll(10, TimeUnit.SECONDS);
		assertEquals(2, control.controlType);
		assertEquals(1, control.controlValue);
	}
}
