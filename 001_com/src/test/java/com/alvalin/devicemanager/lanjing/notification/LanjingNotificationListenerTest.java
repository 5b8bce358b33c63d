package com.alvalin.devicemanager.lanjing.notification;

import static org.junit.Assert.assertFalse;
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
import com.alvalin.devicemanager.common.notification.management.data.source.NotificationDataSourceProvider;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.scensesms.SmsParseManagerTest;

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
import org.robolectric.shadows.ShadowTelephony;

/**
 * From the program's start with a Lanjing band connected: a phone notification the listener service gets reaches the band
 * (WeChat, the SMS app's newest unread message, another app while its switch is on).
 */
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
		assertNotNull(sent(band, "lunch?"));

		// the SMS app's notification: the phone's newest unread SMS goes out as an SMS (kind 2)
		ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.android.mms");
		Robolectric.setupContentProvider(SmsParseManagerTest.SmsStore.class, "sms");
		service.onNotificationPosted(posted("com.android.mms", "10086", "new message"));
		assertNotNull(sent(band, "[2,\"10086\",\"your bill is ready\""));

		// another app while its switch is on, as a text message; not once it is off
		NotificationDataSourceProvider.getInstance().setAppNotificationEnabled("com.example.chat", true);
		service.onNotificationPosted(posted("com.example.chat", "Bob", "hi"));
		assertNotNull(sent(band, "[2,\"Bob\",\"hi\""));
		NotificationDataSourceProvider.getInstance().setAppNotificationEnabled("com.example.chat", false);
		service.onNotificationPosted(posted("com.example.chat", "Bob", "bye"));
		service.onNotificationPosted(posted("com.tencent.mm", "Alice", "done"));
		assertNotNull(sent(band, "done"));
		assertFalse(band.received.toString().contains("bye"));
	}

	@Test(timeout = 60000)
	public void otherAppReachesTheBandWithWechatOff() throws Exception {
		GuideManagerTest.startAfterLogin();
		LanjingBand band = ForceUpgradePresenterTest.connectBand();
		// the notification screen's "all apps" switch on, its WeChat switch (kept as the SMS setting) off
		NotificationSettingManager.getInstance().setSedentaryNotifyEnabled(true);
		NotificationSettingManager.getInstance().setSmsNotifyEnabled(false);
		MyNotificationListenerService service = Robolectric.buildService(MyNotificationListenerService.class).create().get();

		NotificationDataSourceProvider.getInstance().setAppNotificationEnabled("com.example.chat", true);
		service.onNotificationPosted(posted("com.example.chat", "Bob", "hi"));
		assertNotNull(sent(band, "[2,\"Bob\",\"hi\""));
	}

	private static StatusBarNotification posted(String pkg, String title, String text) {
		Notification n = new Notification.Builder(RuntimeEnvironment.getApplication(), "chat")
				.setContentTitle(title).setContentText(text).build();
		return new StatusBarNotification(pkg, pkg, 1, null, Process.myUid(), 0, n, Process.myUserHandle(), null, 0);
	}

	/** Waits for the band's write holding this text; null after 10 s. */
	private static Object sent(LanjingBand band, String text) throws Exception {
		return WatchConnection.idleUntil(() -> band.received.stream()
				.filter(v -> v.toString().contains(text)).findFirst().orElse(null));
	}
}
