package com.alvalin.devicemanager.common.ota.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateDetailActivityTest {

	@Test
	public void showsItsTitleInTheActionBarAndGoesBack() {
		Intent intent = new Intent().putExtra("sUpdateDocUrl", "");
		ActivityController<UpdateDetailActivity> c = Robolectric.buildActivity(UpdateDetailActivity.class, intent).setup();
		UpdateDetailActivity activity = c.get();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("Upgrade details", activity.getTwsActionBar().getTitleView(false).getText().toString());

		activity.getTwsActionBar().getActionBarHome().performClick();
		assertTrue(activity.isFinishing());
	}
}
