package com.tencent.tws.phoneside.notifications.preference;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.tws.gdevicemanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The notification rows show their app icon as a square of notification_list_icon_width. */
@RunWith(RobolectricTestRunner.class)
public class BigIconPreferenceTest {

	@Test
	public void rowsSizeTheirIcon() {
		Context app = RuntimeEnvironment.getApplication();
		int width = app.getResources().getDimensionPixelSize(R.dimen.notification_list_icon_width);

		View row = new BigIconSwitchPreference(app).getView(null, new FrameLayout(app));
		assertEquals(width, row.findViewById(android.R.id.icon).getLayoutParams().width);

		View group = new RedDotPreferenceGroup(app, null).getView(null, new FrameLayout(app));
		assertEquals(width, group.findViewById(android.R.id.icon).getLayoutParams().height);
	}
}
