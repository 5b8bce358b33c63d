package com.tencent.tws.devicemanager.sports.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvalin.devicemanager.common.ProgramStartTest;
import com.alvalin.devicemanager.hype.home.GoerHomeActivity;
import com.tencent.tws.assistant.support.v4.view.ViewPager;
import com.tencent.tws.devicemanager.sports.R;
import com.tencent.tws.devicemanager.sports.fragment.SportMenuFragment;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.phoneside.ProgramRun;

import devicestandin.HypeWatch;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

/** The sports tab's controller: a watch connecting after the program's start, and the paired watch before its first connection. */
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

	@Test(timeout = 60000)
	public void sportsTabShowsTheHealthScoreBeforeThePairedWatchFirstConnects() throws Exception {
		ProgramStartTest.signedInAndPaired();
		Application app = ProgramRun.start();
		ActivityController<GoerHomeActivity> screen = Robolectric.buildActivity(GoerHomeActivity.class, ProgramStartTest.route(app)).setup();
		((ViewGroup) screen.get().findViewById(com.tencent.tws.gdevicemanager.R.id.home_bottom_tab)).getChildAt(1).performClick();
		// the score and the latest sport come from the controller's worker, which the watch's unknown id must not stop
		Callable<String> score = () -> {
			TextView shown = (TextView) screen.get().findViewById(R.id.middle_text_sport_distance);
			return shown == null || shown.length() == 0 ? null : shown.getText().toString();
		};
		assertEquals("--", WatchConnection.idleUntil(score));
		((TextView) screen.get().findViewById(R.id.middle_text_sport_distance)).setText("");
		screen.pause().resume();
		assertEquals("--", WatchConnection.idleUntil(score));
	}

	@Test(timeout = 60000)
	public void aClosedSportsTabNoLongerTakesTheControllersAnswers() throws Exception {
		ProgramStartTest.signedInAndPaired();
		Application app = ProgramRun.start();
		TextView closed = sportsTabScore(app);
		closed.setText("");
		// the home opened again: its sports tab shows the score the controller answers, the closed one not
		assertEquals("--", sportsTabScore(app).getText().toString());
		assertEquals("", closed.getText().toString());
	}

	/** The home's sports tab once it shows the health score, then the home closed. */
	private static TextView sportsTabScore(Application app) throws Exception {
		ActivityController<GoerHomeActivity> screen = Robolectric.buildActivity(GoerHomeActivity.class, ProgramStartTest.route(app)).setup();
		((ViewGroup) screen.get().findViewById(com.tencent.tws.gdevicemanager.R.id.home_bottom_tab)).getChildAt(1).performClick();
		TextView score = WatchConnection.idleUntil(() -> {
			TextView shown = (TextView) screen.get().findViewById(R.id.middle_text_sport_distance);
			return shown == null || shown.length() == 0 ? null : shown;
		});
		screen.pause().stop().destroy();
		return score;
	}
}
