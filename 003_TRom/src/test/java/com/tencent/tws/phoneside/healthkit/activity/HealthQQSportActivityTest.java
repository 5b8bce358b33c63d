package com.tencent.tws.phoneside.healthkit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.Button;
import android.widget.TextView;

import com.alvalin.devicemanager.common.guide.GuideManagerTest;
import com.alvalin.devicemanager.common.health.activity.HealthkitSettingsActivity;
import com.alvalin.devicemanager.common.home.CommonHomeActivity;
import com.alvalin.devicemanager.common.home.CommonHomeActivityTest;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.healthkit.dbmgr.HealthKitDBManager;
import com.tencent.tws.devicemanager.healthkit.entity.DayHealth;
import com.tencent.tws.devicemanager.healthkit.mgr.HealthKitQQManager;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.phoneside.TheApplication;
import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.util.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The QQ sport manager from the program's start: the band's health settings open it through the sports guide; once
 * QQ is bound, its sync button uploads the band's days and shows the sync time, and its browse button opens QQ's sport page.
 */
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
	public void healthSettingsQqEntryOpensTheManagerWhoseButtonsSyncAndBrowse() throws Exception {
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

		// QQ bound on the plug-in's bind screen; the band's day of 5000 steps stored
		Robolectric.buildActivity(HealthQQSportUnboundedActivity.class).setup().get()
				.findViewById(R.id.btn_bind_qq_sports).performClick();
		HealthKitDBManager.getInstance().dayHealthInsertOrUpdate(new DayHealth("13800000000", 0, 5000, 3500, 0, 0, 0, 10000,
				1, TimeUtils.getInstance().getYYMMDDMillis(System.currentTimeMillis(), true), 310, 0, null, null, DeviceModelHelper.getInstance().getCurrentDeviceId()), 1, false);
		TextView syncDate = (TextView) manager.findViewById(R.id.sync_date);
		assertEquals(manager.getString(R.string.qqsport_no_update), syncDate.getText().toString());
		sync.performClick();
		assertNotNull(WatchConnection.idleUntil(() -> syncDate.getText().toString().matches("\\d\\d/\\d\\d/\\d\\d \\d\\d:\\d\\d") ? true : null));

		manager.findViewById(R.id.qqsport_browse_btn).performClick();
		assertEquals("mqqapi", shadowOf(manager).getNextStartedActivity().getData().getScheme());
	}
}
