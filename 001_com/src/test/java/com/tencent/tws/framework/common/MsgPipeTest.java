package com.tencent.tws.framework.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import TRom.RomAccountInfo;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.util.SparseArray;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.framework.PhoneSideShakeHandLogic;
import com.tencent.tws.pipe.android.BluetoothPipeMasterHelper;
import com.tencent.tws.proto.CmdCanNotHandleInfo;

import devicestandin.HypeWatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The phone's watch pipe on Robolectric's Bluetooth sockets, with the watch stand-in at the far end. */
@RunWith(RobolectricTestRunner.class)
public class MsgPipeTest {
	private static final int CMD_HANDLED = 5000;

	/** the pipe helper and DevMgr are singletons: one watch, connected once for all tests */
	private static HypeWatch watch;
	private static Device device;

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
		if (watch != null) {
			return;
		}
		GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
		GlobalObj.CODE_SIDE = "master";
		// the phone is signed in
		ReflectionHelpers.setStaticField(AccountManager.class, "sInstance", new AccountManager() {
			@Override
			public RomAccountInfo getLoginAccountIdInfo() {
				return new RomAccountInfo("10001", "token", 0, 0, 0, "");
			}
		});
		DevMgr.getInstance().setDeviceType(0);
		DevMgr.getInstance().init();
		PhoneSideShakeHandLogic.getInstance().init();
		DevMgr.getInstance().setShakeHandsLogic(PhoneSideShakeHandLogic.getInstance());
		SparseArray<CommandHandler> handlers = new SparseArray<CommandHandler>();
		handlers.put(3101, new CommandHandler(PhoneSideShakeHandLogic.class.getName()));
		handlers.put(CMD_HANDLED, new CommandHandler(RecordingHandler.class.getName()));
		MsgDispatcher.getInstance().prepareToRecvMsg(handlers, new SparseArray<UnSupportCmdHandler>(),
				DevMgr.getInstance().getConnectStatusHandlerThread());
		MsgSender.getInstance().init();

		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		BluetoothDevice bt = adapter.getRemoteDevice("00:11:22:33:44:55");
		watch = new HypeWatch();
		watch.plugInto(BluetoothPipeMasterHelper.getInstance(), bt, "mMasterCommand", "mMasterData");
		device = new BluetoothDeviceWraper(bt);
		DevMgr.getInstance().asyncConnectDev(device);
		// the phone sends its handshake request 100 ms (Robolectric's clock) after the pipes connect
		for (int i = 0; i < 1000 && DevMgr.getInstance().getStatus() != DevMgr.STATUS_CONNECTED; i++) {
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
			Thread.sleep(10);
		}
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
}
