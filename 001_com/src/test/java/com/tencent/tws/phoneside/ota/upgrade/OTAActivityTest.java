package com.tencent.tws.phoneside.ota.upgrade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alvalin.devicemanager.common.ota.upgrade.OtaManager;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The older watch upgrade screen shows each state of OtaManager's upgrade in its own panels.
 */
@RunWith(RobolectricTestRunner.class)
public class OTAActivityTest {

	@After
	public void idle() {
		OtaManager.getInstance().switchToState(0);
	}

	@Test
	public void showsTheUpgradeStates() {
		GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
		OtaManager.getInstance().initOta();

		ActivityController<OTAActivity> controller = Robolectric.buildActivity(OTAActivity.class).setup();
		OTAActivity screen = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
		// no new version: the up-to-date panel
		assertEquals(View.VISIBLE, screen.findViewById(R.id.upgradeView).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.checkVersionView).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.downloadAndPushView).getVisibility());

		// the download failed while the screen was in the background: back in front, the download
		// panel offers it again
		controller.pause();
		OtaManager.getInstance().switchToState(4);
		controller.resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.downloadAndPushView).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.upgradeView).getVisibility());
		assertEquals(screen.getString(R.string.ota_watch_upgrade_downloading),
				((TextView) screen.findViewById(R.id.statusTextView)).getText().toString());
	}
}
