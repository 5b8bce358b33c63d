package com.tencent.tws.phoneside;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alvalin.devicemanager.common.ota.DMUpgradeWupManager;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The about screen, opened as the settings screen opens it, shows the app's version and the update state the upgrade check stored. */
@RunWith(RobolectricTestRunner.class)
public class AboutAppActivityTest {

	private static AboutAppActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutAppActivity.class);
		return Robolectric.buildActivity(AboutAppActivity.class, intent).setup().get();
	}

	@Test
	public void showsTheUpdateTheCheckFound() {
		GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
		AboutAppActivity about = open();
		// the app's version, from its manifest
		assertEquals("3.2.181123.1037", ((TextView) about.findViewById(R.id.versionTextView)).getText().toString());
		assertEquals(about.getString(R.string.update_unavailable), ((TextView) about.findViewById(R.id.versionTipTextView)).getText().toString());
		assertEquals(View.INVISIBLE, about.findViewById(R.id.reddotImageView).getVisibility());

		// the phone-app upgrade check found a new version
		SharedPreferencesUtils.putBooleanWithApply(GlobalObj.g_appContext, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME,
				DMUpgradeWupManager.NEED_UPGRADE_KEY, true);
		about = open();
		assertEquals(about.getString(R.string.settings_have_update), ((TextView) about.findViewById(R.id.versionTipTextView)).getText().toString());
		assertEquals(View.VISIBLE, about.findViewById(R.id.reddotImageView).getVisibility());
	}
}
