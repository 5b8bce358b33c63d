package com.alvalin.devicemanager.lanjing.devicepassword.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alvalin.SmartBle;
import com.alvalin.devicemanager.bohai.password.activity.PasswordInputActivity;
import com.alvalin.devicemanager.bohai.password.lock.SecurityCodeView;
import com.alvalin.devicemanager.common.guide.GuideManagerTest;
import com.alvalin.devicemanager.common.home.CommonHomeActivityTest;
import com.alvalin.devicemanager.common.home.ForceUpgradePresenterTest;
import com.alvalin.devicemanager.common.sms.SecurityVerifyPwActivity;
import com.alvalin.devicemanager.lanjing.setting.CommonSettingActivity;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.gdevicemanager.R;

import devicestandin.LanjingBand;
import wupserver.WupServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Map;

/** From the program's start with a Lanjing band: the settings hub's password row opens the guide, where the band's lock password is set. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = GuideManagerTest.Phone.class)
public class DevicePasswordGuideActivityTest {
	private WupServer server;

	@After
	public void close() {
		SmartBle.getInstance().close();
		ShadowLooper.idleMainLooper();
		System.clearProperty("wup.address");
		server.stop();
	}

	@Test(timeout = 90000)
	public void passwordRowOpensTheGuideWhereThePasswordIsSet() throws Exception {
		server = new WupServer(0, null, null);
		server.start();
		System.setProperty("wup.address", server.getAddress());
		GuideManagerTest.startAfterLogin();
		LanjingBand band = ForceUpgradePresenterTest.connectBand();
		Application app = RuntimeEnvironment.getApplication();

		CommonSettingActivity hub = Robolectric.buildActivity(CommonSettingActivity.class).setup().get();
		assertTrue(CommonHomeActivityTest.clickText(hub.getWindow().getDecorView(), app.getString(R.string.band_password_settings_bohai)));
		Intent next = shadowOf(hub).getNextStartedActivity();
		assertEquals(DevicePasswordGuideActivity.class.getName(), app.getPackageManager().resolveActivity(next, 0).activityInfo.name);
		ActivityController<DevicePasswordGuideActivity> guide = Robolectric.buildActivity(DevicePasswordGuideActivity.class, next).setup();

		// no password yet: the guide's button sets one, typed twice
		View set = guide.get().findViewById(R.id.tv_bottom_button);
		WatchConnection.idleUntil(() -> guide.get().findViewById(R.id.loadingView).getVisibility() == View.GONE ? true : null);
		set.performClick();
		PasswordInputActivity input = input(guide.get(), 10);
		type(input, "2580");
		type(input, "2580");
		assertNotNull(WatchConnection.idleUntil(() -> input.isFinishing() ? input : null));
		assertNotNull(wrote(band, "{24:[\"2580\",0]}"));

		// change: the old one, then the new one twice
		guide.get().findViewById(R.id.item_edit_password).performClick();
		PasswordInputActivity change = input(guide.get(), 12);
		type(change, "2580");
		type(change, "1357");
		type(change, "1357");
		assertNotNull(wrote(band, "{24:[\"1357\",0]}"));

		// forgotten: a code sent to the account's phone (kept by the back end), then a new password
		guide.get().findViewById(R.id.item_forget_password).performClick();
		Intent toSms = shadowOf(guide.get()).getNextStartedActivity();
		SendSmsGuideActivity sms = Robolectric.buildActivity(SendSmsGuideActivity.class, toSms).setup().get();
		sms.findViewById(R.id.tv_continue).performClick();
		Intent toVerify = WatchConnection.idleUntil(() -> shadowOf(sms).getNextStartedActivity());
		SecurityVerifyPwActivity verify = Robolectric.buildActivity(SecurityVerifyPwActivity.class, toVerify).setup().get();
		Map<?, ?> codes = ReflectionHelpers.callInstanceMethod(server, "table", ClassParameter.from(String.class, "smscodes"));
		((EditText) verify.findViewById(R.id.scv_edittext)).setText((String) codes.get("13800000000"));
		assertNotNull(WatchConnection.idleUntil(() -> verify.isFinishing() ? verify : null));
		shadowOf(sms).receiveResult(toVerify, Activity.RESULT_OK, null);
		shadowOf(guide.get()).receiveResult(toSms, Activity.RESULT_OK, shadowOf(sms).getResultIntent());
		PasswordInputActivity reset = input(guide.get(), 10);
		type(reset, "4680");
		type(reset, "4680");
		assertNotNull(wrote(band, "{24:[\"4680\",0]}"));

		// close: confirmed in the dialog, then the password once
		guide.get().findViewById(R.id.item_close_password).performClick();
		assertTrue(CommonHomeActivityTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
				app.getString(R.string.close_watch_password)));
		PasswordInputActivity close = input(guide.get(), 11);
		type(close, "4680");
		assertNotNull(wrote(band, "{24:[\"\\u0000\\u0000\\u0000\\u0000\",0]}"));
	}

	/** Waits for the band's write; null after 10 s. */
	private static Object wrote(LanjingBand band, String write) throws Exception {
		return WatchConnection.idleUntil(() -> band.received.stream().filter(v -> v.toString().equals(write)).findFirst().orElse(null));
	}

	/** The password screen the guide started, of this type. */
	private static PasswordInputActivity input(Activity guide, int type) {
		Intent started = shadowOf(guide).getNextStartedActivity();
		assertEquals(type, started.getIntExtra("EXTRA_TYPE", -1));
		return Robolectric.buildActivity(PasswordInputActivity.class, started).setup().get();
	}

	private static void type(PasswordInputActivity input, String digits) {
		((EditText) input.findViewById(R.id.scv_edittext)).setText(digits);
		ShadowLooper.idleMainLooper();
	}
}
