package com.alvalin.devicemanager.band.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvalin.devicemanager.common.guide.GuideManagerTest;
import com.alvalin.devicemanager.common.home.CommonHomeActivity;
import com.facebook.react.ReactRootView;
import com.tencent.tws.phoneside.TheApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

/** With the "activities" tab focused, the band's home shows the "activities" tab, a React root view running "PaceHiRunReactNative". */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = GuideManagerTest.Phone.class)
public class ActivityHomeFragmentTest {

	private static ReactRootView rootView(View v) {
		if (v instanceof ReactRootView) {
			return (ReactRootView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				ReactRootView found = rootView(((ViewGroup) v).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test(timeout = 60000)
	public void activitiesTabRunsTheReactComponent() throws Exception {
		Intent home = GuideManagerTest.startAfterLogin();
		// the tab the home left focused last time
		((TheApplication) RuntimeEnvironment.getApplication()).setFouceTabClassId("band_act_fragment");
		CommonHomeActivity screen = Robolectric.buildActivity(CommonHomeActivity.class, home).setup().get();
		ShadowLooper.idleMainLooper();
		ReactRootView root = rootView(screen.getWindow().getDecorView());
		assertNotNull(root);
		assertTrue(((TextView) root.getChildAt(0)).getText().toString().contains("PaceHiRunReactNative"));
	}
}
