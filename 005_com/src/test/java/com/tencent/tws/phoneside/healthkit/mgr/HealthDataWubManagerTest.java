package com.tencent.tws.phoneside.healthkit.mgr;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.alvalin.devicemanager.common.ProgramStartTest;
import com.alvalin.devicemanager.common.settings.sports.ui.activity.SportsSettingsActivity;
import com.alvalin.devicemanager.common.settings.sports.ui.view.DMSettingPreference;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.ProgramRun;
import com.tencent.tws.proto.HealthData;
import com.tencent.tws.proto.HealthDataArray;

import devicestandin.HypeWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import qrom.component.wup.base.WupTransport;
import wupserver.WupServer;

/** From the program's start, the watch's raw samples go to the health feed once a WeChat token is got. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HealthDataWubManagerTest {

	private WupServer server;

	@After
	public void release() throws Exception {
		WatchConnection.release();
		System.clearProperty(WupTransport.PROP_ADDRESS);
		server.stop();
	}

	/** whether the watch's sample still waits for the feed, as asked */
	private static Callable<Boolean> waiting(boolean waits) {
		return () -> {
			HealthDataArray notSent = HealthDataHandler2.getInstance().getNotSentHealthData();
			boolean found = notSent != null && notSent.getHealthDatas().stream().anyMatch(d -> d.getValue() == 4321);
			return found == waits ? Boolean.TRUE : null;
		};
	}

	@Test(timeout = 60000)
	public void watchSamplesAreCommittedOnceTheWechatSportTokenIsGot() throws Exception {
		server = new WupServer(0, null, null);
		server.start();
		System.setProperty(WupTransport.PROP_ADDRESS, server.getAddress());
		ProgramStartTest.signedInAndPaired();
		Application app = ProgramRun.start();
		HypeWatch watch = WatchConnection.connect(new HypeWatch());
		ArrayList<HealthData> steps = new ArrayList<HealthData>();
		steps.add(new HealthData("watch1", 1, 4321, System.currentTimeMillis(), 0));
		watch.send(52, new HealthDataArray(steps));
		assertNotNull(WatchConnection.idleUntil(waiting(true)));

		// WeChat sport, not yet authorised, tapped on the sports settings: the program asks for a WeChat token
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(app.getPackageManager()).installPackage(wechat);
		SportsSettingsActivity sports = Robolectric.buildActivity(SportsSettingsActivity.class,
				new Intent("dm.intent.action.SPORTS_SETTINGS")).setup().get();
		DMSettingPreference wx = (DMSettingPreference) sports.findViewById(R.id.preference_wx_sports);
		TextView status = (TextView) wx.findViewById(R.id.tv_value);
		String unAuth = app.getString(R.string.settings_sports_account_status_un_auth);
		assertNotNull(WatchConnection.idleUntil(() -> unAuth.equals(status.getText().toString()) ? Boolean.TRUE : null));
		wx.performClick();
		assertNotNull(WatchConnection.idleUntil(waiting(false)));
	}
}
