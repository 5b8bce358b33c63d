package com.alvalin.devicemanager.common.ota.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiSsid;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.alvalin.SmartBle;
import com.alvalin.SmartBleGattTest;
import com.alvalin.blecore.common.UUIDStorage;
import com.alvalin.devicemanager.bohai.GPS.GPSFileManager;
import com.tencent.tws.filetransfermanager.protoband.main.BluetoothLeService;
import com.tencent.tws.filetransfermanager.protoband.main.LanjingGattAttributes;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.phoneside.controller.PaceDeviceManager;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;

import devicestandin.LanjingBand;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * From the Wi-Fi guide, the set screen shows the phone's network and sends it with the typed password to the watch
 * (write_wifi_con), once the BLE push it stops (mid-packet) is cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiSetActivityTest {

	@After
	public void tearDown() {
		SmartBle.getInstance().close();
	}

	@Test(timeout = 60000)
	public void watchGetsThePhonesWifi() throws Exception {
		Application context = RuntimeEnvironment.getApplication();
		GlobalObj.g_appContext = context;
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);
		WifiInfo info = wifi.getConnectionInfo();
		info.setSSID(WifiSsid.fromUtf8Text("homenet"));
		shadowOf(wifi).setConnectionInfo(info);
		shadowOf(wifi).setScanResults(new ArrayList<ScanResult>());

		DeviceModelHelper.getInstance().setDeviceModle(context, DeviceModelHelper.DEVICE_MODEL_LANJING);
		LanjingBand band = SmartBleGattTest.connect(context, "00:11:22:33:AA:BB");

		// the band is taking the AGPS file over BLE (its own GATT link, the transfer side of the band)
		PaceDeviceManager.getInstance().setPairMac("00:11:22:33:AA:BB");
		shadowOf(context).setComponentNameAndServiceForBindService(new ComponentName(context, BluetoothLeService.class),
				Robolectric.buildService(BluetoothLeService.class).create().get().onBind(null));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File agps = new File(Environment.getExternalStorageDirectory(), "BandManager/GPSFile/agps.ubx");
		agps.getParentFile().mkdirs();
		Files.write(agps.toPath(), new byte[400000]);
		BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:AA:BB");
		int links = shadowOf(device).getBluetoothGatts().size();
		GPSFileManager.getInstance().init();
		GPSFileManager.getInstance().startPush();
		WatchConnection.idleUntil(() -> shadowOf(device).getBluetoothGatts().size() > links ? device : null);
		LanjingBand transfer = new LanjingBand(UUIDStorage.getSerice(), UUIDStorage.getWriteCharUUID(),
				UUIDStorage.getReadCharUUID(), UUIDStorage.getNotiCharUUID());
		transfer.offerTransfer(UUID.fromString(LanjingGattAttributes.ATT_UUID_AGPS_SERVICE),
				UUID.fromString(LanjingGattAttributes.ATT_UUID_AGPS_RX), UUID.fromString(LanjingGattAttributes.ATT_UUID_AGPS_TX));
		transfer.plugInto(device);
		WatchConnection.idleUntil(() -> transfer.transferCommands.size() > 2 ? transfer : null);

		WifiGuideActivity guide = Robolectric.buildActivity(WifiGuideActivity.class).setup().get();
		guide.findViewById(R.id.tv_bottom_button).performClick();
		Intent next = shadowOf(guide).getNextStartedActivity();
		assertEquals(WifiSetActivity.class.getName(), next.getComponent().getClassName());
		WifiSetActivity set = Robolectric.buildActivity(WifiSetActivity.class, next).setup().get();
		assertEquals("homenet", ((TextView) set.findViewById(R.id.tv_wifi_name)).getText().toString());
		((EditText) set.findViewById(R.id.et_wifi_password)).setText("secret99");
		set.getTwsActionBar().getMultiChoiceView(false).performClick();

		String sent = "";
		for (int i = 0; i < 500 && !sent.contains("secret99"); i++) {
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
			Thread.sleep(10);
			sent = band.received.toString();
		}
		assertTrue(sent, sent.contains("homenet") && sent.contains("secret99"));
		// the push was stopped first: the band answered the phone's cancel
		assertTrue(transfer.transferCommands.toString(), transfer.transferCommands.contains(6));
	}
}
