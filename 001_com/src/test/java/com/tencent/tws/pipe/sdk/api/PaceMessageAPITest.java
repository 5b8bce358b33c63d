package com.tencent.tws.pipe.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alvalin.devicemanager.bohai.password.PasswordManager;
import com.alvalin.devicemanager.bohai.password.rpc.PasswordResp;
import com.alvalin.devicemanager.bohai.password.rpc.PasswordService;
import com.alvalin.devicemanager.bohai.password.rpc.PasswordSet;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.pipe.manager.ProxyBinderTest;
import com.tencent.tws.pipe.sdk.call.Call;
import com.tencent.tws.pipe.serviceproxy.commandhandler.IMsgCmdDefine;

import devicestandin.HypeWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.FutureTask;

/** An app's calls of a watch service through the pipe SDK, sent to the watch as cmd 9099. */
@RunWith(RobolectricTestRunner.class)
public class PaceMessageAPITest {

	@After
	public void release() throws Exception {
		WatchConnection.release();
	}

	/** The app makes a call, then another before running the first: the first sends its own method. */
	@Test(timeout = 60000)
	public void callSendsItsOwnMethodAfterAnotherIsMade() throws Exception {
		HypeWatch watch = ProxyBinderTest.connect();
		PasswordService service = new PaceMessageAPI.Builder(RuntimeEnvironment.getApplication())
				.setAction(PasswordManager.REMOTE_SERVICE_ACTION).setPackage(PasswordManager.SETTINGS_PACKAGE).build()
				.getInterfaceImpl(PasswordService.class);
		final Call<PasswordResp> set = service.setPassword(new PasswordSet());
		service.closePassword();
		Thread caller = new Thread(new FutureTask<>(set::execute));
		caller.setDaemon(true);
		caller.start();

		HypeWatch.Frame frame = WatchConnection.take(watch, IMsgCmdDefine.CMD_RPC_PIPE);
		assertNotNull(frame);
		Rpc.Call call = new Rpc.Call();
		call.readFrom(frame.body());
		assertEquals(1, call.vRemoteInfo.sMethodinfo.iMethodID);
	}
}
