package com.tencent.tws.phoneside.healthkit.mgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alvalin.SmartBle;
import com.alvalin.devicemanager.common.guide.GuideManagerTest;
import com.alvalin.devicemanager.common.home.ForceUpgradePresenterTest;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.healthkit.mgr.HealthKitQQManager;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.activity.HealthQQSportUnboundedActivity;
import com.tencent.tws.util.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

/**
 * The health plug-in started with the program: its health report follows the band it connects to,
 * and the QQ-sport screen's bind signs QQ in (the QQ stand-in signs in locally).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = GuideManagerTest.Phone.class)
public class HealthKitApplicationTest {

	@After
	public void close() {
		SmartBle.getInstance().close();
		ShadowLooper.idleMainLooper();
	}

	@Test(timeout = 60000)
	public void healthFollowsTheConnectedBandAndQQSportBindSignsIn() throws Exception {
		GuideManagerTest.startAfterLogin();
		ForceUpgradePresenterTest.connectBand();
		Application app = RuntimeEnvironment.getApplication();
		String device = DeviceModelHelper.getInstance().getCurrentDeviceId();
		assertEquals(device, WatchConnection.idleUntil(() -> {
			String reported = SharedPreferencesUtils.getString(app, "health_history", "deviceid", "");
			return reported.isEmpty() ? null : reported;
		}));

		HealthQQSportUnboundedActivity qqSport = Robolectric.buildActivity(HealthQQSportUnboundedActivity.class).setup().get();
		qqSport.findViewById(R.id.btn_bind_qq_sports).performClick();
		assertTrue(HealthKitQQManager.getInstance().isQQLogin());
	}
}
