package com.tencent.tws.phoneside.healthkit.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.alvalin.devicemanager.common.ProgramStartTest;
import com.tencent.tws.devicemanager.healthkit.utils.HealthDeviceInfoPreference;
import com.tencent.tws.phoneside.ProgramRun;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The WeChat-sport entry of a signed-in user opens the device's WeChat profile through the account's WeChat API. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WXUtilsTest {

	@Test
	public void jumpOpensTheDevicesWeChatProfile() throws Exception {
		ProgramStartTest.stored("login_plugin_account", "<int name=\"type\" value=\"3\" /><string name=\"uin\">13800000000</string>");
		Application app = ProgramRun.start();
		HealthKitApplication.g_Context = app;
		// WeChat is on the phone
		ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(wechat);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(wechat, launcher);
		// the device's WeChat type and QR code, as the device info request stored them
		HealthDeviceInfoPreference.putString(app, HealthDeviceInfoPreference.HEALTH_SP_SDEVICETYPE, "gh_device");
		HealthDeviceInfoPreference.putString(app, HealthDeviceInfoPreference.HEALTH_SP_QRCODE, "qr-code");

		WXUtils.jumpToWeixin();
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertNotNull(opened);
		assertEquals("com.tencent.mm", opened.getComponent().getPackageName());
		// the profile asked for is the device's WeChat type, with its QR code as the message
		assertEquals("gh_device", opened.getStringExtra("_wxapi_jump_to_biz_profile_req_to_user_name"));
		assertEquals("qr-code", opened.getStringExtra("_wxapi_jump_to_biz_profile_req_ext_msg"));
	}
}
