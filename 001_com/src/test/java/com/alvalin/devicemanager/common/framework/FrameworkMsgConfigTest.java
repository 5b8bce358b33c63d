package com.alvalin.devicemanager.common.framework;

import static org.junit.Assert.assertEquals;

import android.os.HandlerThread;

import com.qq.taf.jce.JceOutputStream;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.ForegroundAndBackgroundMgr;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.proto.SetForeOrBackgroundModeReq;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The hype command table, registered as the hype initer does, routes a watch command to its handler. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkMsgConfigTest {

	@After
	public void tearDown() {
		MsgDispatcher.getInstance().release();
	}

	@Test(timeout = 30000)
	public void watchModeRequestReachesForegroundAndBackgroundMgr() throws Exception {
		GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
		GlobalObj.CODE_SIDE = "master";
		DevMgr.getInstance().setDeviceType(0);
		HandlerThread thread = new HandlerThread("dispatch");
		thread.start();
		MsgDispatcher.getInstance().release();
		MsgDispatcher.getInstance().prepareToRecvMsg(FrameworkMsgConfig.getMsgObservers(),
				FrameworkMsgConfig.getMsgObserverTypes(), thread);

		final BlockingQueue<Integer> modes = new LinkedBlockingQueue<Integer>();
		ForegroundAndBackgroundMgr.getInstance().addRemoteModeChangeObserver(
				new ForegroundAndBackgroundMgr.IRemoteModeChangeObserver() {
					@Override
					public void onRemoteModeChange(int remoteMode) {
						modes.add(remoteMode);
					}
				});

		// frame: message id, command 9010, Jce body (background mode)
		JceOutputStream body = new JceOutputStream();
		body.setServerEncoding("UTF-8");
		new SetForeOrBackgroundModeReq(ForegroundAndBackgroundMgr.REMOTE_MODE_TYPE_BACKGROUND).writeTo(body);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeLong(77);
		out.writeInt(9010);
		out.write(body.toByteArray());
		MsgDispatcher.getInstance().dispatchLocalMsg(bytes.toByteArray());

		assertEquals(ForegroundAndBackgroundMgr.REMOTE_MODE_TYPE_BACKGROUND, (int) modes.poll(10, TimeUnit.SECONDS));
		assertEquals(ForegroundAndBackgroundMgr.REMOTE_MODE_TYPE_BACKGROUND,
				ForegroundAndBackgroundMgr.getInstance().getRemoteModeType());
	}
}
