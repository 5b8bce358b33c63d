package com.tencent.tws.phoneside.account;

import static org.junit.Assert.assertEquals;

import com.alvalin.devicemanager.common.ProgramStartTest;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.phoneside.ProgramRun;
import com.tencent.tws.proto.TwsPushHeadImg;

import devicestandin.HypeWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The signed-in account is pushed to the watch (4002) once the watch connects. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PushAccountModuleTest {

	@After
	public void release() throws Exception {
		WatchConnection.release();
	}

	@Test(timeout = 60000)
	public void signedInAccountIsPushedToTheConnectedWatch() throws Exception {
		ProgramStartTest.stored("login_plugin_account", "<int name=\"type\" value=\"3\" /><string name=\"uin\">13800000000</string>");
		ProgramRun.start();
		HypeWatch watch = WatchConnection.connect(new HypeWatch());
		TwsPushHeadImg account = new TwsPushHeadImg();
		account.readFrom(WatchConnection.take(watch, 4002).body());
		assertEquals("13800000000", account.accountId);
		assertEquals(AccountManager.ACCOUNT_PHONE, account.accountType);
	}
}
