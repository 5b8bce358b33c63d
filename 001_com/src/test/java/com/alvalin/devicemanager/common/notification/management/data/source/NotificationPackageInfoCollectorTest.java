package com.alvalin.devicemanager.common.notification.management.data.source;

import static org.junit.Assert.assertNotNull;

import com.alvalin.SmartBle;
import com.alvalin.devicemanager.common.guide.GuideManagerTest;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.phoneside.notification.util.AppNotifyRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

/** The band platform's start scans the phone's apps into the notification app list. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = GuideManagerTest.Phone.class)
public class NotificationPackageInfoCollectorTest {

	@After
	public void close() {
		SmartBle.getInstance().close();
		ShadowLooper.idleMainLooper();
	}

	@Test(timeout = 60000)
	public void startListsTheInstalledApps() throws Exception {
		GuideManagerTest.startAfterLogin();
		String self = RuntimeEnvironment.getApplication().getPackageName();
		assertNotNull(WatchConnection.idleUntil(() -> AppNotifyRegistry.getApp(self)));
	}
}
