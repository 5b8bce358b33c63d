package com.tencent.tws.phoneside.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import OPT.QubeWeather;
import OPT.QubeWeatherReq;
import OPT.QubeWeatherRes;

import android.os.HandlerThread;
import android.util.SparseArray;

import com.alvalin.devicemanager.common.framework.FrameworkMsgConfig;
import com.qq.jce.wup.UniPacket;
import com.qq.taf.jce.JceOutputStream;
import com.sun.net.httpserver.HttpServer;
import com.tencent.remote.wup.QubeWupBaseManager;
import com.tencent.tws.api.WeatherInfo;
import com.tencent.tws.framework.common.CommandHandler;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.WatchDeviceInfoHelper;
import com.tencent.tws.proto.GetWeatherReq;
import com.tencent.tws.proto.GetWeatherResult;
import com.tencent.tws.proto.TwsCallerToken;
import com.tencent.weather.WeatherInfoUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The watch asks for weather (command 1002): the forecast comes from the WUP weather servant and goes back as command
 * 1003; a city the servant has no days for is answered too, and the next request after it.
 */
@RunWith(RobolectricTestRunner.class)
public class LBSApiModuleTest {

	/** Takes what the program answers on this side (replies to the local device come back through the dispatcher). */
	public static class Replies implements ICommandHandler {
		static final BlockingQueue<TwsMsg> MSGS = new LinkedBlockingQueue<TwsMsg>();

		@Override
		public boolean doCommand(TwsMsg oMsg, Device oDeviceFrom) {
			MSGS.add(oMsg);
			return true;
		}
	}

	private HttpServer server;

	@After
	public void stop() {
		QubeWupBaseManager.setRemoteTest(false);
		MsgDispatcher.getInstance().release();
		server.stop(0);
	}

	@Test(timeout = 20000)
	public void watchWeatherRequestIsAnsweredFromTheWeatherServant() throws Exception {
		Locale.setDefault(Locale.CHINA);
		GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
		// weather servant: one day for the city asked, none for "Nowhere"
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = exchange.getRequestBody().readAllBytes();
			UniPacket req = new UniPacket();
			req.setEncodeName("UTF-8");
			req.decode(body);
			QubeWeatherReq weatherReq = req.get("stReq");
			QubeWeather day = new QubeWeather();
			day.sTim = "2026-12-15";
			day.sMaxT = "18";
			QubeWeatherRes res = new QubeWeatherRes();
			res.vcQubeWeather = new ArrayList<QubeWeather>();
			if (!weatherReq.sCityStr.contains("Nowhere")) {
				res.vcQubeWeather.add(day);
			}
			res.sCityStr = weatherReq.sCityStr;
			UniPacket rsp = new UniPacket();
			rsp.setEncodeName("UTF-8");
			rsp.setServantName(req.getServantName());
			rsp.setFuncName(req.getFuncName());
			rsp.put("", 0);
			rsp.put("stRsp", res);
			byte[] out = rsp.encode();
			exchange.sendResponseHeaders(200, out.length);
			exchange.getResponseBody().write(out);
			exchange.close();
		});
		server.start();
		QubeWupBaseManager.setRemoteTest(true);
		QubeWupBaseManager.setWupTestAddress("http://127.0.0.1:" + server.getAddress().getPort());

		HandlerThread thread = new HandlerThread("dispatch");
		thread.start();
		SparseArray<CommandHandler> handlers = FrameworkMsgConfig.getMsgObservers();
		FrameworkMsgConfig.put(handlers, Replies.class.getName(), 1003);
		MsgDispatcher.getInstance().release();
		MsgDispatcher.getInstance().prepareToRecvMsg(handlers, FrameworkMsgConfig.getMsgObserverTypes(), thread);

		GetWeatherResult result = ask("Xizang,Nowhere,Nowhere", 41L);
		assertEquals(41L, result.lRequestId);
		// no days: the "no data" answer
		assertEquals(10, result.iResultCode);

		result = ask("Guangdong,Shenzhen,Nanshan", 42L);
		assertEquals(0, result.iResultCode);
		assertEquals(42L, result.lRequestId);
		WeatherInfo[] infos = WeatherInfoUtil.getWeatherInfos(result.byteWeatherInfo);
		assertNotNull(infos);
		assertEquals("Guangdong,Shenzhen,Nanshan", infos[0].mCityName);
		assertEquals("18", infos[0].mMaxT);

		// a new watch asks for a named city: the regular request and its answer
		com.tencent.tws.proto.WatchDeviceInfo watch = new com.tencent.tws.proto.WatchDeviceInfo();
		watch.strTosVer = "TOS2170510";
		watch.oAccountInfo = new com.tencent.tws.proto.AccountInfoProto();
		WatchDeviceInfoHelper.getInstance().updateDevInfo(watch, null);
		result = ask("Guangdong,Shenzhen,Nanshan", 43L);
		assertEquals(0, result.iResultCode);
		assertEquals(43L, result.lRequestId);
	}

	/** the watch's weather request for the city, and the program's answer to it */
	private static GetWeatherResult ask(String city, long id) throws Exception {
		JceOutputStream req = new JceOutputStream();
		req.setServerEncoding("UTF-8");
		new GetWeatherReq(new TwsCallerToken("com.tencent.tws.watchside", ""), city, id, "zh").writeTo(req);
		ByteArrayOutputStream frame = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(frame);
		out.writeLong(7);
		out.writeInt(1002);
		out.write(req.toByteArray());
		MsgDispatcher.getInstance().dispatchLocalMsg(frame.toByteArray());

		TwsMsg reply = null;
		while (reply == null) {
			ShadowLooper.idleMainLooper();
			reply = Replies.MSGS.poll(100, TimeUnit.MILLISECONDS);
		}
		GetWeatherResult result = new GetWeatherResult();
		result.readFrom(reply.getInputStreamUTF8());
		return result;
	}
}
