package com.tencent.tws.phoneside.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.tencent.tws.framework.common.WatchConnection;

import devicestandin.HypeWatch;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import qrom.component.wup.base.WupTransport;
import wupserver.WupServer;

/** The watch page's device image: asked of watchMarketLogic.getDeviceInfo for the connected watch, then downloaded to the file the page shows. */
@RunWith(RobolectricTestRunner.class)
public class CustomServiceBizTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private WupServer server;

	@After
	public void release() throws Exception {
		System.clearProperty(WupTransport.PROP_ADDRESS);
		server.stop();
		WatchConnection.release();
	}

	@Test(timeout = 60000)
	public void deviceImageComesFromTheServer() throws Exception {
		byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
		Files.write(dir.newFile("watch.png").toPath(), image);
		File entries = dir.newFile("entries.properties");
		Files.write(entries.toPath(), "deviceinfo.sDeviceName=Watch\ndeviceinfo.file=watch.png\n".getBytes("UTF-8"));
		server = new WupServer(0, null, entries);
		server.start();
		System.setProperty(WupTransport.PROP_ADDRESS, server.getAddress());
		WatchConnection.signIn();
		WatchConnection.connect(new HypeWatch());

		AtomicReference<String> url = new AtomicReference<String>();
		CustomServiceBiz.getInstance().setCustomServiceListener(url::set);
		CustomServiceBiz.getInstance().asyncPullDeviceInfoFromServer();
		assertNotNull(WatchConnection.idleUntil(url::get));
		assertEquals(server.getAddress() + "download/watch.png", url.get());
		File saved = new File(CustomServiceBiz.getInstance().getDeviceImg());
		assertNotNull(WatchConnection.idleUntil(() -> saved.length() == image.length ? saved : null));
		assertArrayEquals(image, Files.readAllBytes(saved.toPath()));
	}
}
