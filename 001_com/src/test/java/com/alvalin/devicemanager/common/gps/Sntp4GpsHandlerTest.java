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

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/** J39: the watch asks for GPS time alignment (9130); the phone asks the NTP server (ntp_server setting) and answers 9131. */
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
		final DatagramSocket server = new DatagramSocket(123, InetAddress.getByName("127.0.0.1"));
		Thread ntp = new Thread(() -> {
			try {
				byte[] buf = new byte[48];
				DatagramPacket p = new DatagramPacket(buf, 48);
				server.receive(p);
				System.arraycopy(buf, 40, buf, 24, 8); // originate = the request's transmit
				buf[32] = (byte) 0xE0; // receive: seconds 0xE0000000, fraction 1/2
				buf[36] = (byte) 0x80;
				java.util.Arrays.fill(buf, 40, 48, (byte) 0);
				buf[40] = (byte) 0xE0; // transmit: seconds 0xE0000001
				buf[43] = 1;
				server.send(new DatagramPacket(buf, 48, p.getSocketAddress()));
			} catch (Exception e) {
				// the test fails on the missing 9131
			}
		});
		ntp.start();
		try {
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
		} finally {
			server.close();
		}
	}
}
