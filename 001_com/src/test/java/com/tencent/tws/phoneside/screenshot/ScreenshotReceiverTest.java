package com.tencent.tws.phoneside.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.tencent.tws.framework.common.WatchLink;
import com.tencent.tws.proto.InvokeItem;

import devicestandin.HypeWatch;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The screenshot broadcast asks the connected watch (cmd 4000) for a screenshot. */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotReceiverTest {

	@Test(timeout = 30000)
	public void broadcastSendsTheScreenshotRequestToTheWatch() throws Exception {
		HypeWatch watch = WatchLink.connect();
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent("com.tencent.tws.phoneside.screenshot.ACTION_SCREENSHOT").setPackage(RuntimeEnvironment.getApplication().getPackageName()));
		ShadowLooper.idleMainLooper();
		HypeWatch.Frame frame = watch.take(4000, 10, TimeUnit.SECONDS);
		assertNotNull(frame);
		InvokeItem item = new InvokeItem();
		item.readFrom(frame.body());
		assertEquals("screen_shot_req", new JSONObject(item.json).getString("screenshot_req"));
	}
}
