package com.alvalin.tws.sports;

import static org.junit.Assert.assertEquals;

import TRom.RomAccountInfo;
import TRom.RomAccountReq;
import TRom.RomBaseInfo;

import com.alvalin.protocal.model.sport.FreeTrainningHistory;
import com.alvalin.protocal.model.sport.SportsHistory;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.sports.application.SportApplication;
import com.tencent.tws.devicemanager.sports.application.SportPlugin;
import com.tencent.tws.framework.common.LanjingDeviceInfoManager;
import com.tencent.tws.framework.common.WatchLink;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.sharelib.util.HostProxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.msgpack.value.ValueFactory;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import privivo.CommSportTrack;
import privivo.GetCommSportListReq;
import privivo.GetCommSportListRsp;
import privivo.PriviVoOuterStubAndroid;
import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.base.WupTransport;
import wupserver.WupServer;

/** A free training the band hands over reaches the server as it was recorded. */
@RunWith(RobolectricTestRunner.class)
public class BleFreeTrainControllerTest {
	private SportApplication sports;
	private WupServer server;

	@After
	public void stop() throws Exception {
		SportPlugin.stop(sports);
		System.clearProperty(WupTransport.PROP_ADDRESS);
		server.stop();
		DeviceModelHelper.getInstance().setDeviceModle(RuntimeEnvironment.getApplication(), "");
	}

	private static void idle() throws InterruptedException {
		ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		Thread.sleep(50);
	}

	@Test(timeout = 60000)
	public void anUploadedTrainingKeepsItsDistance() throws Exception {
		server = new WupServer(0, null, null);
		server.start();
		System.setProperty(WupTransport.PROP_ADDRESS, server.getAddress());
		GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
		HostProxy.setApplication(RuntimeEnvironment.getApplication());
		WatchLink.signIn();
		DeviceModelHelper.getInstance().setDeviceModle(RuntimeEnvironment.getApplication(), DeviceModelHelper.DEVICE_MODEL_LANJING);
		LanjingDeviceInfoManager.getInstance().setDeviceId("band-1");
		sports = SportPlugin.start();

		// a 600 s free training (no distance) as the band's history read parses it
		int start = (int) (System.currentTimeMillis() / 1000) - 7200;
		ArrayList<SportsHistory> parsed = new ArrayList<SportsHistory>();
		SportsHistory.addToResult(ValueFactory.newArray(ValueFactory.newArray(ValueFactory.newInteger(6),
				ValueFactory.newInteger(0), ValueFactory.newInteger(start), ValueFactory.newInteger(start + 600),
				ValueFactory.newInteger(600), ValueFactory.newInteger(50), ValueFactory.newInteger(120),
				ValueFactory.newArray())), parsed);
		ArrayList<FreeTrainningHistory> trainings = new ArrayList<FreeTrainningHistory>();
		trainings.add((FreeTrainningHistory) parsed.get(0));
		// stored, then sent to the server
		BleFreeTrainController.Instance.insertFreeTrainData(trainings, false);

		PriviVoOuterStubAndroid stub = new PriviVoOuterStubAndroid("pace_sport_track");
		RomAccountReq auth = new RomAccountReq(new RomBaseInfo(new byte[] {1}, "QUA", "imei", "", "", 7L, "pkg", 0, null),
				new RomAccountInfo("10001", "token", 0, 0, 0, ""), 0, null);
		ArrayList<CommSportTrack> sent = new ArrayList<CommSportTrack>();
		for (int i = 0; i < 200 && sent.isEmpty(); i++) {
			idle();
			OutWrapper<GetCommSportListRsp> out = new OutWrapper<GetCommSportListRsp>();
			stub.GetCommSportList(auth, new GetCommSportListReq("freetrain", "", 0, 10, 0), out);
			if (out.getOut() != null && out.getOut().getData_list() != null) {
				sent.addAll(out.getOut().getData_list());
			}
		}
		assertEquals(1, sent.size());
		assertEquals(600000, sent.get(0).getData().getDuration());
		assertEquals(0, sent.get(0).getData().getDistance());
	}
}
