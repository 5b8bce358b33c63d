package com.tencent.tws.devicemanager.sports.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.view.ViewGroup;

import com.alvalin.devicemanager.common.ProgramStartTest;
import com.alvalin.devicemanager.hype.home.GoerHomeActivity;
import com.tencent.tws.assistant.support.v4.view.ViewPager;
import com.tencent.tws.devicemanager.sports.R;
import com.tencent.tws.devicemanager.sports.fragment.SportMenuFragment;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.phoneside.ProgramRun;

import devicestandin.HypeWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** A watch connecting after the program's start, as the sports plug-in's controller hears it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SportControllerTest {

	@After
	public void release() throws Exception {
		WatchConnection.release();
	}

	@Test(timeout = 60000)
	public void tos32WatchConnectingAddsTheFitPageToTheSportsTab() throws Exception {
		ProgramStartTest.signedInAndPaired();
		Application app = ProgramRun.start();
		Intent home = ProgramStartTest.route(app);
		HypeWatch watch = new HypeWatch();
		watch.tosVer = "32181123"; // TOS 3.2.181123
		WatchConnection.connect(watch);
		WatchConnection.idleUntil(() -> shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(sent -> "Action.Tws.device_connected".equals(sent.getAction())) ? Boolean.TRUE : null);
		GoerHomeActivity activity = Robolectric.buildActivity(GoerHomeActivity.class, home).setup().get();
		((ViewGroup) activity.findViewById(com.tencent.tws.gdevicemanager.R.id.home_bottom_tab)).getChildAt(1).performClick();
		ViewPager pages = WatchConnection.idleUntil(() -> {
			for (Fragment fragment : activity.getFragmentManager().getFragments()) {
				if (fragment instanceof SportMenuFragment && fragment.isVisible()) {
					return (ViewPager) fragment.getView().findViewById(R.id.viewpager);
				}
			}
			return null;
		});
		// pace, sport and fit
		assertEquals(3, pages.getAdapter().getCount());
	}
}
