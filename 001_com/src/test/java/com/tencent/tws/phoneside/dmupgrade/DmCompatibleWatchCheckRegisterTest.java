package com.tencent.tws.phoneside.dmupgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.framework.global.GlobalObj;

import devicestandin.HypeWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A watch whose handshake this app does not support makes the app force its own upgrade check. */
@RunWith(RobolectricTestRunner.class)
public class DmCompatibleWatchCheckRegisterTest {

	@After
	public void release() throws Exception {
		WatchConnection.release();
	}

	@Test(timeout = 60000)
	public void unsupportedWatchForcesTheUpgradeCheck() throws Exception {
		GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
		DmCompatibleWatchCheckRegister.registerDmSupportReceiver(); // as the hype initer does
		WatchConnection.signIn();
		HypeWatch watch = new HypeWatch();
		watch.shakeHandVer = 1; // newer than the app's handshake
		WatchConnection.connect(watch);

		Intent started = WatchConnection.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
		assertNotNull(started);
		assertEquals(DmUpgradeService.class.getName(), started.getComponent().getClassName());
		assertEquals("action_dm_force_upgrade_check", started.getAction());
	}
}
