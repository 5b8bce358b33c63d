package com.alvalin.devicemanager.common.ota.amota;

import static org.junit.Assert.assertNotNull;

import com.alvalin.SmartBle;
import com.alvalin.devicemanager.common.guide.GuideManagerTest;
import com.alvalin.devicemanager.common.home.ForceUpgradePresenterTest;
import com.alvalin.devicemanager.common.ota.presenter.BaseDFUPresenter;
import com.tencent.tws.framework.common.WatchConnection;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import qrom.component.wup.base.WupTransport;
import wupserver.WupServer;

/** From the program's start, the Bohai watch's ROM screen checks a watch the server has nothing newer for: nothing new. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = GuideManagerTest.Phone.class)
public class BohaiOTAUpToDateTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private WupServer server;

	@After
	public void close() {
		System.clearProperty(WupTransport.PROP_ADDRESS);
		server.stop();
		SmartBle.getInstance().close();
		ShadowLooper.idleMainLooper();
	}

	@Test(timeout = 60000)
	public void upToDateWatchChecksToNothingNew() throws Exception {
		server = new WupServer(0, null, dir.newFile("entries.properties"));
		server.start();
		System.setProperty(WupTransport.PROP_ADDRESS, server.getAddress());
		GuideManagerTest.startAfterLogin("PACEBOHAI", "bohai_has_pair");
		ForceUpgradePresenterTest.connectBand();
		BohaiOTAActivity screen = Robolectric.buildActivity(BohaiOTAActivity.class).setup().get();
		BaseDFUPresenter presenter = ReflectionHelpers.getField(screen, "mPresenter");
		assertNotNull(WatchConnection.idleUntil(
				() -> presenter.getState() == BaseDFUPresenter.OTA_STATE_NOTHING_NEW ? presenter : null));
	}
}
