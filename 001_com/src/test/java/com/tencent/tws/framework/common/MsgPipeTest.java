package com.tencent.tws.framework.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Environment;

import com.tencent.tws.proto.CmdCanNotHandleInfo;

import devicestandin.HypeWatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The phone's watch pipe on Robolectric's Bluetooth sockets, with the watch stand-in at the far end. */
@RunWith(RobolectricTestRunner.class)
public class MsgPipeTest {
	static final int CMD_HANDLED = 5000;

	private HypeWatch watch;
	private Device device;

	/** The ICommandHandler registered for CMD_HANDLED; keeps what it gets. */
	public static class RecordingHandler implements ICommandHandler {
		static final BlockingQueue<TwsMsg> received = new LinkedBlockingQueue<TwsMsg>();

		@Override
		public boolean doCommand(TwsMsg oMsg, Device oDevice) {
			received.add(oMsg);
			return true;
		}
	}

	/** The phone's side set up as the hype platform does, then DevMgr connects to the watch stand-in. */
	@Before
	public void connectWatch() throws Exception {
		watch = WatchLink.connect();
		device = WatchLink.device;
	}

	@Test(timeout = 30000)
	public void watchHandshakeEndsWithTheWatchConnected() throws Exception {
		assertEquals(DevMgr.STATUS_CONNECTED, DevMgr.getInstance().getStatus());
		assertEquals(device, DevMgr.getInstance().connectedDev());
		// the phone acknowledged the watch's answer (ShakeHandAck: session, success)
		assertNotNull(watch.take(3102, 0, TimeUnit.SECONDS));
	}

	@Test(timeout = 30000)
	public void framesGoBothWaysAndUnknownCommandsGetCommandZero() throws Exception {
		// a command sent to the watch arrives as a frame: id, command, Jce body
		long id = MsgSender.getInstance().sendCmd(device, CMD_HANDLED, new CmdCanNotHandleInfo(7, 8), null);
		HypeWatch.Frame sent = watch.take(CMD_HANDLED, 10, TimeUnit.SECONDS);
		assertEquals(id, sent.msgId);
		CmdCanNotHandleInfo body = new CmdCanNotHandleInfo();
		body.readFrom(sent.body());
		assertEquals(8, body.getNCmdCanNotHandle());

		// a frame from the watch reaches the registered handler
		long watchId = watch.send(CMD_HANDLED, null);
		TwsMsg got = RecordingHandler.received.poll(10, TimeUnit.SECONDS);
		assertEquals(watchId, got.msgId());
		assertEquals(CMD_HANDLED, got.cmd());

		// an unknown command is answered with command 0 naming it
		long unknownId = watch.send(4242, null);
		CmdCanNotHandleInfo info = new CmdCanNotHandleInfo();
		info.readFrom(watch.take(0, 10, TimeUnit.SECONDS).body());
		assertEquals(unknownId, info.getLCmdIdRespondTo());
		assertEquals(4242, info.getNCmdCanNotHandle());
	}

	@Test(timeout = 30000)
	public void trafficTotalsAreSavedWhenTheSaveAlarmFires() throws Exception {
		MsgSender.getInstance().sendCmd(device, CMD_HANDLED, new CmdCanNotHandleInfo(7, 8), null);
		assertNotNull(watch.take(CMD_HANDLED, 10, TimeUnit.SECONDS));

		// the minute alarm's save: the totals so far go to tws/TrafficStatistics.txt, "id  bytes" a line
		final File saved = new File(Environment.getExternalStorageDirectory(), "tws/TrafficStatistics.txt");
		final TrafficStatisticsManager.MyReceiver alarm = TrafficStatisticsManager.getInstance().new MyReceiver();
		String text = WatchConnection.idleUntil(() -> {
			alarm.onReceive(RuntimeEnvironment.getApplication(), new Intent("com.action.save.file"));
			String got = saved.exists() ? new String(Files.readAllBytes(saved.toPath()), "UTF-8") : "";
			return got.contains(CMD_HANDLED + "  ") ? got : null;
		});
		assertNotNull(text);
	}
}
