package com.alvalin.devicemanager.common.data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alvalin.devicemanager.common.SplashScreenActivity;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.TheApplication;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicBoolean;

/** Signing out on a hype watch signs the account out and forgets the pairing and the watch's OTA state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TheApplication.class)
public class DeviceDataCleanerTest {

	@Test
	public void cleanForgetsPairingAndOtaStateOfTheHypeWatch() {
		Context app = RuntimeEnvironment.getApplication();
		GlobalObj.g_appContext = app;
		DeviceModelHelper.getInstance().setDeviceModle(app, "ALVALIN_HYPE_1");
		final AtomicBoolean signedOut = new AtomicBoolean();
		ReflectionHelpers.setStaticField(AccountManager.class, "sInstance", new AccountManager() {
			@Override
			public void logout() {
				signedOut.set(true);
			}
		});
		app.getSharedPreferences(SplashScreenActivity.SP_PAIR, Context.MODE_PRIVATE).edit()
				.putBoolean(SplashScreenActivity.KEY_HAS_PAIR_SUCCESS, true).commit();
		SharedPreferencesUtils.putBooleanWithApply(app, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME, "NEED_UPGRADE", true);

		DeviceDataCleaner.getInstance().clean(app);

		assertFalse(app.getSharedPreferences(SplashScreenActivity.SP_PAIR, Context.MODE_PRIVATE)
				.getBoolean(SplashScreenActivity.KEY_HAS_PAIR_SUCCESS, true));
		assertFalse(SharedPreferencesUtils.getBoolean(app, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME, "NEED_UPGRADE"));
		assertTrue(signedOut.get());
	}
}
