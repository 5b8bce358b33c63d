package com.alvalin.devicemanager.common.health.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.alvalin.devicemanager.common.guide.GuideManagerTest;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.gdevicemanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/** The band's health settings from the program's start: the WeChat sport status of an account with no WeChat union id. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = GuideManagerTest.Phone.class)
public class HealthkitSettingsActivityTest {

	@Test(timeout = 60000)
	public void wechatSportShowsNotAuthorisedWithoutAUnionId() throws Exception {
		GuideManagerTest.startAfterLogin();
		Application app = RuntimeEnvironment.getApplication();
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(app.getPackageManager()).installPackage(wechat);

		HealthkitSettingsActivity settings = Robolectric.buildActivity(HealthkitSettingsActivity.class,
				new Intent(app, HealthkitSettingsActivity.class)).setup().get();
		TextView status = (TextView) settings.findViewById(R.id.tv_wechat_bind_status);
		String unAuth = app.getString(R.string.settings_sports_account_status_un_auth);
		assertNotNull(WatchConnection.idleUntil(() -> unAuth.equals(status.getText().toString()) ? Boolean.TRUE : null));
	}
}
