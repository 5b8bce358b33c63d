package com.alvalin.devicemanager.common.test;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.tencent.tws.gdevicemanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The band connection test screen, opened by its action from the device choice: the MAC typed is kept for the band connection. */
@RunWith(RobolectricTestRunner.class)
public class TestBandConncetActivityTest {

	@Test
	public void committedMacIsKept() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent("com.alvalin.devicemanager.common.test.TestBandConncetActivity");
		assertEquals(TestBandConncetActivity.class.getName(),
				app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		TestBandConncetActivity activity = Robolectric.buildActivity(TestBandConncetActivity.class, intent).setup().get();

		((EditText) activity.findViewById(R.id.mac_edit)).setText("AA:BB:CC:DD:EE:FF");
		activity.findViewById(R.id.commite_btn).performClick();

		assertEquals("AA:BB:CC:DD:EE:FF", TestBandConncetActivity.getMac(app));
	}
}
