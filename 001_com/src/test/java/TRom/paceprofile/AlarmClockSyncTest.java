package TRom.paceprofile;

import static org.junit.Assert.assertEquals;

import TRom.RomAccountReq;
import TRom.RomBaseInfo;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.base.WupTransport;
import wupserver.WupServer;

/** Alarm clocks set through the "pace_profile" servant are read back for the same account only. */
@RunWith(RobolectricTestRunner.class)
public class AlarmClockSyncTest {

	private WupServer server;
	private final PaceProfileStubAndroid stub = new PaceProfileStubAndroid("pace_profile");

	@Before
	public void startServer() throws Exception {
		server = new WupServer(0, null, null);
		server.start();
		System.setProperty(WupTransport.PROP_ADDRESS, server.getAddress());
	}

	@After
	public void stopServer() {
		System.clearProperty(WupTransport.PROP_ADDRESS);
		server.stop();
	}

	private static RomAccountReq auth(String account) {
		return new RomAccountReq(new RomBaseInfo(new byte[] {1}, "QUA", "imei", "", "", 7L, "pkg", 0, null), new TRom.RomAccountInfo(account, "token", 1, 2, 3, ""), 0, null);
	}

	private ArrayList<AlarmClock> alarms(String account) throws Exception {
		OutWrapper<GetAlarmClockRsp> out = new OutWrapper<GetAlarmClockRsp>();
		assertEquals(0, stub.GetAlarmClock(auth(account), new GetAlarmClockReq(), out));
		return out.getOut().alarm_list;
	}

	@Test
	public void alarmsSetAreReadBackForTheirAccount() throws Exception {
		AlarmClock sevenThirty = new AlarmClock(1, 0x1f, 1, 0, 0, 0, 7, 30, "work");
		assertEquals(0, stub.SetAlarmClock(auth("runner"),
				new SetAlarmClockReq(0, new ArrayList<AlarmClock>(Arrays.asList(sevenThirty))), new OutWrapper<SetAlarmClockRsp>()));

		ArrayList<AlarmClock> back = alarms("runner");
		assertEquals(1, back.size());
		assertEquals(30, back.get(0).minute);
		assertEquals("work", back.get(0).remark);
		assertEquals(0, alarms("someone else").size());
	}
}
