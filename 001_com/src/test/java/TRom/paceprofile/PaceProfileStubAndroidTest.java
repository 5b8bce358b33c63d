package TRom.paceprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import TRom.RomAccountReq;

import com.qq.jce.wup.UniPacket;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.base.WupTransport;

/** GetAlarmClock of the "pace_profile" servant against a WUP endpoint on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class PaceProfileStubAndroidTest {

	private HttpServer server;
	/** What the endpoint does: "ok" answers the call, "fail" answers HTTP 500. */
	private volatile String mode = "ok";

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			for (int b; (b = in.read()) >= 0;) {
				body.write(b);
			}
			byte[] reply = new byte[0];
			int status = 500;
			if (!"fail".equals(mode)) {
				UniPacket req = new UniPacket();
				req.decode(body.toByteArray());
				GetAlarmClockReq arg = req.getByClass("req", new GetAlarmClockReq());
				UniPacket rsp = new UniPacket();
				rsp.setRequestId(req.getRequestId());
				rsp.setServantName(req.getServantName());
				rsp.setFuncName(req.getFuncName());
				boolean known = "pace_profile".equals(req.getServantName()) && "GetAlarmClock".equals(req.getFuncName());
				rsp.put("", known ? 0 : -1);
				// ret echoes the uin the request carried
				rsp.put("rsp", new GetAlarmClockRsp((int) arg.getUin(), null));
				reply = rsp.encode();
				status = 200;
			}
			exchange.sendResponseHeaders(status, reply.length > 0 ? reply.length : -1);
			OutputStream out = exchange.getResponseBody();
			out.write(reply);
			out.close();
		});
		server.start();
		System.setProperty(WupTransport.PROP_ADDRESS, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	@After
	public void stopServer() {
		server.stop(0);
		System.clearProperty(WupTransport.PROP_ADDRESS);
	}

	@Test
	public void syncCallDecodesTheReply() throws Exception {
		OutWrapper<GetAlarmClockRsp> out = new OutWrapper<GetAlarmClockRsp>();
		int ret = new PaceProfileStubAndroid("pace_profile").GetAlarmClock(new RomAccountReq(), new GetAlarmClockReq(42), out);
		assertEquals(0, ret);
		assertEquals(42, out.getOut().getRet());
	}

	@Test
	public void asyncCallReachesTheCallback() throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		AtomicReference<PaceProfileStubAndroid.GetAlarmClockResult> got = new AtomicReference<>();
		new PaceProfileStubAndroid("pace_profile").asyncGetAlarmClock(new RomAccountReq(), new GetAlarmClockReq(7), result -> {
			got.set(result);
			done.countDown();
		});
		done.await(10, TimeUnit.SECONDS);
		assertEquals(0, got.get().getErrorCode());
		assertEquals(0, got.get().getRet());
		assertEquals(7, got.get().getRsp().getRet());
	}

	@Test
	public void serverErrorReachesTheCallbackAsErrorCode() throws Exception {
		mode = "fail";
		CountDownLatch done = new CountDownLatch(1);
		AtomicReference<PaceProfileStubAndroid.GetAlarmClockResult> got = new AtomicReference<>();
		new PaceProfileStubAndroid("pace_profile").asyncGetAlarmClock(new RomAccountReq(), new GetAlarmClockReq(1), result -> {
			got.set(result);
			done.countDown();
		});
		done.await(10, TimeUnit.SECONDS);
		assertNotEquals(0, got.get().getErrorCode());
		assertEquals(null, got.get().getRsp());
	}
}
