package com.alvalin.devicemanager.common.devicechoose.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ListView;

import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import qrom.component.wup.base.WupTransport;
import wupserver.WupServer;

/** The device choice lists the models the back end offers for pairing that the phone has a config for. */
@RunWith(RobolectricTestRunner.class)
public class ChooseActivityTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private WupServer server;

	private WupServer other;

	@After
	public void stopServer() {
		System.clearProperty(WupTransport.PROP_ADDRESS);
		server.stop();
		if (other != null) {
			other.stop();
		}
	}

	@Test(timeout = 30000)
	public void listsOfferedModelsWithAConfig() throws Exception {
		final ListView list = open("devicepair.1.sDeviceName=ALVALIN_HYPE_1\ndevicepair.2.sDeviceName=UNKNOWN_MODEL\n");
		assertNotNull(WatchConnection.idleUntil(() -> list.getAdapter()));
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("ALVALIN_HYPE_1", list.getAdapter().getItem(0));
	}

	@Test(timeout = 60000)
	public void reloadWithNoModelDropsTheOldRows() throws Exception {
		final ListView list = open("devicepair.1.sDeviceName=ALVALIN_HYPE_1\n");
		assertNotNull(WatchConnection.idleUntil(() -> list.getChildCount() > 0 ? list : null));

		// the back end now offers no model; the list is loaded again: no old row is left to tap
		other = new WupServer(0, null, dir.newFile("none.properties"));
		other.start();
		System.setProperty(WupTransport.PROP_ADDRESS, other.getAddress());
		final View reload = list.getRootView().findViewById(R.id.reloadView);
		reload.performClick();
		assertNotNull(WatchConnection.idleUntil(() -> reload.getVisibility() == View.VISIBLE ? reload : null));
		WatchConnection.idleUntil(() -> list.getChildCount() == 0 ? list : null);
		assertEquals(0, list.getChildCount());
	}

	/** The back end offers the models of these entries; the model choice screen opened from the start; its list. */
	private ListView open(String entriesText) throws Exception {
		File entries = dir.newFile("entries.properties");
		Files.write(entries.toPath(), entriesText.getBytes("UTF-8"));
		server = new WupServer(0, null, entries);
		server.start();
		System.setProperty(WupTransport.PROP_ADDRESS, server.getAddress());
		GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
		ChooseActivity screen = Robolectric.buildActivity(ChooseActivity.class).setup().get();
		return (ListView) screen.findViewById(R.id.choose_list);
	}
}
