package com.tencent.tws.devicemanager.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.sports.application.SportApplication;
import com.tencent.tws.devicemanager.sports.application.SportPlugin;
import com.tencent.tws.framework.common.LanjingDeviceInfoManager;
import com.tencent.tws.framework.common.WatchLink;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.sharelib.util.HostProxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The run, ride and watch run detail screens keep the program's own pages in their page and open other links in the browser. */
@RunWith(RobolectricTestRunner.class)
public class SportDetailLinksTest {
	private SportApplication sports;

	@Before
	public void start() throws Exception {
		GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
		HostProxy.setApplication(RuntimeEnvironment.getApplication());
		WatchLink.signIn();
		DeviceModelHelper.getInstance().setDeviceModle(RuntimeEnvironment.getApplication(), DeviceModelHelper.DEVICE_MODEL_LANJING);
		LanjingDeviceInfoManager.getInstance().setDeviceId("band-1");
		sports = SportPlugin.start();
	}

	@After
	public void stop() throws Exception {
		SportPlugin.stop(sports);
		DeviceModelHelper.getInstance().setDeviceModle(RuntimeEnvironment.getApplication(), "");
	}

	@Test(timeout = 30000)
	public void runDetailOpensOnlyTheProgramsOwnPagesInThePage() throws Exception {
		assertOnlyOwnPagesOpenInThePage(Robolectric.buildActivity(RunningDetailActivity.class).setup().get(), R.id.webview_root);
	}

	@Test(timeout = 30000)
	public void rideDetailOpensOnlyTheProgramsOwnPagesInThePage() throws Exception {
		assertOnlyOwnPagesOpenInThePage(Robolectric.buildActivity(RideDetailActivity.class).setup().get(), R.id.webview_root);
	}

	@Test(timeout = 30000)
	public void watchRunDetailOpensOnlyTheProgramsOwnPagesInThePage() throws Exception {
		assertOnlyOwnPagesOpenInThePage(Robolectric.buildActivity(WayPointActivity.class).setup().get(), R.id.detail_webview);
	}

	/** The screen's page, in its root frame or by its own id, follows an asset link and hands an outside one to the browser. */
	private static void assertOnlyOwnPagesOpenInThePage(Activity activity, int id) {
		View view = activity.findViewById(id);
		if (!(view instanceof com.tencent.smtt.sdk.WebView)) {
			view = ((FrameLayout) view).getChildAt(0);
		}
		WebView page = (WebView) ((com.tencent.smtt.sdk.WebView) view).getView();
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
