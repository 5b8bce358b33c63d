package com.alvalin.devicemanager.common.settings.sports.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.tencent.tws.assistant.widget.NumberPicker;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.settings.DMSettingsManager;
import com.tencent.tws.proto.settings.DMSettingsSyncReq;

import devicestandin.HypeWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sports settings, opened by their action as the settings screen does: a sleep duration chosen in its sub-screen reaches the watch (9038). */
@RunWith(RobolectricTestRunner.class)
public class SportsSettingsActivityTest {

	@After
	public void release() throws Exception {
		DMSettingsManager.getInstance().uninit();
		WatchConnection.release();
	}

	@Test(timeout = 60000)
	public void sleepDurationChosenReachesWatch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		WatchConnection.signIn();
		HypeWatch watch = WatchConnection.connect(new HypeWatch());
		DMSettingsManager.getInstance().init();

		// as the settings screen opens them (SettingsActivity.onSportSettingClick)
		Intent open = new Intent("dm.intent.action.SPORTS_SETTINGS");
		assertEquals(SportsSettingsActivity.class.getName(), app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
		SportsSettingsActivity sports = Robolectric.buildActivity(SportsSettingsActivity.class, open).setup().get();

		sports.findViewById(R.id.preference_sleep_duration).performClick();
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(SleepDurationSettingsActivity.class.getName(), next.getComponent().getClassName());
		SleepDurationSettingsActivity duration = Robolectric.buildActivity(SleepDurationSettingsActivity.class, next).setup().get();
		NumberPicker picker = (NumberPicker) duration.findViewById(R.id.sleep_duration_picker);
		duration.onValueChange(picker, 8, 7);
		duration.onScrollStateChange(picker, 0);

		// the first sync frames may carry other settings, or the duration as it was before the choice
		String sent = null;
		for (int i = 0; i < 5 && !"420".equals(sent); i++) {
			HypeWatch.Frame sync = WatchConnection.take(watch, 9038);
			assertNotNull(sync);
			DMSettingsSyncReq req = new DMSettingsSyncReq();
			req.readFrom(sync.body());
			sent = req.getDatas().get(DMSettingsManager.SLEEP_DURATION);
		}
		assertEquals("420", sent);
	}
}
