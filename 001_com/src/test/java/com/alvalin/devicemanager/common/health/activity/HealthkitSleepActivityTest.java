package com.alvalin.devicemanager.common.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alvalin.devicemanager.band.settings.command.BandCommandManager;
import com.alvalin.devicemanager.band.usersync.UserSettingsMapUtils;
import com.tencent.tws.assistant.widget.ConditionSwitch;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sleep reminder switch of the band health settings is stored where the band commands and
 * the cloud backup of the band settings read it.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthkitSleepActivityTest {

	@Test
	public void switchingTheReminderOnStoresItForTheBandAndTheBackup() {
		GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
		assertFalse(BandCommandManager.getSleepSettings().isEnabled());
		HealthkitSleepActivity activity = Robolectric.buildActivity(HealthkitSleepActivity.class,
				new Intent(GlobalObj.g_appContext, HealthkitSleepActivity.class)).setup().get();

		((ConditionSwitch) activity.findViewById(R.id.sleep_status_switch)).setChecked(true);

		assertTrue(BandCommandManager.getSleepSettings().isEnabled());
		assertEquals("true", UserSettingsMapUtils.readUserSettingsFromSP().get("norvaria.sleepRemind"));
	}
}
