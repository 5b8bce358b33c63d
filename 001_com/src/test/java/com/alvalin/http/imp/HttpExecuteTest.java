package com.alvalin.http.imp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import HttpData.ClientInfo;
import HttpData.Headers;
import HttpData.HttpReq;
import HttpData.HttpRsp;
import HttpData.HttpSetting;
import Rpc.Call;
import Rpc.Methodinfo;
import Rpc.RemoteInfo;
import Rpc.RomoteReturnInfo;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.alvalin.devicemanager.common.framework.FrameworkMsgConfig;
import com.alvalin.http.bean.OkHttpExtraParam;
import com.alvalin.http.convert.OkHttpConvert;
import com.qq.taf.jce.JceInputStream;
import com.sun.net.httpserver.HttpServer;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.pipe.serviceproxy.dispatcher.MessageDispatcher;

import devicestandin.HypeWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;

import okhttp3.OkHttpClient;

/** The watch calls the phone's HttpExecute over the pipe (9099) and gets the page back (9098). */
@RunWith(RobolectricTestRunner.class)
public class HttpExecuteTest {
	private HttpServer server;

	@After
	public void release() throws Exception {
		WatchConnection.release();
		server.stop(0);
	}

	@Test(timeout = 60000)
	public void watchGetsThePageThroughThePhone() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/page", exchange -> {
			byte[] body = "hello watch".getBytes("UTF-8");
			exchange.getResponseHeaders().add("Content-Type", "text/plain");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		Application app = RuntimeEnvironment.getApplication();
		Intent bind = new Intent("com.alvalin.action_http_execute").setPackage(app.getPackageName());
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, HttpExecute.class),
				Robolectric.setupService(HttpExecute.class).onBind(bind));
		MessageDispatcher.getInstance().init(app);
		WatchConnection.signIn();
		HypeWatch watch = WatchConnection.connect(new HypeWatch());
		MsgDispatcher.getInstance().release();
		MsgDispatcher.getInstance().prepareToRecvMsg(FrameworkMsgConfig.getMsgObservers(), FrameworkMsgConfig.getMsgObserverTypes(),
				DevMgr.getInstance().getConnectStatusHandlerThread());

		// the settings of a default client, as the watch's PaceOkHttp sends them (cleartext spec included)
		OkHttpExtraParam extra = new OkHttpExtraParam();
		extra.setConnectSpecList(OkHttpConvert.connectionSpecsConvert(new OkHttpClient().connectionSpecs()));
		HttpSetting setting = OkHttpConvert.OkHttpClient2HttpSetting(new OkHttpClient(), extra);
		setting.clientInf = new ClientInfo(System.currentTimeMillis(), 0, "com.watch.app");
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/page";
		HttpReq req = new HttpReq(url, "GET", new Headers(new ArrayList<String>()), null, (byte) 0);
		ByteArrayOutputStream args = new ByteArrayOutputStream();
		args.write(setting.toByteArray("UTF8"));
		args.write(req.toByteArray("UTF8"));
		Methodinfo execute = new Methodinfo(1, args.toByteArray(), "execute", 10000L);
		long msgId = watch.send(9099, new Call(0, new RemoteInfo(app.getPackageName(), "com.alvalin.action_http_execute", execute)));

		HypeWatch.Frame frame = WatchConnection.take(watch, 9098);
		assertNotNull(frame);
		RomoteReturnInfo answer = new RomoteReturnInfo();
		answer.readFrom(frame.body());
		assertEquals(msgId, answer.lReqId);
		assertEquals(0, answer.sReturn.iRturnState);
		HttpRsp rsp = new HttpRsp();
		rsp.readFrom(new JceInputStream(answer.sReturn.vReturnPayLoad));
		assertEquals(200, rsp.code);
		assertEquals("text/plain", rsp.rspBody.sMediaType);
		assertEquals("hello watch", new String(rsp.rspBody.vRspBody, "UTF-8"));
	}
}
