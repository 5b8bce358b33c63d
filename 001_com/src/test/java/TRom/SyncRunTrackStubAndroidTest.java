package TRom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupOption;
import qrom.component.wup.base.WupTransport;
import wupserver.WupServer;

/** Runs committed through the "runtrack" servant come back in its track list, against the WUP server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SyncRunTrackStubAndroidTest {

	private WupServer server;
	private final SyncRunTrackStubAndroid stub = new SyncRunTrackStubAndroid("runtrack");
	private final WupOption option = new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST);
	private final RomBaseInfo base = new RomBaseInfo(new byte[] {1}, "QUA", "imei", "", "", 7L, "pkg", 0, null);
	private final RomAccountInfo account = new RomAccountInfo("runner", "token", 1, 2, 3, "");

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

	private int commit(int action) throws WupException {
		RunTrack run = new RunTrack();
		run.sTrackId = "run-1";
		run.fDistance = 5000f;
		OutWrapper<CommitRunTrackRsp> out = new OutWrapper<CommitRunTrackRsp>();
		int ret = stub.commitRunTrack(new CommitRunTrackReq(base, account,
				new ArrayList<RunTrackData>(Arrays.asList(new RunTrackData(run, null, null, null))), action), out, option);
		assertEquals("run-1", out.getOut().vRsp.get(0).sTrackId);
		return ret;
	}

	private GetRunTrackListRsp list(long since) throws WupException {
		OutWrapper<GetRunTrackListRsp> out = new OutWrapper<GetRunTrackListRsp>();
		assertEquals(0, stub.getRunTrackList(new GetRunTrackListReq(base, account, 10, since, false, 0, 0), out, option));
		return out.getOut();
	}

	@Test
	public void committedRunIsListedThenListedAsDeleted() throws Exception {
		assertEquals(0, commit(ET_RUNTRACK_OPERATE_CODE._ET_RUNTRACK_OPERATE_ADD));
		GetRunTrackListRsp first = list(0);
		assertEquals(1, first.vDatas.size());
		assertEquals("run-1", first.vDatas.get(0).sTrackId);
		assertEquals(5000f, first.vDatas.get(0).fDistance, 0f);

		assertEquals(0, commit(ET_RUNTRACK_OPERATE_CODE._ET_RUNTRACK_OPERATE_DELETE));
		GetRunTrackListRsp changes = list(first.lLastTimeStamp);
		assertEquals(1, changes.vDatas.size());
		assertTrue(changes.vDatas.get(0).isDeleted);
	}

	@Test
	public void unknownServantIsReportedAsHttpError() throws Exception {
		try {
			new SyncRunTrackStubAndroid("no_such_servant").getRunTrackList(
					new GetRunTrackListReq(base, account, 10, 0, false, 0, 0), new OutWrapper<GetRunTrackListRsp>(), option);
			fail("an unknown servant must fail");
		} catch (WupException e) {
			assertEquals(WupTransport.ERR_HTTP_STATUS, e.getErrorCode());
		}
	}
}
