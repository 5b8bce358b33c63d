package android.webview.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	@Test
	public void webPageOpensWithItsTitle() {
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		Navigation.startWebActivity(from, "file:///android_asset/common/agreement.html", "Agreement", WebActivity.class);

		Intent started = shadowOf(from).getNextStartedActivity();
		WebActivity web = Robolectric.buildActivity(WebActivity.class, started).setup().get();

		assertEquals("file:///android_asset/common/agreement.html", shadowOf(web.mWebView).getLastLoadedUrl());
		assertEquals("Agreement", web.getTwsActionBar().getTitleView(false).getText().toString());
	}
}
