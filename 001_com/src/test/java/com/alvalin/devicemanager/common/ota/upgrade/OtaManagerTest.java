package com.alvalin.devicemanager.common.ota.upgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.alvalin.devicemanager.common.framework.FrameworkMsgConfig;
import com.qq.taf.jce.JceInputStream;
import com.tencent.tws.filetransfermanager.FileTransferManager;
import com.tencent.tws.filetransfermanager.FileTransferToWatchTest;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.ota.modules.E_OTA_RSP_CODE;
import com.tencent.tws.ota.modules.GetWatchInfoResponse;
import com.tencent.tws.ota.modules.WatchUpgradeResponse;
import com.tencent.tws.phoneside.ota.OtaReportInfo;

import TRom.OTAVersionReq;
import TRom.OTAVersionRsp;
import TRom.OtaReportReq;

import devicestandin.HypeWatch;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import qrom.component.wup.base.WupTransport;
import wupserver.WupServer;

/**
 * The hype watch on an old ROM, a newer one on the back end: the check finds it (and the watch's 7003 is
 * answered with it), the upgrade screen downloads it, pushes it to the watch, tells the watch to install, and the
 * watch back on the new version is reported as upgraded; the screen shows each step.
 */
@RunWith(RobolectricTestRunner.class)
public class OtaManagerTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private WupServer server;

	@After
	public void release() throws Exception {
		WatchConnection.release();
		System.clearProperty(WupTransport.PROP_ADDRESS);
		server.stop();
	}

	/** The watch stand-in on this ROM version and build, connected, with the program's command handlers. */
	private static HypeWatch connect(String version, String build) throws Exception {
		HypeWatch watch = new HypeWatch();
		watch.tosVer = version;
		watch.buildNo = build;
		watch.qua = "SN=TOS&VN=" + version + "&BN=" + build;
		WatchConnection.connect(watch);
		MsgDispatcher.getInstance().release();
		MsgDispatcher.getInstance().prepareToRecvMsg(FrameworkMsgConfig.getMsgObservers(), FrameworkMsgConfig.getMsgObserverTypes(),
				DevMgr.getInstance().getConnectStatusHandlerThread());
		// the watch takes the ROM (7000) and begins installing it (7001)
		watch.answer(7000, 7000, request -> new GetWatchInfoResponse(E_OTA_RSP_CODE.STATE_OK.value(), null, "", "", "", ""));
		watch.answer(7001, 7001, request -> new WatchUpgradeResponse(E_OTA_RSP_CODE.STATE_OK.value()));
		return watch;
	}

	@Test(timeout = 120000)
	public void newerRomIsFoundDownloadedPushedInstalledAndReported() throws Exception {
		// the back end's ROM entry (the watch's check names no package)
		byte[] rom = "watch rom 200".getBytes("UTF-8");
		Files.write(dir.newFile("rom.zip").toPath(), rom);
		File entries = dir.newFile("entries.properties");
		Files.write(entries.toPath(), ".file=rom.zip\n.version=200\n.build=2\n".getBytes("UTF-8"));
		server = new WupServer(0, null, entries);
		server.start();
		System.setProperty(WupTransport.PROP_ADDRESS, server.getAddress());
		Application app = RuntimeEnvironment.getApplication();
		WatchConnection.signIn();
		HypeWatch watch = connect("100", "1");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		FileTransferToWatchTest.bindServices(app);
		FileTransferManager.getInstance().init();
		OtaManager ota = OtaManager.getInstance();
		ota.initOta();

		// the watch page opens the upgrade screen: the check finds the new version
		ota.openOtaActivity();
		OTAActivity screen = Robolectric.buildActivity(OTAActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		assertEquals(12, reached(ota, 12));
		assertEquals(Integer.valueOf(View.VISIBLE), WatchConnection.idleUntil(() ->
				screen.findViewById(R.id.downloadAndPushView).getVisibility() == View.VISIBLE ? View.VISIBLE : null));
		watch.send(7003, new OTAVersionReq("100", "1"));
		OTAVersionRsp newest = new OTAVersionRsp();
		newest.readFrom(WatchConnection.take(watch, 7004).body());
		assertEquals("200", newest.version);
		assertEquals("2", newest.buildNo);

		// on Wi-Fi (where a download is not held for the mobile-data reminder) its button downloads the ROM, which is
		// pushed to the watch
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		screen.findViewById(R.id.rom_download_btn).performClick();
		assertEquals(21, reached(ota, 21));
		assertEquals(app.getString(R.string.ota_watch_upgrade_push_complete), shown(screen, R.id.statusTextView, R.string.ota_watch_upgrade_push_complete));
		assertArrayEquals(rom, watch.files.values().iterator().next());

		// then it tells the watch to install; the watch restarts on the new ROM
		screen.findViewById(R.id.rom_download_btn).performClick();
		assertEquals(9, reached(ota, 9));
		ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
		connect("200", "2");
		assertEquals(11, reached(ota, 11));
		assertEquals(app.getString(R.string.ota_watch_upgrade_success), shown(screen, R.id.status1TextView, R.string.ota_watch_upgrade_success));
		assertEquals(Integer.valueOf(0), WatchConnection.idleUntil(() -> upgradeReport()));
	}

	/** Runs the main looper until the upgrade is in this state (at most 30 s: the check and the transfers run on their own threads); the state then. */
	private static int reached(OtaManager ota, int state) throws Exception {
		for (int i = 0; i < 3 && ota.getStateValue() != state; i++) {
			WatchConnection.idleUntil(() -> ota.getStateValue() == state ? true : null);
		}
		return ota.getStateValue();
	}

	/** Runs the main looper until the screen's text view shows this text (at most 10 s); its text then. */
	private static String shown(OTAActivity screen, int view, int text) throws Exception {
		TextView shown = (TextView) screen.findViewById(view);
		WatchConnection.idleUntil(() -> shown.getText().toString().equals(screen.getString(text)) ? true : null);
		return shown.getText().toString();
	}

	/** The result of the upgrade report the back end keeps, or null while there is none. */
	private Integer upgradeReport() {
		Map<?, ?> reports = ReflectionHelpers.callInstanceMethod(server, "table", ClassParameter.from(String.class, "otareports"));
		for (Object r : reports.values().toArray()) {
			OtaReportReq report = (OtaReportReq) r;
			if (report.eReportType == 1) {
				OtaReportInfo info = new OtaReportInfo();
				info.readFrom(new JceInputStream(report.vData));
				return info.iResult;
			}
		}
		return null;
	}
}
