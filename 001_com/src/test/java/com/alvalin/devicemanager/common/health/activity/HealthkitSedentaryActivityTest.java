package com.alvalin.devicemanager.common.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alvalin.devicemanager.band.settings.command.BandCommandManager;
import com.tencent.tws.assistant.widget.ConditionSwitch;
import com.tencent.tws.assistant.widget.NumberPicker;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.controller.BDeviceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The sedentary reminder screen, opened from the health settings, stores the switched-on
 * reminder for the band commands and shows its hint; the target step reminder screen beside it
 * turns its reminder off from its row.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthkitSedentaryActivityTest {

	@Test
	public void switchingTheReminderOnStoresItForTheBand() {
		GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
		assertFalse(BandCommandManager.getSedentarySettings().isEnabled());
		HealthkitSedentaryActivity activity = Robolectric.buildActivity(HealthkitSedentaryActivity.class,
				new Intent(GlobalObj.g_appContext, HealthkitSedentaryActivity.class)).setup().get();

		((ConditionSwitch) activity.findViewById(R.id.sedentary_status_switch)).setChecked(true);

		assertTrue(BandCommandManager.getSedentarySettings().isEnabled());
		assertEquals("9:00", BandCommandManager.getSedentarySettings().getStartTime());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.sendentary_hint).getVisibility());
	}

	@Test
	public void leavingRightAfterMovingTheStartPastTheEndKeepsTheSavedWindow() {
		GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
		BDeviceManager.getInstance().setmConnectStatus(true);
		ActivityController<HealthkitSedentaryActivity> screen = Robolectric.buildActivity(HealthkitSedentaryActivity.class,
				new Intent(GlobalObj.g_appContext, HealthkitSedentaryActivity.class)).setup();

		// the start is moved to 20:00, after the 18:00 end, and the screen is left before the update runs
		NumberPicker start = (NumberPicker) screen.get().findViewById(R.id.start_time_picker);
		start.setValue(20);
		screen.get().onValueChange(start, 9, 20);
		screen.pause();

		assertEquals("9:00", BandCommandManager.getSedentarySettings().getStartTime());
		assertEquals("18:00", BandCommandManager.getSedentarySettings().getEndTime());
	}

	@Test
	public void tappingTheTargetStepReminderRowTurnsTheReminderOff() {
		GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
		BDeviceManager.getInstance().setmConnectStatus(true);
		HealthkitTargetStepReminderActivity reminder = Robolectric.buildActivity(HealthkitTargetStepReminderActivity.class,
				new Intent(GlobalObj.g_appContext, HealthkitTargetStepReminderActivity.class)).setup().get();
		assertTrue(BandCommandManager.isTargetStepReminderEnabled());

		reminder.findViewById(R.id.target_step_remider_switch_layout).performClick();

		assertFalse(BandCommandManager.isTargetStepReminderEnabled());
	}
}
