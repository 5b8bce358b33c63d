package com.alvalin.devicemanager.common.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webview.util.WebActivity;

import TRom.GetAppDamonHelpRsp;

import com.alvalin.devicemanager.common.SettingsManagerActivity;
import com.alvalin.devicemanager.common.ota.DMUpgradeWupManager;
import com.alvalin.devicemanager.common.rom.RomUpgradeManager;
import com.alvalin.tws.phoneside.plugin.login.LoginAccountManager;
import com.qq.jce.wup.UniPacket;
import com.sun.net.httpserver.HttpServer;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.account.AccountManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import qrom.component.wup.base.WupTransport;

/** The running-protection entry of the settings hub: the help page's URL comes from the config server (a WUP endpoint on 127.0.0.1) and opens in the web page. */
@RunWith(RobolectricTestRunner.class)
public class RunningProtectionHelperTest {

	private HttpServer server;

	@After
	public void stopServer() {
		server.stop(0);
		System.clearProperty(WupTransport.PROP_ADDRESS);
	}

	@Test(timeout = 30000)
	public void helpUrlFromServerOpensInWebPage() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			for (int b; (b = in.read()) >= 0;) {
				body.write(b);
			}
			UniPacket req = new UniPacket();
			req.decode(body.toByteArray());
			UniPacket rsp = new UniPacket();
			rsp.setRequestId(req.getRequestId());
			rsp.setServantName(req.getServantName());
			rsp.setFuncName(req.getFuncName());
			rsp.put("", 0);
			rsp.put("rsp", new GetAppDamonHelpRsp(0, "http://127.0.0.1/" + req.getFuncName()));
			byte[] reply = rsp.encode();
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		System.setProperty(WupTransport.PROP_ADDRESS, "http://127.0.0.1:" + server.getAddress().getPort() + "/");

		Application app = RuntimeEnvironment.getApplication();
		GlobalObj.g_appContext = app;
		ReflectionHelpers.setStaticField(AccountManager.class, "sInstance", new LoginAccountManager());
		DMUpgradeWupManager.getInstance().setContext(app);
		RomUpgradeManager.getInstance().init(app);
		SettingsManagerActivity hub = Robolectric.buildActivity(SettingsManagerActivity.class,
				new Intent(app, SettingsManagerActivity.class)).setup().get();

		hub.findViewById(R.id.running_protection_layout).performClick();
		Intent web = WatchConnection.idleUntil(() -> shadowOf(hub).getNextStartedActivity());
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://127.0.0.1/GetAppDamonHelp", web.getStringExtra("url"));
	}
}
