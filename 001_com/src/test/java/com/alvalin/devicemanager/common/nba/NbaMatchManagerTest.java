package com.alvalin.devicemanager.common.nba;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alvalin.SmartBle;
import com.alvalin.SmartBleGattTest;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;

import devicestandin.LanjingBand;
import wupserver.WupServer;

import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.msgpack.value.ValueFactory;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import qrom.component.wup.base.WupTransport;

/**
 * Started with the Lanjing platform, the manager answers the band's NBA request (noti_nba, 0x6D) with the
 * day's matches from the pace_hupu servant, written as write_nba (0xE3): [day, result, [status, home, away, ...]].
 */
@RunWith(RobolectricTestRunner.class)
public class NbaMatchManagerTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private WupServer server;

	@After
	public void tearDown() {
		System.clearProperty(WupTransport.PROP_ADDRESS);
		server.stop();
		SmartBle.getInstance().close();
	}

	@Test(timeout = 30000)
	public void bandRequestIsAnsweredWithTodaysMatches() throws Exception {
		File entries = dir.newFile("entries.properties");
		try (FileWriter w = new FileWriter(entries)) {
			w.write("nba.1.eStatus=1\nnba.1.lStartTime=" + System.currentTimeMillis()
					+ "\nnba.1.stHome.id=31\nnba.1.stAway.id=47\nnba.1.stMatchTime.quarter=2\n");
		}
		server = new WupServer(0, null, entries);
		server.start();
		System.setProperty(WupTransport.PROP_ADDRESS, server.getAddress());

		Application context = RuntimeEnvironment.getApplication();
		GlobalObj.g_appContext = context;
		DeviceModelHelper.getInstance().setDeviceModle(context, DeviceModelHelper.DEVICE_MODEL_LANJING);
		LanjingBand band = SmartBleGattTest.connect(context, "00:11:22:33:AA:BB");

		NbaMatchManager.getInstance().init();
		band.send(0x6D, ValueFactory.newArray(ValueFactory.newInteger(1), ValueFactory.newInteger(0)));
		String sent = "";
		for (int i = 0; i < 500 && !sent.contains("{227:"); i++) {
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
			Thread.sleep(10);
			sent = band.received.toString();
		}
		assertTrue(sent, sent.contains("[1,0,[1,31,47,"));
	}
}
