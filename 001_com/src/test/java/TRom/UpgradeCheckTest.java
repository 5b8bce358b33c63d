package TRom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.base.WupTransport;
import wupserver.WupServer;

/** The "paceUpgrade" check answers an entry only when it is newer than the version (VN) the request's QUA names. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeCheckTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private WupServer server;
	private final UpgradeStubAndroid stub = new UpgradeStubAndroid("paceUpgrade");

	@Before
	public void startServer() throws Exception {
		Files.write(dir.newFile("band.bin").toPath(), new byte[] {1, 2, 3});
		File entries = dir.newFile("entries.properties");
		Files.write(entries.toPath(), "band.pkg.file=band.bin\nband.pkg.version=105\nband.pkg.type=0\n".getBytes("UTF-8"));
		server = new WupServer(0, null, entries);
		server.start();
		System.setProperty(WupTransport.PROP_ADDRESS, server.getAddress());
	}

	@After
	public void stopServer() {
		System.clearProperty(WupTransport.PROP_ADDRESS);
		server.stop();
	}

	private CommAppUpgradeRsp check(String qua, int result) throws Exception {
		OutWrapper<CommAppUpgradeRsp> out = new OutWrapper<CommAppUpgradeRsp>();
		assertEquals(result, stub.checkCommAppUpgrade(new CommAppUpgradeReq(
				new RomBaseInfo(new byte[] {1}, qua, "imei", "", "", 7L, "band.pkg", 0, null)), out));
		return out.getOut();
	}

	@Test
	public void onlyANewerEntryIsAnswered() throws Exception {
		CommAppUpgradeRsp older = check("SN=BAND10_DD&VN=104&BN=1&", 0);
		assertEquals(105, older.iVersion);
		assertEquals(3, older.iPackageSize);
		assertTrue(older.sPackageURL.startsWith(server.getAddress() + "download/"));
		// the entry's upgrade type (0: forced)
		assertEquals(0, older.cUpgradeType);

		// nothing newer: result 1
		CommAppUpgradeRsp same = check("SN=BAND10_DD&VN=105&BN=1&", 1);
		assertTrue(same.sPackageURL == null || same.sPackageURL.isEmpty());
	}
}
