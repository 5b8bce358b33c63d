package com.alvalin.devicemanager.common.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvalin.SmartBle;
import com.alvalin.blecore.common.UUIDStorage;
import com.alvalin.blecore.model.BluetoothLeDevice;
import com.alvalin.devicemanager.common.guide.GuideManagerTest;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.gdevicemanager.R;

import devicestandin.LanjingBand;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import qrom.component.wup.base.WupTransport;
import wupserver.WupServer;

/** J10: the home comes up with the band connected, the ROM check answers a forced upgrade, and the home asks for it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = GuideManagerTest.Phone.class)
public class ForceUpgradePresenterTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private WupServer server;

	@After
	public void close() {
		System.clearProperty(WupTransport.PROP_ADDRESS);
		server.stop();
		SmartBle.getInstance().close();
		ShadowLooper.idleMainLooper();
	}

	@Test(timeout = 60000)
	public void connectedBandWithForcedRomShowsTheUpgradeDialog() throws Exception {
		// the watch ROM entry the check answers (its upgrade type is the forced one)
		Files.write(dir.newFile("rom.bin").toPath(), new byte[] {1, 2, 3});
		File entries = dir.newFile("entries.properties");
		Files.write(entries.toPath(), ("com.tencent.tws.gdevicemanager.file=rom.bin\n"
				+ "com.tencent.tws.gdevicemanager.version=2\ncom.tencent.tws.gdevicemanager.build=5\n").getBytes("UTF-8"));
		server = new WupServer(0, null, entries);
		server.start();
		System.setProperty(WupTransport.PROP_ADDRESS, server.getAddress());
		Intent home = GuideManagerTest.startAfterLogin();
		Application app = RuntimeEnvironment.getApplication();
		connectBand();
		Robolectric.buildActivity(CommonHomeActivity.class, home).setup();

		// the forced dialog: the band's "version too low" title, no way to cancel it
		Dialog dialog = WatchConnection.idleUntil(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d != null && d.isShowing() && shows(d.getWindow().getDecorView(),
					app.getString(R.string.band_version_too_low_title)) ? d : null;
		});
		assertTrue(dialog != null && !shadowOf(dialog).isCancelable());
		// the home's own check tells the others the upgrade state changed
		assertNotNull(WatchConnection.idleUntil(() -> shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(sent -> "ACTION_UPGRADE_STATE_CHANGE".equals(sent.getAction())) ? true : null));
	}

	/** Connects the paired band stand-in over GATT as the phone's BLE client does (each attempt's, until one holds). */
	public static LanjingBand connectBand() throws Exception {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:AA:BB");
		SmartBle.getInstance().setBluetoothLeDevice(new BluetoothLeDevice(device));
		SmartBle.getInstance().connect();
		// the band answers the phone's GATT connection (each new attempt's, until one holds)
		LanjingBand band = new LanjingBand(UUIDStorage.getSerice(), UUIDStorage.getWriteCharUUID(),
				UUIDStorage.getReadCharUUID(), UUIDStorage.getNotiCharUUID());
		int[] plugged = {0};
		WatchConnection.idleUntil(() -> {
			if (shadowOf(device).getBluetoothGatts().size() > plugged[0]) {
				plugged[0] = shadowOf(device).getBluetoothGatts().size();
				band.plugInto(device);
			}
			return SmartBle.getInstance().isConnect() ? device : null;
		});
		return band;
	}

	private static boolean shows(View view, String text) {
		if (view instanceof TextView) {
			return text.equals(((TextView) view).getText().toString());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (shows(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}
}
