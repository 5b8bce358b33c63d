package com.tencent.tws.phoneside.bandcontroller.buttery;

import static org.junit.Assert.assertEquals;

import android.os.HandlerThread;

import com.alvalin.devicemanager.band.controller.BandMessageRegistry;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.controller.BDeviceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

/** The band's battery report (command 10000, routed by the band command table) reaches the band info. */
@RunWith(RobolectricTestRunner.class)
public class BatteryCommandHandlerTest {

	@After
	public void tearDown() {
		MsgDispatcher.getInstance().release();
	}

	@Test(timeout = 30000)
	public void batteryLevelReachesTheBandInfo() throws Exception {
		GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
		BDeviceManager.getInstance().init(GlobalObj.g_appContext);
		final int[] battery = { -1 };
		BDeviceManager.getInstance().addBDevicesInfoCallback((flag, info) -> battery[0] = info.getBandBatter());
		HandlerThread thread = new HandlerThread("dispatch");
		thread.start();
		MsgDispatcher.getInstance().prepareToRecvMsg(BandMessageRegistry.getMessageCommands(),
				BandMessageRegistry.getMessageHandler(), thread);

		// frame: message id, command 10000, one byte: the level
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeLong(1);
		out.writeInt(10000);
		out.write(85);
		MsgDispatcher.getInstance().dispatchLocalMsg(bytes.toByteArray());

		assertEquals(Integer.valueOf(85), WatchConnection.idleUntil(() -> battery[0] == 85 ? 85 : null));
	}
}
