package com.alvalin.devicemanager.common.ota.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tencent.tws.gdevicemanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateDetailActivityTest {

	@Test
	public void withoutNotesUrlShowsTheNoUpdateView() {
		Intent intent = new Intent().putExtra("sUpdateDocUrl", "");
		UpdateDetailActivity activity = Robolectric.buildActivity(UpdateDetailActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("Upgrade details", activity.getTwsActionBar().getTitleView(false).getText().toString());
		WebView page = (WebView) activity.findViewById(R.id.wvInfoDetail);
		ViewGroup parent = (ViewGroup) page.getParent();
		assertEquals(2, parent.getChildCount());
		assertSame(page, parent.getChildAt(1));
		// the no-update view takes the page's place, filling the screen
		View shown = parent.getChildAt(0);
		assertTrue(shown instanceof TextView);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, shown.getLayoutParams().height);
	}

	@Test(timeout = 30000)
	public void reachableNotesPageIsLoaded() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/notes.html";
			UpdateDetailActivity activity = Robolectric.buildActivity(UpdateDetailActivity.class,
					new Intent().putExtra("sUpdateDocUrl", url)).setup().get();
			WebView page = (WebView) activity.findViewById(R.id.wvInfoDetail);
			while (shadowOf(page).getLastLoadedUrl() == null) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(20);
			}
			assertEquals(url, shadowOf(page).getLastLoadedUrl());
			assertEquals(1, ((ViewGroup) page.getParent()).getChildCount());
		} finally {
			server.stop(0);
		}
	}
}
