package com.tencent.tws.phoneside.health.wup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import TRom.pacehirun.GetUserGroupRsp;
import TRom.pacehirun.SendActRedpackRsp;

import com.tencent.tws.framework.common.WatchConnection;

import java.io.File;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import qrom.component.wup.base.WupTransport;
import wupserver.WupServer;

/** Older client: the user's groups come from the pace_hi_run servant (GetUserGroup); red packets of unpaid orders are refused. */
@RunWith(RobolectricTestRunner.class)
public class GroupAndActWupManagerTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private WupServer server;

	@After
	public void stopServer() {
		System.clearProperty(WupTransport.PROP_ADDRESS);
		server.stop();
	}

	private void start(String entryText) throws Exception {
		File entries = dir.newFile("entries.properties");
		try (FileWriter w = new FileWriter(entries)) {
			w.write(entryText);
		}
		server = new WupServer(0, null, entries);
		server.start();
		System.setProperty(WupTransport.PROP_ADDRESS, server.getAddress());
		WatchConnection.signIn();
	}

	@Test(timeout = 30000)
	public void userGroupsComeFromTheServer() throws Exception {
		start("hirungroup.1.group.group_id=5\nhirungroup.1.group.name=Runners\n");

		final GetUserGroupRsp[] got = new GetUserGroupRsp[1];
		GroupAndActWupManager.getInstance().getUserGroupInfo(10001, new GroupAndActWupManager.GetUserGroupInfoCallBack() {
			@Override
			public void onGetMessageSuc(GetUserGroupRsp rsp) {
				got[0] = rsp;
			}

			@Override
			public void onGetMessageFail(int errCode, String errMsg) {
				got[0] = new GetUserGroupRsp();
			}
		}, 0, 10);
		assertNotNull(WatchConnection.idleUntil(() -> got[0]));
		assertEquals(1, got[0].group_list.size());
		assertEquals("Runners", got[0].group_list.get(0).getGroup().name);
	}

	/** An order that was never paid sends no red packet: the client is told it failed. */
	@Test(timeout = 30000)
	public void unpaidRedPacketIsRefused() throws Exception {
		start("");
		final String[] got = new String[1];
		GroupAndActWupManager.getInstance().sendActRedPack("unpaid-order", 100, 1, new GroupAndActWupManager.SendActRedPackCallBack() {
			@Override
			public void onGetMessageSuc(SendActRedpackRsp rsp) {
				got[0] = "sent";
			}

			@Override
			public void onGetMessageFail(int errCode, String errMsg) {
				got[0] = "refused";
			}
		});
		assertEquals("refused", WatchConnection.idleUntil(() -> got[0]));
	}
}
