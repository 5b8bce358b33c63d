package com.tencent.tws.devicemanager.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.alvalin.devicemanager.common.guide.GuideManagerTest;
import com.alvalin.devicemanager.common.home.CommonHomeActivity;
import com.tencent.tws.devicemanager.sports.fragment.SportMenuFragment;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.phoneside.TheApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/** The band's sport history from the program's start: the sports tab's page opens it, loading under its animation; its title opens the sport filter. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = GuideManagerTest.Phone.class)
public class HistoryBohaiTrackActivityTest {

	@Test(timeout = 60000)
	public void sportsTabOpensTheBandHistoryWithItsLoadingAnimation() throws Exception {
		Intent home = GuideManagerTest.startAfterLogin();
		Application app = RuntimeEnvironment.getApplication();
		((TheApplication) app).setFouceTabClassId(SportMenuFragment.class.getName());
		CommonHomeActivity activity = Robolectric.buildActivity(CommonHomeActivity.class, home).setup().get();

		// a tap (down and up in place) on the sport page, as the tab's touch listener gets it
		SportMenuFragment sports = (SportMenuFragment) activity.getFragmentManager().getFragments().get(0);
		View page = activity.findViewById(R.id.page_item_layout);
		long now = SystemClock.uptimeMillis();
		sports.onTouch(page, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		sports.onTouch(page, MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
		Intent history = WatchConnection.idleUntil(() -> {
			Intent next = shadowOf(app).getNextStartedActivity();
			return next != null && next.getComponent() != null
					&& HistoryBohaiTrackActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
		});
		assertNotNull(history);

		HistoryBohaiTrackActivity screen = Robolectric.buildActivity(HistoryBohaiTrackActivity.class, history).setup().get();
		LottieAnimationView loading = (LottieAnimationView) screen.findViewById(R.id.animation_view);
		assertNotNull(WatchConnection.idleUntil(() -> loading.getComposition()));
		assertTrue(loading.getComposition().getLayers().size() > 0);

		// the loading animation the screen finds by id is its content's, not one in the action bar
		ViewGroup bar = (ViewGroup) screen.getTwsActionBar().getCustomView();
		assertNotSame(bar.findViewById(R.id.animation_view), loading);

		// the action bar's own title (not a nested copy) opens the sport filter,
		// each entry under its sport's word
		for (int i = 0; i < bar.getChildCount(); i++) {
			if (bar.getChildAt(i).getId() == R.id.tv_bohai_track_title) {
				bar.getChildAt(i).performClick();
			}
		}
		View filter = shadowOf(app).getLatestPopupWindow().getContentView();
		TextView running = (TextView) ((ViewGroup) filter.findViewById(R.id.ic_sport_running)).getChildAt(0);
		assertEquals(app.getString(R.string.ic_sport_running), running.getText().toString());
	}
}
