package com.tencent.tws.devicemanager.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import TRom.paceprofile.UserProfile;

import com.tencent.running.data.Track;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.sports.application.SportApplication;
import com.tencent.tws.devicemanager.sports.application.SportPlugin;
import com.tencent.tws.devicemanager.sports.data.DBManager;
import com.tencent.tws.devicemanager.sports.data.WayPointInfo;
import com.tencent.tws.framework.common.LanjingDeviceInfoManager;
import com.tencent.tws.framework.common.WatchLink;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.sharelib.util.HostProxy;
import com.tencent.tws.util.UserInfoUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * The run, ride and watch run detail screens keep the program's own pages in their page and open other links in the browser;
 * the watch run detail shares a run's heart rate into zones of the user's maximum.
 */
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

	@Test(timeout = 30000)
	public void watchRunDetailSharesHeartRateByTheUsersMaximum() throws Exception {
		// born 30 years ago: maximum 190, so 120 beats lie in the second zone (60 to 70 %)
		UserProfile profile = UserInfoUtils.getUserProfile(GlobalObj.g_appContext);
		profile.setBirthday((Calendar.getInstance().get(Calendar.YEAR) - 30) + "-06-15");
		UserInfoUtils.saveLocalUserProfile(GlobalObj.g_appContext, profile);
		Track track = new Track();
		track.setUserid("10001");
		track.setDeviceId("band-1");
		track.setTrackid(1700000000);
		// an ended run is read from the phone
		track.setEndTime(1700000600000L);
		track.setTrackMap(new HashMap<String, String>());
		assertTrue(DBManager.getInstance().insertTrack(track));
		ArrayList<WayPointInfo> points = new ArrayList<WayPointInfo>();
		for (int i = 0; i < 3; i++) {
			WayPointInfo point = new WayPointInfo();
			point.setTrackid(1700000000);
			point.setTime(300 * i);
			point.setHeartrate(120);
			points.add(point);
		}
		assertTrue(DBManager.getInstance().insertWayPoint("10001", points));

		Robolectric.buildActivity(WayPointActivity.class, new Intent().putExtra("trackid", 1700000000)).setup();
		String zones = null;
		for (int i = 0; i < 200 && TextUtils.isEmpty(zones); i++) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			Thread.sleep(50);
			zones = DBManager.getInstance().getCurrentTrackFromTrackID("10001", 1700000000).getTrackMap().get("range_heartrate");
		}
		assertEquals("0-600-0-0-0", zones);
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
