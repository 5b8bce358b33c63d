package com.tencent.tws.phoneside.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.HandlerThread;

import com.alvalin.devicemanager.common.framework.FrameworkMsgConfig;
import com.tencent.tws.api.ITwsAuthService;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.framework.global.GlobalObj;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An app asks the auth service to register it: the request (2100) and the answer (2101) go through the
 * command table on this device, and the answer reaches the app as a broadcast. No auth server is set,
 * so the app is not granted.
 */
@RunWith(RobolectricTestRunner.class)
public class TwsAuthServiceTest {

	@After
	public void tearDown() {
		MsgDispatcher.getInstance().release();
	}

	@Test(timeout = 60000)
	public void registrationAnswerReachesTheApp() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		GlobalObj.g_appContext = app;
		GlobalObj.CODE_SIDE = "master";
		HandlerThread thread = new HandlerThread("dispatch");
		thread.start();
		AuthenticateCenter.getInstance().init(); // as the app's initializer does
		MsgDispatcher.getInstance().prepareToRecvMsg(FrameworkMsgConfig.getMsgObservers(), FrameworkMsgConfig.getMsgObserverTypes(), thread);
		final Intent[] answer = { null };
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				answer[0] = intent;
			}
		}, new IntentFilter("Action.Tws.AuthRegAppResult"));

		// the calling app is this package, signed
		PackageInfo caller = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
		caller.signatures = new Signature[] { new Signature("30820122") };
		shadowOf(app.getPackageManager()).installPackage(caller);

		ITwsAuthService service = (ITwsAuthService) Robolectric.buildService(TwsAuthService.class).create().get().onBind(new Intent());
		assertNotNull(service.asyncRegApp(app.getPackageName()));

		Intent got = WatchConnection.idleUntil(() -> answer[0]);
		assertNotNull(got);
		assertEquals(app.getPackageName(), got.getPackage());
	}
}
