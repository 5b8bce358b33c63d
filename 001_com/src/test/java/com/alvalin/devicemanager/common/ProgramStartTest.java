package com.alvalin.devicemanager.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alvalin.devicemanager.common.home.CommonHomeActivityTest;
import com.alvalin.devicemanager.hype.home.GoerHomeActivity;
import com.alvalin.tws.phoneside.plugin.login.LoginActivity;
import com.qq.taf.jce.JceOutputStream;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.phoneside.AboutAppActivity;
import com.tencent.tws.phoneside.ProgramRun;
import com.tencent.tws.phoneside.SettingsActivity;
import com.tencent.tws.phoneside.TheApplication;
import com.tencent.tws.phoneside.WatchManageActivity;
import com.tencent.tws.phoneside.controller.DmActivityLifecycle;
import com.tencent.tws.proto.InvokeItem;
import com.tencent.tws.voiceservice.plugin.BridgeConstants;
import com.tencent.tws.voiceservice.plugin.CacheInfoMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** The program started from its manifest: the launcher screen routes by sign-in and pairing. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ProgramStartTest {

	/** What the launcher screen starts once its start-up work is done. */
	public static Intent route(Application app) throws Exception {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Robolectric.buildActivity(SplashScreenActivity.class, launch).setup();
		return WatchConnection.idleUntil(() -> shadowOf(app).getNextStartedActivity());
	}

	/** The next screen started by this class. */
	private static Intent started(Application app, Class<?> screen) {
		Intent next;
		do {
			next = shadowOf(app).getNextStartedActivity();
		} while (next.getComponent() == null || !screen.getName().equals(next.getComponent().getClassName()));
		return next;
	}

	public static String screen(Application app, Intent intent) {
		return app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
	}

	/** Preferences an earlier run left on the phone, written before the program starts. */
	public static void stored(String file, String entries) throws IOException {
		File dir = new File(RuntimeEnvironment.getTempDirectory().createIfNotExists(
				"com.tencent.tws.gdevicemanager-dataDir").toFile(), "shared_prefs");
		dir.mkdirs();
		try (FileWriter out = new FileWriter(new File(dir, file + ".xml"))) {
			out.write("<?xml version='1.0' encoding='utf-8' standalone='yes' ?><map>" + entries + "</map>");
		}
	}

	@Test
	public void signedOutStartShowsLogin() throws Exception {
		Application app = ProgramRun.start();
		assertTrue(app instanceof TheApplication);
		Intent next = route(app);
		assertEquals("com.tencent.tws.gdevicemanager.action.LOGIN", next.getAction());
		assertEquals(LoginActivity.class.getName(), screen(app, next));
	}

	/** A phone signed in earlier, with a hype watch paired. */
	public static void signedInAndPaired() throws IOException {
		stored("login_plugin_account", "<int name=\"type\" value=\"3\" /><string name=\"uin\">13800000000</string>");
		stored("paceDeviceMODEL", "<string name=\"DEVICE_MODEL\">ALVALIN_HYPE_1</string>");
		stored("LastConDev", "<string name=\"Address\">00:11:22:33:44:55</string>");
	}

	@Test
	public void signedInWithPairedWatchStartsItsHome() throws Exception {
		signedInAndPaired();
		Application app = ProgramRun.start();
		Intent next = route(app);
		assertEquals("com.tencent.tws.gdevicemanager.action.HOME", next.getAction());
		assertEquals(GoerHomeActivity.class.getName(), screen(app, next));
		// the home shows the tabs of the plug-ins the start loaded for the model
		GoerHomeActivity home = Robolectric.buildActivity(GoerHomeActivity.class, next).setup().get();
		assertEquals(3, ((ViewGroup) home.findViewById(R.id.home_bottom_tab)).getChildCount());
		// the watch page's settings open the watch's manage screen, which shows the model's picture
		assertTrue(CommonHomeActivityTest.clickText(home.findViewById(R.id.home_fragment_container), app.getString(R.string.settings)));
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started(app, SettingsActivity.class)).setup().get();
		settings.onDeviceManagerClick(null);
		WatchManageActivity screen = Robolectric.buildActivity(WatchManageActivity.class, started(app, WatchManageActivity.class)).setup().get();
		assertNotNull(((BitmapDrawable) ((ImageView) screen.findViewById(R.id.deviceImageView)).getDrawable()).getBitmap());
	}

	@Test(timeout = 30000)
	public void rotatedScreenKeepsTheProgramInTheForeground() throws Exception {
		Application app = ProgramRun.start();
		DmActivityLifecycle lifecycle = new DmActivityLifecycle();
		app.registerActivityLifecycleCallbacks(lifecycle);
		final BlockingQueue<String> states = new LinkedBlockingQueue<String>();
		lifecycle.addDmActivityStatusObserver(new DmActivityLifecycle.IDmActivityStatus() {
			@Override
			public void onDmEnterBackground() {
				states.add("background");
			}

			@Override
			public void onDmEnterForeground() {
				states.add("foreground");
			}
		});
		ActivityController<AboutAppActivity> about = Robolectric.buildActivity(AboutAppActivity.class, new Intent(app, AboutAppActivity.class)).setup();
		assertEquals("foreground", states.take());
		// the screen is rotated, then the user leaves it and comes back
		about.recreate();
		about.pause().stop();
		assertEquals("background", states.take());
		about.restart().start().resume();
		assertEquals("foreground", states.take());
	}

	/** Types text into the sign-in stand-in's field and presses its button. */
	public static void typeAndPress(LoginActivity login, String text) {
		LinearLayout layout = (LinearLayout) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) layout.getChildAt(0)).setText(text);
		layout.getChildAt(1).performClick();
	}

	@Test(timeout = 30000)
	public void pluginHandlerRegisteredAtStartReceivesItsCommand() throws Exception {
		signedInAndPaired();
		ProgramRun.start();
		// a watch frame: message id, the voice plug-in's command, a Jce body with the watch's call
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
		assertEquals("com.watch.voice", WatchConnection.idleUntil(
				() -> CacheInfoMgr.getWatchPkgName().isEmpty() ? null : CacheInfoMgr.getWatchPkgName()));
	}
}
