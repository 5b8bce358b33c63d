package com.tencent.tws.gdevicemanager.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tencent.tws.phoneside.account.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** WeChat's answer, launched at the app's WXEntryActivity, goes to the account manager; the screen closes at once. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

	@Test
	public void weChatAnswerReachesTheAccountManager() {
		final List<Intent> handled = new ArrayList<Intent>();
		ReflectionHelpers.setStaticField(AccountManager.class, "sInstance", new AccountManager() {
			@Override
			public void handleWeChatIntent(Intent intent) {
				handled.add(intent);
			}
		});
		Intent answer = new Intent().putExtra("_wxapi_command_type", 1);

		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).create().get();

		assertEquals(1, handled.size());
		assertEquals(1, handled.get(0).getIntExtra("_wxapi_command_type", 0));
		assertTrue(entry.isFinishing());
	}
}
