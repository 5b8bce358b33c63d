package com.alvalin.devicemanager.common.ota.upgrade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The watch upgrade screen, opened as OtaManager opens it, with no watch connected.
 */
@RunWith(RobolectricTestRunner.class)
public class OTAActivityTest {

	@Test
	public void openedWithoutWatchShowsNoNewVersion() {
		Application app = RuntimeEnvironment.getApplication();
		GlobalObj.g_appContext = app;
		OtaManager.getInstance().initOta();

		OtaManager.getInstance().openOtaActivity();
		Intent started = shadowOf(app).getNextStartedActivity();
		OTAActivity screen = Robolectric.buildActivity(OTAActivity.class, started).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		// no watch to check: no new version, the screen shows the up-to-date view
		assertEquals(OTAActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(0, OtaManager.getInstance().getStateValue());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.upgradeView).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.downloadAndPushView).getVisibility());
	}
}
