package com.tencent.tws.phoneside.feedback.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Base64;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.feedback.broadcast.NetBroadcastReceivor;
import com.tencent.tws.phoneside.feedback.config.Config;
import com.tencent.tws.phoneside.feedback.web.AppJsObject;
import com.tencent.tws.phoneside.feedback.web.WebViewClientImpl;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/** The feedback screen, opened by class name, loads the web app's home page from the assets with the "app" bridge. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		GlobalObj.g_appContext = app;
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// registered at start by PublicInitializer
		NetBroadcastReceivor.register(app);
	}

	@After
	public void tearDown() {
		NetBroadcastReceivor.unregister(app);
	}

	private FeedBackActivity open(Intent intent) {
		intent.setClassName(app, "com.tencent.tws.phoneside.feedback.activity.FeedBackActivity");
		return Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
	}

	private static WebView page(FeedBackActivity screen) {
		return (WebView) screen.webView.getView();
	}

	@Test
	public void homePageLoadsWithTheBridge() throws Exception {
		FeedBackActivity screen = open(new Intent());
		String url = shadowOf(page(screen)).getLastLoadedUrl();
		assertEquals("http://feedback.example/static/home_page.html", url);

		// the page itself comes from the assets through the screen's web client
		WebResourceResponse response = new WebViewClientImpl(null).shouldInterceptRequest(screen.webView, url);
		assertEquals("text/html", response.getMimeType());
		InputStream in = response.getData();
		ByteArrayOutputStream html = new ByteArrayOutputStream();
		for (int b; (b = in.read()) >= 0; ) {
			html.write(b);
		}
		assertTrue(html.toString("UTF-8").contains("app.getSysInfo()"));

		// what the page asks the bridge for
		AppJsObject bridge = (AppJsObject) shadowOf(page(screen)).getJavascriptInterface("app");
		assertEquals(32, new JSONObject(bridge.getSysInfo()).getString("guid").length());
		assertEquals("feedback.example", new JSONObject(bridge.getConfig()).getString("webHost"));
		assertTrue(bridge.getNetState() > 0);
	}

	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int b; (b = in.read()) >= 0; ) {
			out.write(b);
		}
		return out.toString("UTF-8");
	}

	private static File write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(text.getBytes("UTF-8"));
		out.close();
		return file;
	}

	@Test
	public void localUrlsServeTheSharedStorageOnly() throws Exception {
		FeedBackActivity screen = open(new Intent());
		WebViewClient client = shadowOf(page(screen)).getWebViewClient();
		String local = Config.getInstance().getLocalResPrefix();
		File shared = write(new File(Environment.getExternalStorageDirectory(), "Images/note.txt"), "shared");
		File own = write(new File(app.getFilesDir(), "note.txt"), "own");

		assertEquals("shared", read(client.shouldInterceptRequest(page(screen), local + shared.getPath().substring(1)).getData()));
		assertFalse(read(client.shouldInterceptRequest(page(screen), local + own.getPath().substring(1)).getData()).equals("own"));
	}

	@Test
	public void managerPageGetsTheTicket() throws Exception {
		FeedBackActivity screen = open(new Intent());
		screen.getTwsActionBar().getRightButtonView().performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		FeedBackActivity manager = open(next);

		assertEquals("http://feedback.example/feedback/manager", shadowOf(page(manager)).getLastLoadedUrl());
		String ticket = shadowOf(page(manager)).getLastAdditionalHttpHeaders().get("ticket");
		JSONObject user = new JSONObject(new String(Base64.decode(ticket, Base64.NO_WRAP), "UTF-8"));
		assertEquals(0, user.getLong("romId"));
	}

	@Test
	public void offlineShowsTheErrorPage() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		FeedBackActivity screen = open(new Intent());
		assertEquals("file:///android_asset/common/error.html", shadowOf(page(screen)).getLastLoadedUrl());
	}

	@Test
	public void tapOnTheErrorPageOnceOnlineLoadsTheHomePage() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		FeedBackActivity screen = open(new Intent());

		shadowOf(cm).setActiveNetworkInfo(online);
		page(screen).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertEquals("http://feedback.example/static/home_page.html", shadowOf(page(screen)).getLastLoadedUrl());
	}
}
