package com.tencent.tws.pipe.ios.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.pipe.ios.BleCommandHelper;
import com.tencent.tws.pipe.utils.BluetoothConstantUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The BLE scan that starts a connection to the watch. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryHelperTest {

	/** Bluetooth is off when a connection starts: no scan can run, and with no known watch the connection is lost. */
	@Test
	public void connectWithBluetoothOffEndsInALostConnection() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		GlobalObj.g_appContext = app;
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		DevMgr.getInstance().setDeviceType(BluetoothConstantUtils.DEVICE_WATCH);
		BleCommandHelper helper = BleCommandHelper.getInstance();
		helper.init();
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setBleScanAlwaysAvailable(false);
		shadowOf(adapter).setEnabled(false);

		assertEquals(1, helper.start("2E51"));
		for (int i = 0; i < 100 && helper.getState() != 0; i++) {
			Thread.sleep(100);
		}

		assertEquals(0, helper.getState());
	}
}
