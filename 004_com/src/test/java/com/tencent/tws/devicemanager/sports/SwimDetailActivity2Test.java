package com.tencent.tws.devicemanager.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alvalin.protocal.model.sport.SportsHistory;
import com.alvalin.protocal.model.sport.SwimmingHistory;
import com.alvalin.tws.sports.BleSwimController;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.js.SportJavaScriptInterface;
import com.tencent.tws.devicemanager.sports.application.SportApplication;
import com.tencent.tws.devicemanager.sports.application.SportPlugin;
import com.tencent.tws.framework.common.LanjingDeviceInfoManager;
import com.tencent.tws.framework.common.WatchLink;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.sharelib.util.HostProxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.msgpack.value.ValueFactory;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** A swim's detail screen loads its page and, once the page is ready, hands it the swim's data. */
@RunWith(RobolectricTestRunner.class)
public class SwimDetailActivity2Test {
	private SportApplication sports;

	@After
	public void stop() throws Exception {
		SportPlugin.stop(sports);
		DeviceModelHelper.getInstance().setDeviceModle(RuntimeEnvironment.getApplication(), "");
	}

	private static void idle() throws InterruptedException {
		ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		Thread.sleep(50);
	}

	@Test(timeout = 30000)
	public void pageGetsTheSwimOnceReady() throws Exception {
		GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
		HostProxy.setApplication(RuntimeEnvironment.getApplication());
		WatchLink.signIn();
		DeviceModelHelper.getInstance().setDeviceModle(RuntimeEnvironment.getApplication(), DeviceModelHelper.DEVICE_MODEL_LANJING);
		LanjingDeviceInfoManager.getInstance().setDeviceId("band-1");
		sports = SportPlugin.start();
		// a 1234 m swim filed from the band
		int start = (int) (System.currentTimeMillis() / 1000) - 7200;
		ArrayList<SportsHistory> parsed = new ArrayList<SportsHistory>();
		SportsHistory.addToResult(ValueFactory.newArray(ValueFactory.newArray(ValueFactory.newInteger(5),
				ValueFactory.newInteger(0), ValueFactory.newInteger(start), ValueFactory.newInteger(start + 3600),
				ValueFactory.newInteger(1234), ValueFactory.newInteger(3600), ValueFactory.newInteger(400),
				ValueFactory.newInteger(180), ValueFactory.newInteger(3000), ValueFactory.newInteger(50),
				ValueFactory.newInteger(25))), parsed);
		ArrayList<SwimmingHistory> swims = new ArrayList<SwimmingHistory>();
		swims.add((SwimmingHistory) parsed.get(0));
		BleSwimController.Instance.insertSwimData(swims);
		for (int i = 0; i < 100 && BleSwimController.Instance.getAllLocalSwimTracks() == null; i++) {
			idle();
		}
		assertNotNull(BleSwimController.Instance.getAllLocalSwimTracks());

		SwimDetailActivity2 activity = Robolectric.buildActivity(SwimDetailActivity2.class,
				SwimDetailActivity2.getLaunchIntent(RuntimeEnvironment.getApplication(), start)).setup().get();
		WebView page = (WebView) ((com.tencent.smtt.sdk.WebView) activity.findViewById(R.id.detail_webview)).getView();
		assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("file:///android_asset/sport/html/h_swim.html"));

		// the page says it is ready, as its script does on load
		((SportJavaScriptInterface) shadowOf(page).getJavascriptInterface("PaceHistoryForDm")).WebIsReady(1);
		for (int i = 0; i < 100 && !shadowOf(page).getLastLoadedUrl().startsWith("javascript:CallBackRunningData"); i++) {
			idle();
		}
		String call = shadowOf(page).getLastLoadedUrl();
		assertTrue(call, call.startsWith("javascript:CallBackRunningData"));
		assertTrue(call, call.contains("\"metre\":1234"));
	}

	@Test(timeout = 30000)
	public void onlyTheProgramsOwnPagesOpenInThePage() throws Exception {
		GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
		HostProxy.setApplication(RuntimeEnvironment.getApplication());
		WatchLink.signIn();
		sports = SportPlugin.start();
		SwimDetailActivity2 activity = Robolectric.buildActivity(SwimDetailActivity2.class,
				SwimDetailActivity2.getLaunchIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
		WebView page = (WebView) ((com.tencent.smtt.sdk.WebView) activity.findViewById(R.id.detail_webview)).getView();
		WebViewClient client = shadowOf(page).getWebViewClient();

		assertTrue(client.shouldOverrideUrlLoading(page, "http://example.com/"));
		assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("file:///android_asset/sport/html/h_swim.html"));
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://example.com/", browser.getDataString());
		assertTrue(client.shouldOverrideUrlLoading(page, "file:///android_asset/sport/html/h_running.html"));
		assertEquals("file:///android_asset/sport/html/h_running.html", shadowOf(page).getLastLoadedUrl());
	}
}
