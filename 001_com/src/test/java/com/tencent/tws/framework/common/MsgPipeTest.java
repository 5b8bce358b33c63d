package com.tencent.tws.framework.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.HandlerThread;
import android.util.SparseArray;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.pipe.android.BluetoothPipeMasterHelper;
import com.tencent.tws.proto.CmdCanNotHandleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The phone's watch pipe on Robolectric's Bluetooth sockets, with the test as the watch. */
@RunWith(RobolectricTestRunner.class)
public class MsgPipeTest {
	private static final int CMD_HANDLED = 5000;

	/** The ICommandHandler registered for CMD_HANDLED; keeps what it gets. */
	public static class RecordingHandler implements ICommandHandler {
		static final BlockingQueue<TwsMsg> received = new LinkedBlockingQueue<TwsMsg>();

		@Override
		public boolean doCommand(TwsMsg oMsg, Device oDevice) {
			received.add(oMsg);
			return true;
		}
	}

	@Test(timeout = 30000)
	public void framesGoBothWaysAndUnknownCommandsGetCommandZero() throws Exception {
		GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
		GlobalObj.CODE_SIDE = "master";
		DevMgr.getInstance().setDeviceType(0);
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		BluetoothDevice watch = adapter.getRemoteDevice("00:11:22:33:44:55");

		SparseArray<CommandHandler> handlers = new SparseArray<CommandHandler>();
		handlers.put(CMD_HANDLED, new CommandHandler(RecordingHandler.class.getName()));
		HandlerThread dispatchThread = new HandlerThread("dispatch");
		dispatchThread.start();
		MsgDispatcher.getInstance().prepareToRecvMsg(handlers, new SparseArray<UnSupportCmdHandler>(), dispatchThread);
		MsgSender.getInstance().init();

		// connect both pipes and answer each handshake request (internal type 1, flag 5) with flag 6
		BluetoothPipeMasterHelper helper = BluetoothPipeMasterHelper.getInstance();
		ShadowBluetoothSocket command = giveSocket(helper, "mMasterCommand", watch);
		ShadowBluetoothSocket data = giveSocket(helper, "mMasterData", watch);
		helper.connectDevice(watch);
		for (ShadowBluetoothSocket socket : new ShadowBluetoothSocket[] { command, data }) {
			assertEquals(5, readPacket(socket, 1)[0]);
			writePacket(socket.getInputStreamFeeder(), 1, new byte[] { 6 });
		}
		while (helper.getPipeState() != 3) {
			Thread.sleep(10);
		}

		// a command sent to the watch arrives as a frame: id, command, Jce body
		Device device = new BluetoothDeviceWraper(watch);
		long id = MsgSender.getInstance().sendCmd(device, CMD_HANDLED, new CmdCanNotHandleInfo(7, 8), null);
		TwsMsg sent = new TwsMsg(readPacket(command, 0));
		sent.parse();
		assertEquals(id, sent.msgId());
		assertEquals(CMD_HANDLED, sent.cmd());
		CmdCanNotHandleInfo body = new CmdCanNotHandleInfo();
		body.readFrom(sent.getInputStreamUTF8());
		assertEquals(8, body.getNCmdCanNotHandle());

		// a frame from the watch reaches the registered handler
		writePacket(command.getInputStreamFeeder(), 0, frame(41, CMD_HANDLED));
		TwsMsg got = RecordingHandler.received.poll(10, TimeUnit.SECONDS);
		assertEquals(41, got.msgId());
		assertEquals(CMD_HANDLED, got.cmd());

		// an unknown command is answered with command 0 naming it
		writePacket(command.getInputStreamFeeder(), 0, frame(42, 4242));
		TwsMsg answer = new TwsMsg(readPacket(command, 0));
		answer.parse();
		assertEquals(0, answer.cmd());
		CmdCanNotHandleInfo info = new CmdCanNotHandleInfo();
		info.readFrom(answer.getInputStreamUTF8());
		assertEquals(42, info.getLCmdIdRespondTo());
		assertEquals(4242, info.getNCmdCanNotHandle());
	}

	/** Robolectric hands out one socket for every createRfcommSocket call: each pipe gets its own here. */
	private static ShadowBluetoothSocket giveSocket(BluetoothPipeMasterHelper helper, String pipe, BluetoothDevice device) {
		BluetoothSocket socket = ReflectionHelpers.callStaticMethod(ShadowBluetoothSocket.class, "create",
				ClassParameter.from(BluetoothDevice.class, device));
		ReflectionHelpers.setField(ReflectionHelpers.getField(helper, pipe), "mBluetoothSocket", socket);
		return shadowOf(socket);
	}

	/** pipe packet: type byte, little-endian length, data */
	private static void writePacket(OutputStream out, int type, byte[] data) throws IOException {
		int n = data.length;
		out.write(new byte[] { (byte) type, (byte) n, (byte) (n >> 8), (byte) (n >> 16), (byte) (n >> 24) });
		out.write(data);
		out.flush();
	}

	private static byte[] readPacket(ShadowBluetoothSocket socket, int type) throws IOException {
		DataInputStream in = new DataInputStream(socket.getOutputStreamSink());
		assertEquals(type, in.readUnsignedByte());
		byte[] length = new byte[4];
		in.readFully(length);
		byte[] data = new byte[(length[0] & 0xff) | (length[1] & 0xff) << 8 | (length[2] & 0xff) << 16 | (length[3] & 0xff) << 24];
		in.readFully(data);
		return data;
	}

	/** a frame as MsgSender builds it, with an empty body */
	private static byte[] frame(long msgId, int cmd) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeLong(msgId);
		out.writeInt(cmd);
		return bytes.toByteArray();
	}
}
