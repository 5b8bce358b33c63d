package com.alvalin.devicemanager.common.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** The connection help, opened by class name as the home page's "cannot connect" link does, shows the model's page. */
@RunWith(RobolectricTestRunner.class)
public class ProblemWebActivityTest {

	@Test
	public void bohaiWatchGetsItsHelpPage() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		GlobalObj.g_appContext = app;
		Locale.setDefault(Locale.UK);
		DeviceModelHelper.getInstance().setDeviceModle(app, DeviceModelHelper.DEVICE_MODEL_BOHAI);
		Intent intent = new Intent();
		intent.setClassName(app, "com.alvalin.devicemanager.common.guide.ProblemWebActivity");
		ProblemWebActivity screen = Robolectric.buildActivity(ProblemWebActivity.class, intent).setup().get();

		WebView web = (WebView) screen.findViewById(com.tencent.tws.sharelib.R.id.webview);
		String url = shadowOf(web).getLastLoadedUrl();
		assertEquals("file:///android_asset/h5/html/h_bohai_find_watch.html", url.substring(0, url.indexOf('?')));
		assertNotNull(app.getAssets().open("h5/html/h_bohai_find_watch.html"));
	}
}
