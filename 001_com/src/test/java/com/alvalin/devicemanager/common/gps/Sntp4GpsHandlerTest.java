package com.alvalin.devicemanager.common.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.provider.Settings;

import com.alvalin.devicemanager.common.framework.FrameworkMsgConfig;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.proto.GpsAlignInfo;

import devicestandin.HypeWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.DatagramSocketImpl;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The watch asks for GPS time alignment (9130); the phone asks the NTP server (ntp_server setting) and answers 9131. */
@RunWith(RobolectricTestRunner.class)
public class Sntp4GpsHandlerTest {

	@After
	public void release() throws Exception {
		WatchConnection.release();
	}

	@Test(timeout = 60000)
	public void watchGetsTheServerTimestamps() throws Exception {
		Settings.Global.putString(RuntimeEnvironment.getApplication().getContentResolver(), "ntp_server", "127.0.0.1");
		ReflectionHelpers.setStaticField(Sntp4GpsHandler.class, "g_instance", null);
		DatagramSocket.setDatagramSocketImplFactory(NtpServer::new);
		WatchConnection.signIn();
		HypeWatch watch = WatchConnection.connect(new HypeWatch());
		MsgDispatcher.getInstance().release();
		MsgDispatcher.getInstance().prepareToRecvMsg(FrameworkMsgConfig.getMsgObservers(), FrameworkMsgConfig.getMsgObserverTypes(),
				DevMgr.getInstance().getConnectStatusHandlerThread());

		watch.send(9130, new GpsAlignInfo(0, 5555L, 0, 1500000000000L, 0));
		HypeWatch.Frame frame = WatchConnection.take(watch, 9131);
		assertNotNull(frame);
		GpsAlignInfo info = new GpsAlignInfo();
		info.readFrom(frame.body());
		long epoch = 2208988800L;
		assertEquals(1500000000000L, info.requestTime);
		assertEquals(5555L, info.requestTicks);
		assertEquals(1500000000000L, info.originateTime);
		assertEquals((0xE0000000L - epoch) * 1000L + 500L, info.receiveTime);
		assertEquals((0xE0000001L - epoch) * 1000L, info.transmitTime);
	}

	/** The NTP server on 127.0.0.1:123, answering inside this JVM (binding port 123 needs root). */
	static class NtpServer extends DatagramSocketImpl {
		private final BlockingQueue<byte[]> replies = new LinkedBlockingQueue<>();
		private int timeout;

		@Override
		protected void send(DatagramPacket p) {
			if (p.getPort() != 123 || !p.getAddress().isLoopbackAddress()) {
				return;
			}
			byte[] buf = Arrays.copyOf(p.getData(), 48);
			System.arraycopy(buf, 40, buf, 24, 8); // originate = the request's transmit
			buf[32] = (byte) 0xE0; // receive: seconds 0xE0000000, fraction 1/2
			buf[36] = (byte) 0x80;
			Arrays.fill(buf, 40, 48, (byte) 0);
			buf[40] = (byte) 0xE0; // transmit: seconds 0xE0000001
			buf[43] = 1;
			replies.add(buf);
		}

		@Override
		protected void receive(DatagramPacket p) throws IOException {
			try {
				byte[] buf = replies.poll(timeout, TimeUnit.MILLISECONDS);
				if (buf == null) {
					throw new SocketTimeoutException();
				}
				System.arraycopy(buf, 0, p.getData(), p.getOffset(), buf.length);
				p.setLength(buf.length);
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
		}

		@Override
		public void setOption(int optID, Object value) {
			if (optID == SO_TIMEOUT) {
				timeout = (Integer) value;
			}
		}

		@Override
		public Object getOption(int optID) {
			return optID == SO_TIMEOUT ? timeout : null;
		}

		@Override protected void create() {}
		@Override protected void bind(int lport, InetAddress laddr) {}
		@Override protected int peek(InetAddress i) { return 0; }
		@Override protected int peekData(DatagramPacket p) { return 0; }
		@Override protected void setTTL(byte ttl) {}
		@Override protected byte getTTL() { return 0; }
		@Override protected void setTimeToLive(int ttl) {}
		@Override protected int getTimeToLive() { return 0; }
		@Override protected void join(InetAddress inetaddr) {}
		@Override protected void leave(InetAddress inetaddr) {}
		@Override protected void joinGroup(SocketAddress mcastaddr, NetworkInterface netIf) {}
		@Override protected void leaveGroup(SocketAddress mcastaddr, NetworkInterface netIf) {}
		@Override protected void close() {}
	}
}
