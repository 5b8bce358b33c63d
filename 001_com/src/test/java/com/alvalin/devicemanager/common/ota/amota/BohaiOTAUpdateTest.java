package com.alvalin.devicemanager.common.ota.amota;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.alvalin.SmartBle;
import com.alvalin.blecore.common.UUIDStorage;
import com.alvalin.devicemanager.common.guide.GuideManagerTest;
import com.alvalin.devicemanager.common.home.ForceUpgradePresenterTest;
import com.alvalin.devicemanager.common.ota.presenter.BaseDFUPresenter;
import com.tencent.tws.filetransfermanager.protoband.main.BluetoothLeService;
import com.tencent.tws.filetransfermanager.protoband.main.BohaiSampleGattAttributes;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.gdevicemanager.R;

import java.io.File;
import java.nio.file.Files;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import devicestandin.LanjingBand;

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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import qrom.component.wup.base.WupTransport;
import wupserver.WupServer;

/** The Bohai watch's ROM update from the program's start: the screen's "update" downloads the ROM, pushes it to the watch and ends when the restarted watch reports it done. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = GuideManagerTest.Phone.class)
public class BohaiOTAUpdateTest {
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

	@Test(timeout = 90000)
	public void updateGoesOnToTheWatch() throws Exception {
		byte[] rom = {1, 2, 3};
		Files.write(dir.newFile("rom.bin").toPath(), rom);
		File entries = dir.newFile("entries.properties");
		Files.write(entries.toPath(), ("com.tencent.tws.gdevicemanager.file=rom.bin\n"
				+ "com.tencent.tws.gdevicemanager.version=190101\ncom.tencent.tws.gdevicemanager.build=5\n").getBytes("UTF-8"));
		server = new WupServer(0, null, entries);
		server.start();
		System.setProperty(WupTransport.PROP_ADDRESS, server.getAddress());
		GuideManagerTest.startAfterLogin("PACEBOHAI", "bohai_has_pair");
		Application app = RuntimeEnvironment.getApplication();
		LanjingBand watch = ForceUpgradePresenterTest.connectBand();
		// the phone is on Wi-Fi, its storage mounted
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

		// the transfer service the update binds (Robolectric creates no service on a bind)
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothLeService.class),
				Robolectric.buildService(BluetoothLeService.class).create().get().onBind(null));
		BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:AA:BB");

		BohaiOTAActivity screen = Robolectric.buildActivity(BohaiOTAActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		int links = shadowOf(device).getBluetoothGatts().size();
		screen.findViewById(R.id.dfu_update_tv).performClick();
		// the downloaded ROM goes over a second GATT link, where the watch's transfer side answers
		assertNotNull(WatchConnection.idleUntil(() -> shadowOf(device).getBluetoothGatts().size() > links ? device : null));
		LanjingBand band = new LanjingBand(UUIDStorage.getSerice(), UUIDStorage.getWriteCharUUID(),
				UUIDStorage.getReadCharUUID(), UUIDStorage.getNotiCharUUID());
		band.offerTransfer(UUID.fromString(BohaiSampleGattAttributes.ATT_UUID_AMOTA_SERVICE),
				UUID.fromString(BohaiSampleGattAttributes.ATT_UUID_AMOTA_RX), UUID.fromString(BohaiSampleGattAttributes.ATT_UUID_AMOTA_TX));
		band.plugInto(device);
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertNotNull(WatchConnection.idleUntil(() -> band.transferCommands.contains(4) ? band : null));
		assertArrayEquals(rom, band.transferred.toByteArray());

		// the watch restarts into the new ROM on the DFU request; the phone connects again and reads the update done
		BaseDFUPresenter presenter = ReflectionHelpers.getField(screen, "mPresenter");
		int[] plugged = {shadowOf(device).getBluetoothGatts().size()};
		assertNotNull(WatchConnection.idleUntil(() -> {
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
			if (shadowOf(device).getBluetoothGatts().size() > plugged[0]) {
				plugged[0] = shadowOf(device).getBluetoothGatts().size();
				watch.plugInto(device);
			}
			return presenter.getState() == BaseDFUPresenter.OTA_STATE_SUCCESS ? presenter : null;
		}));
	}
}
