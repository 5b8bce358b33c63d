package com.alvalin.devicemanager.common.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alvalin.SmartBle;
import com.alvalin.devicemanager.bohai.notification.ui.BohaiNotificationManagerActivity;
import com.alvalin.devicemanager.common.guide.GuideManagerTest;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.TheApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

/** The Bohai watch from the program's start (signed in, watch paired): it connects and its home opens the watch's page. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = GuideManagerTest.Phone.class)
public class BohaiHomeTest {

	@After
	public void close() {
		SmartBle.getInstance().close();
		ShadowLooper.idleMainLooper();
	}

	@Test(timeout = 60000)
	public void pairedWatchConnectsAndItsPageOpensTheWatchNotifications() throws Exception {
		Intent home = GuideManagerTest.startAfterLogin("PACEBOHAI", "bohai_has_pair");
		ForceUpgradePresenterTest.connectBand();
		TheApplication app = (TheApplication) RuntimeEnvironment.getApplication();
		app.setFouceTabClassId("management_fragment");
		CommonHomeActivity activity = Robolectric.buildActivity(CommonHomeActivity.class, home).setup().get();

		assertTrue(CommonHomeActivityTest.clickText(activity.findViewById(R.id.home_fragment_container),
				activity.getString(R.string.band_home_notification)));
		boolean opened = false;
		Intent next;
		while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
			opened |= next.getComponent() != null
					&& BohaiNotificationManagerActivity.class.getName().equals(next.getComponent().getClassName());
		}
		assertTrue(opened);
	}
}
