package com.tencent.tws.phoneside.notification.management.data.source;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.notification.AppNotificationInfo;
import com.tencent.tws.phoneside.notification.util.AppNotifyRegistry;
import com.tencent.tws.phoneside.storage.NotifyDatabaseUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A per-app switch turned off through the data source (as the device screens do) is what the forwarding check then reads. */
@RunWith(RobolectricTestRunner.class)
public class NotificationDataSourceProviderTest {

	@Test(timeout = 30000)
	public void switchOffReachesForwardingRegistry() throws Exception {
		GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
		WatchConnection.signIn();
		AppNotificationInfo chat = AppNotificationInfo.createDefault("com.example.chat", "");
		chat.label = "Chat";
		NotifyDatabaseUtil.insert(chat);

		NotificationDataSourceProvider provider = NotificationDataSourceProvider.getInstance();
		final Object[] loaded = new Object[1];
		provider.setDataCallback(new DataCallback() {
			@Override
			public void onNotificationsLoaded(List<AppNotificationInfo> notifications) {
				loaded[0] = notifications;
			}
		});
		provider.reload();
		assertNotNull(WatchConnection.idleUntil(() -> loaded[0]));
		assertTrue(AppNotifyRegistry.getByPackageName("com.example.chat").isGranted());

		provider.requestSwitchChange("com.example.chat", false);
		assertNotNull(WatchConnection.idleUntil(() ->
				AppNotifyRegistry.getByPackageName("com.example.chat").isGranted() ? null : Boolean.TRUE));
	}
}
