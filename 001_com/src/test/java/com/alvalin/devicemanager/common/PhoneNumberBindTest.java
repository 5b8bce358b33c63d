package com.alvalin.devicemanager.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alvalin.tws.phoneside.plugin.login.LoginActivity;
import com.tencent.tws.phoneside.ProgramRun;
import com.tencent.tws.phoneside.account.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** An account signed in without a phone number: the start asks for one (MSG_LOGIN), keeps the number typed and routes on. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PhoneNumberBindTest {

	@Test
	public void accountWithoutPhoneNumberBindsOneAndGoesOn() throws Exception {
		// a WeChat account: no phone number yet
		ProgramStartTest.stored("login_plugin_account", "<int name=\"type\" value=\"1\" /><string name=\"uin\">wx-user</string>");
		Application app = ProgramRun.start();
		Intent next = ProgramStartTest.route(app);
		assertEquals("com.tencent.tws.gdevicemanager.action.MSG_LOGIN", next.getAction());
		assertEquals(LoginActivity.class.getName(), ProgramStartTest.screen(app, next));
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
		ProgramStartTest.typeAndPress(login, "13900000000");
		assertEquals("13900000000", AccountManager.getInstance().getPhoneNumber());
		assertEquals(SplashScreenActivity.class.getName(), ProgramStartTest.screen(app, shadowOf(login).getNextStartedActivity()));
	}
}
