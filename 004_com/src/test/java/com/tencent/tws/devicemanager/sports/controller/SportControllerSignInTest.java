package com.tencent.tws.devicemanager.sports.controller;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.alvalin.devicemanager.common.ProgramStartTest;
import com.alvalin.tws.phoneside.plugin.login.LoginActivity;
import com.tencent.running.utils.SharePreferenceUtils;
import com.tencent.tws.phoneside.ProgramRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** Signing in from the program's start, as the sports plug-in's controller hears it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SportControllerSignInTest {

	@Test(timeout = 60000)
	public void signInWithThePairedWatchNotConnectedGoesOn() throws Exception {
		ProgramStartTest.stored("paceDeviceMODEL", "<string name=\"DEVICE_MODEL\">ALVALIN_HYPE_1</string>");
		ProgramStartTest.stored("LastConDev", "<string name=\"Address\">00:11:22:33:44:55</string>");
		Application app = ProgramRun.start();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, ProgramStartTest.route(app)).setup().get();
		ProgramStartTest.typeAndPress(login, "13800000000");
		// the controller keeps the account signed in as its last one
		assertEquals("13800000000", SharePreferenceUtils.getUserLoginAccount(app));
	}
}
