package com.tencent.tws.didi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import qrom.component.push.TCMMsgReceiverBase;

/** J15/J33: a plain-text push (type 4) delivered by the push component reaches the Didi handler. */
@RunWith(RobolectricTestRunner.class)
public class DidiCommandHandlerTest {

	@Test
	public void customPushUpdatesThePusherInfo() {
		String orderInfo = "{\"order_id\":\"42\"}";
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TCMMsgReceiverBase.ACTION_MESSAGE)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName())
				.putExtra(TCMMsgReceiverBase.EXTRA_MSG_ID, 7)
				.putExtra(TCMMsgReceiverBase.EXTRA_MSG_TYPE, 4)
				.putExtra(TCMMsgReceiverBase.EXTRA_MSG_DATA, orderInfo.getBytes()));
		ShadowLooper.idleMainLooper();
		assertEquals(orderInfo, DidiCommandHandler.getInstance().pusherInfo);
	}
}
