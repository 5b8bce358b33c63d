package com.alvalin.devicemanager.common.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.Looper;
import android.widget.TextView;

import com.alvalin.devicemanager.band.controller.BandMessageRegistry;
import com.alvalin.tws.band.client.BandServiceHandler;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.util.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The band time display mode, opened by class as the settings hub does: a new mode is kept only once the band acknowledges it (settings result 15). */
@RunWith(RobolectricTestRunner.class)
public class BandTimeSettingsLRActivityTest {

	@After
	public void tearDown() {
		MsgDispatcher.getInstance().release();
	}

	@Test(timeout = 20000)
	public void simpleModeIsKeptOnceTheBandAcknowledges() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		GlobalObj.g_appContext = app;
		GlobalObj.CODE_SIDE = "master";
		DeviceModelHelper.getInstance().setDeviceModle(app, DeviceModelHelper.DEVICE_MODEL_NORVARIA);
		// the band path as its initer sets it up, with the band connected
		DevMgr.getInstance().setDeviceType(1);
		HandlerThread thread = new HandlerThread("dispatch");
		thread.start();
		MsgDispatcher.getInstance().prepareToRecvMsg(BandMessageRegistry.getMessageCommands(),
				BandMessageRegistry.getMessageHandler(), thread);
		BDeviceManager.getInstance().init(app);
		BDeviceManager.getInstance().setmConnectStatus(true);

		Intent open = new Intent(app, BandTimeSettingsLRActivity.class);
		assertNotNull(app.getPackageManager().resolveActivity(open, 0));
		BandTimeSettingsLRActivity activity = Robolectric.buildActivity(BandTimeSettingsLRActivity.class, open).setup().get();
		activity.findViewById(R.id.band_simple_mode_layout).performClick();
		TextView simple = (TextView) activity.findViewById(R.id.band_simple_time_1);
		assertEquals(activity.getString(R.string.band_time_settings_status_switching), simple.getText().toString());
		assertFalse(activity.findViewById(R.id.band_complex_mode_layout).isClickable());
		assertEquals(1, SharedPreferencesUtils.getHealthBandSP(app).getInt("band_time_mode", 1));

		BandServiceHandler.updateSettings(15, 0);
		while (SharedPreferencesUtils.getHealthBandSP(app).getInt("band_time_mode", 1) != 0) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(activity.getString(R.string.band_time_settings_status_use), simple.getText().toString());
	}
}
