package com.alvalin.devicemanager.common.romid;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alvalin.devicemanager.common.ProgramStartTest;
import com.alvalin.tws.phoneside.plugin.login.LoginActivity;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.phoneside.ProgramRun;
import com.tencent.tws.phoneside.account.AccountManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import qrom.component.wup.base.WupTransport;
import wupserver.WupServer;

/** Another account signing in is told to the account's observers: the rom id keeper asks pace_account for its rom id. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RomIdSyncManagerTest {
	private WupServer server;

	@After
	public void stopServer() {
		System.clearProperty(WupTransport.PROP_ADDRESS);
		server.stop();
	}

	@Test(timeout = 60000)
	public void newAccountGetsItsRomId() throws Exception {
		server = new WupServer(0, null, null);
		server.start();
		System.setProperty(WupTransport.PROP_ADDRESS, server.getAddress());
		ProgramStartTest.stored("login_plugin_account", "<int name=\"type\" value=\"3\" /><string name=\"uin\">13800000000</string>");
		ProgramRun.start();
		AccountManager.getInstance().logout();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
				new Intent("com.tencent.tws.gdevicemanager.action.LOGIN")).setup().get();
		ProgramStartTest.typeAndPress(login, "13700000000");
		assertEquals("13700000000", WatchConnection.idleUntil(() ->
				RomIdStore.getInstance().getUserId().isEmpty() ? null : RomIdStore.getInstance().getUserId()));
	}
}
