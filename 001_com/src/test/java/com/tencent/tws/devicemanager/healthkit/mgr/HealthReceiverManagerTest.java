package com.tencent.tws.devicemanager.healthkit.mgr;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.alvalin.SmartBle;
import com.alvalin.devicemanager.common.guide.GuideManagerTest;
import com.alvalin.devicemanager.common.home.ForceUpgradePresenterTest;
import com.tencent.tws.framework.common.WatchConnection;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

/** From the program's start, a Lanjing band that connects has its day and then its sports history read. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = GuideManagerTest.Phone.class)
public class HealthReceiverManagerTest {

	@After
	public void close() {
		SmartBle.getInstance().close();
		ShadowLooper.idleMainLooper();
	}

	@Test(timeout = 60000)
	public void bandConnectAsksForTheSportsHistory() throws Exception {
		GuideManagerTest.startAfterLogin();
		ForceUpgradePresenterTest.connectBand();
		Application app = RuntimeEnvironment.getApplication();
		// the sports plug-in's BleDataController pulls the history on this broadcast
		assertNotNull(WatchConnection.idleUntil(() -> shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(sent -> "com.alvalin.tws.ble.readhistory".equals(sent.getAction())) ? Boolean.TRUE : null));
	}
}
