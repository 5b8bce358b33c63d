package com.alvalin.devicemanager.band.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.alvalin.devicemanager.common.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A shared "pacehirun" link opens the app: the entry hands the link to the launcher screen, which dispatches it. */
@RunWith(RobolectricTestRunner.class)
public class H5ShareEntryTest {

	@Test
	public void sharedLinkReachesTheSplashWithItsData() {
		Application app = RuntimeEnvironment.getApplication();
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("pacehirun://activities?id=7"));
		link.addCategory(Intent.CATEGORY_BROWSABLE);
		assertEquals(H5ShareEntry.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

		H5ShareEntry entry = Robolectric.buildActivity(H5ShareEntry.class, link).create().get();
		Intent splash = shadowOf(entry).getNextStartedActivity();
		assertEquals(SplashScreenActivity.class.getName(), splash.getComponent().getClassName());
		assertEquals(link.getData(), splash.getData());
		assertTrue(entry.isFinishing());
	}
}
