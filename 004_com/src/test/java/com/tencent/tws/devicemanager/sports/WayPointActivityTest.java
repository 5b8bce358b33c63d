package com.tencent.tws.devicemanager.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.tws.devicemanager.sports.application.SportApplication;
import com.tencent.tws.devicemanager.sports.application.SportPlugin;
import com.tencent.tws.framework.common.WatchLink;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.sharelib.util.HostProxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The watch run's detail screen keeps the program's own pages in its page and opens other links in the browser. */
@RunWith(RobolectricTestRunner.class)
public class WayPointActivityTest {
	private SportApplication sports;

	@After
	public void stop() throws Exception {
		SportPlugin.stop(sports);
	}

	@Test(timeout = 30000)
	public void onlyTheProgramsOwnPagesOpenInThePage() throws Exception {
		GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
		HostProxy.setApplication(RuntimeEnvironment.getApplication());
		WatchLink.signIn();
		sports = SportPlugin.start();
		WayPointActivity activity = Robolectric.buildActivity(WayPointActivity.class).setup().get();
		WebView page = (WebView) ((com.tencent.smtt.sdk.WebView) activity.findViewById(R.id.detail_webview)).getView();
		WebViewClient client = shadowOf(page).getWebViewClient();

		assertTrue(client.shouldOverrideUrlLoading(page, "http://example.com/"));
		assertNotEquals("http://example.com/", shadowOf(page).getLastLoadedUrl());
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://example.com/", browser.getDataString());
		assertTrue(client.shouldOverrideUrlLoading(page, "file:///android_asset/sport/html/h_swim.html"));
		assertEquals("file:///android_asset/sport/html/h_swim.html", shadowOf(page).getLastLoadedUrl());
	}
}
