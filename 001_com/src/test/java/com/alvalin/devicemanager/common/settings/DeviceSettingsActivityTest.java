package com.alvalin.devicemanager.common.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvalin.devicemanager.common.SettingsManagerActivity;
import com.alvalin.devicemanager.common.ota.DMUpgradeWupManager;
import com.alvalin.devicemanager.common.rom.RomUpgradeManager;
import com.alvalin.tws.phoneside.plugin.login.LoginAccountManager;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.controller.PaceDeviceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The band's device page, opened from the settings hub: it shows the stored firmware version, and unpairing goes back to pairing. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsActivityTest {

	@Test
	public void showsFirmwareVersionAndUnpairs() {
		Application app = RuntimeEnvironment.getApplication();
		GlobalObj.g_appContext = app;
		ReflectionHelpers.setStaticField(AccountManager.class, "sInstance", new LoginAccountManager());
		DMUpgradeWupManager.getInstance().setContext(app);
		RomUpgradeManager.getInstance().init(app);
		DeviceModelHelper.getInstance().setDeviceModle(app, DeviceModelHelper.DEVICE_MODEL_NORVARIA);
		// as a version read from the band stores it
		PaceDeviceManager.getInstance().saveRomVersion("1.2.3");

		SettingsManagerActivity hub = Robolectric.buildActivity(SettingsManagerActivity.class,
				new Intent(app, SettingsManagerActivity.class)).setup().get();
		hub.findViewById(R.id.about_device_manager_layout).performClick();
		Intent open = shadowOf(hub).getNextStartedActivity();
		assertEquals(DeviceSettingsActivity.class.getName(), app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
		DeviceSettingsActivity activity = Robolectric.buildActivity(DeviceSettingsActivity.class, open).setup().get();
		assertEquals("V1.0.2.3", ((TextView) activity.findViewById(R.id.tv_device_version)).getText().toString());

		activity.findViewById(R.id.device_settings_unpair_layout).performClick();
		ViewGroup buttons = ((AlertDialog) ShadowDialog.getLatestDialog()).getBottomButtons();
		((ViewGroup) buttons.getChildAt(0)).getChildAt(0).performClick();
		shadowOf(activity.getMainLooper()).idle();
		assertEquals("com.tencent.tws.gdevicemanager.action.READY_PAIR", shadowOf(activity).getNextStartedActivity().getAction());
		assertTrue(activity.isFinishing());
	}
}
