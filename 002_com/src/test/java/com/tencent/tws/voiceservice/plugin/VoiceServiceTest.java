package com.tencent.tws.voiceservice.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;

import com.calvirio.plugin.core.PluginApplication;
import com.calvirio.plugin.core.PluginLauncher;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.proto.InvokeItem;
import com.tencent.tws.sharelib.util.HostProxy;
import com.tencent.tws.voiceservice.plugin.qutil.AsyncSocketUtil;

import devicestandin.HypeWatch;
import voiceserver.VoiceServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The voice plug-in started by the host: the watch's requests (command 9041) answered through the speech service. */
@RunWith(RobolectricTestRunner.class)
public class VoiceServiceTest {

	private VoiceServer server;

	/** The watch sends a request with these JSON fields (and audio) and gets the phone's next answer. */
	private static JSONObject ask(HypeWatch watch, JSONObject json, byte[] audio) throws Exception {
		InvokeItem item = new InvokeItem();
		item.json = json.put("request_package", "com.watch.voice").toString();
		item.data = audio;
		watch.send(BridgeConstants.CMD_VOICE_REMOTE_MSG, item);
		HypeWatch.Frame frame = WatchConnection.take(watch, BridgeConstants.CMD_VOICE_REMOTE_MSG);
		assertNotNull(frame);
		InvokeItem answer = new InvokeItem();
		answer.readFrom(frame.body());
		return new JSONObject(answer.json);
	}

	@After
	public void release() throws Exception {
		WatchConnection.release();
		server.stop();
	}

	@Test(timeout = 60000)
	public void netStatusIsAnsweredAndSpeechComesBackAsText() throws Exception {
		server = new VoiceServer(0);
		server.start();
		System.setProperty("voice.address", server.getAddress());
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		WatchConnection.signIn();
		HypeWatch watch = WatchConnection.connect(new HypeWatch());
		PluginApplication host = new PluginApplication();
		ReflectionHelpers.callInstanceMethod(ContextWrapper.class, host, "attachBaseContext",
				ClassParameter.from(Context.class, RuntimeEnvironment.getApplication()));
		HostProxy.setApplication(host);
		assertNotNull(PluginLauncher.instance().startPlugin("com.tencent.tws.voiceservice.plugin"));

		JSONObject net = ask(watch, new JSONObject().put("cmd_type", BridgeConstants.TYPE_NET_INFO_REQUEST), null);
		assertEquals(BridgeConstants.TYPE_NET_INFO_RESPONSE, net.getInt("cmd_type"));
		assertEquals(1, net.getInt(BridgeConstants.JASON_KEY_NET_STATUS));
		assertEquals("com.watch.voice", net.getString("request_package"));

		assertEquals(Boolean.TRUE, WatchConnection.idleUntil(() -> AsyncSocketUtil.isWebSocketAvailable() ? Boolean.TRUE : null));
		JSONObject segment = new JSONObject().put("cmd_type", BridgeConstants.TYPE_VOICE_TO_TEXT_REQUEST)
				.put("audioFormat", 0).put("voicePos", 2).put("sessionID", 1).put("sessionUUID", "session-1")
				.put("segmentID", 0).put("ifTranslation", false).put("srcLangType", 0).put("targetLangType", 1);
		JSONObject text = ask(watch, segment, "some speech".getBytes("UTF-8"));
		assertEquals(BridgeConstants.TYPE_VOICE_TO_TEXT_RESPONSE, text.getInt("cmd_type"));
		assertEquals(BridgeConstants.TYPE_VOICE_TO_TEXT_REGOGNITION, text.getInt(BridgeConstants.JASON_KEY_TRANSLATION_STATUS));
		assertEquals("session-1", text.getString(BridgeConstants.JASON_KEY_SESSION_UUID));
		assertTrue(text.getString(BridgeConstants.JASON_KEY_SRC_LANG_TEXT).startsWith("heard 11 bytes "));
	}
}
