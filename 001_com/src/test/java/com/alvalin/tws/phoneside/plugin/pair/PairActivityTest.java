package com.alvalin.tws.phoneside.plugin.pair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import TRom.RomAccountRsp;
import TRom.paceprofile.UserProfile;
import TRom.pacesportstep.BindDeviceInfo;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.ListView;

import com.alvalin.devicemanager.common.SplashScreenActivity;
import com.alvalin.devicemanager.common.devicechoose.view.ChooseActivity;
import com.alvalin.devicemanager.common.romid.RomIdRequester;
import com.alvalin.devicemanager.hype.home.GoerHomeActivity;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.pair.PairManager;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.ProgramRun;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.util.UserInfoUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import qrom.component.wup.base.WupTransport;
import wupserver.WupServer;

/** A signed-in user with no device: the pairing start opens the model choice; a bonded watch picked is bound (and reads as the account's own), and the start then goes home. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PairActivityTest {

	private WupServer server;

	@After
	public void stopServer() {
		System.clearProperty(WupTransport.PROP_ADDRESS);
		if (server != null) {
			server.stop();
		}
	}

	private static String screen(Application app, Intent intent) {
		return app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
	}

	@Test
	public void readyPairOpensTheModelChoice() throws Exception {
		Application app = ProgramRun.start();
		Intent ready = new Intent("com.tencent.tws.gdevicemanager.action.READY_PAIR");
		assertEquals(ReadyPairActivity.class.getName(), screen(app, ready));
		ReadyPairActivity screen = Robolectric.buildActivity(ReadyPairActivity.class, ready).setup().get();
		screen.findViewById(R.id.pair_device_button).performClick();
		assertEquals(ChooseActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test(timeout = 60000)
	public void pickedWatchIsBoundAndTheStartGoesHome() throws Exception {
		server = new WupServer(0, null, null);
		server.start();
		System.setProperty(WupTransport.PROP_ADDRESS, server.getAddress());
		Application app = ProgramRun.start();
		AccountManager.getInstance().saveAccount(AccountManager.ACCOUNT_PHONE, "13800000000", "");
		// the model the choice screen saved
		DeviceModelHelper.getInstance().setDeviceModle(app, "ALVALIN_HYPE_1");
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		BluetoothDevice watch = adapter.getRemoteDevice("00:11:22:33:44:66");
		shadowOf(watch).setName("Alvalin W1");
		shadowOf(adapter).setBondedDevices(Collections.singleton(watch));

		Intent pair = new Intent("com.tencent.tws.gdevicemanager.action.PAIR");
		assertEquals(PairActivity.class.getName(), screen(app, pair));
		PairActivity screen = Robolectric.buildActivity(PairActivity.class, pair).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.pair_device_list);
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		Intent next = WatchConnection.idleUntil(() -> shadowOf(screen).getNextStartedActivity());
		assertEquals(SplashScreenActivity.class.getName(), screen(app, next));

		// bound to the account at the back end
		AtomicReference<ArrayList<BindDeviceInfo>> bound = new AtomicReference<ArrayList<BindDeviceInfo>>();
		PairManager.getInstance().getUserPairDevices((code, msg, devices) -> bound.set(devices));
		assertNotNull(WatchConnection.idleUntil(() -> bound.get()));
		assertEquals("00:11:22:33:44:66", bound.get().get(0).deviceid);

		// with the rom id pace_account gives the account in the phone's profile, its own watch reads as free to pair
		AtomicReference<RomAccountRsp> rom = new AtomicReference<RomAccountRsp>();
		RomIdRequester.getInstance().setCallback(new RomIdRequester.RomIdRequestCallback() {
			@Override
			public void onRomIdRequestError(long reqId, int errCode, String errMsg) {
			}

			@Override
			public void onRomIdReceived(RomAccountRsp rsp) {
				rom.set(rsp);
			}
		});
		RomIdRequester.getInstance().requestRomId();
		assertNotNull(WatchConnection.idleUntil(() -> rom.get()));
		UserProfile me = new UserProfile();
		me.setRom_id(rom.get().iRomId);
		UserInfoUtils.saveLocalUserProfile(app, me);
		AtomicReference<Integer> trust = new AtomicReference<Integer>();
		PairManager.getInstance().checkToPair(watch, (result, obj) -> trust.set(result));
		assertEquals(PairManager.OnTrustListener.RESULT_READY_TO_PAIR, (int) WatchConnection.idleUntil(() -> trust.get()));

		// the start then routes to the watch's home
		Robolectric.buildActivity(SplashScreenActivity.class, next).setup();
		Intent home = WatchConnection.idleUntil(() -> shadowOf(app).getNextStartedActivity());
		assertEquals(GoerHomeActivity.class.getName(), screen(app, home));
	}
}
