package com.tencent.tws.phoneside.healthkit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.Button;

import com.alvalin.devicemanager.common.guide.GuideManagerTest;
import com.alvalin.devicemanager.common.health.activity.HealthkitSettingsActivity;
import com.alvalin.devicemanager.common.home.CommonHomeActivity;
import com.alvalin.devicemanager.common.home.CommonHomeActivityTest;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.phoneside.TheApplication;
import com.tencent.tws.phoneside.healthkit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/** The QQ sport manager from the program's start: the band's health settings open it through the sports guide. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = GuideManagerTest.Phone.class)
public class HealthQQSportActivityTest {

	/** The next screen the program starts that matches the action or class name. */
	private static Intent started(Application app, String name) throws Exception {
		return WatchConnection.idleUntil(() -> {
			Intent next;
			while ((next = shadowOf(app).getNextStartedActivity()) != null) {
				if (name.equals(next.getAction())
						|| next.getComponent() != null && name.equals(next.getComponent().getClassName())) {
					return next;
				}
			}
			return null;
		});
	}

	@Test(timeout = 60000)
	public void healthSettingsQqEntryOpensTheManagerWithItsButtons() throws Exception {
		Intent home = GuideManagerTest.startAfterLogin();
		Application app = RuntimeEnvironment.getApplication();
		PackageInfo qq = new PackageInfo();
		qq.packageName = "com.tencent.mobileqq";
		shadowOf(app.getPackageManager()).installPackage(qq);
		((TheApplication) app).setFouceTabClassId("management_fragment");
		CommonHomeActivity activity = Robolectric.buildActivity(CommonHomeActivity.class, home).setup().get();

		assertTrue(CommonHomeActivityTest.clickText(activity.findViewById(R.id.home_fragment_container),
				activity.getString(R.string.healthkit_settings_title)));
		HealthkitSettingsActivity settings = Robolectric.buildActivity(HealthkitSettingsActivity.class,
				started(app, HealthkitSettingsActivity.class.getName())).setup().get();
		settings.findViewById(R.id.healthkit_settings_qq_layout).performClick();
		Robolectric.buildActivity(HealthkitActivity.class,
				started(app, "com.tencent.tws.gdevicemanager.healthkit.sports")).setup();
		HealthQQSportActivity manager = Robolectric.buildActivity(HealthQQSportActivity.class,
				started(app, HealthQQSportActivity.class.getName())).setup().get();

		Button sync = (Button) manager.findViewById(R.id.qqsport_sync_btn);
		assertTrue(sync.isShown());
		assertEquals(manager.getString(R.string.qqsport_sync), sync.getText().toString());
		assertEquals(manager.getString(R.string.qqsport_browse),
				((Button) manager.findViewById(R.id.qqsport_browse_btn)).getText().toString());
	}
}
