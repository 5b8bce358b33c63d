package com.alvalin.devicemanager.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alvalin.devicemanager.band.settings.command.BandCommandManager;
import com.alvalin.devicemanager.common.ota.DMUpgradeWupManager;
import com.alvalin.devicemanager.common.rom.RomUpgradeManager;
import com.alvalin.tws.phoneside.plugin.login.LoginAccountManager;
import com.tencent.tws.assistant.widget.ConditionSwitch;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.AboutAppActivity;
import com.tencent.tws.phoneside.account.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The band's settings hub, opened by class as the band page does: the screen-on switch is kept, an entry opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsManagerActivityTest {

	@Test
	public void screenOnSwitchIsKeptAndAboutOpens() {
		Application app = RuntimeEnvironment.getApplication();
		GlobalObj.g_appContext = app;
		ReflectionHelpers.setStaticField(AccountManager.class, "sInstance", new LoginAccountManager());
		// as the program's start and the band initer do
		DMUpgradeWupManager.getInstance().setContext(app);
		RomUpgradeManager.getInstance().init(app);
		SettingsManagerActivity activity = Robolectric.buildActivity(SettingsManagerActivity.class,
				new Intent(app, SettingsManagerActivity.class)).setup().get();

		ConditionSwitch screenOn = (ConditionSwitch) activity.findViewById(R.id.screen_on_switch);
		screenOn.setChecked(!screenOn.isChecked());
		assertFalse(BandCommandManager.isScreenOn());

		activity.findViewById(R.id.about_assistant_layout).performClick();
		assertEquals(AboutAppActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
