package com.alvalin.devicemanager.lanjing.notification;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.alvalin.SmartBle;
import com.alvalin.devicemanager.band.notification.NotificationSettingManager;
import com.alvalin.devicemanager.common.guide.GuideManagerTest;
import com.alvalin.devicemanager.common.home.ForceUpgradePresenterTest;
import com.alvalin.devicemanager.common.notification.MyNotificationListenerService;
import com.tencent.tws.framework.common.WatchConnection;

import devicestandin.LanjingBand;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

/** From the program's start with a Lanjing band connected: a phone notification the listener service gets reaches the band. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = GuideManagerTest.Phone.class)
public class LanjingNotificationListenerTest {

	@After
	public void close() {
		SmartBle.getInstance().close();
		ShadowLooper.idleMainLooper();
	}

	@Test(timeout = 60000)
	public void phoneNotificationReachesTheBand() throws Exception {
		GuideManagerTest.startAfterLogin();
		LanjingBand band = ForceUpgradePresenterTest.connectBand();
		// the notification screen's "all apps" switch
		NotificationSettingManager.getInstance().setSedentaryNotifyEnabled(true);
		MyNotificationListenerService service = Robolectric.buildService(MyNotificationListenerService.class).create().get();

		Application app = RuntimeEnvironment.getApplication();
		Notification n = new Notification.Builder(app, "chat").setContentTitle("Alice").setContentText("lunch?").build();
		service.onNotificationPosted(new StatusBarNotification("com.tencent.mm", "com.tencent.mm", 1, null,
				Process.myUid(), 0, n, Process.myUserHandle(), null, 0));
		assertNotNull(WatchConnection.idleUntil(() -> band.received.stream()
				.filter(v -> v.toString().contains("Alice") && v.toString().contains("lunch?")).findFirst().orElse(null)));
	}
}
