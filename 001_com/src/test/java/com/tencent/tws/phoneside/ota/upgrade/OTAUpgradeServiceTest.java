package com.tencent.tws.phoneside.ota.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.alvalin.devicemanager.common.ota.upgrade.OtaManager;
import com.alvalin.devicemanager.common.ota.upgrade.WatchOtaChecker;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Started with no watch connected, the upgrade service waits and checks the watch version
 * once the watch connects.
 */
@RunWith(RobolectricTestRunner.class)
public class OTAUpgradeServiceTest {

	@Test(timeout = 30000)
	public void checksOnceTheWatchConnects() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		GlobalObj.g_appContext = app;
		WatchConnection.signIn();
		WatchOtaChecker.getInstance().setContext(app);
		OtaManager.getInstance().switchToState(0);
		OtaManager.getInstance().setCheckRunning(false);
		final SharedPreferences prefs = app.getSharedPreferences(SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME, 0);

		Robolectric.buildService(OTAUpgradeService.class).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0L, prefs.getLong("TAG_LAST_WATCH_CHECK_TIME", 0L));

		app.sendBroadcast(new Intent("Action.Tws.device_connected"));
		assertNotNull(WatchConnection.idleUntil(() -> prefs.getLong("TAG_LAST_WATCH_CHECK_TIME", 0L) != 0L ? Boolean.TRUE : null));
	}
}
