package com.tencent.tws.devicemanager.commuicate.dma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import Selvatia.CountData;
import Selvatia.FitSyncData;
import Selvatia.HeartRateData;

import TRom.GetRunTrackListReq;
import TRom.GetRunTrackListRsp;
import TRom.RomAccountInfo;
import TRom.RomBaseInfo;
import TRom.RunningSyncData;
import TRom.RunningWayPoint;
import TRom.SuccessStatus;
import TRom.SyncRunTrackStubAndroid;


import com.tencent.running.data.Track;
import com.tencent.tws.devicemanager.sports.application.SportApplication;
import com.tencent.tws.devicemanager.sports.application.SportPlugin;
import com.tencent.tws.devicemanager.sports.data.DBManager;
import com.tencent.tws.framework.common.WatchLink;
import com.tencent.tws.sharelib.util.HostProxy;

import devicestandin.HypeWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.apiv2.WupOption;
import qrom.component.wup.base.WupTransport;
import wupserver.WupServer;

/**
 * A run the watch pushes (9033) is stored, acknowledged (9034) and committed to the "runtrack" servant; a fit
 * session (9220) is stored and acknowledged (9221).
 */
@RunWith(RobolectricTestRunner.class)
public class SportRecieverModuleTest {
	private SportApplication sports;
	private static final long START = 1600000000000L;

	private WupServer server;

	@After
	public void stopServer() throws Exception {
		SportPlugin.stop(sports);
		System.clearProperty(WupTransport.PROP_ADDRESS);
		server.stop();
	}

	/** the watch connected and the sports plug-in started as the host starts it: its Application on the host's context, then onCreate */
	private HypeWatch start() throws Exception {
		server = new WupServer(0, null, null);
		server.start();
		System.setProperty(WupTransport.PROP_ADDRESS, server.getAddress());
		HypeWatch watch = WatchLink.connect();
		HostProxy.setApplication(RuntimeEnvironment.getApplication());
		sports = SportPlugin.start();
		return watch;
	}

	@Test(timeout = 60000)
	public void watchRunIsStoredAcknowledgedAndUploaded() throws Exception {
		HypeWatch watch = start();

		ArrayList<RunningWayPoint> points = new ArrayList<RunningWayPoint>();
		for (int i = 0; i <= 10; i++) {
			points.add(new RunningWayPoint(22.5 + i * 0.001, 113.9, 10, 120, 3f, 0, START + i * 60000L));
		}
		watch.send(9033, new RunningSyncData(START, START + 600000L, 900, 0, points, points.size(), 1100f, 600,
				1.8f, 80, 120, 130, "", 0, 3f, new HashMap<String, String>()));

		SuccessStatus ack = new SuccessStatus();
		ack.readFrom(watch.take(9034, 30, TimeUnit.SECONDS).body());
		assertEquals(START, ack.getStarttime());
		Track stored = DBManager.getInstance().getCurrentTrackFromTrackID("10001", (int) (START / 1000));
		assertNotNull(stored);
		assertEquals(1100f, stored.getDistance(), 0f);

		// the commit goes out one second (the main looper's clock) after the ack
		SyncRunTrackStubAndroid stub = new SyncRunTrackStubAndroid("runtrack");
		RomBaseInfo base = new RomBaseInfo(new byte[] {1}, "QUA", "imei", "", "", 7L, "pkg", 0, null);
		RomAccountInfo account = new RomAccountInfo("10001", "token", 0, 0, 0, "");
		GetRunTrackListRsp list = null;
		for (int i = 0; i < 100 && (list == null || list.vDatas.isEmpty()); i++) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			Thread.sleep(100);
			OutWrapper<GetRunTrackListRsp> out = new OutWrapper<GetRunTrackListRsp>();
			stub.getRunTrackList(new GetRunTrackListReq(base, account, 10, 0, false, 0, 0), out,
					new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
			list = out.getOut();
		}
		assertEquals(1, list.vDatas.size());
		assertEquals(START, list.vDatas.get(0).lStartTime);
	}

	@Test(timeout = 60000)
	public void watchRunIsUploadedWithACommaDecimalLocale() throws Exception {
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			watchRunIsStoredAcknowledgedAndUploaded();
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test(timeout = 60000)
	public void laterFitSessionIsTheLastOneInTheFitRecord() throws Exception {
		HypeWatch watch = start();
		long later = START + 3600000L;
		watch.send(9220, new FitSyncData(1, 1, START, START + 600000L, 600L, new ArrayList<HeartRateData>(),
				new ArrayList<CountData>(), 120, "", 80, 0L, new HashMap<String, String>()));
		watch.take(9221, 30, TimeUnit.SECONDS);
		watch.send(9220, new FitSyncData(1, 1, later, later + 300000L, 300L, new ArrayList<HeartRateData>(),
				new ArrayList<CountData>(), 60, "", 80, 0L, new HashMap<String, String>()));
		watch.take(9221, 30, TimeUnit.SECONDS);
		assertEquals((int) (later / 1000), DBManager.getInstance().queryFitRecord("10001").getLastTrackid());
	}

	@Test(timeout = 60000)
	public void watchFitSessionIsStoredAndAcknowledged() throws Exception {
		HypeWatch watch = start();
		watch.send(9220, new FitSyncData(1, 1, START, START + 600000L, 600L, new ArrayList<HeartRateData>(),
				new ArrayList<CountData>(), 120, "", 80, 0L, new HashMap<String, String>()));

		SuccessStatus ack = new SuccessStatus();
		ack.readFrom(watch.take(9221, 30, TimeUnit.SECONDS).body());
		assertEquals(START, ack.getStarttime());
		assertNotNull(DBManager.getInstance().getCurretFitTrack("10001", (int) (START / 1000)));
	}
}
