package com.calvirio.plugin.core;

import static org.junit.Assert.assertEquals;

import android.os.HandlerThread;

import com.alvalin.devicemanager.common.framework.FrameworkMsgConfig;
import com.qq.taf.jce.JceOutputStream;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.proto.InvokeItem;
import com.tencent.tws.sharelib.util.HostProxy;
import com.tencent.tws.voiceservice.plugin.BridgeConstants;
import com.tencent.tws.voiceservice.plugin.CacheInfoMgr;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.HashMap;

/** A plug-in installed from the model's list and started when the host is ready gets its watch command. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PluginApplication.class)
public class PluginStartTest {

	@After
	public void tearDown() {
		MsgDispatcher.getInstance().release();
	}

	@Test(timeout = 30000)
	public void voicePluginHandlerStartedWithHostReceivesItsCommand() throws Exception {
		PluginApplication app = (PluginApplication) RuntimeEnvironment.getApplication();
		GlobalObj.g_appContext = app;
		HostProxy.setApplication(app);
		System.setProperty("voice.address", "127.0.0.1:9");
		HandlerThread thread = new HandlerThread("dispatch");
		thread.start();
		MsgDispatcher.getInstance().release();
		MsgDispatcher.getInstance().prepareToRecvMsg(FrameworkMsgConfig.getMsgObservers(),
				FrameworkMsgConfig.getMsgObserverTypes(), thread);

		HashMap<String, String> plugins = new HashMap<String, String>();
		plugins.put("com.tencent.tws.voiceservice.plugin", "TwsVoiceService.apk");
		PluginHelper.loadPlugins(app, plugins, false);
		app.onHostReady();

		// frame: message id, the voice command, Jce body with the watch's call
		InvokeItem item = new InvokeItem();
		item.json = "{\"cmd_type\":" + BridgeConstants.TYPE_TTS_REQUEST + ",\"request_package\":\"com.watch.voice\"}";
		JceOutputStream body = new JceOutputStream();
		body.setServerEncoding("UTF-8");
		item.writeTo(body);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeLong(78);
		out.writeInt(BridgeConstants.CMD_VOICE_REMOTE_MSG);
		out.write(body.toByteArray());
		MsgDispatcher.getInstance().dispatchLocalMsg(bytes.toByteArray());

		for (int i = 0; i < 500 && !"com.watch.voice".equals(CacheInfoMgr.getWatchPkgName()); i++) {
			Thread.sleep(20);
		}
		assertEquals("com.watch.voice", CacheInfoMgr.getWatchPkgName());
	}
}
