package com.alvalin.devicemanager.common.ota.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiSsid;
import android.widget.EditText;
import android.widget.TextView;

import com.alvalin.SmartBle;
import com.alvalin.SmartBleGattTest;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;

import devicestandin.LanjingBand;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** From the Wi-Fi guide, the set screen shows the phone's network and sends it with the typed password to the watch (write_wifi_con). */
@RunWith(RobolectricTestRunner.class)
public class WifiSetActivityTest {

	@After
	public void tearDown() {
		SmartBle.getInstance().close();
	}

	@Test(timeout = 30000)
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
	}
}
