package com.tencent.tws.phoneside.notification.management.data.source;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.packagemanager.module.AppItemInfo;
import com.tencent.tws.packagemanager.module.FetchAppInfoResponse;
import com.tencent.tws.phoneside.notification.AppNotificationInfo;
import com.tencent.tws.phoneside.notification.NotificationApiModuleTest;
import com.tencent.tws.phoneside.notification.management.util.SwitchStatusHelper;
import com.tencent.tws.phoneside.notification.util.AppNotifyRegistry;
import com.tencent.tws.phoneside.storage.NotifyDatabaseUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** App icons from the watch that come before the apps' list is loaded do not stop the list. */
@RunWith(RobolectricTestRunner.class)
public class NotificationDataSourceProviderTest {

	@After
	public void release() {
		MsgDispatcher.getInstance().release();
	}

	/** The app stored with its switch on, and the data source's list loaded (as after the start's package scan). */
	public static void storedAndLoaded(String packageName) throws Exception {
		GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
		WatchConnection.signIn();
		AppNotificationInfo app = AppNotificationInfo.createDefault(packageName, "");
		app.label = "Chat";
		NotifyDatabaseUtil.insert(app);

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
		assertTrue(AppNotifyRegistry.getByPackageName(packageName).isGranted());
	}

	@Test(timeout = 30000)
	public void iconsBeforeTheListDoNotStopIt() throws Exception {
		// the watch's app icons come before the apps' list is loaded
		GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
		NotificationDataSourceProvider.getInstance();
		NotificationApiModuleTest.prepareDispatcher();
		AppItemInfo icon = new AppItemInfo();
		icon.appPackageName = "com.example.chat";
		icon.appIcon = new byte[] {1, 2, 3};
		ArrayList<AppItemInfo> icons = new ArrayList<AppItemInfo>();
		icons.add(icon);
		NotificationApiModuleTest.watchSends(9002, new FetchAppInfoResponse("fetch-appinfo-rsp", 1L, icons, 3, 1));
		assertNotNull(WatchConnection.idleUntil(() -> SwitchStatusHelper.getAppIconFile("com.example.chat").exists() ? true : null));

		storedAndLoaded("com.example.chat");
	}
}
