package com.alvalin.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import HttpData.Headers;
import HttpData.HttpReq;
import HttpData.HttpRsp;
import HttpData.HttpRspBody;
import HttpData.HttpSetting;
import HttpData.JceException;
import HttpData.Protocol;
import Rpc.Call;
import Rpc.CallReturn;
import Rpc.ErrorMsg;
import Rpc.RomoteReturnInfo;

import android.app.Application;
import android.net.ConnectivityManager;

import com.alvalin.http.okhttp.NewOkHttpClient;
import com.qq.taf.jce.JceInputStream;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.pipe.manager.ProxyBinderTest;

import devicestandin.HypeWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/** Client side: without a network of its own the phone's OkHttp call is run by the watch (9099 out, 9098 back). */
@RunWith(RobolectricTestRunner.class)
public class PaceOkHttpTest {

	@After
	public void release() throws Exception {
		WatchConnection.release();
	}

	@Test(timeout = 60000)
	public void callGoesThroughTheWatchWhenOffline() throws Exception {
		HypeWatch watch = offlineWatch();
		AtomicReference<Call> asked = new AtomicReference<Call>();
		watch.answer(9099, 9098, request -> {
			Call call = new Call();
			call.readFrom(request.body());
			asked.set(call);
			JceInputStream args = new JceInputStream(call.vRemoteInfo.sMethodinfo.vArgsBuffuer);
			new HttpSetting().readFrom(args);
			HttpReq req = new HttpReq();
			req.readFrom(args);
			return new RomoteReturnInfo(request.msgId, new CallReturn(0, 1, page(req).toByteArray("UTF8"), null));
		});

		OkHttpClient client = PaceOkHttp.from(RuntimeEnvironment.getApplication()).getClient(new OkHttpClient());
		Response response = client.newCall(new Request.Builder().url("http://127.0.0.1:9/page").build()).execute();

		assertEquals("com.tencent.tws.gdevicemanager", asked.get().vRemoteInfo.sPackage);
		assertEquals("com.alvalin.action_http_execute", asked.get().vRemoteInfo.sAction);
		assertEquals(1, asked.get().vRemoteInfo.sMethodinfo.iMethodID);
		assertEquals(200, response.code());
		assertEquals("from the watch", response.body().string());
	}

	@Test(timeout = 60000)
	public void aLargeBodyWithoutMediaTypeReachesTheWatchWhole() throws Exception {
		AtomicReference<HttpReq> asked = new AtomicReference<HttpReq>();
		OkHttpClient client = offlineThroughWatch(req -> {
			asked.set(req);
			return page(req);
		});
		byte[] body = new byte[20000];
		new Random(3).nextBytes(body);

		Response response = client.newCall(new Request.Builder().url("http://127.0.0.1:9/upload")
				.post(RequestBody.create(null, body)).build()).execute();

		assertEquals(200, response.code());
		assertArrayEquals(body, asked.get().reqBody.vReqBody);
	}

	@Test(timeout = 60000)
	public void aFailureOnTheWatchComesBackAsIOException() throws Exception {
		AtomicReference<String> failure = new AtomicReference<String>();
		OkHttpClient pace = offlineThroughWatch(req -> {
			HttpRsp rsp = page(req);
			rsp.exception = new JceException(failure.get(), "refused");
			return rsp;
		});
		NewOkHttpClient.init(RuntimeEnvironment.getApplication());
		OkHttpClient proxy = new NewOkHttpClient.Builder().build();

		// a plain Exception through either client, and an IOException type without a String constructor
		Object[][] cases = { { pace, "java.lang.Exception" }, { proxy, "java.lang.Exception" },
				{ proxy, "okhttp3.internal.http2.StreamResetException" } };
		for (Object[] c : cases) {
			failure.set((String) c[1]);
			try {
				((OkHttpClient) c[0]).newCall(new Request.Builder().url("http://127.0.0.1:9/page").build()).execute();
				throw new AssertionError(c[1] + " was not reported");
			} catch (IOException e) {
				assertEquals(IOException.class, e.getClass());
				assertEquals("refused", e.getMessage());
			}
		}
	}

	@Test(timeout = 60000)
	public void aWebSocketTheWatchCannotOpenFails() throws Exception {
		HypeWatch watch = offlineWatch();
		// the watch has lost its own link
		watch.answer(9099, 9098, request -> new RomoteReturnInfo(request.msgId, new CallReturn(-1, 0, null, new ErrorMsg(-5, "no link"))));
		NewOkHttpClient.init(RuntimeEnvironment.getApplication());

		AtomicReference<Throwable> failed = new AtomicReference<Throwable>();
		new NewOkHttpClient.Builder().build().newWebSocket(new Request.Builder().url("http://127.0.0.1:9/chat").build(),
				new WebSocketListener() {
					@Override
					public void onFailure(WebSocket webSocket, Throwable t, Response response) {
						failed.set(t);
					}
				});

		assertNotNull(WatchConnection.idleUntil(() -> failed.get()));
	}

	/** An offline phone's client whose calls the watch answers with what answer gives for each request. */
	private static OkHttpClient offlineThroughWatch(Function<HttpReq, HttpRsp> answer) throws Exception {
		HypeWatch watch = offlineWatch();
		watch.answer(9099, 9098, request -> {
			Call call = new Call();
			call.readFrom(request.body());
			JceInputStream args = new JceInputStream(call.vRemoteInfo.sMethodinfo.vArgsBuffuer);
			new HttpSetting().readFrom(args);
			HttpReq req = new HttpReq();
			req.readFrom(args);
			return new RomoteReturnInfo(request.msgId, new CallReturn(0, 1, answer.apply(req).toByteArray("UTF8"), null));
		});
		return PaceOkHttp.from(RuntimeEnvironment.getApplication()).getClient(new OkHttpClient());
	}

	/** A signed-in phone without a network of its own, its watch connected and its commands dispatched. */
	private static HypeWatch offlineWatch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		return ProxyBinderTest.connect();
	}

	/** A page the watch fetched for req. */
	private static HttpRsp page(HttpReq req) {
		HttpRsp rsp = new HttpRsp();
		rsp.code = 200;
		rsp.msg = "OK";
		rsp.request = req;
		rsp.headers = new Headers(new ArrayList<String>());
		rsp.protocol = new Protocol("http/1.1");
		rsp.rspBody = new HttpRspBody("from the watch".getBytes(), "text/plain");
		return rsp;
	}
}
